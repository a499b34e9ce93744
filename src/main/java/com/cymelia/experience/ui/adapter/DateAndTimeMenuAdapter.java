/*
 * Shows the date-and-time settings menu from a list of `DateAndTimeMenuModel`. Each row's cell
 * type selects one of three layouts: section header, switch item or plain menu row. The view
 * holder's `bind` receives each row's model together with the shared
 * `DateAndTimeItemClickCallback`.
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
import com.cymelia.experience.ui.viewholder.DateAndTimeMenuViewHolder;
import com.cymelia.experience.ui.viewmodel.DateAndTimeMenuModel;

import java.util.ArrayList;

public class DateAndTimeMenuAdapter extends RecyclerView.Adapter<DateAndTimeMenuViewHolder> {

    /**
     * Held as passed in; the adapter never changes it, so the caller must notify the adapter after
     * editing it.
     */
    private final ArrayList<DateAndTimeMenuModel> dateTimeMenuList;
    private final DateAndTimeItemClickCallback dateAndTimeItemClickCallback;

    public DateAndTimeMenuAdapter(ArrayList<DateAndTimeMenuModel> dateTimeMenuList,
                                  DateAndTimeMenuAdapter.DateAndTimeItemClickCallback dateAndTimeItemClickCallback) {
        this.dateTimeMenuList = dateTimeMenuList;
        this.dateAndTimeItemClickCallback = dateAndTimeItemClickCallback;
    }



    @NonNull
    @Override
    public DateAndTimeMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from `getItemViewType`: 0 gives the header and 4 the switch layout,
        // while 1, 3 and anything else share the default menu-row layout.
        switch (viewType) {
            // section header
            case 0: {
                ViewDataBinding binding = DataBindingUtil.
                        inflate(LayoutInflater.from(parent.getContext()), R.layout.section_header_date_and_time, parent, false);
                return new DateAndTimeMenuViewHolder(binding);
            }
            // switch item
            case 4: {
                ViewDataBinding binding = DataBindingUtil.
                        inflate(LayoutInflater.from(parent.getContext()), R.layout.item_date_and_time_menu_switch, parent, false);
                return new DateAndTimeMenuViewHolder(binding);
            }
            default:
                ViewDataBinding binding = DataBindingUtil.
                        inflate(LayoutInflater.from(parent.getContext()), R.layout.item_date_and_time_menu, parent, false);
                return new DateAndTimeMenuViewHolder(binding);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull DateAndTimeMenuViewHolder holder, int position) {
        holder.bind(dateTimeMenuList.get(position), dateAndTimeItemClickCallback);
    }

    @Override
    public int getItemCount() {
        return dateTimeMenuList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Cell types 0, 1 and 4 pass through unchanged and every other value becomes 3. For
        // example, cell type 7 maps to 3 and is inflated with `item_date_and_time_menu`, the same
        // layout as type 1.
        if(dateTimeMenuList.get(position).getCellType() == 0){
            return 0;
        }else if(dateTimeMenuList.get(position).getCellType() == 1){
            return 1;
        }else if(dateTimeMenuList.get(position).getCellType() == 4) {
            return 4;
        }else{
            return 3;
        }
    }



    /**
     * Implemented by the hosting screen and handed to every holder through `bind`;
     * `onTimeFormatChanged` also carries the 24-hour flag.
     */
    public interface DateAndTimeItemClickCallback{
        void onItemSelected(View view, DateAndTimeMenuModel dateAndTimeMenuModel);

        void onTimeFormatChanged(View view, DateAndTimeMenuModel dateAndTimeMenuModel,  boolean isTimeFormat24);
    }
}
