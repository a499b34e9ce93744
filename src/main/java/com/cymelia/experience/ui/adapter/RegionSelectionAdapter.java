/*
 * Lists regions for selection and reports taps through RegionSelectionCallback. The row whose
 * static text matches the preselected region, ignoring case, is marked as selected. The list is
 * empty until filter supplies content; each filter call replaces the whole list and redraws it.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.RegionSelectionCallback;
import com.cymelia.experience.ui.view.RegionModel;
import com.cymelia.experience.ui.viewholder.RegionDataViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectionAdapter extends RecyclerView.Adapter<RegionDataViewHolder> {

    private final RegionSelectionCallback regionSelectionCallback;
    /**
     * Null until the first filter call; getItemCount reports zero rows in that state.
     */
    private ArrayList<RegionModel> regionList;
    private final String preSelectedRegion;

    public RegionSelectionAdapter(RegionSelectionCallback regionSelectionCallback, String preSelectedRegion) {
        this.regionSelectionCallback = regionSelectionCallback;
        this.preSelectedRegion = preSelectedRegion;
    }

    @Override
    public RegionDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.region_item, parent, false);
        return new RegionDataViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RegionDataViewHolder holder, int position) {
        RegionModel regionModel = regionList.get(position);
        holder.bind(regionModel);

        // Every bind sets the selected state explicitly, because recycled holders may still carry
        // the state from an earlier row. A null preselection leaves every row unselected.
        if (preSelectedRegion != null) {
            holder.itemBinding.getRoot().setSelected(preSelectedRegion.equalsIgnoreCase(regionModel.getRegionStaticText()));
        } else {
            holder.itemBinding.getRoot().setSelected(false);
        }

        // The click reports the model at the position captured when this row was bound.
        holder.itemBinding.getRoot().setOnClickListener(view -> {
            if (regionSelectionCallback != null) {
                regionSelectionCallback.onRegionSelected(regionList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return regionList == null ? 0 : regionList.size();
    }

    /**
     * Copies the given models into the adapter's own list, so later changes to the argument do not
     * reach the adapter. An empty argument leaves no rows.
     */
    public void filter(List<RegionModel> updatedRegionList) {
        if (null == regionList) regionList = new ArrayList<>();
        regionList.clear();
        regionList.addAll(updatedRegionList);
        this.notifyDataSetChanged();
    }

}
