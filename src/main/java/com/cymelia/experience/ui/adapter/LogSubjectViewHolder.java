/*
 * Serves both header and item rows of LogSubjectAdapter, looking up both the radio button and the
 * section title in whatever layout it is given. A lookup of an id absent from that layout yields
 * null, which is why the adapter calls getSubjectTitleView only for item rows and SectionTitle
 * only for headers.
 */
package com.cymelia.experience.ui.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

class LogSubjectViewHolder extends RecyclerView.ViewHolder {

    private final RadioButton title;
    private final TextView sectionTitle;

    public LogSubjectViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.rb_subject);
        sectionTitle = itemView.findViewById(R.id.section_title_tv);
    }

    public RadioButton getSubjectTitleView() {
        return title;
    }

    public void SectionTitle(String sectionTitle) {
        this.sectionTitle.setText(sectionTitle);
    }
}
