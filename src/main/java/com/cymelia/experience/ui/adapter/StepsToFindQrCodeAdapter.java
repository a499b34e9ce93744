/*
 * Shows the QR-code help steps as data-bound cards. Each StepModel is bound to a StepsViewHolder
 * together with the rescan listener. Steps that carry an image also get their drawable resource
 * loaded through the stored Context.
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

public class StepsToFindQrCodeAdapter extends RecyclerView.Adapter<StepsViewHolder>{
    private final Context mContext;
    /**
     * Used by reference and not copied, so additions or removals show only after the caller
     * notifies this adapter.
     */
    ArrayList<StepModel> stepsList;
    private static final String TAG = "StepsToFindQrCode";
    public ReScanQrCodeListener reScanQrCodeListener;

    public StepsToFindQrCodeAdapter(Context mContext, ArrayList<StepModel> stepsList, ReScanQrCodeListener reScanQrCodeListener) {
        this.mContext = mContext;
        this.stepsList = stepsList;
        this.reScanQrCodeListener = reScanQrCodeListener;
    }

    @Override
    public StepsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.steps_card_view,
                viewGroup, false);
        return new StepsViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(StepsViewHolder holder, int position) {
        StepModel stepModel = stepsList.get(position);
        holder.bind(stepModel);
        holder.rescanListener(reScanQrCodeListener);
        // Only steps flagged as having an image set the image variable; getDrawable resolves the
        // step's resource id through the stored Context.
        if (stepModel.isStepHasImage())
            holder.updateImage(mContext.getDrawable(stepModel.getDrawable()));
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView calls this method repeatedly during
        // layout.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getItemCount: "+ stepsList.size());
        return stepsList.size();
    }
}
