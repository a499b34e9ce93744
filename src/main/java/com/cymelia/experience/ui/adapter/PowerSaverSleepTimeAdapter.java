/*
 * Shows sleep-timeout choices as a single-selection list of radio buttons. lastCheckedPosition is
 * the one source of truth for which row is checked once set. Until then, the first bound row whose
 * model is selected claims it. Every time the checked row is bound, OnRadioButtonSelected gets
 * that button and its timeout value, so the callback can run again on scrolls and refreshes, not
 * only on clicks.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.PowerSaverModel;

import java.util.List;

public class PowerSaverSleepTimeAdapter extends RecyclerView.Adapter<PowerSaverSleepTimeAdapter.SingleRadioButtonViewHolder> {

    /**
     * The sleep timeout options displayed in the list
     */
    List<PowerSaverModel> sleepTimeOutList;

    /**
     * check position is the last selected position
     */
    private int lastCheckedPosition = -1;

    private final OnRadioButtonSelected onRadioButtonSelected;

    public PowerSaverSleepTimeAdapter(List<PowerSaverModel> sleepTimeOutList, OnRadioButtonSelected onRadioButtonSelected) {
        this.sleepTimeOutList = sleepTimeOutList;
        this.onRadioButtonSelected = onRadioButtonSelected;
    }

    @NonNull
    @Override
    public SingleRadioButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_radio_button, parent, false);
        return new SingleRadioButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleRadioButtonViewHolder holder, int position) {
        // Label is the timeout value, a space, then the minutes string, for example "5" becomes "5
        // " followed by that string.
        holder.radioButton.setText(sleepTimeOutList.get(position).getSleepModeTimeOut()
                .concat(" ").concat(holder.radioButton.getContext().getString(R.string.SDE_MINUTES1)));
        // The model's isSelected flag is only used to seed the choice while nothing is chosen.
        // After that, each row's check depends only on whether its position equals
        // lastCheckedPosition.
        if(lastCheckedPosition == -1 && sleepTimeOutList.get(position).isSelected()) {
            lastCheckedPosition = position;
            holder.radioButton.setChecked(sleepTimeOutList.get(position).isSelected());
            onRadioButtonSelected.onSelected(holder.radioButton,sleepTimeOutList.get(position).getSleepModeTimeOut());
        }else {
            holder.radioButton.setChecked(position == lastCheckedPosition);
            if (position == lastCheckedPosition)
                onRadioButtonSelected.onSelected(holder.radioButton, sleepTimeOutList.get(position).getSleepModeTimeOut());
        }
    }

    @Override
    public int getItemCount() {
        return sleepTimeOutList.size();
    }

    public class SingleRadioButtonViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;

        public SingleRadioButtonViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.text1);
            radioButton.setOnClickListener(v -> {
                // Move the selection to the clicked item and refresh both the old and new rows
                int copyOfLastCheckedPosition = lastCheckedPosition;
                lastCheckedPosition = getBindingAdapterPosition();
                notifyItemChanged(copyOfLastCheckedPosition);
                notifyItemChanged(lastCheckedPosition);
            });
        }
    }

    /**
     * Receives the checked radio button and its timeout value as stored in the model.
     */
    public interface OnRadioButtonSelected {
        void onSelected(View view, String selectedItem);
    }
}
