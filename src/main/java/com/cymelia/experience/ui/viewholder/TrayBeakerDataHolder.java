/*
 * Draws a single tray graphic from TrayData. bind passes the beaker view's context, the tray
 * number, a BYPASS or NORMAL kind and the empty flag.
 */
package com.cymelia.experience.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.TrayListItemSingleBeakerBinding;
import com.cymelia.experience.ui.datamodel.TrayData;

public class TrayBeakerDataHolder extends RecyclerView.ViewHolder {

    private final TrayListItemSingleBeakerBinding itemBinding;

    public TrayBeakerDataHolder(TrayListItemSingleBeakerBinding itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }

    public void bind(TrayData trayData) {
        // The level is 0 for an empty tray and 1 otherwise; no partial fill is passed.
        itemBinding.beakerView.setTrayView(itemBinding.beakerView.getContext(), trayData.getTrayNumber(),
                trayData.isBypassTray() ? "BYPASS" : "NORMAL",
                trayData.isTrayEmpty() ? 0 : 1, trayData.isTrayEmpty());
    }
}
