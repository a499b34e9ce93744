/*
 * Inner-list adapter that inflates section_printer_item rows for one printer section. Each new
 * PrinterSectionItemViewHolder receives the section's printer type and the options listener.
 */
package com.cymelia.experience.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewholder.PrinterSectionItemViewHolder;
import com.cymelia.sectionedlist.adapters.ItemAdapter;
import com.cymelia.sectionedlist.viewholder.ItemViewHolder;

import java.util.List;

public class PrinterSectionItemAdapter extends ItemAdapter {

    private final PrinterSectionAdapter.OnPrinterOptionsListener printerOptionsListener;
    /**
     * Set by setItems and read only when a holder is created. Holders built before a later
     * setItems call keep the type that was in force when they were created.
     */
    private int printerType;


    public PrinterSectionItemAdapter(PrinterSectionAdapter.OnPrinterOptionsListener printerOptionsListener) {
        super();
        this.printerOptionsListener = printerOptionsListener;
    }

    public void setItems(int printerType, List<?> items) {
        super.setItems(items);
        this.printerType = printerType;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_printer_item, parent, false);
        return new PrinterSectionItemViewHolder(view, printerType, printerOptionsListener);
    }

    /**
     * Inflates the same item layout as onCreateViewHolder, without attaching it to the parent.
     */
    @Override
    public View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.section_printer_item, parent, false);
    }

}
