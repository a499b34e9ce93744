package com.cymelia.experience.ui.viewholder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.BR;
import com.cymelia.experience.ui.view.RegionModel;

/**
 * One region of the region list.
 */
public class RegionDataViewHolder extends RecyclerView.ViewHolder {
    public ViewDataBinding itemBinding;

    public RegionDataViewHolder(ViewDataBinding itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }

    /**
     * The region_item layout's variable is regionModel; binding at once keeps a recycled row from
     * showing the previous region.
     */
    public void bind(RegionModel regionModel) {
        itemBinding.setVariable(BR.regionModel, regionModel);
        itemBinding.executePendingBindings();
    }
}
