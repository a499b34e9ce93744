package com.cymelia.experience.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.ListItemDeviceDashboardBinding;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;

/**
 * One dashboard option of the "show more" list.
 */
public class DeviceDashBoardShowMoreViewHolder extends RecyclerView.ViewHolder {
    public ListItemDeviceDashboardBinding itemBinding;

    public DeviceDashBoardShowMoreViewHolder(ListItemDeviceDashboardBinding itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }

    /**
     * Binds at once, so a recycled row shows this option before it is laid out.
     */
    public void bind(LargeCardOptionModel dashboardOption) {
        itemBinding.setDashboardOption(dashboardOption);
        itemBinding.executePendingBindings();
    }
}
