/*
 * Binds an item row to a 1-based label built from its position, such as "Item - 3" for position 2;
 * the bound object is not used.
 */
package com.cymelia.sectionedlist.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public class ItemViewHolder extends SectionedListViewHolder {

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int position, Object obj) {
        if (nameTV != null) {
            String text = "Item - " + (position+1);
            nameTV.setText(text);
        }
    }

}
