package com.cymelia.experience.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

/**
 * Holder class for the section title cell which populates its title text.
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleTextView;

    public TitleViewHolder(View itemLayoutView) {
        super(itemLayoutView);

        // Looked up once here so configure does no view search on each bind.
        titleTextView = itemLayoutView.findViewById(R.id.section_title_tv);
    }

    public void configure(String section) {
        // A null section shows an empty title.
        titleTextView.setText(section);
    }
}
