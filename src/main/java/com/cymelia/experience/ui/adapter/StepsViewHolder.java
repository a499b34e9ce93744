/*
 * Holds the data binding of one step card and sets the card's layout variables on it by fixed
 * numeric ids.
 */
package com.cymelia.experience.ui.adapter;

import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.ui.listener.ReScanQrCodeListener;

class StepsViewHolder extends RecyclerView.ViewHolder {

    public ViewDataBinding viewDataBinding;

    public StepsViewHolder(ViewDataBinding itemBinding) {
        super(itemBinding.getRoot());
        viewDataBinding = itemBinding;
    }

    // Data binding variable ids of the step layout
    public void bind(Object obj) {
        // setVariable returns false when the layout has no variable with the given id. That result
        // is ignored here, so a mismatched id leaves the card unset without raising an error.
        viewDataBinding.setVariable(20, obj);
    }

    public void rescanListener(ReScanQrCodeListener reScanQrCodeListener) {
        viewDataBinding.setVariable(19, reScanQrCodeListener);
    }

    public void updateImage(Drawable drawable) {
        viewDataBinding.setVariable(9, drawable);
    }

}
