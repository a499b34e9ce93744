/*
 * Loads a device's current alerts over SNMP and publishes them as an AlertsDataModel through
 * LiveData. loadAlerts starts two walks, one for alert descriptions and one for severities, and
 * both report to the same listener. That listener stores each result by its request tag and starts
 * parsing only once both are held. Parsing pairs the i-th description with the i-th severity
 * entry, keeps entries with severity 3, 4 or 5, puts a notifications header first and sorts the
 * rest by severity. A failure in either walk posts an error model with an empty list, and
 * clearResources cancels both walks.
 */
package com.cymelia.experience.ui.datasource;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.cymelia.experience.R;
import com.cymelia.experience.alertparser.AlertData;
import com.cymelia.experience.alertparser.AlertModel;
import com.cymelia.experience.ui.datamodel.AlertsDataModel;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.AlertResponse;
import com.cymelia.experience.ui.viewmodel.AlertsModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.SnmpWalkExecutor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class AlertsDataSource {
    public static final String TAG = "ALERTS_DATA_SOURCE";
    /**
     * Raw walk result for alert descriptions, keyed by OID; it stays null until its walk answers.
     */
    private LinkedHashMap<String, String> alertList;
    /**
     * Raw walk result for severities; its key order sets the positions used to pair severities
     * with descriptions.
     */
    private LinkedHashMap<String, String> severityList;
    private MutableLiveData<AlertsDataModel> alertLiveData;
    private SnmpWalkExecutor alertSnmpWalkExecutor;
    private SnmpWalkExecutor severitySnmpWalkExecutor;

    public MutableLiveData<AlertsDataModel> loadAlerts(String ipAddress) {
        // Each call creates a fresh LiveData, and later posts go to whichever instance was created
        // last, so the caller must observe the one returned.
        alertLiveData = new MutableLiveData<>();
        loadAlertsList(ipAddress);
        // The two walks run without waiting for each other and may answer in either order.
        loadSeverity(ipAddress);
        return alertLiveData;
    }

    private void loadAlertsList(String ipAddress) {
        alertSnmpWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        alertSnmpWalkExecutor.execute("target_alert", ipAddress, "1.3.6.1.2.1.43.18.1.1.8.1", 2);
    }

    public void loadSeverity(String ipAddress) {
        severitySnmpWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        severitySnmpWalkExecutor.execute("target_severity", ipAddress, "1.3.6.1.2.1.43.18.1.1.2.1", 2);
    }

    public void clearResources() {
        if (alertSnmpWalkExecutor != null) {
            alertSnmpWalkExecutor.cancel();
        }
        if (severitySnmpWalkExecutor != null) {
            severitySnmpWalkExecutor.cancel();
        }
    }

    SnmpWalkExecutor.SnmpWalkResponseListener snmpWalkResponseListener = new SnmpWalkExecutor.SnmpWalkResponseListener() {
        @Override
        public void onResponseReceived(String requestTag, LinkedHashMap<String, String> linkedHashMap) {
            // A null result is ignored and nothing is posted for it.
            if (linkedHashMap != null) {
                if (requestTag.equals("target_alert")) {
                    alertList = linkedHashMap;
                }
                if (requestTag.equals("target_severity")) {
                    severityList = linkedHashMap;
                }
                // The second walk to answer triggers parsing; the first one only stores its map.
                if (alertList != null && severityList != null) {
                    parseSnmpWalkResponse(alertList);
                }
            }
        }

        @Override
        public void onResponseFailed(String requestTag, int messageResourceId) {
            String errorMessage = "";
            Context context = AppData.getInstance().getApplication();
            if (context != null) {
                // A value of -1 selects a generic network message; any other value is used as a
                // string resource id.
                if (messageResourceId == -1) {
                    errorMessage = context.getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK);
                } else {
                    errorMessage = context.getString(messageResourceId);
                }
            }
            // The error model still carries an empty list, so observers always receive a list.
            AlertsDataModel modal = new AlertsDataModel(Boolean.TRUE, errorMessage);
            ArrayList<AlertsModel> emptyList = new ArrayList<>();
            modal.setAlertsModelList(emptyList);
            if (alertLiveData != null) {
                alertLiveData.postValue(modal);
            }
        }

    };

    private ArrayList<AlertResponse> parseAlertsResponse(LinkedHashMap<String, String> linkedHashMap) {
        Iterator<String> keys = linkedHashMap.keySet().iterator();
        ArrayList<AlertResponse> alertResponseArray = new ArrayList<>();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Alert result");
        while (keys.hasNext()) {
            String key = keys.next();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "key " + key);
            // Only keys containing the description OID fragment are parsed; other keys are only
            // logged.
            if (key.contains("18.1.1.8.1.")) {
                String alertValue = linkedHashMap.get(key);
                if (alertValue != null && !alertValue.isEmpty()) {
                    String titile = "";
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Alert Description value is not empty" + alertValue);
                    // The title is the text up to the first space, for example "ABC-12 Tray open"
                    // gives "ABC-12".
                    if(alertValue.contains(" ")) {
                        titile= alertValue.substring(0, alertValue.indexOf(" "));
                    } else {
                        titile= alertValue;
                    }
                    // If that first word has no hyphen and the text contains a space, the title
                    // becomes the text from the last space on, space included, for example "Tray
                    // is open" gives " open".
                    if (!titile.contains("-") && alertValue.contains(" ")) {
                        titile = alertValue.substring(alertValue.lastIndexOf(" "));
                    }
                    AlertResponse response = new AlertResponse(titile, alertValue);
                    alertResponseArray.add(response);
                } else {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Alert Description value is empty/null" + alertValue);
                }
            }
        }
        return alertResponseArray;
    }

    private ArrayList<String> parseSeverityKeyList(LinkedHashMap<String, String> linkedHashMap) {
        // Only the keys are kept; the values are read back from severityList using these keys.
        return new ArrayList<>(linkedHashMap.keySet());
    }

    private void parseSnmpWalkResponse(LinkedHashMap<String, String> linkedHashMap) {
        ArrayList<AlertsModel> modalArrayList = new ArrayList<>();
        if (linkedHashMap != null) {
            if (severityList != null) {
                ArrayList<AlertResponse> alertResponses = parseAlertsResponse(linkedHashMap);
                ArrayList<String> severityKeyList = parseSeverityKeyList(severityList);
                Context context = AppData.getInstance().getApplication();
                // With no descriptions or no application context, nothing is added, so an empty
                // list is posted without the header.
                if (alertResponses.size() > 0 && context != null) {
                    modalArrayList.add(new AlertsModel(context.getString(R.string.SDE_NOTIFICATIONS)));
                    for (int i = 0; i < alertResponses.size(); i++) {
                        int severityValue;
                        AlertResponse alertRes = alertResponses.get(i);
                        String title;
                        // The parsed title is the lookup key into AlertData; an unknown code falls
                        // back to a generic device-message title.
                        AlertModel alertModel = AlertData.getData(context).get(alertRes.getAlterTitle());
                        if (alertModel != null && alertModel.getTitle() != null) {
                            title = alertModel.getTitle();
                        } else {
                            title = context.getString(R.string.SDE_MESSAGE_FROM_DEVICE);
                        }
                        // Pairing is by position: description i takes the severity at key position
                        // i, and descriptions beyond the number of severity keys are dropped.
                        if (i < severityKeyList.size()) {
                            String severity = severityList.get(severityKeyList.get(i));
                            if (severity != null) {
                                severityValue = Integer.parseInt(severity);
                                // Severity 3 gets the danger icon and 4 or 5 get the warning icon;
                                // entries with any other value are left out.
                                if (severityValue == 3) {
                                    AlertsModel alertModal = new AlertsModel(title, alertRes.getAlertMessage(), R.drawable.xglyph_status_danger_2stack_48, alertRes.getAlterTitle(), severityValue);
                                    modalArrayList.add(alertModal);

                                } else if (severityValue == 4 || severityValue == 5) {
                                    AlertsModel alertModal = new AlertsModel(title, alertRes.getAlertMessage(), R.drawable.xglyph_status_warning_2stack_48, alertRes.getAlterTitle(), severityValue);
                                    modalArrayList.add(alertModal);
                                }
                            }
                        }
                    }
                }
                if (modalArrayList.size() > 1) {
                    // Sorts from index 1 so the header stays first. The sort is ascending, so
                    // severity 3 comes before 4 and 5, and equal severities keep their original
                    // order.
                    modalArrayList.subList(1, modalArrayList.size()).sort(Comparator.comparingInt(alertModel -> alertModel.severity));
                }
                // Success is posted even when the list is empty.
                AlertsDataModel modal = new AlertsDataModel(Boolean.FALSE, "");
                modal.setAlertsModelList(modalArrayList);
                if (alertLiveData != null) {
                    alertLiveData.postValue(modal);
                }
            }
        }
    }

}
