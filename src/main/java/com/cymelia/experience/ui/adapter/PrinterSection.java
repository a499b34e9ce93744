/*
 * Keeps one titled group of printers for a sectioned list and pushes every change to a shared
 * PrinterSectionAdapter. addSetupPrinter puts a printer at the top. addFavoritePrinter either
 * appends or, when sorting is forced, inserts after the leading run of setup printers, and both
 * hand the same list back to the base Section as its items. updatePrinter and getPrinter find
 * entries by cleaned device ID. Most changes end with notifyDataSetChanged posted to the UI thread
 * through the stored Activity.
 */
package com.cymelia.experience.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.SetupPrinterUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.sectionedlist.Section;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterSection extends Section {

    private static final String TAG = PrinterSection.class.getSimpleName();
    /**
     * One of the PrinterType values; PrinterSectionAdapter.addSection reads it to decide where
     * this section is placed.
     */
    private final int printerType;
    private final PrinterSectionAdapter adapter;
    /**
     * The synchronized wrapper makes single add, set and remove calls atomic across threads. This
     * same list object is passed to setSectionItems, so the section items and this field are
     * shared.
     */
    private final List<LocalDeviceEntity> printerList = Collections.synchronizedList(new ArrayList<>());
    private final Activity activityContext;
    private final SetupPrinterUtil setupPrinterUtil = new SetupPrinterUtil();

    public PrinterSection(Activity activityContext, String sectionTitle, int printerType, PrinterSectionAdapter adapter) {
        super(sectionTitle);
        this.printerType = printerType;
        this.adapter = adapter;
        this.activityContext = activityContext;
    }

    public PrinterSection(Activity activityContext, String sectionTitle, List<?> items, int printerType, PrinterSectionAdapter adapter) {
        super(sectionTitle, items);
        this.printerType = printerType;
        this.adapter = adapter;
        this.activityContext = activityContext;
    }

    public int getPrinterType() {
        return printerType;
    }

    public void clearPrinterList() {
        printerList.clear();
        notifyListUpdated();
    }

    /**
     * Returns 0 for a setup printer so it goes first. Otherwise it returns the index of the first
     * entry that is not a setup printer. Example: with [setupA, setupB, favC] a non-setup printer
     * gets 2, and with only setup printers it gets the list size, which appends it.
     */
    private int getIndexToInsert(String ipaddress) {
        int index = 0;
        if (!setupPrinterUtil.checkIfSetupPrinter(ipaddress)) {
            // don't loop if list is empty.
            if (!printerList.isEmpty()) {
                // Find first occurance of non setup printer.
                while (index < printerList.size() && setupPrinterUtil.checkIfSetupPrinter(printerList.get(index).getIpAddress())) {
                    index++;
                }
            }
        }
        return index;
    }

    public int updatePrinter(LocalDeviceEntity devices) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updatePrinter: IpAddress: " + devices.getIpAddress());
        Thread currentThread = Thread.currentThread();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Thread Id: " + currentThread.getId());
        // This chain only logs the reported device state; it has no effect on the update below.
        if (devices.getPrinterStatus() == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updatePrinter Printer Status:  null");
        } else if (devices.getPrinterStatus().DeviceState == 3) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updatePrinter Printer Status:  Up & Running");
        } else if (devices.getPrinterStatus().DeviceState == 4) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updatePrinter Printer Status:  Processing");
        } else if (devices.getPrinterStatus().DeviceState == 5) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updatePrinter Printer Status:  Stopped");
        } else if (devices.getPrinterStatus().DeviceState == 6) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updatePrinter Printer Status:  Unknown");
        } else if (devices.getPrinterStatus().DeviceState == 7) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updatePrinter Printer Status:  Unavailable");
        } else if (devices.getPrinterStatus().DeviceState == 8) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updatePrinter Printer Status:  Connecting");
        } else
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updatePrinter Printer Status:  null:" + devices.getPrinterStatus().DeviceState);
        // Matching is by device ID, not object identity, so a fresh entity for a known printer
        // replaces the stored one in place. A result of -1 means nothing matched and the list is
        // left unchanged.
        int position = getPrinterPosition(devices);
        if (position < 0)
            return position;
        printerList.set(position, devices);
        // The UI refresh is skipped when no Activity was given, but the list has already been
        // updated.
        if (activityContext != null)
            activityContext.runOnUiThread(() -> {
                adapter.notifyDataSetChanged();
            });
        return position;
    }

    public void removePrinter(LocalDeviceEntity devices) {
        printerList.remove(devices);
        notifyListUpdated();
    }

    public List<LocalDeviceEntity> getPrinterList() {
        return printerList;
    }

    /**
     * Returns the first printer whose cleaned device ID equals the given one, ignoring case.
     * Returns null when the given ID is null or nothing matches.
     */
    public LocalDeviceEntity getPrinter(String printerUUId) {
        LocalDeviceEntity selectedPrinter = null;
        for (LocalDeviceEntity printer : printerList) {
            if (printerUUId != null) {
                if (isSameDevice(printerUUId, printer.getDeviceID())) {
                    selectedPrinter = printer;
                    break;
                }
            }
        }
        return selectedPrinter;
    }

    /**
     * Both IDs go through PrinterUtil.getCleanDeviceId before the comparison. A stored ID that is
     * null or empty after cleaning never matches, even against an empty argument.
     */
    private boolean isSameDevice(String printerId, String printerId2) {
        PrinterUtil printerUtil = new PrinterUtil();
        printerId = printerUtil.getCleanDeviceId(printerId);
        printerId2 = printerUtil.getCleanDeviceId(printerId2);
        if (TextUtils.isEmpty(printerId2))
            return false;
        else
            return printerId2.equalsIgnoreCase(printerId);
    }

    private int getPrinterPosition(LocalDeviceEntity devices) {
        LocalDeviceEntity printerToRefreshEntity = getPrinter(devices.getDeviceID());
        // indexOf looks up the entity that getPrinter returned; when there is no match the result
        // is -1.
        return printerToRefreshEntity != null ? printerList.indexOf(printerToRefreshEntity) : -1;
    }

    private void notifyListUpdated() {
        activityContext.runOnUiThread(adapter::notifyDataSetChanged);
    }

    /**
     * Setup printers are always inserted at index 0, ahead of any printers already present.
     */
    public void addSetupPrinter(LocalDeviceEntity devices) {
        printerList.add(0, devices);
        setSectionItems(printerList);
        activityContext.runOnUiThread(adapter::notifyDataSetChanged);
    }

    public void addFavoritePrinter(LocalDeviceEntity devices) {
        addFavoritePrinter(Boolean.FALSE, devices);
    }

    /**
     * With forceSort, a non-setup printer goes after the leading setup printers and a setup
     * printer goes to index 0. Without it, the printer is appended. Here the adapter is notified
     * on the calling thread rather than being posted to the UI thread.
     */
    public void addFavoritePrinter(boolean forceSort, LocalDeviceEntity devices) {
        if (forceSort) {
            printerList.add(getIndexToInsert(devices.getIpAddress()), devices);
        } else {
            printerList.add(devices);
        }
        setSectionItems(printerList);
        adapter.notifyDataSetChanged();
    }

    /**
     * The values 0, 1 and 2 match the slots PrinterSectionAdapter.addSection gives the sections:
     * current-network favorites first, other-network favorites second, then the around-me section.
     */
    @IntDef({PrinterType.FAVORITE_CURRENT_NETWORK, PrinterType.FAVORITE_OTHER_NETWORK, PrinterType.AROUND_ME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrinterType {
        int FAVORITE_CURRENT_NETWORK = 0;
        int FAVORITE_OTHER_NETWORK = FAVORITE_CURRENT_NETWORK + 1;
        int AROUND_ME = FAVORITE_OTHER_NETWORK + 1;
    }
}
