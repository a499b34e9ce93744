/*
 * Shows a fixed list of TrayData in a RecyclerView, one row per tray inflated from the
 * single-beaker item layout. All field-to-view work is left to the view holder's bind. The list is
 * kept by reference, so items the caller adds or removes appear only once the caller notifies the
 * adapter.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.TrayListItemSingleBeakerBinding;
import com.cymelia.experience.ui.datamodel.TrayData;
import com.cymelia.experience.ui.viewholder.TrayBeakerDataHolder;

import java.util.ArrayList;

public class TrayBeakerAdapter extends RecyclerView.Adapter<TrayBeakerDataHolder> {
    private final ArrayList<TrayData> trayDataList;

    public TrayBeakerAdapter(ArrayList<TrayData> trayDataList) {
        this.trayDataList = trayDataList;
    }

    @NonNull
    @Override
    public TrayBeakerDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrayBeakerDataHolder(TrayListItemSingleBeakerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TrayBeakerDataHolder holder, int position) {
        holder.bind(trayDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return trayDataList.size();
    }
}
