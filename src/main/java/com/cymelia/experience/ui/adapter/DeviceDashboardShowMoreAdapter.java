/*
 * Shows the dashboard's extra options as a list of `LargeCardOptionModel`, one dashboard item
 * layout per option. Tapping a row sends that row's model to the
 * `DashboardOptionSelectionCallback`.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.ListItemDeviceDashboardBinding;
import com.cymelia.experience.interfaces.DashboardOptionSelectionCallback;
import com.cymelia.experience.ui.viewholder.DeviceDashBoardShowMoreViewHolder;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;

import java.util.ArrayList;

public class DeviceDashboardShowMoreAdapter extends RecyclerView.Adapter<DeviceDashBoardShowMoreViewHolder> {

    /**
     * Held as passed in; `getItemCount` reads its current size, so the caller must notify the
     * adapter after changing it.
     */
    private final ArrayList<LargeCardOptionModel> dashboardOptionsList;
    private final DashboardOptionSelectionCallback selectionCallback;

    public DeviceDashboardShowMoreAdapter(ArrayList<LargeCardOptionModel> dashboardOptionsList,
                                          DashboardOptionSelectionCallback selectionCallback) {
        this.dashboardOptionsList = dashboardOptionsList;
        this.selectionCallback = selectionCallback;
    }

    @NonNull
    @Override
    public DeviceDashBoardShowMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemDeviceDashboardBinding dashboardBinding = ListItemDeviceDashboardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DeviceDashBoardShowMoreViewHolder(dashboardBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceDashBoardShowMoreViewHolder holder, int position) {
        holder.bind(dashboardOptionsList.get(position));

        // The click listener is replaced on every bind so a recycled row reports the option now
        // shown, not the one it held before.
        holder.itemBinding.getRoot().setOnClickListener(view ->
                {
                    // Without a callback, taps are ignored.
                    if(selectionCallback == null){
                        return;
                    }
                    selectionCallback.onDashBoardOptionSelection(dashboardOptionsList.get(position));
                }
        );
    }

    @Override
    public int getItemCount() {
        return dashboardOptionsList.size();
    }
}
