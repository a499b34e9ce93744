/*
 * Holds a data binding for a time zone row; bind hands the row object to the binding as variable
 * id 24.
 */
package com.cymelia.experience.ui.viewholder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TimezoneViewHolder extends RecyclerView.ViewHolder {

    public ViewDataBinding viewDataBinding;

    public TimezoneViewHolder(ViewDataBinding itemRowBinding) {
        super(itemRowBinding.getRoot());
        this.viewDataBinding = itemRowBinding;
    }

    public void bind(Object obj) {
        // executePendingBindings is not called, so the views refresh on the binding's next
        // scheduled pass.
        viewDataBinding.setVariable(24, obj);
    }
}
