/*
 * Reads a printer's paper-tray details over SNMP and delivers them as one TrayDataModel through
 * LiveData. getTrayDetails starts five concurrent walks, one each for tray names, sizes, colors,
 * types and warnings, all reporting to a single shared listener. Each callback stores its map and
 * sets a loaded flag. Once all five flags are set, handleSnmpResponses joins the five maps by
 * position into TrayData objects. It posts either that list or an error message to the LiveData
 * that getTrayDetails returned.
 */
package com.cymelia.experience.ui.datasource;

import androidx.lifecycle.MutableLiveData;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.datamodel.TrayData;
import com.cymelia.experience.ui.datamodel.TrayDataModel;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.MediaSizeCodes;
import com.cymelia.experience.utils.SnmpWalkExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class TrayDetailsSource {
    // tray name
    private static final String TARGET_TRAY_NAME = "target_tray_name";
    // tray size
    private static final String TARGET_TRAY_SIZE = "target_tray_size";
    // tray color
    private static final String TARGET_TRAY_COLOR = "target_tray_color";
    // tray type
    private static final String TARGET_TRAY_TYPE = "target_tray_type";
    // tray warning
    private static final String TARGET_TRAY_WARNING = "target_tray_warning";
    // MIB to get the list of trays and their content
    private static final String TARGET_TRAYS_OID = "1.3.6.1.2.1.43.8.2.1.13.1";
    // MIB to get the list of trays and their color details
    private static final String TARGET_TRAYS_COLOR_OID = "1.3.6.1.2.1.43.8.2.1.22.1";
    // MIB to get the list of trays and their size details
    private static final String TARGET_TRAYS_SIZE_OID = "1.3.6.1.2.1.43.8.2.1.12.1";
    // MIB to get the list of trays and their type details
    private static final String TARGET_TRAYS_TYPE_OID = "1.3.6.1.2.1.43.8.2.1.21.1";
    // MIB to get the list of trays and their empty details
    private static final String TARGET_TRAYS_EMPTY_OID = "1.3.6.1.2.1.43.8.2.1.10.1";
    /**
     * Log tag passed to LogUtils from handleSnmpResponses.
     */
    public static final String TAG = "TRAY_DETAILS_SOURCE_CLASSES";

    // instance of snmp walk executor for tray name
    private SnmpWalkExecutor trayNameWalkExecutor;

    // instance of snmp walk executor for tray size
    private SnmpWalkExecutor traySizeWalkExecutor;

    // instance of snmp walk executor for tray color
    private SnmpWalkExecutor trayColorWalkExecutor;

    // instance of snmp walk executor for tray type
    private SnmpWalkExecutor trayTypeWalkExecutor;

    /**
     * Walks TARGET_TRAYS_EMPTY_OID under the TARGET_TRAY_WARNING key; its values become each
     * tray's warning.
     */
    private SnmpWalkExecutor trayWarningWalkExecutor;

    // Tray response list for name
    private LinkedHashMap<String, String> trayNameResponseList;

    // Tray response list for size
    private LinkedHashMap<String, String> traySizeResponseList;

    // Tray response list for color
    private LinkedHashMap<String, String> trayColorResponseList;

    // Tray response list for type
    private LinkedHashMap<String, String> trayTypeResponseList;

    // tray response list for tray warning
    private LinkedHashMap<String, String> trayWarningList;

    /**
     * One flag per walk, set by the listener when that walk succeeds. A failed walk never sets its
     * flag, so the tray list is not built in that round.
     */
    private boolean trayNameLoaded = false, traySizeLoaded = false, trayColorLoaded = false, trayTypeLoaded = false, trayWarningLoaded = false;

    /**
     * Created fresh on every getTrayDetails call, so each round reports to its own LiveData. The
     * send methods do nothing before the first call.
     */
    private MutableLiveData<TrayDataModel> trayDetailsLiveData;
    private String printerIPAddress;

    /**
     * Returns at once with an empty LiveData; the result arrives later through postValue. Flags
     * are reset before any walk starts so that flags from an earlier round cannot complete this
     * one.
     */
    public MutableLiveData<TrayDataModel> getTrayDetails(String printerIPAddress){
        this.printerIPAddress = printerIPAddress;
        trayNameLoaded = traySizeLoaded = trayColorLoaded = trayTypeLoaded = trayWarningLoaded = false;
        trayDetailsLiveData = new MutableLiveData<>();
        //send snmp walk request to get the list of trays
        trayNameWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        // The first argument is the request key echoed back to the listener. It is how
        // onResponseReceived tells the five walks apart.
        trayNameWalkExecutor.execute(TARGET_TRAY_NAME,  printerIPAddress, TARGET_TRAYS_OID, 2);
        // Send snmp walk request to get the size of each tray
        traySizeWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        traySizeWalkExecutor.execute(TARGET_TRAY_SIZE, printerIPAddress, TARGET_TRAYS_SIZE_OID, 2);
        trayColorWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        trayColorWalkExecutor.execute(TARGET_TRAY_COLOR, printerIPAddress, TARGET_TRAYS_COLOR_OID, 2);
        trayTypeWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        trayTypeWalkExecutor.execute(TARGET_TRAY_TYPE, printerIPAddress, TARGET_TRAYS_TYPE_OID, 2);
        trayWarningWalkExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        trayWarningWalkExecutor.execute(TARGET_TRAY_WARNING, printerIPAddress, TARGET_TRAYS_EMPTY_OID, 2);
        return trayDetailsLiveData;
    }

    // Snmp Walk response listener
    SnmpWalkExecutor.SnmpWalkResponseListener snmpWalkResponseListener = new SnmpWalkExecutor.SnmpWalkResponseListener() {
        @Override
        public void onResponseReceived(String requestKey, LinkedHashMap<String, String> responseList) {
            // Keys other than the five constants match no case and are ignored, setting no flag.
            switch (requestKey) {
                case TARGET_TRAY_NAME:
                    // Save the tray name response in variable
                    trayNameResponseList = responseList;
                    trayNameLoaded = true;
                    handleSnmpResponses();
                    break;
                case TARGET_TRAY_SIZE:
                    // save the tray size information
                    traySizeResponseList = responseList;
                    traySizeLoaded = true;
                    handleSnmpResponses();
                    break;
                case TARGET_TRAY_COLOR:
                    // save the color information
                    trayColorResponseList = responseList;
                    trayColorLoaded = true;
                    handleSnmpResponses();
                    break;
                case TARGET_TRAY_TYPE:
                    // save the tray type information
                    trayTypeResponseList = responseList;
                    trayTypeLoaded = true;
                    handleSnmpResponses();
                    break;
                case TARGET_TRAY_WARNING:
                    // save the tray warning information
                    trayWarningList = responseList;
                    trayWarningLoaded = true;
                    handleSnmpResponses();
                    break;
            }
        }

        // The same message is posted whichever walk failed; requestKey and errorID are not used.
        // If several walks fail, several errors are posted.
        @Override
        public void onResponseFailed(String requestKey, int errorID) {
            sendTrayError(AppData.getInstance().getApplication().getString(R.string.SDE_UNABLE_READ_PRINTER) + " " +
                    AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1));
        }
    };

    private void handleSnmpResponses() {

        // The line number is taken from a fresh Throwable's top stack frame, so the log shows the
        // line of this call.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "trayNameLoaded == " + trayNameLoaded + ", trayColorLoaded == " +
                trayColorLoaded + "traySizeLoaded == " + traySizeLoaded +
                ", trayTypeLoaded == " + trayTypeLoaded + ", trayWarningLoaded == " + trayWarningLoaded);

        // The walks run concurrently and can finish in any order, so the tray list is built only
        // by whichever callback sets the last of the five flags. getTrayDetails clears these
        // flags before each round of walks.
        if (trayNameLoaded && trayColorLoaded && traySizeLoaded && trayTypeLoaded && trayWarningLoaded) {
            // A walk can report success with a null map. That case posts an error instead of
            // building the list.
            if (trayNameResponseList != null && traySizeResponseList != null &&
                    trayColorResponseList != null && trayTypeResponseList != null &&
                    trayWarningList != null) {

                ArrayList<String> trayNameList = new ArrayList<>();
                ArrayList<String> trayColorList = new ArrayList<>();
                ArrayList<String> trayTypeList = new ArrayList<>();
                ArrayList<String> traySizeList = new ArrayList<>();
                // This local shadows the field of the same name, which is why the j == 4 branch
                // uses this.trayWarningList to read the field.
                ArrayList<String> trayWarningList = new ArrayList<>();

                LinkedHashMap<String, String> tempLinkedHashMap = null;

                // check each response list 1 at a time.
                for (int j = 0; j <= 4; j++) {
                    // Each pass copies one map's values in its iteration order, which for a
                    // LinkedHashMap is insertion order. The keys themselves are dropped, so trays
                    // are later matched across lists by position only.
                    Iterator<?> tempKeyIterator = null;
                    if (j == 0) {
                        // Tray name
                        tempKeyIterator = trayNameResponseList.keySet().iterator();
                        tempLinkedHashMap = trayNameResponseList;
                    } else if (j == 1) {
                        // Tray size
                        tempKeyIterator = traySizeResponseList.keySet().iterator();
                        tempLinkedHashMap = traySizeResponseList;
                    } else if (j == 2) {
                        //Tray color
                        tempKeyIterator = trayColorResponseList.keySet().iterator();
                        tempLinkedHashMap = trayColorResponseList;
                    } else if (j == 3) {
                        // Tray type
                        tempKeyIterator = trayTypeResponseList.keySet().iterator();
                        tempLinkedHashMap = trayTypeResponseList;
                    } else if (j == 4) {
                        // Tray warning
                        tempKeyIterator = this.trayWarningList.keySet().iterator();
                        tempLinkedHashMap = this.trayWarningList;
                    }
                    // check the null iterator & prevent further logic execution
                    if (tempKeyIterator == null) return;
                    while (tempKeyIterator.hasNext()) {
                        String key = (String) tempKeyIterator.next();
                        String value = tempLinkedHashMap.get(key);

                        if (j == 0) {
                            trayNameList.add(value);
                        } else if (j == 1) {
                            traySizeList.add(value);
                        } else if (j == 2) {
                            trayColorList.add(value);
                        } else if (j == 3) {
                            trayTypeList.add(value);
                        } else if (j == 4) {
                            trayWarningList.add(value);
                        }
                    }
                }
                // Trays are paired by index, so every list must have the same length. Any
                // mismatch, such as 3 names but 2 sizes, is reported as an error rather than
                // mixing up trays.
                if (trayNameList.size() == traySizeList.size() && traySizeList.size() == trayColorList.size() &&
                        trayColorList.size() == trayTypeList.size() && trayTypeList.size() == trayWarningList.size()) {
                    ArrayList<TrayData> trayDataList = new ArrayList<>();
                    for (int j = 0; j < trayNameList.size(); j++) {
                        TrayData trayData = new TrayData();
                        String mediaSize = traySizeList.get(j);
                        // When the color is non-empty and the size string contains it or "white",
                        // the color is taken from the size string. For example, size "a-b-white"
                        // with color "white" gives color "white" and size "a-b".
                        if (!trayColorList.get(j).isEmpty() && (mediaSize.contains(trayColorList.get(j)) || mediaSize.contains("white"))) {
                            // With no "-" in the size, lastIndexOf gives -1, so the whole size
                            // string becomes the color and the size below is left unchanged.
                            trayColorList.set(j, mediaSize.substring(mediaSize.lastIndexOf("-") + 1));
                            if ((mediaSize.lastIndexOf("-") != -1)) {
                                mediaSize = mediaSize.substring(0, mediaSize.lastIndexOf("-"));
                            }
                        }
                        // Maps the raw media code to a display name. If the code is not in the
                        // table, the code itself is used as the name.
                        String mediaName = MediaSizeCodes.getMediaSizeCodes(AppData.getInstance().getApplication()).get(mediaSize);
                        if (mediaName == null) mediaName = mediaSize;
                        // mediaSize may be the trimmed form, while setTraySize below stores the
                        // untrimmed walk value.
                        trayData.setMediaSize(mediaSize);
                        trayData.setMediaName(mediaName);
                        trayData.setTrayColor(trayColorList.get(j));
                        // All lists were checked to be equal in length, so inside this loop these
                        // ternaries always take the list value.
                        trayData.setTrayType(trayTypeList.size() > j ? trayTypeList.get(j) : null);
                        trayData.setTrayName(trayNameList.size() > j ? trayNameList.get(j) : null);
                        trayData.setTrayWarning(trayWarningList.size() > j ? trayWarningList.get(j) : null);
                        trayData.setTraySize(traySizeList.size() > j ? traySizeList.get(j) : null);
                        trayDataList.add(trayData);
                    }
                    // Posts at most one result per completed round, from the callback that set the
                    // last flag.
                    sendTrayDetailsData(trayDataList);
                } else {
                    sendTrayError(AppData.getInstance().getApplication().getString(R.string.SDE_UNABLE_READ_PRINTER) + " " +
                            AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1));
                }
            } else {
                sendTrayError(AppData.getInstance().getApplication().getString(R.string.SDE_UNABLE_READ_PRINTER) + " " +
                        AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1));
            }
        }
    }

    /**
     * Each executor is null until the first getTrayDetails call, hence the checks. Cancelling does
     * not reset the loaded flags.
     */
    public void cancelAllTrayWalks(){
        if(trayNameWalkExecutor != null) trayNameWalkExecutor.cancel();
        if(traySizeWalkExecutor != null) traySizeWalkExecutor.cancel();
        if(trayColorWalkExecutor != null) trayColorWalkExecutor.cancel();
        if(trayTypeWalkExecutor  != null) trayTypeWalkExecutor.cancel();
        if(trayWarningWalkExecutor != null) trayWarningWalkExecutor.cancel();
    }
    /**
     * postValue rather than setValue, so this can run on whatever thread delivers the SNMP
     * callback.
     */
    private void sendTrayDetailsData(ArrayList<TrayData> trayDetailsList) {
        TrayDataModel trayDataModel = new TrayDataModel();
        trayDataModel.setError(Boolean.FALSE);
        trayDataModel.setTrayDataList(trayDetailsList);
        if(trayDetailsLiveData != null) trayDetailsLiveData.postValue(trayDataModel);
    }

    /**
     * Shares the LiveData with successful results; observers tell the two cases apart by the error
     * flag.
     */
    private void sendTrayError(String errorMessage) {
        TrayDataModel trayDataModel = new TrayDataModel();
        trayDataModel.setError(Boolean.TRUE);
        trayDataModel.setErrorMessage(errorMessage);
        if(trayDetailsLiveData != null) trayDetailsLiveData.postValue(trayDataModel);
    }
}
