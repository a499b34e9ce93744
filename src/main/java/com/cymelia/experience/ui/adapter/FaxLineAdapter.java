/*
 * Shows one editable fax line per FaxDetailsModel in a RecyclerView, each with name and number
 * fields, an options dropdown and an add button that reveals the line's data layout. A full bind
 * sets the row's data-binding variables and then wires its listeners. A partial bind, driven by an
 * Integer payload, refreshes only the add button's enabled state or the two fields' error text
 * from the model. Each holder is the TextWatcher for both of its text fields and reports to
 * UserDataEnteredListener whether the edited text is empty, along with its adapter position.
 * Choosing a dropdown option writes straight into the model list shared with the caller.
 */
package com.cymelia.experience.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ItemFaxDetailsBinding;
import com.cymelia.experience.interfaces.UserDataEnteredListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class FaxLineAdapter extends RecyclerView.Adapter<FaxLineAdapter.FaxLineViewHolder> {

    public static final String TAG = "FaxLineAdapter";

    /**
     * Payload codes read by the partial onBindViewHolder; sending one of these as the first
     * payload of an item change gives a partial refresh instead of a full rebind.
     */
    public static final int FAX_ADD_BUTTON_CHANGE = 10;
    public static final int FAX_EDIT_TEXT_ERROR_CHANGE = 15;

    /**
     * Held by reference as passed in, so the caller's list and the adapter's see the same rows;
     * setFaxOption changes made here are visible to the caller.
     */
    private final ArrayList<FaxDetailsModel> faxDetailsModels;
    private final UserDataEnteredListener userDataEnteredListener;
    /**
     * Applied to the options field's enabled state on every bind, for all rows alike.
     */
    private final boolean isFaxOptionsEnabled;
    /**
     * Backs every row's dropdown and also bounds the item index accepted in the dropdown click
     * handler.
     */
    private final ArrayList<String> faxOptionsList;
    /**
     * May be null; bind then skips the options hint and the dropdown adapter.
     */
    private final Context context;

    public FaxLineAdapter(Context context, ArrayList<FaxDetailsModel> faxDetailsModels,
                          ArrayList<String> faxOptionsList, boolean isFaxOptionsEnabled, UserDataEnteredListener userDataEnteredListener) {
        this.faxDetailsModels = faxDetailsModels;
        this.userDataEnteredListener = userDataEnteredListener;
        this.faxOptionsList = faxOptionsList;
        this.isFaxOptionsEnabled = isFaxOptionsEnabled;
        this.context = context;
    }

    @NonNull
    @Override
    public FaxLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFaxDetailsBinding binding = DataBindingUtil.inflate
                (LayoutInflater.from(parent.getContext()),
                        R.layout.item_fax_details, parent, false);
        return new FaxLineViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FaxLineViewHolder holder, int position) {
        // The row receives its model, its display line number from getFaxLine, and the adapter
        // itself as binding variables.
        holder.bind(faxDetailsModels.get(position), getFaxLine(position),this);
    }

    @Override
    public void onBindViewHolder(@NonNull FaxLineViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is examined. An Integer that matches neither code does nothing,
        // while an empty or non-Integer payload falls back to super, which performs the full bind.
        if (payloads.size() > 0 && payloads.get(0) instanceof Integer) {
            int payloadNumber = (int) payloads.get(0);
            if (payloadNumber == FAX_ADD_BUTTON_CHANGE) {
                holder.refreshAddFaxLineButton(faxDetailsModels.get(position));
            } else if (payloadNumber == FAX_EDIT_TEXT_ERROR_CHANGE) {
                holder.viewDataBinding.numberInputLayoutTil.setError(faxDetailsModels.get(position).getFaxNumberError());
                holder.viewDataBinding.nameInputLayoutTil.setError(faxDetailsModels.get(position).getFaxNameError());
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private int getFaxLine(int position) {
        if (faxDetailsModels.size() > 1) {
            return position + 1;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return faxDetailsModels.size();
    }

    /**
     * Inner (non-static) class, so holders read the adapter's list, options, flag, context and
     * listener directly.
     */
    class FaxLineViewHolder extends RecyclerView.ViewHolder implements TextWatcher {

        public static final String TAG = "FAX_LINE_HOLDER";

        private final ItemFaxDetailsBinding viewDataBinding;

        public FaxLineViewHolder(ItemFaxDetailsBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            this.viewDataBinding = viewDataBinding;
        }


        /**
         * executePendingBindings applies the three variables immediately rather than on the next
         * frame, so the views hold this row's values before the listeners below are attached.
         */
        public void bind(Object obj, int faxLine, FaxLineAdapter faxLineAdapter) {
            // Binding variable ids: fax details model, fax line number, adapter
            viewDataBinding.setVariable(4, obj);
            viewDataBinding.setVariable(5, faxLine);
            viewDataBinding.setVariable(3, faxLineAdapter);
            viewDataBinding.executePendingBindings();

            viewDataBinding.optionsEt.inputLayoutTil.setEnabled(isFaxOptionsEnabled);
            if (context != null) {
                viewDataBinding.optionsEt.inputLayoutTil.setHint(context.getString(R.string.SDE_OPTIONS));
                ArrayAdapter<String> optionsArrayAdapter = new ArrayAdapter<>(
                        context, android.R.layout.simple_list_item_1, faxOptionsList);
                viewDataBinding.optionsEt.addressInputActv.setAdapter(optionsArrayAdapter);
            }
            // Passing false as the filter flag sets the text without running the dropdown's
            // filter, so restoring the saved option does not open or narrow the suggestions.
            if (obj instanceof FaxDetailsModel) {
                viewDataBinding.optionsEt.addressInputActv.setText(((FaxDetailsModel) obj).getFaxOption(), false);
            }
            viewDataBinding.optionsEt.addressInputActv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    // Logs the index and id of the clicked suggestion, tagged with the current
                    // source line number taken from a fresh stack trace.
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "value of i :" + i + ", value of l:" + l);
                    // The position is checked against the model list and the index against
                    // faxOptionsList before writing. The stored value is read from the dropdown's
                    // own adapter at index i, not from faxOptionsList.
                    if (getBindingAdapterPosition() < faxDetailsModels.size() && i < faxOptionsList.size()) {
                        faxDetailsModels.get(getBindingAdapterPosition()).setFaxOption((String) viewDataBinding.optionsEt.addressInputActv.getAdapter().getItem(i));
                    }
                }
            });

            // Only toggles visibility on this row's views; no model value is changed.
            viewDataBinding.btnAddFaxLines.setOnClickListener(v -> {
                viewDataBinding.layoutFaxLineData.setVisibility(View.VISIBLE);
                viewDataBinding.btnAddFaxLines.setVisibility(View.GONE);
            });


            // Removing before adding keeps exactly one registration of this holder per field, so a
            // recycled holder that is bound many times does not report each edit several times.
            viewDataBinding.nameInputEt.removeTextChangedListener(this);
            viewDataBinding.numberInputEt.removeTextChangedListener(this);
            viewDataBinding.nameInputEt.addTextChangedListener(this);
            viewDataBinding.numberInputEt.addTextChangedListener(this);

            viewDataBinding.numberInputEt.setLongClickable(false);
            viewDataBinding.nameInputEt.setLongClickable(false);
        }

        /**
         * A null model leaves the button as it is.
         */
        public void refreshAddFaxLineButton(FaxDetailsModel faxDetailsModel) {
            if (faxDetailsModel != null) {
                viewDataBinding.btnAddFaxLines.setEnabled(faxDetailsModel.getIsAddFaxLineBtnEnabled());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Fires for edits in either field and does not say which one. Clearing the name field
         * reports false even if the number field still holds text.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Inside Text Changed.");
            if (userDataEnteredListener != null) {
                userDataEnteredListener.userEntered(!s.toString().isEmpty(), getBindingAdapterPosition());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
