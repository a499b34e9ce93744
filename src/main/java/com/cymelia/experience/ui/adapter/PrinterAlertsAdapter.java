/*
 * Shows a list of alert models in which the first row is drawn as a section header and every later
 * row as an alert item. getItemViewType picks the row kind from the position alone, and
 * onCreateViewHolder inflates the matching data-binding layout. onBindViewHolder hands the model
 * at that position to the holder, so the header row is also bound to the first list element.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewholder.PrinterAlertsViewHolder;
import com.cymelia.experience.ui.viewmodel.AlertsModel;

import java.util.List;

public class PrinterAlertsAdapter extends RecyclerView.Adapter<PrinterAlertsViewHolder> {

    private static final int CELL_TYPE_HEADER = 0;
    private static final int CELL_TYPE_NORMAL_ITEM = 1;
    /**
     * Held by reference and not copied, so changes the caller makes to this list show only after a
     * notify call on the adapter.
     */
    private final List<AlertsModel> dataModelList;
    private final OnPrinterAlertClickListener onClickListener;

    public PrinterAlertsAdapter(List<AlertsModel> dataModelList,OnPrinterAlertClickListener onClickListener) {
        this.dataModelList = dataModelList;
        this.onClickListener = onClickListener;
    }

    @Override
    public PrinterAlertsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == CELL_TYPE_HEADER) {
            ViewDataBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.section_header_alerts,
                    parent,
                    false
            );
            return new PrinterAlertsViewHolder(mBinding);
        } else {
            ViewDataBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.alert_item_layout,
                    parent,
                    false
            );
            // Only item rows get the click listener; header holders are built without one.
            return new PrinterAlertsViewHolder(mBinding,onClickListener);
        }
    }

    @Override
    public void onBindViewHolder(PrinterAlertsViewHolder holder, int position) {
        holder.bind(dataModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position alone decides the row kind. An empty list has no header, and a one-element
        // list shows only the header.
        if (position == 0) {
            return CELL_TYPE_HEADER;
        } else {
            return CELL_TYPE_NORMAL_ITEM;
        }
    }

    public interface OnPrinterAlertClickListener {
        void onClick(View view, AlertsModel alertsModel);
    }
}
