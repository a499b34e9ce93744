/*
 * Adapter for the outer sectioned printer list. It builds every section row as a
 * PrinterSectionViewHolder, keeps sections unique by title and ordered by PrinterSection type, and
 * attaches swipe handling to each section's inner RecyclerView. The listeners given to the
 * constructor are passed to every section holder. Swipe events reach the SwipeToDeleteCallback
 * only through the SwipeDeleteListener built in handleSwipes.
 */
package com.cymelia.experience.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.listener.SwipeToDeleteCallback;
import com.cymelia.experience.ui.viewholder.PrinterSectionViewHolder;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.sectionedlist.Section;
import com.cymelia.sectionedlist.adapters.SectionAdapter;
import com.cymelia.sectionedlist.viewholder.SectionViewHolder;

import java.util.List;

public class PrinterSectionAdapter extends SectionAdapter {

    private final Activity activityContext;
    private final OnPrinterOptionsListener onPrinterOptionsListener;
    private final SwipeToDeleteCallback swipeToDeleteCallback;
    /**
     * This is the same listener given to the base SectionAdapter; it is kept here so
     * onCreateViewHolder can pass it to each holder.
     */
    private final SectionViewHolder.ItemChangeListener printerItemChangeListener;

    public PrinterSectionAdapter(Activity activityContext, int viewId, SectionViewHolder.ItemChangeListener itemChangeListener, OnPrinterOptionsListener listener, SwipeToDeleteCallback cb) {
        super(viewId, itemChangeListener);
        this.activityContext = activityContext;
        this.printerItemChangeListener = itemChangeListener;
        this.onPrinterOptionsListener = listener;
        this.swipeToDeleteCallback = cb;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrinterSectionViewHolder(parent, getView(parent), R.style.SubTitle2_ListItemTitle, printerItemChangeListener, onPrinterOptionsListener);
    }

    /**
     * A section whose title equals an existing one, ignoring case, is dropped. Otherwise its type
     * fixes a target slot: current-network favorites 0, other-network favorites 1, around me 2.
     * Example: with one section present, an other-network favorites section has slot 1 >= size 1
     * and is appended, while a current-network favorites section is inserted at 0 ahead of it.
     */
    @Override
    public void addSection(Section section) {
        boolean sectionExists = Boolean.FALSE;
        List<Section> sectionList = getSections();
        for (Section speedPrinterSection : sectionList) {
            if (speedPrinterSection.getSectionTitle().equalsIgnoreCase(section.getSectionTitle())) {
                sectionExists = Boolean.TRUE;
                break;
            }
        }
        if (!sectionExists) {
            int position = sectionList.size();
            if (section instanceof PrinterSection) {
                if (((PrinterSection) section).getPrinterType() == PrinterSection.PrinterType.FAVORITE_CURRENT_NETWORK)
                    position = 0;
                else if (((PrinterSection) section).getPrinterType() == PrinterSection.PrinterType.FAVORITE_OTHER_NETWORK)
                    position = 1;
                else if (((PrinterSection) section).getPrinterType() == PrinterSection.PrinterType.AROUND_ME)
                    position = 2;
                // A slot at or past the current end falls back to appending, because earlier
                // sections may be absent.
                if (position >= sectionList.size())
                    super.addSection(section);
                else
                    super.addSection(position, section);
            } else {
                super.addSection(section);
            }
        }
    }

    @Override
    public void handleSwipes(SectionViewHolder sectionViewHolder, int position, Section section) {
        // Without an Activity no SwipeDeleteListener can be built, so swipes in this section are
        // left unhandled.
        if (activityContext == null)
            return;

        if (swipeToDeleteCallback != null) {
            // The row-click and option-click handlers are empty; only onSwipeHolder passes the
            // swiped holder on to the SwipeToDeleteCallback.
            SwipeDeleteListener openSwipe = new SwipeDeleteListener(activityContext, sectionViewHolder.itemRecyclerView);
            openSwipe.setClickable(new SwipeDeleteListener.OnRowClickListener() {
                        @Override
                        public void onRowClicked(int pos) {
                        }

                        @Override
                        public void onIndependentViewClicked(int independentViewID, int pos) {
                        }
                    })
                    .setSwipeOptionViews(R.id.delete_menu)
                    .setSwipeable(R.id.rowFG, R.id.rowBG, new SwipeDeleteListener.OnSwipeOptionsClickListener() {
                        @Override
                        public void onSwipeOptionClicked(int viewID, int pos) {
                        }

                        @Override
                        public void onSwipeHolder(RecyclerView.ViewHolder sectionViewHolder) {
                            swipeToDeleteCallback.onSwipeHolder(sectionViewHolder);
                        }

                    });
            // The listener is attached to the section's inner item list, so it sees touches on
            // printer rows rather than on the section row itself.
            sectionViewHolder.itemRecyclerView.addOnItemTouchListener(openSwipe);
        }
    }

    /**
     * These callbacks are handed to every section holder through onCreateViewHolder, and through
     * them to the printer rows.
     */
    public interface OnPrinterOptionsListener {
        void onPrinterCellClicked(View view, LocalDeviceEntity devices, boolean isAroundYou);

        void onOtherPrinterCellClicked(View view, boolean isSpeedPrinter, LocalDeviceEntity devices);

        void onRemoveFromFavorites(boolean isSpeedPrinter, LocalDeviceEntity devices);
    }
}
