/*
 * Shows log subjects as a single-choice list broken up by section headers. getItemViewType picks a
 * header or radio-item layout from each model's isTitle flag, and both use LogSubjectViewHolder.
 * Item binds set the label and checked state from the model. A click passes the clicked position
 * and the last seen selected position to OnItemSelectedListener, and the adapter changes no model
 * state itself.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.datamodel.LogSubjectModel;
import com.cymelia.experience.ui.listener.OnItemSelectedListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Adapter listing log subjects with section headers
 */
public class LogSubjectAdapter extends RecyclerView.Adapter<LogSubjectViewHolder> {

    private final OnItemSelectedListener onItemSelectedListener;
    private final ArrayList<LogSubjectModel> subjects_data;

    /**
     * -1 until a selected item is bound; afterwards it is the position of the most recently bound
     * selected item, and it is never cleared.
     */
    private int lastSelectedPosition = -1;

    public LogSubjectAdapter(ArrayList<LogSubjectModel> problem_subjects_data, OnItemSelectedListener onItemSelectedListener) {
        this.subjects_data = problem_subjects_data;
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @NonNull
    @Override
    public LogSubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so a title model always gets the header layout
        // and any other model gets the radio-item layout.
        if (viewType == CELL_TYPE.HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header_device_settings, parent, false);
            return new LogSubjectViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item, parent, false);
            return new LogSubjectViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LogSubjectViewHolder holder, final int position) {
        LogSubjectModel model;
        if (!subjects_data.get(position).isTitle()) {
            model = subjects_data.get(position);
            holder.getSubjectTitleView().setText(model.getProblemType());
            // The position is read when the click happens, not when bound, so it matches the row
            // even after items move. The radio button's checked state is refreshed only on a later
            // rebind, from model.isSelected().
            holder.getSubjectTitleView().setOnClickListener(v -> onItemSelectedListener.onSelected(holder.getBindingAdapterPosition(), true, lastSelectedPosition));
            if (model.isSelected()) {
                lastSelectedPosition = holder.getBindingAdapterPosition();
            }
            holder.getSubjectTitleView().setChecked(model.isSelected());
        } else {
            holder.SectionTitle(subjects_data.get(position).getProblemType());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (subjects_data.get(position).isTitle()) {
            return CELL_TYPE.HEADER;
        }
        return CELL_TYPE.SINGLE_LINE_ITEM;
    }

    @Override
    public int getItemCount() {
        return subjects_data.size();
    }

    /**
     * Source-only retention: the annotation just lets lint check view-type ints and is not present
     * at runtime.
     */
    @IntDef({CELL_TYPE.HEADER, CELL_TYPE.SINGLE_LINE_ITEM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CELL_TYPE {
        int HEADER = 0;
        int SINGLE_LINE_ITEM = 1;
    }
}
