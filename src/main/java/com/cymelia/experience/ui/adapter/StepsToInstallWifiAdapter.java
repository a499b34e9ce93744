/*
 * Shows the Wi-Fi installation steps as data-bound cards inflated from
 * intsall_wifi_steps_card_view. Each StepModel and the rescan listener are bound through an
 * InstallWifiViewHolder. Steps that carry an image also get their drawable resource loaded through
 * the stored Context.
 */
package com.cymelia.experience.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.listener.ReScanQrCodeListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.StepModel;

import java.util.ArrayList;

public class StepsToInstallWifiAdapter extends RecyclerView.Adapter<InstallWifiViewHolder> {

    private final Context mContext;
    /**
     * The caller's list is used directly, so additions or removals show only after the caller
     * notifies this adapter.
     */
    ArrayList<StepModel> stepsList;
    private static final String TAG = "StepsToInstallWifiAdapter";
    public ReScanQrCodeListener reScanQrCodeListener;

    public StepsToInstallWifiAdapter(Context mContext, ArrayList<StepModel> stepsList, ReScanQrCodeListener reScanQrCodeListener) {
        this.mContext = mContext;
        this.stepsList = stepsList;
        this.reScanQrCodeListener = reScanQrCodeListener;
    }

    @Override
    public InstallWifiViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.intsall_wifi_steps_card_view,
                viewGroup, false);
        return new InstallWifiViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(InstallWifiViewHolder holder, int position) {
        StepModel stepModel = stepsList.get(position);
        holder.bind(stepModel);
        holder.rescanListener(reScanQrCodeListener);
        // Only steps flagged as having an image set an image; the drawable is resolved from the
        // step's resource id through the stored Context.
        if (stepModel.isStepHasImage())
            holder.updateImage(mContext.getDrawable(stepModel.getDrawable()));
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView queries this method repeatedly while
        // laying out rows.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getItemCount: "+ stepsList.size());
        return stepsList.size();
    }
}
