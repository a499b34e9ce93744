/*
 * Looks up two values for a device at a given IP address, one after the other, and reports the
 * combined result to a listener. getSystemData creates a fresh result object, stores the address
 * and listener, and starts the first lookup through SysObjectHelper. Only if that lookup succeeds
 * does the second one run through the shared SysDescHelper. Each step writes its value into the
 * shared result object, and either failure ends the chain with the error flag and a localized
 * message set.
 */
package com.cymelia.experience.ui.datasource;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.SysDescListener;
import com.cymelia.experience.interfaces.SysObjectListener;
import com.cymelia.experience.ui.datamodel.SysObjAndDescData;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.SysDescHelper;
import com.cymelia.experience.utils.SysObjectHelper;

import java.util.Map;

public class SysObjAndDescDataSource {
    public static final String TAG = "BASIC_PRINTER_DATA";
    String ipAddress;
    /**
     * Replaced by each getSystemData call. Both steps write into it, and this same instance is
     * what the listener receives.
     */
    SysObjAndDescData sysObjAndDescData;
    private SysDataResponseListener sysDataResponseListener;

    public SysObjAndDescDataSource() {

    }

    public void getSystemData(String ipAddress, SysDataResponseListener listener) {
        this.sysObjAndDescData = new SysObjAndDescData();
        this.ipAddress = ipAddress;
        this.sysDataResponseListener = listener;
        getSysObjectId(ipAddress);
    }

    /**
     * Must run after getSystemData, which creates the result object that this callback fills. This
     * step uses its address argument, while the second step reads the stored field.
     */
    public void getSysObjectId(String ipAddress) {
        SysObjectHelper sysObjectHelper = new SysObjectHelper();
        sysObjectHelper.getSysObject(ipAddress, new SysObjectListener() {
            @Override
            public void sysObjectSuccess(Map<String, String> response) {
                // The line number given to the logger comes from the top stack frame of a new
                // Throwable, which is this call site.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysObjectIdAndFindLos: SysObject Call Success.");
                // A missing key stores null, and the chain still goes on to the second lookup.
                sysObjAndDescData.setSysObjId(response.get("1.3.6.1.2.1.1.2.0"));
                getSysDescriptor();
            }

            @Override
            public void sysObjectFailure(String failureMessage, int errorCode) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysObjectIdAndFindLos: SysObject Call Failed" + errorCode);
                // A failure here skips the second lookup and reports the error straight away.
                postErrorValue();
            }
        });
    }

    private void getSysDescriptor() {
        SysDescHelper.getInstance().getSysDesc(this.ipAddress, new SysDescListener() {
            @Override
            public void sysDescSuccess(final Map<String, String> sysDescResponse) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysDescAndFindLos: SYS_DESC call was Success.");
                sysObjAndDescData.setSysDescString(sysDescResponse.get("1.3.6.1.2.1.1.1.0"));
                postSuccessValue();
            }

            @Override
            public void sysDescFailure(int errorCode) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysDescAndFindLos: SYS_DESC call failed. Falling back to Default Class.");
                // On this path the identifier stored by the first step stays in the result, next
                // to the error flag.
                postErrorValue();
            }
        });
    }

    private void postSuccessValue() {
        sysObjAndDescData.setError(false);
        // With a null listener the result is still built but is not delivered.
        if (sysDataResponseListener != null) {
            sysDataResponseListener.onSysDataResponseReceived(sysObjAndDescData);
        }
    }

    private void postErrorValue() {
        sysObjAndDescData.setError(true);
        // The message is two localized strings joined by a single space.
        sysObjAndDescData.setErrorMessage(AppData.getInstance().getApplication().getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ").concat
                (AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
        if (sysDataResponseListener != null) {
            sysDataResponseListener.onSysDataResponseReceived(sysObjAndDescData);
        }
    }

    /**
     * Called with the same result object on success and on failure. The error flag, set just
     * before the call, tells the two apart.
     */
    public interface SysDataResponseListener {
        void onSysDataResponseReceived(SysObjAndDescData sysObjAndDescData);
    }
}
