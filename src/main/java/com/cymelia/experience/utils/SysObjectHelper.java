/*
 * Reads a device's sysObjectID over SNMP and decides whether it matches the id expected for a
 * product. getSysObject starts a GET executor with the IP flag set, so a useful response has at
 * least two entries: the value and the device IP. isMatchingSysObjIdFound matches everything when
 * no expected id is given. Otherwise it checks the speed FIK models from remote config whose
 * internal name matches the product. If a configured id matches the device, the model table gives
 * the answer through an asynchronous callback; in every other case the device id is compared with
 * the expected id by doSysObjIDContainsCheck.
 */
package com.cymelia.experience.utils;

import android.text.TextUtils;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.remoteconfig.LOSConfigParser;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.firebase.remoteconfig.parser.SpeedFikRequiredModels;
import com.cymelia.experience.interfaces.SysObjectListener;
import com.cymelia.printerdb.database.utils.ModelClassTableUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SysObjectHelper {

    public static final String TARGET_SYS_OBJECT_OID = "1.3.6.1.2.1.1.2.0";
    private static final String TARGET_SYS_OBJECT = "target_sys_obj";

    private SysObjectListener sysObjectListener;

    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String target, Map<String, String> response) {
            // More than one entry is needed because the injected IP entry is always present when
            // the flag is set.
            if (response != null && response.size() > 1) {
                if (TARGET_SYS_OBJECT.equals(target)) {
                    sysObjectListener.sysObjectSuccess(response);
                }
            } else if(response != null && response.size() > 0){
                sysObjectListener.sysObjectFailure(response.get(0), R.string.SDE_COMMUNICATION_ERROR);
            } else {
                sysObjectListener.sysObjectFailure(null, R.string.SDE_COMMUNICATION_ERROR);
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String target, int errorRedRID) {
            sysObjectListener.sysObjectFailure(null, errorRedRID);
        }
    };

    public void getSysObject(String printerAddr, SysObjectListener sysObjectListener) {
        this.sysObjectListener = sysObjectListener;
        SnmpGetExecutor sysObjectReadExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        sysObjectReadExecutor.setShouldReturnIPAddress(Boolean.TRUE);
        sysObjectReadExecutor.execute(TARGET_SYS_OBJECT, printerAddr, TARGET_SYS_OBJECT_OID);
    }

    /**
     * On every path except the model table one, the callback runs synchronously before this method
     * returns.
     */
    public static void isMatchingSysObjIdFound(String sysObjId, String checkSysObjectId, String productInternalName, SysObjectMatcherCallback callback) {

        // A null or empty expected id means no restriction, so the device counts as matching.
        if (TextUtils.isEmpty(checkSysObjectId)) {
            callback.sysObjectMatchingResult(true);
        } else {

            // Parses the result of RemoteConfigWrapper.updateLOSConfig() into speed FIK model
            // entries; a null or empty list falls through to the plain comparison.
            List<SpeedFikRequiredModels> speedFikRequiredModels = new LOSConfigParser().getSpeedFikRequiredModels(RemoteConfigWrapper.updateLOSConfig());
            boolean containsRecord = false;

            if (speedFikRequiredModels != null && speedFikRequiredModels.size() > 0) {

                // Product names are compared case-insensitively.
                List<SpeedFikRequiredModels> checkSysObject = speedFikRequiredModels.stream().filter(models -> models.getInternalName().equalsIgnoreCase(productInternalName)).collect(Collectors.toList());

                if (checkSysObject != null && checkSysObject.size() > 0 ) {

                    // Each configured id is used as the expected prefix for the trimmed device id,
                    // and any single hit is enough.
                    containsRecord= checkSysObject.stream().flatMap(models -> Arrays.stream(models.getSysObjectIdArray())).anyMatch(s -> doSysObjIDContainsCheck(LevelOfServiceUtil.trimSysObjectId(sysObjId), s));

                    if (containsRecord){
                        // the model table decides the result for models that need the speed FIK
                        ModelClassTableUtil.getInstance().doMatchingSysObjectIdFoundForFIK(AppData.getInstance().getApplication(), sysObjId, productInternalName, dataList -> {
                            if (dataList != null && dataList.size() >0 ) {
                                callback.sysObjectMatchingResult(true);
                            } else {
                                callback.sysObjectMatchingResult(false);
                            }
                        });
                    } else {
                        // The product needs the speed FIK, but none of its configured ids match,
                        // so the caller's expected id decides.
                        callback.sysObjectMatchingResult(doSysObjIDContainsCheck(LevelOfServiceUtil.trimSysObjectId(sysObjId), checkSysObjectId));
                    }
                } else {
                    callback.sysObjectMatchingResult(doSysObjIDContainsCheck(LevelOfServiceUtil.trimSysObjectId(sysObjId), checkSysObjectId));
                }
            } else {
                callback.sysObjectMatchingResult(doSysObjIDContainsCheck(LevelOfServiceUtil.trimSysObjectId(sysObjId), checkSysObjectId));
            }
        }
    }

    /**
     * Compares ids by whole dot-separated segments, so the device id may only extend the expected
     * id. For example, "1.3.6.1.4" against "1.3.6" keeps the first three device segments, "1.3.6",
     * and returns true. "1.3.61" against "1.3.6" compares "1.3.61" with "1.3.6" and returns false.
     */
    public static boolean doSysObjIDContainsCheck(String sysObjId, String checkSysObjectId) {

        // Lengths are those of the raw strings; equal lengths allow only an exact match.
        if (sysObjId.length() == checkSysObjectId.length()) {
            return sysObjId.equals(checkSysObjectId);
        } else if (sysObjId.length() > checkSysObjectId.length()) {
            // Characters other than letters, digits and dots are removed before splitting, and
            // only from this branch.
            String[] serverSysObjectId = checkSysObjectId.replaceAll("[^A-Za-z0-9.]", "").split("\\.");
            String[] deviceSysObjectId = sysObjId.replaceAll("[^A-Za-z0-9.]", "").split("\\.");
            // Stripping can leave the device id with fewer segments than the expected id, which
            // gives false.
            if (deviceSysObjectId.length >= serverSysObjectId.length) {
                deviceSysObjectId = Arrays.copyOfRange(deviceSysObjectId, 0, serverSysObjectId.length);
                return String.join(".", serverSysObjectId).equals(String.join(".", deviceSysObjectId));
            }
        }

        return false;
    }

    public interface SysObjectMatcherCallback {
        void sysObjectMatchingResult(boolean isMatchingSysIdFound);
    }
}
