/*
 * Shows printer models (`ModelToClassEntity`) as a single-selection list. `filter` replaces the
 * whole contents. A tap clears every entity's selection flag, flags the tapped one and reports it
 * with its position to the `DeviceSelectionListener`. Three whitelisted display names are shown as
 * localized strings instead of their raw names.
 */
package com.cymelia.experience.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.entity.ModelToClassEntity;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<FindDeviceViewHolder> {

    public static final String TAG = "FIND_DEVICE_ADAPTER_CLASS";
    private final Context mContext;

    DeviceSelectionListener deviceSelectionListener;
    /**
     * Null until the first `filter` call; binding never sees null because `getItemCount` reports 0
     * until then.
     */
    ArrayList<ModelToClassEntity> deviceList;

    public DeviceListAdapter(Context mContext, DeviceSelectionListener deviceSelectionListener) {
        this.mContext = mContext;
        this.deviceSelectionListener = deviceSelectionListener;
    }

    @NonNull
    @Override
    public FindDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), R.layout.find_device_item, parent, false);
        return new FindDeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FindDeviceViewHolder holder, int position) {
        // The row's selected state mirrors the entity's `isUserSelected` flag at bind time.
        holder.viewDataBinding.getRoot().setSelected(deviceList.get(position).isUserSelected());
        holder.viewDataBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap changes nothing, not even the selection flags.
                if (deviceSelectionListener != null) {
                    // Clearing every flag before setting the tapped one keeps at most one entity
                    // selected.
                    resetList();
                    deviceList.get(position).setUserSelected(true);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User selected : " + deviceList.get(position).getDisplayName());
                    deviceSelectionListener.onDeviceSelected(deviceList.get(position), position);
                }
            }
        });

        if (deviceList.get(position) != null) {
            ModelToClassEntity modelToClassEntity = deviceList.get(position);
            // The first whitelisted name shows the "model not listed" text, while the second and
            // third fill the `SDE_PCTPRINTER` format with a brand-name string resource; any other
            // name is shown as is.
            if (modelToClassEntity.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1)){
                holder.txtDeviceName.setText(mContext.getString(R.string.SDE_MODEL_NOT_LISTED));
            } else if (modelToClassEntity.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2)){
                holder.txtDeviceName.setText(String.format(mContext.getString(R.string.SDE_PCTPRINTER),mContext.getString(R.string.xerox)));
            } else if (modelToClassEntity.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3)) {
                holder.txtDeviceName.setText(String.format(mContext.getString(R.string.SDE_PCTPRINTER),mContext.getString(R.string.lexmark)));
            } else {
                holder.txtDeviceName.setText(modelToClassEntity.getDisplayName());
            }
        }

    }

    @Override
    public int getItemCount() {
        // the list is only created by the first call to filter()
        return deviceList == null ? 0 : deviceList.size();
    }

    /**
     * Replaces the contents by clearing and refilling the same list instance, then redraws
     * everything. A null argument makes `addAll` throw `NullPointerException`.
     */
    public void filter(List<ModelToClassEntity> newList) {
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        deviceList.clear();
        deviceList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Only reached from a row tap, so `deviceList` has already been created by `filter`.
     */
    private void resetList() {
        for (int i=0 ; i < deviceList.size() ; i++) {
            deviceList.get(i).setUserSelected(false);
        }
    }

}
