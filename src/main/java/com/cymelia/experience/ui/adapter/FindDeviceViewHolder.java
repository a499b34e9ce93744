/*
 * Keeps a row's data binding and a direct reference to its device_name TextView, found once at
 * creation so binds need not look it up again.
 */
package com.cymelia.experience.ui.adapter;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

class FindDeviceViewHolder extends RecyclerView.ViewHolder {

    public TextView txtDeviceName;
    public ViewDataBinding viewDataBinding;

    public FindDeviceViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        txtDeviceName = viewDataBinding.getRoot().findViewById(R.id.device_name);
        this.viewDataBinding = viewDataBinding;
    }
}
