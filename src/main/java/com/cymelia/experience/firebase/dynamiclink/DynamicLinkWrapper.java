/*
 * Decides whether an incoming dynamic-link URI came from an external QR code by checking its path
 * segments for the "ext" marker, and logs the outcome.
 */
package com.cymelia.experience.firebase.dynamiclink;

import android.net.Uri;

import com.cymelia.experience.ui.utils.LogUtils;

import java.util.List;

public class DynamicLinkWrapper {

    private static final String TAG = "DYNAMIC_LINK_WRAPPER";

    /**
     * The result comes from a lower-cased suffix test on the first segment. For example,
     * "/QrExt/x" gives "qrext", which ends in "ext", so it yields true. Any exception, such as a
     * null URI or one with no path segments, is caught and logged, and false is returned.
     */
    public boolean isDynamicLinkFromExternal(Uri path) {
        Boolean isExternalQR = false;


        try {
            List<String> value = path.getPathSegments();
            for (int i = 0; i < value.size(); i++) {
                if (value.get(i).equalsIgnoreCase(DynamicLinkConstant.EXTERNAL_QR_PAYLOAD)) {
                    isExternalQR = true;
                }
            }

            // The first path segment decides the result
            isExternalQR = path.getPathSegments().get(0).toLowerCase().endsWith(DynamicLinkConstant.EXTERNAL_QR_PAYLOAD);

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isExternalQRPayload value is: " + isExternalQR);
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on Dynamic link: " + exception.getMessage());
        }

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Return from isDynamicLinkFromExternal()");
        return isExternalQR;
    }
}
