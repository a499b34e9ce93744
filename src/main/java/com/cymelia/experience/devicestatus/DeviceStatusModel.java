/*
 * Turns a printer's detected-error bit string into one readable message ordered by severity. Each
 * instance pairs a priority with localized text. getDeviceErrorState picks the table entry at each
 * position holding '1', sorts the picked entries by ascending priority through compareTo, and
 * joins their texts with ", ". The class also holds two numeric status codes that
 * DeviceStatusManager compares against.
 */
package com.cymelia.experience.devicestatus;

import android.content.Context;

import com.cymelia.experience.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceStatusModel implements Comparable<DeviceStatusModel> {

    private int priority;
    private int bit;
    private String status;

    /**
     * The device-status GET value that DeviceStatusManager treats as running.
     */
    public static int DEVICE_STATUS_RUNNING_RESPONSE = 2;

    /**
     * The printer-status walk value that DeviceStatusManager treats as printing.
     */
    public static int PRINTER_STATUS_PRINTING_RESPONSE = 4;

    public DeviceStatusModel() {

    }

    public DeviceStatusModel(int priority, int bit, String status) {
        this.priority = priority;
        this.bit = bit;
        this.status = status;
    }

    private int getPriority() {
        return priority;
    }

    private String getStatus() {
        return status;
    }

    /**
     * String position i selects table entry i, so a '1' beyond position 15 has no entry. For
     * example, "0000110000000000" picks positions 4 (door open, priority 3) and 5 (paper jammed,
     * priority 2), giving the paper-jammed text, then ", ", then the door-open text. Input with no
     * '1' returns "".
     */
    public String getDeviceErrorState(Context context, String errorStatisSet) {
        List<DeviceStatusModel> errorSet = new ArrayList<>();
        for (int i = 0; i < errorStatisSet.length(); i++) {
            char bitStatus = errorStatisSet.charAt(i);
            if (bitStatus == '1') {
                errorSet.add(getDeviceErrorKnowledgeBase(context).get(i));
            }
        }
        // Sorting relies on compareTo, so a lower priority number appears earlier in the message.
        Collections.sort(errorSet);
        StringBuilder errorReason = new StringBuilder();
        for (DeviceStatusModel deviceStatusModel : errorSet) {
            if (errorReason.length() != 0) {
                errorReason.append(", ");
            }
            errorReason.append(deviceStatusModel.getStatus());
        }
        return errorReason.toString();
    }


    @Override
    public int compareTo(DeviceStatusModel deviceStatusModel) {
        if (this.getPriority() > deviceStatusModel.getPriority()) {
            return 1;
        } else if (this.getPriority() < deviceStatusModel.getPriority()) {
            return -1;
        }
        return 0;
    }

    /**
     * Builds a new list of 16 entries on each call, where list index equals the bit field. Offline
     * has priority 1 and sorts first; undefined has priority 16 and sorts last.
     */
    private List<DeviceStatusModel> getDeviceErrorKnowledgeBase(Context context) {
        List<DeviceStatusModel> deviceStatusModels = new ArrayList<>();
        deviceStatusModels.add(new DeviceStatusModel(13, 0, context.getString(R.string.SDE_LOW_PAPER)));
        deviceStatusModels.add(new DeviceStatusModel(5, 1, context.getString(R.string.SDE_NO_PAPER)));
        deviceStatusModels.add(new DeviceStatusModel(12, 2, context.getString(R.string.SDE_LOW_TONER)));
        deviceStatusModels.add(new DeviceStatusModel(4, 3, context.getString(R.string.SDE_NO_TONER1)));
        deviceStatusModels.add(new DeviceStatusModel(3, 4, context.getString(R.string.SDE_DOOR_OPEN)));
        deviceStatusModels.add(new DeviceStatusModel(2, 5, context.getString(R.string.SDE_PAPER_JAMMED)));
        deviceStatusModels.add(new DeviceStatusModel(1, 6, context.getString(R.string.SDE_OFFLINE)));
        deviceStatusModels.add(new DeviceStatusModel(14, 7, context.getString(R.string.SDE_SERVICE_REQUESTED)));
        deviceStatusModels.add(new DeviceStatusModel(7, 8, context.getString(R.string.SDE_INPUT_TRAY_MISSING)));
        deviceStatusModels.add(new DeviceStatusModel(9, 9, context.getString(R.string.SDE_OUTPUT_TRAY_MISSING)));
        deviceStatusModels.add(new DeviceStatusModel(6, 10, context.getString(R.string.SDE_MARKER_SUPPLY_MISSING1)));
        deviceStatusModels.add(new DeviceStatusModel(11, 11, context.getString(R.string.SDE_OUTPUT_NEAR_FULL)));
        deviceStatusModels.add(new DeviceStatusModel(8, 12, context.getString(R.string.SDE_OUTPUT_FULL)));
        deviceStatusModels.add(new DeviceStatusModel(10, 13, context.getString(R.string.SDE_INPUT_TRAY_EMPTY)));
        deviceStatusModels.add(new DeviceStatusModel(15, 14, context.getString(R.string.SDE_OVERDUE_PREVENTATIVE_MAINTENANCE)));
        deviceStatusModels.add(new DeviceStatusModel(16, 15, context.getString(R.string.SDE_UNDEFINED)));
        return deviceStatusModels;
    }


}
