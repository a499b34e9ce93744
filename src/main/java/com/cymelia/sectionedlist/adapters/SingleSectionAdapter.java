/*
 * Shows one titled section as a flat RecyclerView list. Position 0 is a header row bound to the
 * fixed title, and each later position p is an item row bound to list element p-1. When the list
 * is null or empty, there is no header and zero rows. Subclasses can change layouts or holders by
 * overriding the create, view, layout and bind hooks.
 */
package com.cymelia.sectionedlist.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.sectionedlist.R;
import com.cymelia.sectionedlist.viewholder.ItemViewHolder;
import com.cymelia.sectionedlist.viewholder.SectionedListViewHolder;
import com.cymelia.sectionedlist.viewholder.singlesection.SectionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SingleSectionAdapter extends RecyclerView.Adapter<SectionedListViewHolder> {


    /**
     * View-type codes returned by getItemViewType; any code other than CELL_TYPE_SECTION creates
     * an item holder.
     */
    private static final int CELL_TYPE_SECTION = 0;
    private static final int CELL_TYPE_ITEM = 1;
    private List<?> items = new ArrayList<>();

    private final String sectionTitle;


    public SingleSectionAdapter(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    public void clear() {
        // Empties the current list in place, so the list must be modifiable; no change
        // notification is sent.
        items.clear();
    }


    @NonNull
    @Override
    public SectionedListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType != CELL_TYPE_SECTION){
            return onCreateItemViewHolder(parent);
        }
        return onCreateSectionViewHolder(parent);
    }

    public SectionViewHolder onCreateSectionViewHolder(@NonNull ViewGroup parent) {
        return new SectionViewHolder(getSectionView(parent));
    }

    public View getSectionView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getSectionLayout(), parent, false);
    }

    public int getSectionLayout() {
        // Header and item rows both use list_item by default; override this to give the header its
        // own layout.
        return R.layout.list_item;
    }

    public ItemViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent) {
        return new ItemViewHolder(getItemView(parent));
    }

    public View getItemView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
    }

    public int getItemLayout() {
        return R.layout.list_item;
    }

    @Override
    public void onBindViewHolder(@NonNull SectionedListViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type, so a header holder must be
        // the singlesection SectionViewHolder to get the title.
        if(holder instanceof SectionViewHolder){
            onBindSectionViewHolder((SectionViewHolder) holder, position);
        }else{
            // Subtracts one to skip the header: adapter position 3 binds items.get(2).
            onBindItemViewHolder((ItemViewHolder) holder, position-1);
        }
    }

    public void onBindSectionViewHolder(@NonNull SectionViewHolder holder, int position) {
        holder.bind(position, sectionTitle);
    }

    public void onBindItemViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (items != null) {
            holder.bind(position, items.get(position));
        }
    }


    @Override
    public int getItemCount() {
        int itemSize = getItemSize();
        if(itemSize > 0){
            // For example, 4 items give 5 rows, while 0 items stay 0, so an empty section shows no
            // header.
            itemSize = itemSize + 1; //+1 for the section header row
        }
        return itemSize;
    }

    public int getItemSize() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CELL_TYPE_SECTION;
        }
        return CELL_TYPE_ITEM;
    }

}
