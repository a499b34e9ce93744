/*
 * Fetches a device's alert language data over SNMP in up to three steps and reports one
 * AlertLanguageDataModel to a listener. getAlertData resets the model and starts a walk that
 * collects language entries. The walk listener either stops there or issues a get for the current
 * language index, and the get listener either stops there or resolves that index against the
 * walked entries. The request type, address, listener and model are instance fields shared by
 * these callbacks, so one request should finish before the next getAlertData call replaces them.
 * Every path ends in postSuccessValue or postErrorValue, and both cancel the executors.
 */
package com.cymelia.experience.ui.datasource;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.datamodel.AlertLanguageDataModel;
import com.cymelia.experience.ui.listener.AlertLanguageDataListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.SnmpWalkExecutor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.MapUtils;

public class AlertLanguageDataSource {
    public static final String TAG = "ALERT_lANG_DATA_LOADER";
    public static final String TARGET_LANGUAGE_MAPPING = "target_language_mapping";
    public static final String TARGET_LANGUAGE_MAPPING_OID = "1.3.6.1.2.1.43.7.1.1.2.1";
    private static final String TARGET_ALERT_LANGUAGE = "target_alert_language";
    /**
     * Kept in fields only so cancelExecutors can stop them once a result is posted.
     */
    private SnmpWalkExecutor languageMappingExecutor;
    private SnmpGetExecutor alertLanguageExecutor;
    private String ipAddress;
    private AlertLanguageDataModel alertLanguageDataModel;
    private AlertLanguageDataListener languageDataListener;
    /**
     * Holds one of the AlertDataType values; both response listeners read it to decide whether to
     * stop after their own step.
     */
    private int dataRequired;
    private final SnmpWalkExecutor.SnmpWalkResponseListener snmpWalkResponseListener = new SnmpWalkExecutor.SnmpWalkResponseListener() {
        @Override
        public void onResponseReceived(String requestTag, LinkedHashMap<String, String> keyValueMap) {
            // A null or empty walk result counts as an error, so a successful report never carries
            // an empty language list.
            if (keyValueMap != null && keyValueMap.size() > 0) {
                alertLanguageDataModel.setAlertLanguageList(keyValueMap);
                // CURRENT_ALERT_LANGUAGE_INDEX_ONLY and ALL_ALERT_DATA both go on to the get
                // request, so the walk runs for every request type.
                if (dataRequired == AlertDataType.ALERT_LANGUAGE_LIST_ONLY) {
                    postSuccessValue();
                } else {
                    getCurrentAlertLanguage();
                }
            } else {
                postErrorValue();
            }
        }

        @Override
        public void onResponseFailed(String requestTag, int messageResourceId) {
            postErrorValue();

        }
    };
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestTag, Map<String, String> keyValueMap) {
            // The value must be present and non-null under this exact OID; any other result is
            // reported as an error.
            if (keyValueMap != null && keyValueMap.size() > 0 && keyValueMap.containsKey("1.3.6.1.2.1.43.5.1.1.2.1") && keyValueMap.get("1.3.6.1.2.1.43.5.1.1.2.1") != null) {
                try {
                    // A non-numeric value throws NumberFormatException, which is caught below and
                    // reported as an error, so the listener still gets a callback.
                    int languageId = Integer.parseInt(Objects.requireNonNull(keyValueMap.get("1.3.6.1.2.1.43.5.1.1.2.1")));
                    alertLanguageDataModel.setCurrentLanguageIndex(languageId);
                    if (dataRequired == AlertDataType.CURRENT_ALERT_LANGUAGE_INDEX_ONLY) {
                        postSuccessValue();
                    } else {
                        loadCurrentAlertLanguage();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The throwaway Throwable supplies the current source line number for the log
                    // entry.
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception while current alert language id through snmp" + ex.getMessage());
                    postErrorValue();
                }
            } else {
                postErrorValue();
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String requestTag, int messageResourceId) {
            postErrorValue();
        }
    };

    public AlertLanguageDataSource() {

    }

    /**
     * Start fetch resources with listener.
     *
     * @param ipAddress Ip address of the device for fetching alert language data
     * @param type      Result type validation
     * @param listener  the listener
     */
    public void getAlertData(String ipAddress, int type, AlertLanguageDataListener listener) {
        this.ipAddress = ipAddress;
        this.dataRequired = type;
        this.languageDataListener = listener;
        alertLanguageDataModel = new AlertLanguageDataModel();
        // The walk is always the first step; each later step is started from the previous step's
        // listener.
        loadAllLanguageCodeAndIndex();
    }

    /**
     * It's used to start fetch language mapping details from snmp executor.
     */
    private void loadAllLanguageCodeAndIndex() {
        languageMappingExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        languageMappingExecutor.execute(TARGET_LANGUAGE_MAPPING, ipAddress, TARGET_LANGUAGE_MAPPING_OID, 2);
    }

    /**
     * It's used to start fetch alert language details from snmp executor.
     */
    private void getCurrentAlertLanguage() {
        alertLanguageExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        alertLanguageExecutor.execute(TARGET_ALERT_LANGUAGE, ipAddress, "1.3.6.1.2.1.43.5.1.1.2.1");
    }

    /**
     * It's used to cancel snmp executor start.
     */
    private void cancelExecutors() {
        if (languageMappingExecutor != null) {
            languageMappingExecutor.cancel();
        }
        if (alertLanguageExecutor != null) {
            alertLanguageExecutor.cancel();
        }
    }

    /**
     * Once we start fetch language mapping details its detect server side language code and language index details.
     */
    private void loadCurrentAlertLanguage() {
        LinkedHashMap<String, String> languageMap = alertLanguageDataModel.getAlertLanguageList();
        /*
        Here we get the response of language index and language code
        Eg. OID - 1.3.6.1.2.1.43.7.1.1.2.1.6
        Here 1.3.6.1.2.1.43.7.1.1.2.1 is target and last index of OID is language index
        In eg language index is 6 and value of that OID is language code like en, es etc...
        */
        if (!MapUtils.isEmpty(languageMap) & alertLanguageDataModel.getCurrentLanguageIndex() != null) {
            int index = alertLanguageDataModel.getCurrentLanguageIndex();
            for (String key : languageMap.keySet()) {
                // Takes the last OID segment as the language index, for example
                // "1.3.6.1.2.1.43.7.1.1.2.1.6" gives "6".
                String languageId = key.substring(key.lastIndexOf(".") + 1);
                // An index of 0 never matches and always ends in the English fallback below. For
                // example, a current index of 6 matches the key ending in ".6", and that key's
                // value, such as "es", is looked up.
                if (index != 0 && index == Integer.parseInt(languageId)) {
                    // Without an application context, no model is set here and the loop continues,
                    // so the fallback below applies.
                    if (AppData.getInstance().getApplication() != null) {
                        //To fetch language code from language map using index id
                        String snmpResultLangCode = languageMap.get(key);
                        LanguageModel alertLanguageModel = LanguageModel.getAlertLanguagesByLanguageCode(AppData.getInstance().getApplication(), Integer.parseInt(languageId), snmpResultLangCode);
                        alertLanguageDataModel.setLanguageModel(alertLanguageModel);
                        break;
                    }
                }
            }
            // Reached when no key matched or no context was available; the result defaults to
            // index 1 with code "en", so this branch always posts success.
            if (alertLanguageDataModel.getLanguageModel() == null) {
                LanguageModel alertLanguageModel = LanguageModel.getAlertLanguagesByLanguageCode(AppData.getInstance().getApplication(), 1, "en");
                alertLanguageDataModel.setLanguageModel(alertLanguageModel);
            }
            postSuccessValue();
        } else {
            postErrorValue();
        }
    }

    /**
     * Use to send success value to listener.
     */
    private void postSuccessValue() {
        // Success and error hand the same model object to the listener and differ only in the
        // error flag and message.
        alertLanguageDataModel.setError(false);
        if (languageDataListener != null) {
            languageDataListener.onLoadAlertDataCompleted(alertLanguageDataModel);
        }
        // Called on every outcome and cancels whichever executors this request created.
        cancelExecutors();
    }

    /**
     * Use to send error value to listener.
     */
    private void postErrorValue() {
        alertLanguageDataModel.setError(true);
        // Joins two string resources with a space; the message is the same whatever caused the
        // failure.
        alertLanguageDataModel.setErrorMessage(AppData.getInstance().getApplication().getString(R.string.SDE_UNABLE_READ_PRINTER) + " " + AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1));
        if (languageDataListener != null) {
            languageDataListener.onLoadAlertDataCompleted(alertLanguageDataModel);
        }
        cancelExecutors();
    }

    /**
     * Types of alert data that can be requested.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlertDataType {
        int ALERT_LANGUAGE_LIST_ONLY = 1;
        int CURRENT_ALERT_LANGUAGE_INDEX_ONLY = 2;
        int ALL_ALERT_DATA = 0;
    }
}
