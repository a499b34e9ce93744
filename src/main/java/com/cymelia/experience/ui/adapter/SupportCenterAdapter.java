/*
 * Shows support-center options as large cards inflated through ListItemLargeCardBinding, and
 * reports a tapped option to DashboardOptionSelectionCallback. Each bind sets the model on the
 * holder and replaces the row's click listener, so a recycled row reports the option it currently
 * shows.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.ListItemLargeCardBinding;
import com.cymelia.experience.interfaces.DashboardOptionSelectionCallback;
import com.cymelia.experience.ui.viewholder.SupportCenterViewHolder;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;

import java.util.ArrayList;

public class SupportCenterAdapter extends RecyclerView.Adapter<SupportCenterViewHolder> {

    /**
     * Held by reference and never changed by this adapter; the row count follows its size.
     */
    private final ArrayList<LargeCardOptionModel> dashboardOptionsList;
    private final DashboardOptionSelectionCallback selectionCallback;

    public SupportCenterAdapter(ArrayList<LargeCardOptionModel> Options, DashboardOptionSelectionCallback selectionCallback) {
        this.dashboardOptionsList = Options;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public SupportCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemLargeCardBinding itemBinding = ListItemLargeCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SupportCenterViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(SupportCenterViewHolder holder, int position) {
        holder.bind(dashboardOptionsList.get(position));
        holder.itemBinding.getRoot().setOnClickListener(view -> {
            // A null callback makes taps do nothing instead of throwing.
            if (selectionCallback == null) return;
            // The option is read by the position captured when the row was bound.
            selectionCallback.onDashBoardOptionSelection(dashboardOptionsList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return dashboardOptionsList.size();
    }

}
