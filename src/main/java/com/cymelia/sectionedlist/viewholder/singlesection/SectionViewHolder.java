/*
 * Labels a section header row with a one-based number, writing it into the inherited name text
 * view only when that view exists.
 */
package com.cymelia.sectionedlist.viewholder.singlesection;

import android.view.View;

import com.cymelia.sectionedlist.viewholder.SectionedListViewHolder;

public class SectionViewHolder extends SectionedListViewHolder {

    public SectionViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(int index, Object sectionItem) {
        if (nameTV != null) {
            // index is zero-based, so index 0 shows "Section - 1" and index 4 shows "Section - 5".
            String sectionName = "Section - " + (index + 1);
            nameTV.setText(sectionName);
        }
    }
}
