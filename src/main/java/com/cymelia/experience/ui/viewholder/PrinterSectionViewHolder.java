/*
 * Supplies the item adapter for one section of the sectioned list. Each getItemAdapter call builds
 * a new PrinterSectionItemAdapter around the options listener given at construction, fills it with
 * the section's items and returns it.
 */
package com.cymelia.experience.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.cymelia.experience.ui.adapter.PrinterSection;
import com.cymelia.experience.ui.adapter.PrinterSectionAdapter;
import com.cymelia.experience.ui.adapter.PrinterSectionItemAdapter;
import com.cymelia.sectionedlist.Section;
import com.cymelia.sectionedlist.adapters.ItemAdapter;
import com.cymelia.sectionedlist.viewholder.SectionViewHolder;

public class PrinterSectionViewHolder extends SectionViewHolder {

    private final PrinterSectionAdapter.OnPrinterOptionsListener onPrinterOptionsListener;
    /**
     * Replaced on every getItemAdapter call, so it holds only the latest adapter.
     */
    private PrinterSectionItemAdapter itemAdapter;

    public PrinterSectionViewHolder(ViewGroup parent, View view, int sectionHeaderLayout,
                                    ItemChangeListener itemChangeListener,
                                    PrinterSectionAdapter.OnPrinterOptionsListener optionsListener) {
        super(parent, view, sectionHeaderLayout, itemChangeListener);
        onPrinterOptionsListener = optionsListener;
    }

    @Override
    public ItemAdapter getItemAdapter(Section section) {
        itemAdapter = new PrinterSectionItemAdapter(onPrinterOptionsListener);

        // A PrinterSection also passes its printer type with the items; other sections pass their
        // items only.
        if (section instanceof PrinterSection) {
            PrinterSection printerSection = (PrinterSection) section;
            itemAdapter.setItems(printerSection.getPrinterType(), printerSection.getSectionItems());
            itemAdapter.notifyDataSetChanged();
        } else {
            itemAdapter.setItems(section.getSectionItems());
            itemAdapter.notifyDataSetChanged();
        }

        return itemAdapter;
    }
}
