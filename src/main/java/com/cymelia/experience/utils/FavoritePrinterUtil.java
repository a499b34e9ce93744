/*
 * Reconciles the saved favorite printers with the rows shown in two lists, one for the current
 * network and one for other networks, and checks over IPP whether they can be reached. run first
 * drops shown rows that have no matching saved entry. It then routes each saved printer to one
 * listener callback: setup printer, other network, moved to the current network, or current
 * network. Printers that need a check go into printersToValidate and are queried through
 * IPPManager, with this object as the callback. A matching reply updates the stored favorite and
 * enables its row, while a mismatch or repeated failures move it to the other-network list; the
 * queue and one retry counter are shared by run, the IPP callbacks and the delayed retries.
 */
package com.cymelia.experience.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cymelia.experience.devicestatus.DeviceStatusManager;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.adapter.PrinterSectionAdapter;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.SetupPrinterUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Runs as an ExecutorTask, so run may execute off the UI thread; listener calls that touch views
 * are mostly wrapped in activity.runOnUiThread.
 */
public class FavoritePrinterUtil extends ExecutorTask implements DeviceStatusManager.DeviceStatusListener, IPPClient.IPPGetDeviceAttributesCallback {

    private static final String TAG = "FAVORITE_PRINTER_UTILITY_CLASS";
    /**
     * Joined with a device ID through IPP_HANDLER_TAG_FORMAT to build per-printer handler tags,
     * for example device "ABC" gives "FavoritePrinterUtil_ABC".
     */
    private final String IPP_HANDLER_TAG = "FavoritePrinterUtil";
    private final SetupPrinterUtil setupPrinterUtil = new SetupPrinterUtil();
    private final String IPP_HANDLER_TAG_FORMAT = "%s_%s";
    private final Activity activity;
    private final ResponseListener responseListener;
    private final List<LocalDeviceEntity> localDeviceListFromDb;
    private final PrinterSectionAdapter printerListAdapter;
    private final boolean forcePing;
    private final List<LocalDeviceEntity> currentNetworkPrinterList;
    private final List<LocalDeviceEntity> otherNetworkPrinterList;
    /**
     * Upper bound for retries after a non-certificate IPP failure; once current_ipp_retry_count
     * reaches it, a failed printer is moved to the other-network list instead.
     */
    private final int MAX_IPP_FAILURE_RETRY = 3;
    /**
     * A single counter for all queued printers of this instance, not one per printer, so a success
     * or failure for one printer changes retry behaviour for the rest.
     */
    private int current_ipp_retry_count = 0;
    private final IPPManager ippManager = new IPPManager();
    /**
     * Printers waiting for an IPP attribute check, keyed by device ID so that one device is queued
     * only once. Entries are removed when a matching reply arrives in
     * onGetDeviceAttributesComplete.
     */
    private final HashMap<String, LocalDeviceEntity> printersToValidate = new HashMap<>();

    public FavoritePrinterUtil(Activity activity, List<LocalDeviceEntity> localDeviceListFromDb, PrinterSectionAdapter printerListAdapter, List<LocalDeviceEntity> currentNetworkPrinterList, List<LocalDeviceEntity> otherNetworkPrinterList, ResponseListener responseListener) {
        this.activity = activity;
        // This constructor never forces a re-check; queuing then depends only on the entities'
        // availability-check flags.
        this.forcePing = Boolean.FALSE;
        this.localDeviceListFromDb = localDeviceListFromDb;
        this.printerListAdapter = printerListAdapter;
        this.currentNetworkPrinterList = currentNetworkPrinterList;
        this.otherNetworkPrinterList = otherNetworkPrinterList;
        this.responseListener = responseListener;
    }

    public FavoritePrinterUtil(Activity activity, boolean forcePing, List<LocalDeviceEntity> localDeviceListFromDb, PrinterSectionAdapter printerListAdapter, List<LocalDeviceEntity> currentNetworkPrinterList, List<LocalDeviceEntity> otherNetworkPrinterList, ResponseListener responseListener) {
        this.activity = activity;
        this.forcePing = forcePing;
        this.localDeviceListFromDb = localDeviceListFromDb;
        this.printerListAdapter = printerListAdapter;
        this.currentNetworkPrinterList = currentNetworkPrinterList;
        this.otherNetworkPrinterList = otherNetworkPrinterList;
        this.responseListener = responseListener;
    }

