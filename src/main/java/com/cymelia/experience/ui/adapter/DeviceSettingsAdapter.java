/*
 * Builds the device settings menu from a list of `SmallCardContent`. Each item's cell type selects
 * one of four layouts: section header, menu element, password item or single-item card.
 * `onBindViewHolder` hands each item and the shared `OnMenuClickListener` to the view holder's
 * `bind`.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewholder.DeviceSettingsMenuViewHolder;
import com.cymelia.experience.ui.viewmodel.SmallCardContent;

import java.util.List;

public class DeviceSettingsAdapter extends RecyclerView.Adapter<DeviceSettingsMenuViewHolder> {

    /**
     * Held as passed in; changes made by the caller show up only after the adapter is notified.
     */
    private final List<SmallCardContent> menuItems;
    private final OnMenuClickListener onMenuClickListener;

    public DeviceSettingsAdapter(List<SmallCardContent> menuItems, OnMenuClickListener onMenuClickListener) {
        this.menuItems = menuItems;
        this.onMenuClickListener = onMenuClickListener;
    }

    @NonNull
    @Override
    public DeviceSettingsMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from `getItemViewType`; type 3, which all unknown cell types map to,
        // falls to the default branch and reuses the menu-element layout of type 1.
        switch (viewType){
            // menu element
            case 1: {
                ViewDataBinding binding = DataBindingUtil.
                        inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_settings_menu, parent, false);
                return new DeviceSettingsMenuViewHolder(binding);
            }
            // section header
            case 0: {
                ViewDataBinding binding = DataBindingUtil.
                        inflate(LayoutInflater.from(parent.getContext()), R.layout.section_header_device_settings, parent, false);
                return new DeviceSettingsMenuViewHolder(binding);
            }
            // password item
            case 4: {
                ViewDataBinding binding = DataBindingUtil.
                        inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_settings_menu_password, parent, false);
                return new DeviceSettingsMenuViewHolder(binding);
            }
            // single item card
            case 5: {
                ViewDataBinding binding = DataBindingUtil.
                        inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_settings_menu_one_item, parent, false);
                return new DeviceSettingsMenuViewHolder(binding);
            }
            default: {
                ViewDataBinding binding = DataBindingUtil.
                        inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_settings_menu, parent, false);
                return new DeviceSettingsMenuViewHolder(binding);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceSettingsMenuViewHolder holder, int position) {
        holder.bind(menuItems.get(position), onMenuClickListener);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Cell types 0, 1, 4 and 5 pass through unchanged and every other value becomes 3. For
        // example, a cell type of 2 becomes 3 and is drawn with `item_device_settings_menu`.
        if(menuItems.get(position).getCell_type() == 0){
            return 0;
        }else if(menuItems.get(position).getCell_type() == 1){
            return 1;
        }else if(menuItems.get(position).getCell_type() == 4){
            return 4;
        } else if (menuItems.get(position).getCell_type() == 5) {
            return 5;
        } else {
            return 3;
        }
    }

    /**
     * Handed to each holder through `bind`; receives the clicked view and its menu item.
     */
    public interface OnMenuClickListener {
        void onClick(View view, SmallCardContent menuItemModel);
    }
}
