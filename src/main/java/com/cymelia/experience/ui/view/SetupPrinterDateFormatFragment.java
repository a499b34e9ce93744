/*
 * Shows a dialog list of date formats with the printer's current format pre-selected, and reports
 * the chosen format to a callback when OK is pressed. newInstance stores the callback, current
 * format and device in fields. onCreate builds the list of models from the device's printer class
 * or a fallback list, and initViews hands that list to a RecyclerView adapter. Row taps return
 * through onDateFormatSelected, which marks only the rows whose format equals the tapped one. OK
 * passes the first selected row, or an MM_DD_YYYY default, to the callback and dismisses, while
 * Cancel only dismisses.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentSetupPrinterDateFormatBinding;
import com.cymelia.experience.ui.adapter.DateFormatAdapter;
import com.cymelia.experience.ui.listener.DateFormatClickCallback;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.DateFormat;
import com.cymelia.experience.ui.viewmodel.DateFormatModel;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ArrayList;

/** Fragment for selecting the date format in the setup printer workflow */
 public class SetupPrinterDateFormatFragment extends SetUpPrinterBaseDialogFragment implements DateFormatClickCallback {
    private static final String TAG = "DATE_FORMAT_SELECTION_PAGE";

    /** States of all date format dateFormatModels, which can be selected */
    private final ArrayList<DateFormatModel> dateFormatModels = new ArrayList<>();
    private FragmentSetupPrinterDateFormatBinding dateFormatBinding;
    private DateFormatClickCallback dateFormatClickCallback;
    private LocalDeviceEntity localDevice;
    private DateFormatAdapter dateFormatAdapter;

    /** Current date format of printer for pre-selecting it*/
    private String currentDateFormat = DateFormat.MM_DD_YYYY.getPrinterDateFormat();

    /**
     * A null or empty dateFormat overrides the MM_DD_YYYY default, so no row is pre-selected. If
     * the user changes nothing, OK then returns the fallback model.
     */
    public static SetupPrinterDateFormatFragment newInstance(DateFormatClickCallback dateFormatClickCallback, String dateFormat, LocalDeviceEntity localDeviceEntity) {
        SetupPrinterDateFormatFragment setupPrinterDateFormatFragment = new SetupPrinterDateFormatFragment();
        setupPrinterDateFormatFragment.dateFormatClickCallback = dateFormatClickCallback;
        setupPrinterDateFormatFragment.currentDateFormat = dateFormat;
        setupPrinterDateFormatFragment.localDevice = localDeviceEntity;
        return setupPrinterDateFormatFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so the list is filled before initViews creates the adapter. It depends
        // on the localDevice that newInstance set.
        prepareDateFormatList();
    }

    @Override
    protected View getContentView(Context context, ViewGroup viewContainer) {
        // attachToRoot is false, so the inflated view is returned unattached to viewContainer.
        return LayoutInflater.from(context).inflate(R.layout.fragment_setup_printer_date_format, viewContainer, false);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_DATE_FORMAT);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected void onPositiveButtonClick(View view) {
        if (null != dateFormatClickCallback) {
            // Sends the first selected row. If no row is selected, it sends a newly built
            // MM_DD_YYYY model.
            dateFormatClickCallback.onDateFormatSelected(getCurrentSelectedDateFormat());
        }
        dismiss();
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected void onNegativeButtonClick(View view) {
        dismiss();
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onNeutralButtonClick(View view) {

    }

    @Override
    protected boolean showAsDialog() {
        return true;
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        dateFormatBinding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        // The adapter gets this fragment as its click callback, so row taps update the selection
        // here. The external callback is reached only through OK.
        dateFormatAdapter = new DateFormatAdapter(dateFormatModels, this);
        dateFormatBinding.rvDateFormat.setAdapter(dateFormatAdapter);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Date format selection page loaded");
    }

    /** Preparing of date format list for loading in RecyclerView */
    private void prepareDateFormatList() {
        // Clearing first stops a repeated onCreate on the same instance from adding duplicate
        // rows.
        dateFormatModels.clear();
        if (null != localDevice && null != localDevice.getLevelOfServiceModel()) {
            dateFormatModels.addAll(DateFormatModel.getDateFormatList(localDevice.getLevelOfServiceModel().getPrinterClass()));
        } else {
            dateFormatModels.addAll(DateFormatModel.dateFormatListForSedona());
        }

        /** Choose Current date format of printer as selected */
        if (!TextUtils.isEmpty(currentDateFormat)) {
            // Each row's selection is reset from a string match. For example, if currentDateFormat
            // equals MM_DD_YYYY's printer format, only that row is selected and any earlier
            // selection is cleared. If nothing matches, no row is selected.
            for (DateFormatModel dateFormatModel : dateFormatModels) {
                dateFormatModel.setSelected(dateFormatModel.getDateFormat().getPrinterDateFormat().equals(currentDateFormat));
            }
        }
    }

    @Override
    public void onDateFormatSelected(final DateFormatModel newDateFormatModel) {
        if (null == newDateFormatModel || null == dateFormatModels) {
            return;
        }

        // Rows whose format is null are never selected, and a tapped model with a null format
        // leaves every row unselected.
        for (DateFormatModel dateFormatModel : dateFormatModels) {
            dateFormatModel.setSelected(null != dateFormatModel.getDateFormat() && null != newDateFormatModel.getDateFormat()
                    && dateFormatModel.getDateFormat().equals(newDateFormatModel.getDateFormat()));
        }

        if (null != dateFormatAdapter && null != dateFormatBinding.rvDateFormat) {
            // Posting defers the refresh to the view's message queue instead of running it inside
            // the current click handling.
            dateFormatBinding.rvDateFormat.post(() -> dateFormatAdapter.notifyDataSetChanged());
        }
    }

    /** Returns the selected date format, or MM_DD_YYYY if none is selected */
    private DateFormatModel getCurrentSelectedDateFormat() {
        if (null != dateFormatModels) {
            for (DateFormatModel dateFormatModel : dateFormatModels) {
                if (dateFormatModel.isSelected()) {
                    return dateFormatModel;
                }
            }
        }
        // The fallback is a new model with both boolean flags set to true. It is not one of the
        // listed rows.
        return new DateFormatModel<>(DateFormat.MM_DD_YYYY, true,  true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
