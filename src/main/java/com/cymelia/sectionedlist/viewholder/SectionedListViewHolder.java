/*
 * Base holder for header and item rows. The constructor looks up the item_name text view once, and
 * subclasses fill it in bind from a position and the row's object.
 */
package com.cymelia.sectionedlist.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.sectionedlist.R;

public abstract class SectionedListViewHolder extends RecyclerView.ViewHolder {

    protected TextView nameTV;

    public SectionedListViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    public void initViews(View itemView) {
        // nameTV is null when the layout has no item_name view.
        this.nameTV = itemView.findViewById(R.id.item_name);
    }

    public abstract void bind(int position, Object obj);
}
