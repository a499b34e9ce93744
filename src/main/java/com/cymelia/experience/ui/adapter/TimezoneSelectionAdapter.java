/*
 * Shows time-zone models in a RecyclerView, one data-bound row per item, and passes a tapped row's
 * model to the callback given at construction. The list starts out null, so nothing is shown until
 * filter is first called. Each filter call replaces the whole contents and redraws every row. A
 * row's selected look comes from its model's own flag, not from any state kept here.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.TimeZoneSelectionCallback;
import com.cymelia.experience.ui.viewholder.TimezoneViewHolder;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;

import java.util.ArrayList;

public class TimezoneSelectionAdapter extends RecyclerView.Adapter<TimezoneViewHolder> {

    private ArrayList<TimeZoneModel> timeZonesList;
    private final TimeZoneSelectionCallback timeZoneSelectionCallback;
    private final String preSelectedSedonaTimezone;

    public TimezoneSelectionAdapter(TimeZoneSelectionCallback timeZoneSelectionCallback, String preSelectedSedonaTimezone) {
        this.timeZoneSelectionCallback = timeZoneSelectionCallback;
        this.preSelectedSedonaTimezone = preSelectedSedonaTimezone;
    }

    @NonNull
    @Override
    public TimezoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimezoneViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.timezone_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimezoneViewHolder holder, int position) {
        holder.bind(timeZonesList.get(position));
        // The listener captures the bind-time position, so a tap reports whatever item sits at
        // that index in the list when the tap happens; with a null callback taps do nothing.
        holder.viewDataBinding.getRoot().setOnClickListener(view -> {
            if (timeZoneSelectionCallback != null) {
                timeZoneSelectionCallback.onTimeZoneSelected(timeZonesList.get(position));
            }
        });
        holder.viewDataBinding.getRoot().setSelected(timeZonesList.get(position).isSelected());
    }


    @Override
    public int getItemCount() {
        // Before the first filter call the list is still null, so the count is 0 rather than an
        // exception.
        return timeZonesList == null ? 0 : timeZonesList.size();
    }

    public void filter(ArrayList<TimeZoneModel> filteredList) {
        if (timeZonesList == null) {
            timeZonesList = new ArrayList<>();
        }
        // The adapter's own list is emptied and refilled with the given items, so later changes to
        // the passed list are not shown until filter runs again.
        timeZonesList.clear();
        timeZonesList.addAll(filteredList);
        notifyDataSetChanged();
    }

}
