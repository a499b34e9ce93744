/*
 * Lists `DateFormatModel` entries, each with a radio button. Whenever a row's checked state
 * changes, that row's model is reported to the `DateFormatClickCallback`.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.DateFormatItemBinding;
import com.cymelia.experience.ui.listener.DateFormatClickCallback;
import com.cymelia.experience.ui.viewholder.DateFormatHolder;
import com.cymelia.experience.ui.viewmodel.DateFormatModel;

import java.util.ArrayList;

public class DateFormatAdapter extends RecyclerView.Adapter<DateFormatHolder> {

    private final ArrayList<DateFormatModel> dateFormatsList;
    private final DateFormatClickCallback dateFormatClickCallback;

    public DateFormatAdapter(ArrayList<DateFormatModel> dateFormatsList,
                             DateFormatClickCallback dateFormatClickCallback) {
        this.dateFormatsList = dateFormatsList;
        this.dateFormatClickCallback = dateFormatClickCallback;
    }

    @NonNull
    @Override
    public DateFormatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DateFormatItemBinding dateFormatBinding = DateFormatItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DateFormatHolder(dateFormatBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DateFormatHolder holder, int position) {
        holder.bind(dateFormatsList.get(position));

        // Set after `bind` on every binding, so a recycled holder reports its current row. It
        // fires on any checked-state change, both checking and unchecking, and uses the position
        // captured when the row was bound.
        holder.itemBinding.btnRadio.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            // A null callback is allowed; the change is then ignored.
            if(dateFormatClickCallback != null){
                dateFormatClickCallback.onDateFormatSelected(dateFormatsList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dateFormatsList.size();
    }

}
