/*
 * Shows one date format choice as a radio button, labelled with the format's display text and
 * checked when the model is selected.
 */
package com.cymelia.experience.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.DateFormatItemBinding;
import com.cymelia.experience.ui.viewmodel.DateFormatModel;

/**
 * Date Format View Holder
 */

public class DateFormatHolder extends RecyclerView.ViewHolder {
    public DateFormatItemBinding itemBinding;
    public DateFormatHolder(DateFormatItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }
    public void bind(DateFormatModel data) {
        itemBinding.btnRadio.setText(data.getDateFormat().getDisplayDateFormat());
        // Setting checked on every bind stops a recycled row from keeping another row's selection.
        itemBinding.btnRadio.setChecked(data.isSelected());
    }
}
