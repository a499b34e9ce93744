/*
 * Fills a tray list row from TrayData: detail and title text, a warning glyph for empty trays, and
 * the beaker graphic drawn as in TrayBeakerDataHolder.
 */
package com.cymelia.experience.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.TrayListItemWithBeakerBinding;
import com.cymelia.experience.ui.datamodel.TrayData;

/**
 * Defines how list view item is populated
 */
public class TrayListViewHolder extends RecyclerView.ViewHolder {

    private final TrayListItemWithBeakerBinding itemBinding;

    public TrayListViewHolder(TrayListItemWithBeakerBinding itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }

    public void bind(TrayData trayData) {
        itemBinding.subtitleTv.setText(trayData.getTrayDetailsString());
        itemBinding.titleTv.setText(trayData.getTrayTitleString());

        // Empty trays get the danger glyph on the title's right side. Otherwise all drawables are
        // cleared, so a recycled row never keeps an earlier tray's warning.
        if (trayData.isTrayEmpty()) {
            itemBinding.titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.xglyph_status_danger_2stack_24, 0);
        } else {
            itemBinding.titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Level 0 means empty and 1 means not empty; the kind string is BYPASS or NORMAL.
        itemBinding.beakerView.setTrayView(itemBinding.beakerView.getContext(),
                trayData.getTrayNumber(),
                trayData.isBypassTray() ? "BYPASS" : "NORMAL",
                trayData.isTrayEmpty() ? 0 : 1, trayData.isTrayEmpty());
    }
}
