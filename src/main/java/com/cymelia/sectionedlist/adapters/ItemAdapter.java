/*
 * Feeds a flat list of arbitrary items to a RecyclerView, inflating one list_item row per element
 * and passing each element and its position to the row's holder. The list may be set to null; then
 * getItemCount reports zero rows and binding is skipped.
 */
package com.cymelia.sectionedlist.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.sectionedlist.R;
import com.cymelia.sectionedlist.viewholder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private List<?> items = new ArrayList<>();

    public void setItems(List<?> items) {
        // Replaces the list without sending a change notification, so the caller must trigger a
        // refresh.
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(getView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (items != null) {
            holder.bind(position, items.get(position));
        }
    }


    @Override
    public int getItemCount() {
        if(items != null) {
            return items.size();
        }

        return 0;
    }

    public View getView(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
    }
}
