/*
 * Helpers for showing printers in the UI: normalising device ids, fetching a printer picture,
 * mapping status codes to an icon and a text resource for a TextView, and picking a location
 * string. getPrinterImage tries the remote icon list first, then an image already saved for the
 * device id, and otherwise falls back to a generic bitmap drawn from a vector drawable. Status
 * display is driven by plain int codes, and getPrinterStatusImage and getPrinterStatusText must be
 * kept in step so each code gets a matching icon and label.
 */
package com.cymelia.printeradding.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.utils.LivePrinterImageLoader;
import com.cymelia.printeradding.utils.XpsAppData;
import com.cymelia.printercapability.supporttype.XeroxPrinterCapabilities;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PrinterUtil {

    private static final String DEVICE_ID_URN_LC = "urn:uuid:";

    public static final int PRINTER_RUNNING = 0;
    public static final int PRINTER_ERROR = 1;
    public static final int UNDEFINED = 2;

    public static final int STATUS_FAILED = 6;
    public static final int DEVICE_UNAVAILABLE = 7;
    public static final int CONNECTING = 8;

    /*String Constants*/
    public static final String TAG = "PRINTER_UTIL_TAG";


    /**
     * Lint-only check limiting annotated ints to PRINTER_RUNNING, PRINTER_ERROR or UNDEFINED;
     * SOURCE retention means nothing is enforced at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PRINTER_RUNNING, PRINTER_ERROR, UNDEFINED})
    public @interface CurrentPrinterState {
    }

    /**
     * True when deviceId is empty or starts with the urn:uuid: prefix in any letter case; a null
     * deviceId throws a NullPointerException.
     */
    public boolean isCleanDeviceId(String deviceId) {
        return deviceId.isEmpty() || deviceId.toLowerCase().startsWith(DEVICE_ID_URN_LC);
    }

    public String getCleanDeviceId(String deviceId) {
        String cleanDeviceId = deviceId;
        // The TextUtils guard keeps null and empty ids away from isCleanDeviceId, so they are
        // returned as given. Example: "URN:UUID:AB12 " is lowercased, the prefix is found at 0,
        // and substring from 9 plus trim gives "ab12". The stripped result is lowercase, while ids
        // without the prefix keep their case.
        if (!TextUtils.isEmpty(deviceId) && isCleanDeviceId(deviceId)) {
            String prefixCToken = deviceId.toLowerCase();
            int pos = prefixCToken.indexOf(DEVICE_ID_URN_LC);
            cleanDeviceId = prefixCToken.substring(pos + DEVICE_ID_URN_LC.length()).trim();
        }
        return cleanDeviceId;
    }

    /**
     * On the network branch the listener is called from the loader's callback, so it may run after
     * this method returns; the other two branches call it before returning.
     */
    public void getPrinterImage(List<String> printerIconsList, String deviceID, LivePrinterImageLoader.OnImageListener onImageListener) {
        // One-element array so the lambda below can assign the result, since captured locals must
        // be effectively final.
        Bitmap[] bitmap = {null};
        if (printerIconsList != null && printerIconsList.size() > 0) {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "Printer icons list is non empty");

            // Only the last URL in the list is requested.
            String imageUrl = printerIconsList.get(printerIconsList.size() - 1);

            LivePrinterImageLoader.getInstance().loadImage(imageUrl, deviceID, (b) -> {
                if (b != null) {
                    LogUtils.log(TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            "Live Printer image returned non empty image");
                    bitmap[0] = b;
                } else {
                    LogUtils.log(TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            "Live Printer image returned an image");
                    // A null bitmap from the loader falls back to the generic printer drawable.
                    bitmap[0] = this.convertVectorDrawableToBitmap(R.drawable.ic_mimic_generic_xrx_mfp_cfg_40);
                }

                onImageListener.onResult(bitmap[0]);
            });

        } else if (deviceID != null && LivePrinterImageLoader.getInstance().imageAlreadyExist(deviceID)) {

            // Reached only with a null or empty icon list and a device id for which the loader
            // reports a saved image.
            Bitmap imageFromLocal = LivePrinterImageLoader.getInstance().getImageFromFiles(deviceID);

            if(imageFromLocal != null){
                LogUtils.log(TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "Live Printer image returned non empty image");
                bitmap[0] = imageFromLocal;
            } else {
                LogUtils.log(TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "Live Printer image returned an image");
                bitmap[0] = this.convertVectorDrawableToBitmap(R.drawable.ic_mimic_generic_xrx_mfp_cfg_40);
            }

            onImageListener.onResult(bitmap[0]);

        } else {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "Printer icon list is empty");
            // Neither an icon list nor a saved image is available, so the generic drawable is
            // used.
            bitmap[0] = this.convertVectorDrawableToBitmap(R.drawable.ic_mimic_generic_xrx_mfp_cfg_40);
            onImageListener.onResult(bitmap[0]);
        }
    }

    /**
     * Renders the drawable at its intrinsic width and height into a new ARGB_8888 bitmap, using
     * the application context from XpsAppData so no Activity is needed.
     */
    private Bitmap convertVectorDrawableToBitmap(int drawableId) {
        Drawable vector = ContextCompat.getDrawable(XpsAppData.getInstance().getApplication().getApplicationContext(), drawableId);
        Bitmap bitmap = Bitmap.createBitmap(vector.getIntrinsicWidth(), vector.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vector.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vector.draw(canvas);
        return bitmap;
    }

    public void updatePrinterStatus(TextView textView, int status) {
        textView.setCompoundDrawablesWithIntrinsicBounds(getPrinterStatusImage(status), 0, 0, 0);
        textView.setText(getPrinterStatusText(status));
    }

    /**
     * Codes 3, 4 and 5 are written as literals; 5 and STATUS_FAILED share the danger icon but
     * differ in text. CONNECTING returns 0, which setCompoundDrawablesWithIntrinsicBounds treats
     * as no icon, and unknown codes get the processing icon. Example: status 7 gives the
     * unavailable icon and SDE_UNAVAILABLE.
     */
    public int getPrinterStatusImage(int status) {
        switch (status) {
            case 3:
                return R.drawable.xglyph_status_success_stack;
            case 4:
                return R.drawable.xglyph_device_status_processing_24;
            case 5:
                return R.drawable.xglyph_status_danger_2stack_24;
            case STATUS_FAILED:
                return R.drawable.xglyph_status_danger_2stack_24;
            case DEVICE_UNAVAILABLE:
                return R.drawable.status_unavailable_2stack_24;
            case CONNECTING:
                return 0;
            default:
                return R.drawable.xglyph_device_status_processing_24;
        }
    }

    /**
     * Any code outside 3 to 8 shows SDE_UNKNOWN, the same text as STATUS_FAILED.
     */
    public int getPrinterStatusText(int status) {

        switch (status) {
            case 3:
                return R.string.SDE_UP_RUNNING;
            case 4:
                return R.string.SDE_PROCESSING;
            case 5:
                return R.string.SDE_STOPPED1;
            case STATUS_FAILED:
                return R.string.SDE_UNKNOWN;
            case DEVICE_UNAVAILABLE:
                return R.string.SDE_UNAVAILABLE;
            case CONNECTING:
                return R.string.SDE_CONNECTING1;
            default:
                return R.string.SDE_UNKNOWN;
        }
    }

    public void showSetupPrinterStatus(TextView textView) {
        // we don't want any icon here
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textView.setText(R.string.SDE_CONNECTING1);
    }

    public void showSetupPrinterConnectionFailedStatus(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xglyph_status_danger_2stack_24, 0, 0, 0);
        textView.setText(R.string.SDE_NETWORK_CONNECTION_FAILED);
    }

    /**
     * Prefers address1 over the IP address, each trimmed and used only if non-blank, and returns
     * an empty string when neither is set. The entity itself must not be null.
     */
    public String getPrinterLocation(LocalDeviceEntity localDeviceEntity) {
        String location = "";
        if (localDeviceEntity.getAddress1() != null && !localDeviceEntity.getAddress1().trim().isEmpty()) {
            location = localDeviceEntity.getAddress1().trim();
        } else if (localDeviceEntity.getIpAddress() != null && !localDeviceEntity.getIpAddress().trim().isEmpty()) {
            location = localDeviceEntity.getIpAddress().trim();
        }
        return location;
    }


    /**
     * Only the icon changes; the TextView text is left as it was.
     */
    public void updateSNMPPrinterStatus(TextView textView, int status) {
        textView.setCompoundDrawablesWithIntrinsicBounds(getSNMPPrinterStatusImage(status), 0, 0, 0);
    }

    /**
     * Only code 0 counts as success; every other value shows the danger icon.
     */
    public int getSNMPPrinterStatusImage(int status) {
        switch (status) {
            case 0:
                return R.drawable.xglyph_status_success_stack;
            default:
                return R.drawable.xglyph_status_danger_2stack_24;
        }
    }

    /**
     * Checking whether the supported printer supports color print or not.
     *
     * @param capabilities Printer Capabilities.
     * @return Color print is supported / not supported.
     */
    public static boolean checkColorPrintSupport(XeroxPrinterCapabilities capabilities) {
        // Null capabilities count as unsupported.
        return capabilities != null && capabilities.DevicePrintColorModeSupported.contains("color");
    }
}
