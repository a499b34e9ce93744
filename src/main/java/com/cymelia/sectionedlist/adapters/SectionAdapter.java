package com.cymelia.sectionedlist.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.sectionedlist.R;
import com.cymelia.sectionedlist.Section;
import com.cymelia.sectionedlist.viewholder.SectionViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is one Section holding its own nested item list. The add methods send no notification,
 * while update and remove notify the single affected row.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionViewHolder> {

    private final List<Section> sectionList = new ArrayList<>();
    private final int sectionTitleStyleResId;
    private final SectionViewHolder.ItemChangeListener itemChangeListener;


    public SectionAdapter(int sectionTitleStyleResId, SectionViewHolder.ItemChangeListener itemChangeListener) {
        this.sectionTitleStyleResId = sectionTitleStyleResId;
        this.itemChangeListener = itemChangeListener;
    }

    public List<Section> getSections() {
        return sectionList;
    }

    public void addSection(Section section) {
        sectionList.add(section);
    }

    public void addSection(int position, Section section) {
        sectionList.add(position, section);
    }

    /**
     * Matches the first section whose title equals this one, ignoring case, and replaces it. If
     * nothing matches, the index stays -1 and the call does nothing. Every stored title must be
     * non-null.
     */
    public void updateSection(Section section) {
        int position = -1; //invalid index

        for (Section sectionItem : sectionList) {
            if (sectionItem.getSectionTitle().equalsIgnoreCase(section.getSectionTitle())) {
                // Section does not override equals, so this finds the same instance by identity.
                position = sectionList.indexOf(sectionItem);
                break;
            }
        }
        updateSection(position, section);
    }

    /**
     * An out-of-range position is silently ignored, not thrown.
     */
    public void updateSection(int position, Section section) {
        if (position >= 0 && position < sectionList.size()) {
            sectionList.set(position, section);
            notifyItemChanged(position);
        }
    }

    /**
     * Same case-insensitive, first-match title lookup as updateSection. If no title matches,
     * nothing is removed.
     */
    public void removeSection(Section section) {
        int position = -1; //invalid index

        for (Section sectionItem : sectionList) {
            if (sectionItem.getSectionTitle().equalsIgnoreCase(section.getSectionTitle())) {
                position = sectionList.indexOf(sectionItem);
                break;
            }
        }

        removeSection(position);
    }

    /**
     * An out-of-range position, including -1 from a failed lookup, is ignored.
     */
    public void removeSection(int position) {
        if (position >= 0 && position < sectionList.size()) {
            sectionList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionViewHolder(parent, getView(parent), sectionTitleStyleResId, itemChangeListener);
    }


    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        Section section = sectionList.get(position);
        holder.bind(section);
        // Called after bind, so a subclass sees the holder already filled with this section.
        handleSwipes(holder, position, section);
    }


    @Override
    public int getItemCount() {
        return sectionList.size();
    }


    /**
     * Get total number of sections added to the list
     *
     * @return number of sections
     */
    public int getSectionCount() {
        return getItemCount();
    }

    /**
     * Get specific section from the list
     *
     * @param position position of this section in the list
     */
    public Section getSection(int position) {
        return sectionList.get(position);
    }

    /**
     * Override this method to handle swipes happening on list items
     *
     * @param holder view holder of the list
     * @param position position of the list item
     * @param section section object contains list of items
     */
    public void handleSwipes(@NonNull SectionViewHolder holder, int position, Section section) {
        // sub classes should override this to handle swipes if any
    }

    public View getView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_section, parent, false);
    }

}
