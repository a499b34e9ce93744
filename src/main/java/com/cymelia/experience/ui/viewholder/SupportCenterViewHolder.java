package com.cymelia.experience.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.ListItemLargeCardBinding;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;

/**
 * One large card of the support centre.
 */
public class SupportCenterViewHolder extends RecyclerView.ViewHolder {
    public ListItemLargeCardBinding itemBinding;

    public SupportCenterViewHolder(ListItemLargeCardBinding itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }

    /**
     * Binds at once, so a recycled card shows this option before it is laid out.
     */
    public void bind(LargeCardOptionModel option) {
        itemBinding.setLardCardOptionModel(option);
        itemBinding.executePendingBindings();
    }
}
