/*
 * Wraps a row's data binding and exposes three setters. Each setter assigns one binding variable
 * by numeric id, and nothing calls executePendingBindings here.
 */
package com.cymelia.experience.ui.adapter;

import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.ui.listener.ReScanQrCodeListener;

class InstallWifiViewHolder extends RecyclerView.ViewHolder {

    public ViewDataBinding viewDataBinding;

    public InstallWifiViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.viewDataBinding = viewDataBinding;
    }

    public void bind(Object obj) {
        viewDataBinding.setVariable(20, obj);
    }

    /**
     * Stores the listener as a binding variable, so the layout's expressions, not this class,
     * attach it to views.
     */
    public void rescanListener(ReScanQrCodeListener obj) {
        viewDataBinding.setVariable(19, obj);
    }

    public void updateImage(Drawable drawable) {
        viewDataBinding.setVariable(9, drawable);
    }
}
