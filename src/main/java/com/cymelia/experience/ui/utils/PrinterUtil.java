/*
 * Maps printer data to display values and parses firmware strings for version checks.
 * getCleanDeviceId strips a case-insensitive "urn:uuid:" prefix from device IDs. getPrinterImage
 * delivers a printer bitmap to a callback, falling back to a bundled vector drawable. The status
 * helpers turn a CurrentPrinterState int into the icon and string resources that
 * updatePrinterStatus applies to a TextView. The firmware helpers pull a version out of a device
 * model string, then turn dotted versions into longs with getFirmWareNumber so they can be
 * compared.
 */
package com.cymelia.experience.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.order_supplies.view_model.SuppliesType;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.LivePrinterImageLoader;
import com.cymelia.printercapability.supporttype.XeroxPrinterCapabilities;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrinterUtil {
    public static final String TAG = "PRINTER_UTIL_TAG";
    /**
     * Kept lowercase because callers lowercase the id before comparing, which makes prefix
     * matching case-insensitive.
     */
    private static final String DEVICE_ID_URN_LC = "urn:uuid:";

    //Current printer state to show in the status section
    public static final int PRINTER_RUNNING = 0;
    public static final int PRINTER_ERROR = 1;
    public static final int UNDEFINED = 2;
    public static final int STATUS_FAILED = 6;
    public static final int DEVICE_UNAVAILABLE = 7;
    public static final int CONNECTING = 8;

    /**
     * Lint-only restriction on status arguments; the switches below also test the unnamed values
     * 3, 4 and 5, which fall outside this set.
     */
    @IntDef(value = {PRINTER_RUNNING, PRINTER_ERROR, UNDEFINED, STATUS_FAILED, DEVICE_UNAVAILABLE, CONNECTING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CurrentPrinterState {
    }

    public PrinterUtil() {
    }

    /**
     * Returns true for an empty id or one starting with the prefix in any case, e.g.
     * "URN:UUID:ab"; the argument must be non-null because isEmpty is called on it directly.
     */
    public boolean isCleanDeviceId(final String deviceId) {
        return deviceId.isEmpty() || deviceId.toLowerCase().startsWith(DEVICE_ID_URN_LC);
    }

    /**
     * Strips the prefix only when present; null, empty and prefix-less ids come back unchanged,
     * but a stripped id comes back lowercased.
     */
    public String getCleanDeviceId(final String deviceId) {
        String tempDeviceId = deviceId;
        // No null or empty id's
        if (TextUtils.isEmpty(tempDeviceId)) {
            return tempDeviceId;
        }

        // Id's without the prefix stay as they are
        if (!isCleanDeviceId(tempDeviceId)) {
            return tempDeviceId;
        }

        // Strip the urn:uuid: prefix
        final String tempDeviceIdLc = tempDeviceId.toLowerCase();

        // The prefix sits at index 0 because isCleanDeviceId checked startsWith, so this keeps the
        // rest and trims it; e.g. "URN:UUID:AB12 " becomes "ab12".
        tempDeviceId = tempDeviceIdLc.substring(tempDeviceIdLc.indexOf(DEVICE_ID_URN_LC) + DEVICE_ID_URN_LC.length()).trim();

        return tempDeviceId;
    }

    /**
     * Exactly one of three branches runs, and each calls callback.onResult once. A non-empty URL
     * list goes through the loader asynchronously. Otherwise a file cached under deviceId is read
     * synchronously. Failing both, the generic icon is used.
     */
    public void getPrinterImage(List<String> pi, String deviceId, LivePrinterImageLoader.OnImageListener callback) {
        Bitmap icon = null;
        if (pi != null && pi.size() > 0) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer icons list is non empty");
            // Only the last entry is used; earlier URLs in the list are ignored.
            String piStr = pi.get(pi.size() - 1); //Pick the latest image
            LivePrinterImageLoader.getInstance().loadImage(piStr, deviceId, bitmap -> {
                if (bitmap != null) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Live Printer image returned non empty image");
                    callback.onResult(bitmap);
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Live Printer image returned an image");
                    // A null bitmap from the loader still produces a result, so the callback is
                    // never left without a value.
                    callback.onResult(convertVectorDrawableToBitmap(R.drawable.ic_mimic_generic_xrx_mfp_cfg_40));
                }
            });
        } else if (deviceId != null && LivePrinterImageLoader.getInstance().imageAlreadyExist(deviceId)) {
            icon = LivePrinterImageLoader.getInstance().getImageFromFiles(deviceId);
            if (icon != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Live Printer image returned non empty image");
                callback.onResult(icon);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Live Printer image returned an image");
                callback.onResult(convertVectorDrawableToBitmap(R.drawable.ic_mimic_generic_xrx_mfp_cfg_40));
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer icon list is empty");
            icon = convertVectorDrawableToBitmap(R.drawable.ic_mimic_generic_xrx_mfp_cfg_40);
            callback.onResult(icon);
        }
    }

    /*
     * Converts Vector drawable into Bitmap
     *
     */
    private Bitmap convertVectorDrawableToBitmap(int drawableId) {
        // The application context is used, so this can run without an Activity.
        Drawable drawable = ContextCompat.getDrawable(AppData.getInstance().getApplication().getApplicationContext(), drawableId);
        // Renders at the drawable's intrinsic size; Bitmap.createBitmap throws if either dimension
        // is zero or negative, so the resource must declare a positive size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Updating spinner icon and status text  based on the printer current status
     *
     * @param mStatusSpinner
     * @param printerStatus
     */
    public void updatePrinterStatus(TextView mStatusSpinner, @CurrentPrinterState int printerStatus) {
        // The icon and the text come from separate lookups, so a state can get an icon without
        // matching text, e.g. STATUS_FAILED gets the danger icon but the unknown string.
        mStatusSpinner.setCompoundDrawablesWithIntrinsicBounds(getPrinterStatusImage(printerStatus), 0, 0, 0);
        mStatusSpinner.setText(getPrinterStatusText(printerStatus));
    }

    /**
     * Show Spinner
     *
     * @param mStatusSpinner
     */
    public void showSetupPrinterStatus(TextView mStatusSpinner) {
        // Passing 0 for every position clears any status icon before showing the connecting text.
        mStatusSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mStatusSpinner.setText(R.string.SDE_CONNECTING1);
    }

    /**
     * Show failed icon and text
     *
     * @param mStatusSpinner
     */
    public void showSetupPrinterConnectionFailedStatus(TextView mStatusSpinner) {
        mStatusSpinner.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xglyph_status_danger_2stack_24, 0, 0, 0);
        mStatusSpinner.setText(R.string.SDE_NETWORK_CONNECTION_FAILED);
    }

    /**
     * Updating spinner icon based on the SNMP printer status
     *
     * @param mStatusSpinner
     * @param printerStatus
     */
    public void updateSNMPPrinterStatus(TextView mStatusSpinner, @CurrentPrinterState int printerStatus) {
        mStatusSpinner.setCompoundDrawablesWithIntrinsicBounds(getSNMPPrinterStatusImage(printerStatus), 0, 0, 0);
    }

    /**
     * Getting printer images
     *
     * @param printerStatus
     * @return
     */
    public int getPrinterStatusImage(@CurrentPrinterState int printerStatus) {
        // The value 7 is the same as DEVICE_UNAVAILABLE. PRINTER_RUNNING, PRINTER_ERROR and
        // UNDEFINED (0–2) have no case, so they get the processing icon from the default.
        switch (printerStatus) {
            case 3:
                return R.drawable.xglyph_status_success_stack;
            case 4:
                return R.drawable.xglyph_device_status_processing_24;
            case 5:
                return R.drawable.xglyph_status_danger_2stack_24;
            case 7:
                return R.drawable.status_unavailable_2stack_24;
            case STATUS_FAILED:
                return R.drawable.xglyph_status_danger_2stack_24;
            case CONNECTING:
                // Resource id 0 tells setCompoundDrawablesWithIntrinsicBounds to show no icon.
                return 0;
        }

        return R.drawable.xglyph_device_status_processing_24;
    }

    public int getSNMPPrinterStatusImage(@CurrentPrinterState int printerStatus) {
        // Only 0 (PRINTER_RUNNING) gets the success icon; every other value gets the danger icon.
        switch (printerStatus) {
            case 0:
                return R.drawable.xglyph_status_success_stack;
            case 1:
            case 2:
                return R.drawable.xglyph_status_danger_2stack_24;
        }

        return R.drawable.xglyph_status_danger_2stack_24;
    }

    /**
     * Getting printer text based on status
     *
     * @param printerStatus
     * @return
     */
    public int getPrinterStatusText(@CurrentPrinterState int printerStatus) {
        // Returns a string resource id; STATUS_FAILED, 0, 1, 2 and any other unlisted value give
        // SDE_UNKNOWN.
        switch (printerStatus) {
            case 3:
                return R.string.SDE_UP_RUNNING;
            case 4:
                return R.string.SDE_PROCESSING;
            case 5:
                return R.string.SDE_STOPPED1;
            case DEVICE_UNAVAILABLE:
                return R.string.SDE_UNAVAILABLE;
            case CONNECTING:
                return R.string.SDE_CONNECTING1;
        }

        return R.string.SDE_UNKNOWN;
    }

    /**
     * Getting Printer location information
     *
     * @param deviceInfo
     * @return
     */
    public String getPrinterLocation(LocalDeviceEntity deviceInfo) {
        // Prefers the trimmed address1 over the trimmed IP address; whitespace-only values count
        // as missing, and "" comes back when neither is set. deviceInfo must be non-null.
        String location = "";
        if (deviceInfo.getAddress1() != null && !deviceInfo.getAddress1().trim().isEmpty()) {
            location = deviceInfo.getAddress1().trim();
        } else if (deviceInfo.getIpAddress() != null && !deviceInfo.getIpAddress().trim().isEmpty()) {
            location = deviceInfo.getIpAddress().trim();
        }
        return location;
    }

    /**
     * Checking the device color print supports
     *
     * @param capabilityDetailOfDevice
     * @return
     */
    public static boolean checkColorPrintSupport(XeroxPrinterCapabilities capabilityDetailOfDevice) {
        // A null capabilities object means no color support, not an error.
        return capabilityDetailOfDevice != null && capabilityDetailOfDevice.DevicePrintColorModeSupported.contains("color");
    }

    /**
     * Getting x.x.xx part from the given value of device model and firmware version
     *
     * @param deviceModelValue X.X.X;Built...SS x.x.xx x.x.xxX
     * @param firmwareVersion  x.x.xx
     * @return
     */
    public static String getFirmWareVersion(String deviceModelValue, String firmwareVersion) {
        // deviceModelValue must be non-null. When it is non-empty but matches none of the three
        // forms, the passed-in firmwareVersion is returned unchanged; an empty model gives null.
        if (!deviceModelValue.isEmpty()) {
            if (deviceModelValue.contains("; SS ") && deviceModelValue.contains(",")) {
                // Takes the text after the first "; SS " up to the next comma; e.g. "Model; SS
                // 1.2.3, build" gives "1.2.3".
                firmwareVersion = deviceModelValue.split("; SS ")[1].split(",")[0].trim();
            } else if (deviceModelValue.contains("; System") && deviceModelValue.contains(",")) {
                firmwareVersion = deviceModelValue.split("; System")[1].split(",")[0].trim();
            } else if (hasLexMarkFirmwareVersion(deviceModelValue)) {
                // Captures the token between "version" and "kernel" in any case; e.g. "Version 4.5
                // Kernel" gives "4.5".
                Matcher matcher = Pattern.compile("version\\s+(\\S+)\\s+kernel", Pattern.CASE_INSENSITIVE).matcher(deviceModelValue);
                if (matcher.find()) {
                    firmwareVersion = matcher.group(1);
                } else {
                    firmwareVersion = null;
                }
            }
        } else {
            firmwareVersion = null;
        }
        return firmwareVersion;
    }

    public static boolean hasLexMarkFirmwareVersion(String deviceModelValue) {
        Matcher matcher = Pattern.compile("version\\s+(\\S+)\\s+kernel", Pattern.CASE_INSENSITIVE).matcher(deviceModelValue);
        return matcher.find();
    }

    /**
     * Checking whether the firmware in the device model value is D8 or above
     *
     * @param deviceModelValue
     * @return
     */
    public static boolean isDiscoveryD8orAboveFirmwareMachine(String deviceModelValue) {
        // Returns true when the model string is empty, has no "; SS " part, has no dot in its
        // version, or the version number parses as 0. Only a found, non-zero number is compared
        // with the threshold.
        if (!TextUtils.isEmpty(deviceModelValue)) {
            String firmwareVersion = null;
            String ssPart = null;
            if (deviceModelValue.contains("; SS ")) {
                // With "X; SS 1.2.3, Y" this gives "1.2.3, Y", then the comma split gives "1.2.3"
                // and getFirmWareNumber gives 13, which is below the threshold, so the result is
                // false.
                ssPart = deviceModelValue.split("; SS ")[1];
            }

            if (!TextUtils.isEmpty(ssPart)) {
                String[] versionSplit = ssPart.split(",");
                firmwareVersion = versionSplit[0];
            }

            long firmwareVersionValue = 0;

            if (firmwareVersion != null && firmwareVersion.contains(".")) {

                StringBuilder sb = getFirmWareNumber(firmwareVersion);
                if (sb.length() > 0) {
                    // Long.parseLong throws NumberFormatException if a segment holds a non-digit,
                    // e.g. "1.2.3a".
                    firmwareVersionValue = Long.parseLong(sb.toString());
                }

                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "firmware version trimmed: " + firmwareVersion);
            }

            //Returning true for the printers which did not have firmware version
            if (firmwareVersionValue == 0) {
                return true;
            }

            //Minimum firmware number of D8 Discovery
            return firmwareVersionValue >= 12100329900L;
        }
        return true;
    }

    /**
     * Checking current firmware version is less than the given version
     *
     * @param deviceFirmwareVersion
     * @param currentRemoteVersion
     * @return
     */
    public static boolean canFirmwareUpgrade(String deviceFirmwareVersion, String currentRemoteVersion) {
        // False when either version is null or empty. A version without a dot counts as 0, so two
        // dotless versions also give false.
        if (!TextUtils.isEmpty(deviceFirmwareVersion) && !TextUtils.isEmpty(currentRemoteVersion)) {
            long deviceVersionValue = 0;

            if (deviceFirmwareVersion.contains(".")) {
                // The device version drops its second dotted segment through getFirmWareNumber;
                // e.g. "1.2.3" becomes 13.
                StringBuilder sb = getFirmWareNumber(deviceFirmwareVersion);
                if (sb.length() > 0) {
                    deviceVersionValue = Long.parseLong(sb.toString());
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device firmware version trimmed: " + deviceVersionValue);
            }


            long apiVersionValue = 0;
            if (currentRemoteVersion.contains(".")) {
                // The remote version keeps every segment and only loses its dots; e.g. "1.2.3"
                // becomes 123.
                String versionDigits = currentRemoteVersion.replaceAll("\\.", "");
                if (!versionDigits.isEmpty()) {
                    apiVersionValue = Long.parseLong(versionDigits);
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Remote firmware version trimmed: " + apiVersionValue);
            }


            return deviceVersionValue < apiVersionValue;

        }
        return Boolean.FALSE;
    }


    /**
     * Checking whether the firmware version is at least the given value
     *
     * @param deviceModelValue
     * @param maxValue
     * @return
     */
    public static boolean isDiscoveryD8Dot5orAboveFirmwareMachine(String deviceModelValue, Long maxValue) {
        // Applies getFirmWareNumber to the whole input, so the caller passes a bare dotted
        // version, not a full model string. Empty input, input without a dot, or a parsed value of
        // 0 all give true.
        long firmwareVersionValue = 0;
        if (!TextUtils.isEmpty(deviceModelValue)) {
            if (deviceModelValue.contains(".")) {
                StringBuilder sb = getFirmWareNumber(deviceModelValue);
                if (sb.length() > 0) {
                    firmwareVersionValue = Long.parseLong(sb.toString());
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "firmware version trimmed: " + deviceModelValue);
            }

            //Returning true for the printers which did not have firmware version
            if (firmwareVersionValue == 0) {
                return true;
            }

            // maxValue is unboxed here, so a null maxValue throws NullPointerException.
            return firmwareVersionValue >= maxValue;
        }
        return true;
    }

    /*
     * Removes the dots present in the firmware version, skipping the second part
     * input - xxx.xxx.xxx.xxxx - example 12.0.5.0.9900 will return 12509900 as output
     */
    private static StringBuilder getFirmWareNumber(String deviceModelValue) {
        // split takes a regex, hence the escaped dot; e.g. "1.2.3" gives segments "1","2","3", and
        // skipping index 1 produces "13".
        String[] d8Versions = deviceModelValue.split("\\.");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < d8Versions.length; i++) {
            if (i == 1) { //ignoring the second index always
                continue;
            }
            sb.append(d8Versions[i]);
        }
        return sb;
    }

    /**
     * Getting first connection printer name information
     *
     * @param localDeviceEntity
     * @param los
     * @return
     */
    public static String getFirstConnectionTitle(LocalDeviceEntity localDeviceEntity, LevelOfServiceModel los) {
        // Only null is checked, so an empty device name is returned as is instead of falling
        // through to the model name.
        if (localDeviceEntity != null && localDeviceEntity.getName() != null) {
            return localDeviceEntity.getName();
        } else if (localDeviceEntity != null && localDeviceEntity.getDeviceModelName() != null) {
            return localDeviceEntity.getDeviceModelName();
        } else if (los != null && los.getPrinterModel() != null) {
            return los.getPrinterModel();
        }
        return "";
    }

    /**
     * Checking metered and page pack supplies plan type information
     *
     * @param suppliesplan
     * @return
     */
    public static boolean isMeteredOrPagePackSuppliesPlan(String suppliesplan) {
        // Exact, case-sensitive match against the METERED or PAGE_PACK plan values; null gives
        // false.
        return suppliesplan != null && (suppliesplan.equals(SuppliesType.METERED.getSuppliesPlanValue()) || suppliesplan.equals(SuppliesType.PAGE_PACK.getSuppliesPlanValue()));
    }

    /**
     * Checking whether the device has an NFC adapter
     *
     * @return
     */
    public boolean isNFCAvailable(Context context) {
        // getDefaultAdapter returns null on devices without NFC hardware.
        return NfcAdapter.getDefaultAdapter(context) != null;
    }
}
