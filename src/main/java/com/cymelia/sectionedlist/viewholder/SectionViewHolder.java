package com.cymelia.sectionedlist.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.sectionedlist.R;
import com.cymelia.sectionedlist.Section;
import com.cymelia.sectionedlist.adapters.ItemAdapter;

/**
 * Each row hosts a nested RecyclerView of the section's items, plus an optional empty view that is
 * shown when that list has no items.
 */
public class SectionViewHolder extends RecyclerView.ViewHolder {

    private final TextView sectionName;
    private final ConstraintLayout emptyView;

    public final RecyclerView itemRecyclerView;
    private ItemAdapter itemAdapter;

    private boolean isEmptyViewSupported = Boolean.FALSE;
    private final ItemChangeListener itemChangeListener;

    /**
     * Re-checks emptiness after whole-list, insert or remove changes and reports them to the
     * listener. Range updates alone are not observed.
     */
    private final RecyclerView.AdapterDataObserver itemAdapterChangeListener = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkEmpty(Boolean.TRUE);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkEmpty(Boolean.TRUE);
        }


        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkEmpty(Boolean.TRUE);
        }
    };


    /**
     * The views looked up here must exist in the inflated layout; otherwise the calls below throw.
     */
    public SectionViewHolder(@NonNull ViewGroup viewGroup, @NonNull View itemView, int sectionTitleStyleResId, ItemChangeListener itemChangeListener) {
        super(itemView);
        sectionName = itemView.findViewById(R.id.section_title_tv);
        sectionName.setTextAppearance(sectionTitleStyleResId);
        emptyView = itemView.findViewById(R.id.empty_view);
        itemRecyclerView = itemView.findViewById(R.id.item_recycler_view);
        this.itemChangeListener = itemChangeListener;

        initEmptyView(viewGroup, emptyView);
    }

    protected void initEmptyView(@NonNull ViewGroup viewGroup, @NonNull ConstraintLayout emptyView) {
        // The inflated view is sized with viewGroup's layout params but added as a child of
        // emptyView.
        emptyView.addView(getEmptyView(viewGroup, emptyView));
    }

    protected View getEmptyView(@NonNull ViewGroup viewGroup, @NonNull ConstraintLayout emptyView) {
        return LayoutInflater.from(emptyView.getContext()).inflate(R.layout.list_item, viewGroup, false);
    }


    public void bind(Section section) {
        // The title is hidden when the section has no items or a blank title. A null title would
        // throw here.
        if (section.getSectionItemsTotal() > 0) {
            sectionName.setVisibility(View.VISIBLE);
            if (section.getSectionTitle().isBlank()) {
                sectionName.setVisibility(View.GONE);
            } else {
                sectionName.setText(section.getSectionTitle());
            }
        } else {
            sectionName.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        itemRecyclerView.setLayoutManager(linearLayoutManager);

        // A new adapter is created on every bind, and the observer is registered on that new
        // instance.
        itemAdapter = getItemAdapter(section);
        itemAdapter.registerAdapterDataObserver(itemAdapterChangeListener); // register listener to detect changes in the list
        itemRecyclerView.setAdapter(itemAdapter);

        // update items list view based on current state.
        if (isEmptyViewSupported = isEmptyViewSupported(section)) {
            // setup empty view supported section
            checkEmpty(Boolean.FALSE);
        } else {
            // setup empty view unsupported section
            updateSection(Boolean.TRUE, Boolean.FALSE);
        }
    }

    public RecyclerView getItemRecyclerView() {
        return this.itemRecyclerView;
    }

    public ItemAdapter getItemAdapter(Section section) {
        ItemAdapter itemAdapter = new ItemAdapter();
        itemAdapter.setItems(section.getSectionItems());
        return itemAdapter;
    }

    /**
     * Override this method if empty view must be added
     * should return true if empty view must be visible
     *
     * @param section section for which we have to inflate empty view
     * @return true or false based on validation matching the condition
     */
    protected boolean isEmptyViewSupported(Section section) {
        return Boolean.FALSE;
    }

    /**
     * Check for empty state of the section to update empty view based on availability
     *
     * @param isListChanged if list has changed
     */
    private void checkEmpty(boolean isListChanged) {
        // When empty views are unsupported, list changes never reach updateSection or the
        // listener.
        if (!isEmptyViewSupported) {
            return;
        }

        // verify if items are available
        boolean hasItems = itemAdapter.getItemCount() > 0;
        // update empty view based on list state
        updateSection(hasItems, isListChanged);
    }

    /**
     * Override this method if update of section and/or sub components required
     *
     * @param isItemExists if list has items
     * @param isListChanged if list has changed
     */
    protected void updateSection(boolean isItemExists, boolean isListChanged) {
        if (isItemExists) {
            itemRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            itemRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // The listener is called only for real list changes, never for the initial bind.
        if (isListChanged && itemChangeListener != null) {
            itemChangeListener.onSectionUpdate(isItemExists);
        }
    }


    public interface ItemChangeListener {

        void onSectionUpdate(boolean isListNotEmpty);
    }

}
