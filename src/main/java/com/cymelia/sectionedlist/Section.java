/*
 * Pairs a title with a list of items of any type to form one section. The two-argument constructor
 * keeps the caller's list as given, so removeSection and clear act on that same list.
 */
package com.cymelia.sectionedlist;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class Section {

    private String sectionTitle;
    private List<?> sectionItems;


    public Section(String sectionTitle) {
        this.sectionTitle = sectionTitle;
        // Collections.emptyList is immutable, so removeSection and clear on a section built this
        // way throw UnsupportedOperationException until setSectionItems supplies a modifiable
        // list.
        this.sectionItems = Collections.emptyList();
    }

    public Section(@NonNull String sectionTitle, List<?> sectionItems) {
        this.sectionTitle = sectionTitle;
        this.sectionItems = sectionItems;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public List<?> getSectionItems() {
        return this.sectionItems;
    }

    public int getSectionItemsTotal() {
        return sectionItems.size();
    }

    public void setSectionItems(List<?> sectionItems) {
        this.sectionItems = sectionItems;
    }


    /**
     * Remove specific section item
     *
     * @param object item to be removed
     */
    public void removeSection(Object object) {
        sectionItems.remove(object);
    }

    /**
     * Clear or remove all section items
     */
    public void clear() {
        sectionItems.clear();
    }
}
