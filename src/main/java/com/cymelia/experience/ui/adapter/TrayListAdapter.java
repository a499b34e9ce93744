/*
 * Shows a fixed list of TrayData in a RecyclerView, one row per tray inflated from the with-beaker
 * item layout. Drawing each row is left to the view holder's bind. The list is kept by reference,
 * so the caller must notify the adapter after changing it.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.TrayListItemWithBeakerBinding;
import com.cymelia.experience.ui.datamodel.TrayData;
import com.cymelia.experience.ui.viewholder.TrayListViewHolder;

import java.util.ArrayList;

public class TrayListAdapter extends RecyclerView.Adapter<TrayListViewHolder> {
    private final ArrayList<TrayData> trayDataList;

    public TrayListAdapter(ArrayList<TrayData> trayDataList) {
        this.trayDataList = trayDataList;
    }

    @NonNull
    @Override
    public TrayListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrayListViewHolder(TrayListItemWithBeakerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull TrayListViewHolder holder, int position) {
        holder.bind(trayDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; its size is read with no check.
        return trayDataList.size();
    }
}