    @Override
    public void run(Object... params) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "run: ");
        if (localDeviceListFromDb != null && !localDeviceListFromDb.isEmpty()) {
            // Must run before the routing loop so that rows for favorites deleted from the
            // database are gone before the remaining rows are updated.
            removeItemsFromUI(localDeviceListFromDb);
            for (LocalDeviceEntity localDeviceFromDb : localDeviceListFromDb) {
                localDeviceFromDb.isNewDevice();
                boolean checkIfSetupPrinter = setupPrinterUtil.checkIfSetupPrinter(localDeviceFromDb.getIpAddress());
                // Matching here uses cleaned device IDs compared ignoring case (see isSameDevice),
                // so IDs differing only in formatting still count as the same printer.
                LocalDeviceEntity otherNetworkPrinter = isAvailableInList(localDeviceFromDb.getDeviceID(), otherNetworkPrinterList);
                if (otherNetworkPrinter != null) {
                    // A setup printer found on the other-network list is taken out of that list
                    // and reported with type 0 instead; it is never queued for an IPP check.
                    if (checkIfSetupPrinter) {
                        activity.runOnUiThread(() -> {
                            responseListener.onRemoveOtherPrinter(localDeviceFromDb);
                        });
                        localDeviceFromDb.setPrinterType(0);
                        activity.runOnUiThread(() -> {
                            responseListener.onSetupPrinterFound(Boolean.FALSE, localDeviceFromDb);
                        });
                        continue;
                    }

                    // With forcePing the printer is queued and reported once; a duplicate ID
                    // already in the queue falls through to the address check below.
                    if (forcePing && !printersToValidate.containsKey(localDeviceFromDb.getDeviceID())) {
                        printersToValidate.put(localDeviceFromDb.getDeviceID(), localDeviceFromDb);
                        localDeviceFromDb.setRequestedAvailabilityCheck(Boolean.TRUE);
                        activity.runOnUiThread(() -> {
                            responseListener.onOtherNetworkPrinter(Boolean.TRUE, localDeviceFromDb);
                        });
                        continue;
                    }

                    // Same ID but a different IP address means the printer now answers at a new
                    // address, so it is queued for a check and the listener is asked to move it to
                    // the current-network list.
                    if (localDeviceFromDb.getDeviceID().equals(otherNetworkPrinter.getDeviceID()) &&
                            !Objects.equals(localDeviceFromDb.getIpAddress(), otherNetworkPrinter.getIpAddress())) {

                        if (!printersToValidate.containsKey(localDeviceFromDb.getDeviceID())) {
                            printersToValidate.put(localDeviceFromDb.getDeviceID(), localDeviceFromDb);
                            localDeviceFromDb.setRequestedAvailabilityCheck(Boolean.TRUE);
                        }
                        localDeviceFromDb.setRequiresAvailabilityCheck(Boolean.TRUE);
                        activity.runOnUiThread(() -> {
                            responseListener.onMovePrinterToCurrentNetwork(localDeviceFromDb);
                        });
                        continue;
                    }

                    // Known on the other network with an unchanged address: only reported, not
                    // queued.
                    activity.runOnUiThread(() -> {
                        responseListener.onOtherNetworkPrinter(Boolean.TRUE, localDeviceFromDb);
                    });
                    continue;
                }

                // Not on the other-network list, so the current-network list decides between "not
                // visible yet" (null) and "already shown".
                LocalDeviceEntity currentNetworkPrinter = isAvailableInList(localDeviceFromDb.getDeviceID(), currentNetworkPrinterList);
                if (currentNetworkPrinter == null) {
                    if (checkIfSetupPrinter) {
                        localDeviceFromDb.setPrinterType(0);
                        activity.runOnUiThread(() -> {
                            responseListener.onSetupPrinterFound(Boolean.FALSE, localDeviceFromDb);
                        });
                        continue;
                    }

                    // Without forcePing, a printer whose check was already requested is neither
                    // queued nor reported again, so a repeated run does not resend its request.
                    localDeviceFromDb.setRequiresAvailabilityCheck(Boolean.TRUE);
                    if (forcePing || !localDeviceFromDb.requestedAvailabilityCheck()) {
                        if (!printersToValidate.containsKey(localDeviceFromDb.getDeviceID())) {
                            printersToValidate.put(localDeviceFromDb.getDeviceID(), localDeviceFromDb);
                            localDeviceFromDb.setRequestedAvailabilityCheck(Boolean.TRUE);
                            activity.runOnUiThread(() -> {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "run: currentNetworkPrinter equals null: " + localDeviceFromDb.getIpAddress() + " : " + localDeviceFromDb.getPrinterStatus());
                                responseListener.onCurrentNetworkPrinter(Boolean.FALSE, localDeviceFromDb);
                            });
                        }
                    }
                } else {
                    // The entity from the shown list, not the saved one, is queued here, because
                    // it carries the address the printer was found at on the current network; only
                    // the saved copy gets the requested flag.
                    if (currentNetworkPrinter.requiresAvailabilityCheck() && !currentNetworkPrinter.requestedAvailabilityCheck()) {
                        printersToValidate.put(currentNetworkPrinter.getDeviceID(), currentNetworkPrinter);
                        localDeviceFromDb.setRequestedAvailabilityCheck(Boolean.TRUE);
                    } else {
                        // Setup printers skip both the forced queueing and the copying of status
                        // below.
                        if (!checkIfSetupPrinter) {
                            if (forcePing && !printersToValidate.containsKey(currentNetworkPrinter.getDeviceID())) {
                                printersToValidate.put(currentNetworkPrinter.getDeviceID(), currentNetworkPrinter);
                                localDeviceFromDb.setRequestedAvailabilityCheck(Boolean.TRUE);
                                localDeviceFromDb.setRequiresAvailabilityCheck(Boolean.TRUE);
                            } else {
                                // Without a forced check, the saved entry takes over the shown
                                // row's check flags and status, so the row keeps its last known
                                // state.
                                localDeviceFromDb.setRequiresAvailabilityCheck(currentNetworkPrinter.requiresAvailabilityCheck());
                                localDeviceFromDb.setRequestedAvailabilityCheck(currentNetworkPrinter.requestedAvailabilityCheck());
                                localDeviceFromDb.setPrinterStatus(currentNetworkPrinter.getPrinterStatus());
                            }
                        }
                    }
                    // Icons are always taken from the shown entry, including for setup printers.
                    localDeviceFromDb.setPrinterIcons(currentNetworkPrinter.getPrinterIcons());
                    // Setup printers are reported with true here, unlike the false used when they
                    // are not on the current network.
                    if (checkIfSetupPrinter) {
                        localDeviceFromDb.setPrinterType(0);
                        activity.runOnUiThread(() -> {
                            responseListener.onSetupPrinterFound(Boolean.TRUE, localDeviceFromDb);
                        });
                        continue;

                    }


                    // Reported with true for printers already on the current-network list, false
                    // for those that were not.
                    activity.runOnUiThread(() -> {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "run: currentNetworkPrinter not null " + localDeviceFromDb.getIpAddress() + " : " + localDeviceFromDb.getPrinterStatus());
                        responseListener.onCurrentNetworkPrinter(Boolean.TRUE, localDeviceFromDb);
                    });
                }
            }
        } else {
            // An empty or null favorites list clears the whole favorite section instead of
            // removing rows one by one.
            activity.runOnUiThread(responseListener::clearFavoritePrinterList);
        }

        // Posted after all the per-printer callbacks above, so it runs on the UI thread after them
        // and refreshes the adapter once.
        activity.runOnUiThread(printerListAdapter::notifyDataSetChanged);

        // Queries start only when at least one printer was queued; an empty queue ends the task
        // here.
        if (!printersToValidate.isEmpty()) {
            fetchPrinterAttributesForFavorites(activity);
        }
    }

    /**
     * Works on a copy so the caller's database list is not changed. One saved entry can keep at
     * most one shown row across both lists. Example: saved {A}, current {A}, other {A}; current A
     * uses up the copy of A, so other A is removed.
     */
    private void removeItemsFromUI(List<LocalDeviceEntity> localDeviceListFromDb) {
        List<LocalDeviceEntity> localDeviceEntityListDummy = new ArrayList<>(localDeviceListFromDb);

        localDeviceEntityListDummy = removeItemsFromUI(0, localDeviceEntityListDummy, currentNetworkPrinterList);
        removeItemsFromUI(1, localDeviceEntityListDummy, otherNetworkPrinterList);
    }

    /**
     * from selects the listener call: 0 removes from the current-network list, any other value
     * from the other-network list. These removals are called on the calling thread, not posted
     * through runOnUiThread.
     */
    private List<LocalDeviceEntity> removeItemsFromUI(int from, List<LocalDeviceEntity> localDeviceEntityListDummy, List<LocalDeviceEntity> localDeviceEntityList) {
        for (LocalDeviceEntity locDevice : localDeviceEntityList) {
            // Each matched saved entry is removed from the copy, so a second shown row with the
            // same ID finds no match and is removed.
            LocalDeviceEntity locDeviceFromDb = isAvailInDb(locDevice.getDeviceID(), localDeviceEntityListDummy);
            if (locDeviceFromDb != null) {
                localDeviceEntityListDummy.remove(locDeviceFromDb);
                continue;
            }

            removeItemFromUI(from, locDevice);
        }

        return localDeviceEntityListDummy;
    }

    private void removeItemFromUI(int from, LocalDeviceEntity locDevice) {
        if (from == 0) {
            responseListener.onRemoveCurrentPrinter(locDevice);
        } else {
            responseListener.onRemoveOtherPrinter(locDevice);
        }
    }

    /**
     * Compares raw IDs ignoring case and skips entries with an empty ID; unlike isAvailableInList
     * it does not clean the IDs first.
     */
    private LocalDeviceEntity isAvailInDb(String deviceIdFromDb, List<LocalDeviceEntity> localDeviceEntityList) {
        for (LocalDeviceEntity locDevice : localDeviceEntityList) {
            if (!TextUtils.isEmpty(locDevice.getDeviceID()) && locDevice.getDeviceID().equalsIgnoreCase(deviceIdFromDb)) {
                return locDevice;
            }
        }

        return null;
    }

    /**
     * Returns the first entry whose cleaned ID matches, or null if none does or the list is empty.
     */
    private LocalDeviceEntity isAvailableInList(String deviceId, List<LocalDeviceEntity> localDeviceEntityList) {
        for (LocalDeviceEntity locDevice : localDeviceEntityList) {
            if (isSameDevice(deviceId, locDevice.getDeviceID())) {
                return locDevice;
            }
        }
        return null;
    }

    /**
     * Both IDs are normalized with PrinterUtil.getCleanDeviceId before a case-insensitive
     * comparison.
     */
    private boolean isSameDevice(String deviceId, String deviceId2) {
        PrinterUtil printerUtil = new PrinterUtil();
        deviceId = printerUtil.getCleanDeviceId(deviceId);
        deviceId2 = printerUtil.getCleanDeviceId(deviceId2);

        return deviceId2.equalsIgnoreCase(deviceId);
    }

    /**
     * Sends no query while the activity is finishing or destroyed, because the results are
     * delivered to that activity's UI; queued printers stay in the map.
     */
    private void fetchPrinterAttributesForFavorites(final Activity activity) {
        boolean isFinishing = activity.isFinishing();
        boolean isDestroyed = activity.isDestroyed();
        if (!isFinishing && !isDestroyed) {
            validateFavorites(activity);
        }
    }

    /**
     * Queries every printer still queued, not only the one that failed, which matters when this is
     * reached again from the delayed retry.
     */
    private void validateFavorites(Activity activity) {
        for (final LocalDeviceEntity localDevice : printersToValidate.values()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("deviceId: %s Model: %s", localDevice.getDeviceID(), localDevice.getDeviceModelName()));
            if (localDevice.getDeviceID() != null) {
                activity.runOnUiThread(() -> {
                    // The request is posted to the UI thread. It uses the printer's IP, an SSL
                    // choice derived from its service name and port, and a tag such as
                    // "FavoritePrinterUtil_ABC"; the device ID is passed through so callbacks can
                    // find the queued entry.
                    ippManager.getPrinterAttributes(localDevice.getIpAddress(), ActivityUtils.isSSL(localDevice.getServiceName(),
                            localDevice.getPort()), this, String.format(IPP_HANDLER_TAG_FORMAT, IPP_HANDLER_TAG, localDevice.getDeviceID()), localDevice.getDeviceID());
                });
            }
        }
    }

    @Override
    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo localDeviceInfo, int requestStatus, String ipAddressString, String DeviceId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request completed successfully.");
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("*Device Id Compare*-> IPPResponse DeviceId: %s- Before Request DeviceId: %s", localDeviceInfo != null ? localDeviceInfo.DeviceId : null, ipAddressString));
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(DeviceId);
        }
        // A missing reply leaves the printer in the queue, so it is queried again on a later run
        // or retry.
        if (localDeviceInfo == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer Info not received");
            return;
        }
        if (new PrinterUtil().getCleanDeviceId(localDeviceInfo.DeviceId).equals(ipAddressString)) {
            // The queue is looked up by the cleaned ID; if no queued entry has that key, id stays
            // -1 and the entity-based copying below is skipped.
            LocalDeviceEntity localDeviceEntity = printersToValidate.get(new PrinterUtil().getCleanDeviceId(localDeviceInfo.DeviceId));
            // Setting the counter to the maximum after any success means that later
            // non-certificate failures in this instance move their printer to the other network
            // without retrying.
            current_ipp_retry_count = MAX_IPP_FAILURE_RETRY;
            int id = -1;
            if (localDeviceEntity != null) {
                id = localDeviceEntity.getId();
                printersToValidate.remove(new PrinterUtil().getCleanDeviceId(localDeviceInfo.DeviceId));
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetDeviceAttributesComplete: DeviceState: " + localDeviceInfo.DeviceStatus.DeviceState);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetDeviceAttributesComplete: PrinterAddress: " + localDeviceInfo.PrinterAddress);
            // A new entity is built from the IPP reply and keeps the queued entry's database id,
            // so the save below updates the existing favorite row.
            final LocalDeviceEntity tempLocalDevice = LocalDeviceUtil.getXeroxLocalDeviceInfo(Boolean.TRUE, localDeviceInfo);
            tempLocalDevice.setId(id);
            tempLocalDevice.setPrinterStatus(localDeviceInfo.DeviceStatus);
            tempLocalDevice.setPrinterIcons(localDeviceInfo.DeviceIcons);

            // The database read is asynchronous; everything that updates the stored favorite and
            // the UI happens inside this callback.
            AppDatabaseRepository.getInstance(activity).getPrinter(new PrinterUtil().getCleanDeviceId(tempLocalDevice.getDeviceID()), localDeviceEntityFromDb -> {
                // Only a true performed-action flag and a non-null timestamp are carried over from
                // the stored record, so null or false values never overwrite the queued entry.
                if (localDeviceEntityFromDb != null && localDeviceEntity != null) {
                    if (localDeviceEntityFromDb.getPerformedDeviceAction() != null && localDeviceEntityFromDb.getPerformedDeviceAction()) {
                        localDeviceEntity.setPerformedDeviceAction(localDeviceEntityFromDb.getPerformedDeviceAction());
                    }

                    if (localDeviceEntityFromDb.getTimeStamp() != null) {
                        localDeviceEntity.setTimeStamp(localDeviceEntityFromDb.getTimeStamp());
                    }
                }

                // Serial number and sysObjectId come from the queued entry because the new entity
                // is built only from the IPP reply.
                if (localDeviceEntity != null) {
                    if (localDeviceEntity.getSysObjectId() != null) {
                        tempLocalDevice.setSysObjectId(localDeviceEntity.getSysObjectId());
                    }

                    if (localDeviceEntity.getSerialNumber() != null) {
                        tempLocalDevice.setSerialNumber(localDeviceEntity.getSerialNumber());
                    }
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device returned from DB is null");
                }

                PrinterUtil printerUtil = new PrinterUtil();
                // When the reported ID passes isCleanDeviceId, the cleaned form is stored and the
                // favorite's ID is updated by row id before the full record is saved.
                if (!TextUtils.isEmpty(tempLocalDevice.getDeviceID()) && printerUtil.isCleanDeviceId(tempLocalDevice.getDeviceID())) {
                    tempLocalDevice.setDeviceID(printerUtil.getCleanDeviceId(tempLocalDevice.getDeviceID()));
                    FavoritesManager.updateFavoritePrinterDeviceId(activity, tempLocalDevice.getId(), tempLocalDevice.getDeviceID());
                }

                FavoritesManager.updateFavoritePrinter(activity, tempLocalDevice);

                activity.runOnUiThread(() -> {
                    responseListener.onEnablePrinter(tempLocalDevice);
                });
                // The handler is removed by the formatted tag, which matches the tag used when the
                // request was sent.
                ippManager.removePrinterAttributeHandler(getFormattedTag(tempLocalDevice.getDeviceID()));
            });
        } else {
            // ipAddressString is passed as the address for the move, and the handler tag is built
            // from the same value.
            activity.runOnUiThread(() -> {
                responseListener.onMovePrinterToOtherNetwork(ipAddressString);
            });
            ippManager.removePrinterAttributeHandler(getFormattedTag(ipAddressString));
        }
    }

    @Override
    public void onGetDeviceAttributesFailure(String ipAddressString, int errorCode, String DeviceId, String requestTag) {

        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(requestTag);
        }

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request failed");

        String deviceId = null;
        LocalDeviceEntity localDeviceEntity = printersToValidate.get(DeviceId);
        if (localDeviceEntity != null) {
            deviceId = localDeviceEntity.getDeviceID();
        }
        // 1005 marks an invalid certificate; the request is retried through the fallback call
        if (errorCode == 1005) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "printer info failed due to invalid certificate");
            final String fAddress = deviceId;
            // The fallback request uses the plain IPP_HANDLER_TAG rather than the per-device
            // formatted tag.
            activity.runOnUiThread(() -> ippManager.getPrinterAttributesFallback(ipAddressString, this, IPP_HANDLER_TAG, fAddress));
        } else {
            // The counter grows only when the delayed retry runs, so several failures inside the
            // same 5 second window each schedule a retry. Example: count 0 and two failures give
            // two retries, and the count is 2 after both have run.
            if (current_ipp_retry_count < MAX_IPP_FAILURE_RETRY) {
                retryIPPRequestOnIntreval();
            } else {
                // With retries used up, the printer is reported for moving by its queued device
                // ID, which may be null if it was not queued.
                final String fAddress = deviceId;
                activity.runOnUiThread(() -> {
                    responseListener.onMovePrinterToOtherNetwork(fAddress);
                });
            }
        }
        // Runs on every failure path, after the fallback or retry has been posted.
        ippManager.removePrinterAttributeHandler(getFormattedTag(DeviceId));
    }

    @Override
    public void onDeviceStatusReceived(LocalDeviceEntity localDeviceEntity) {
        FavoritesManager.updateFavoritePrinter(activity, localDeviceEntity);
        activity.runOnUiThread(() -> responseListener.onEnablePrinter(localDeviceEntity));
        ippManager.removePrinterAttributeHandler(getFormattedTag(localDeviceEntity.getDeviceID()));
    }

    /**
     * Waits 5000 ms on the main looper and then sends the whole queue again through
     * fetchPrinterAttributesForFavorites, which still checks the activity state.
     */
    private void retryIPPRequestOnIntreval() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP call failed. So started retry flow. Retry count:" + current_ipp_retry_count);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            current_ipp_retry_count++;
            if (activity != null) {
                fetchPrinterAttributesForFavorites(activity);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Activity is null so IPP fallback is not happening");
            }
        }, 5000L);
    }

    /**
     * Gives the same tag format validateFavorites uses for requests, so handlers can be removed by
     * device ID.
     */
    private String getFormattedTag(String deviceId) {
        return String.format(IPP_HANDLER_TAG_FORMAT, IPP_HANDLER_TAG, deviceId);
    }

    /**
     * Callbacks posted through activity.runOnUiThread arrive on the UI thread;
     * onRemoveCurrentPrinter and onRemoveOtherPrinter also arrive directly on the thread running
     * run, from removeItemsFromUI.
     */
    public interface ResponseListener {
        void onEnablePrinter(LocalDeviceEntity localDeviceFromDb);

        void onCurrentNetworkPrinter(boolean isPrinterAttributeReq, LocalDeviceEntity localDeviceFromDb);

        void onOtherNetworkPrinter(boolean isPrinterAttributeReq, LocalDeviceEntity localDeviceFromDb);

        void clearFavoritePrinterList();

        void onRemoveCurrentPrinter(LocalDeviceEntity locDevice);

        void onRemoveOtherPrinter(LocalDeviceEntity locDevice);

        void onMovePrinterToCurrentNetwork(LocalDeviceEntity localDeviceFromDb);

        void onSetupPrinterFound(boolean isPrinterAttributeReq, LocalDeviceEntity localDeviceFromDb);

        void onMovePrinterToOtherNetwork(String address);
    }

}
