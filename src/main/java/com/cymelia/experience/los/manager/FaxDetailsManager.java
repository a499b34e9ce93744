/*
 * Routes fax-settings reads and writes for one printer to the transport its level-of-service class
 * calls for. The Sedona and Lexmark classes use VCC export/import XML requests, the VersaLink and
 * VL classes use NextWaveFaxOIDHelper, and Discovery uses DiscoveryFaxOIDHelper. The instance
 * registers itself as the listener for each of these paths, so replies come back through its
 * callback methods. Those callbacks forward to the one LOSResponseListener, using the request code
 * fixed at construction. Helper methods also map fax option labels to and from the values "1" to
 * "3" for each class, and a static entry point starts a fax capability check.
 */
package com.cymelia.experience.los.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.interfaces.OnVCCExportRequestListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.discovery.DiscoveryFaxOIDHelper;
import com.cymelia.experience.los.utility.discovery.ResultCallback;
import com.cymelia.experience.los.utility.nextwave.NextWaveFaxOIDHelper;
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager;
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.datasource.FaxAvailabilityCheckDataSource;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * One instance serves one printer and one request code; every field is fixed at construction and
 * read by each request and callback.
 */
public class FaxDetailsManager implements OnVCCExportRequestListener, OIDResultListener, OnVCCImportRequestListener {
    private static final String TAG = "FaxDetailsManager";
    private final Context context;
    private final String requestCode;
    private final LOSResponseListener losResponseListener;
    /**
     * Selects the transport in every switch below; when it is null, the get and set methods fail
     * at once through onLosGetFailure.
     */
    private final String levelOfServiceClass;
    private final String ipAddress;



    public FaxDetailsManager(Context context, String requestCode, String ipAddress,
                             String levelOfServiceClass, LOSResponseListener losResponseListener) {
        this.context = context;
        this.requestCode = requestCode;
        this.ipAddress = ipAddress;
        this.levelOfServiceClass = levelOfServiceClass;
        this.losResponseListener = losResponseListener;
    }



    /**
     * Starts an asynchronous read. VCC classes answer through onExportSettingsSuccess,
     * onExportSettingsFailed or onCallFailed. OID helper classes answer through the
     * ResultCallback, which forwards to onGetOIDSuccess or onGetOIDFailure. A non-null class that
     * matches no case sends no request and reports nothing.
     */
    public void getFaxDetails(String identifier) {
        if (levelOfServiceClass != null) {
            switch (levelOfServiceClass) {

                case "Sedona-XEA-Ready-2-Line":
                case "Sedona XEA-Ready":
                case "Lexmark XEA-Ready":
                    new VCCRequestManager().vccExportSettingRequest("fax",
                            ipAddress, this,
                            VCCXMLManager.getExportSettingRequestBody("fax"),
                            identifier);
                    break;

                case "VersaLink NW 1.6 XEA-Ready":
                case "VL Tofo/Mancora XEA-Ready":
                    new NextWaveFaxOIDHelper(context,
                            ipAddress,
                            this,
                            requestCode).fetchFaxDetails(new ResultCallback<ArrayList<FaxDetailsModel>>() {
                        @Override
                        public void onSuccess(ArrayList<FaxDetailsModel> value) {
                            onGetOIDSuccess(requestCode, value);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "Failed to get Fax Details");
                            // Every helper failure is reported as 404, but onGetOIDFailure drops
                            // the code and passes on only the request code.
                            onGetOIDFailure(requestCode, 404);
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        }
                    });
                    break;

                case "Discovery XEA-Ready":
                    new DiscoveryFaxOIDHelper(context,
                            ipAddress,
                            this,
                            requestCode).fetchFaxDetails(new ResultCallback<ArrayList<FaxDetailsModel>>() {
                        @Override
                        public void onSuccess(ArrayList<FaxDetailsModel> value) {
                            onGetOIDSuccess(requestCode, value);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                        "Failed to get Fax Details");
                            onGetOIDFailure(requestCode, 404);
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        } else {
            // A null class is reported with the request code alone and no error code.
            losResponseListener.onLosGetFailure(requestCode);
        }
    }



    /**
     * Only the NextWave and Discovery classes are handled here; Sedona and Lexmark classes match
     * no case, so no callback follows. The helper gets the fixed tag "get_number_of_fax_lines",
     * but the result is still forwarded under this manager's requestCode.
     */
    public void getNoOfFaxLines() {
        if (levelOfServiceClass != null) {
            switch (levelOfServiceClass) {

                case "VersaLink NW 1.6 XEA-Ready":
                case "VL Tofo/Mancora XEA-Ready":
                    new NextWaveFaxOIDHelper(context,
                            ipAddress,
                            this,
                            "get_number_of_fax_lines").fetchNoOfFaxLines(new ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer value) {
                            // A null Integer is turned into a failure by onGetOIDSuccess.
                            onGetOIDSuccess(requestCode, value);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "Failed to get no of fax lines");
                            onGetOIDFailure(requestCode, 404);
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        }
                    });
                    break;
                case "Discovery XEA-Ready":
                    new DiscoveryFaxOIDHelper(context,
                            ipAddress,
                            this,
                            "get_number_of_fax_lines").fetchNoOfFaxLines(new ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer value) {
                            onGetOIDSuccess(requestCode, value);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "Failed to get no of fax lines");
                            onGetOIDFailure(requestCode, 404);
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        } else {
            losResponseListener.onLosGetFailure(requestCode);
        }
    }



    /**
     * Writes fax settings. VCC classes report through onImportSettingSuccess or
     * onImportSettingFailed, and OID helper classes through onSetOIDSuccess or onSetOIDFailure.
     * faxSettingName is used only by the OID helpers. A null class is reported through the
     * get-failure callback, not the set one.
     */
    public void setFaxDetails(String identifier, ArrayList<FaxDetailsModel> faxDetailsModels, String faxSettingName) {
        if (levelOfServiceClass != null) {
            switch (levelOfServiceClass) {

                case "Sedona-XEA-Ready-2-Line":
                case "Sedona XEA-Ready":
                case "Lexmark XEA-Ready":
                    // VCC import sends only the first model, so the list must hold at least one
                    // element, or get(0) throws IndexOutOfBoundsException.
                    new VCCRequestManager().vccImportSettingsRequest(ipAddress,
                            VCCXMLManager.getImportSettingRequestBody(faxDetailsModels.get(0),
                                    "fax", 12),
                            this, identifier);
                    break;

                case "VersaLink NW 1.6 XEA-Ready":
                case "VL Tofo/Mancora XEA-Ready":
                    new NextWaveFaxOIDHelper(context, ipAddress, this, requestCode)
                            .setFaxDetails(faxDetailsModels, faxSettingName);
                    break;

                case "Discovery XEA-Ready":
                    new DiscoveryFaxOIDHelper(context, ipAddress, this, requestCode)
                            .setFaxDetails(faxDetailsModels, faxSettingName);
                    break;
            }
        } else {
            losResponseListener.onLosGetFailure(requestCode);
        }
    }



    /**
     * Normalises the export reply into a list of at most one model. A single FaxDetailsModel is
     * wrapped, and an ArrayList contributes only its first element, cast to FaxDetailsModel.
     * Anything else, including null or an empty list, yields an empty list that is still reported
     * as success.
     */
    @Override
    public void onExportSettingsSuccess(Object object) {
        if (losResponseListener != null) {
            ArrayList<FaxDetailsModel> faxDetailsArrayList = new ArrayList<>();

            if (object!= null && object instanceof FaxDetailsModel) {
                faxDetailsArrayList.add((FaxDetailsModel) object);
            } else if (object!= null && object instanceof ArrayList) {
                ArrayList<?> list = (ArrayList<?>) object;
                if (list.size() > 0) {
                    faxDetailsArrayList.add((FaxDetailsModel) list.get(0));
                }
            }

            // A blank fax option is filled with the name LOSManager gives for value "1" under the
            // "Sedona XEA-Ready" class, so listeners receive a named option.
            for (int i = 0; i < faxDetailsArrayList.size(); i++) {
                if (TextUtils.isEmpty(faxDetailsArrayList.get(i).getFaxOption())) {
                    faxDetailsArrayList.get(i).setFaxOption(new LOSManager("Sedona XEA-Ready")
                            .getFaxOptionNameFromIntegerValue("1"));
                }
            }
            losResponseListener.onLosGetSuccess(requestCode, faxDetailsArrayList);
        }
    }

    @Override
    public void onExportSettingsFailed(int errorCode, String errorMessage) {
        if (losResponseListener != null) {
            losResponseListener.onLosGetFailure(requestCode, errorCode);
        }
    }

    /**
     * For transport-level failure the HttpError itself is not passed on, only the request code.
     */
    @Override
    public void onCallFailed(HttpError error) {
        if (losResponseListener != null) {
            losResponseListener.onLosGetFailure(requestCode);
        }
    }



    /**
     * Forwards under the field requestCode, not the parameter. A null result becomes a failure
     * with code 0, which onGetOIDFailure in turn discards.
     */
    @Override
    public void onGetOIDSuccess(String requestCode, Object responseObj) {
        if (responseObj != null) {
            losResponseListener.onLosGetSuccess(this.requestCode, responseObj);
        } else {
            onGetOIDFailure(requestCode, 0);
        }
    }

    @Override
    public void onGetOIDFailure(String requestCode, int errorCode) {
        losResponseListener.onLosGetFailure(this.requestCode);
    }

    /**
     * Unlike the get callbacks, the set callbacks pass on the helper's requestCode parameter and
     * error code unchanged.
     */
    @Override
    public void onSetOIDSuccess(String requestCode, int errorCode) {
        losResponseListener.onLosSetSuccess(requestCode, errorCode);
    }

    @Override
    public void onSetOIDFailure(String requestCode, int errorCode) {
        losResponseListener.onLosSetFailure(requestCode, errorCode);
    }



    /**
     * Only HTTP 200 and 201 count as success. Any other status, for example 204, is rerouted to
     * onImportSettingFailed with that status as the error code and an empty message.
     */
    @Override
    public void onImportSettingSuccess(int statusCode) {
        if (losResponseListener != null) {
            if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
                losResponseListener.onLosSetSuccess(requestCode, statusCode);
            } else {
                onImportSettingFailed(statusCode, "");
            }
        }
    }

    @Override
    public void onImportSettingFailed(int errorCode, String errorMessage) {
        if (losResponseListener != null) {
            losResponseListener.onLosSetFailure(requestCode, errorCode);
        }
    }



    /**
     * Builds the option labels offered for the class from string resources: three for Discovery,
     * two for VersaLink/VL, and a single send-and-receive entry for any other class. A new list is
     * built on each call.
     */
    public ArrayList<String> getFaxOptionsList() {
        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
            case "Discovery Pre-XEA":
                ArrayList<String> options = new ArrayList<>();
                options.add(AppData.getInstance().getApplication().getString(R.string.SDE_SEND_RECEIVE1));
                options.add(AppData.getInstance().getApplication().getString(R.string.SDE_SEND_ONLY));
                options.add(AppData.getInstance().getApplication().getString(R.string.SDE_RECEIVE_ONLY));
                return options;

            case "VersaLink Pre-XEA":
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                ArrayList<String> options2 = new ArrayList<>();
                options2.add(AppData.getInstance().getApplication().getString(R.string.SDE_INCOMING_OUTGOING1));
                options2.add(AppData.getInstance().getApplication().getString(R.string.SDE_INCOMING_ONLY));
                return options2;

            default:
                ArrayList<String> options3 = new ArrayList<>();
                options3.add(AppData.getInstance().getApplication().getString(R.string.SDE_SEND_RECEIVE1));
                return options3;
        }
    }


    /**
     * Maps a stored value to a label: "3" and "2" select the one-way options, and any other value,
     * for example "1" or "0", falls through to the two-way label. VersaLink/VL classes use
     * incoming/outgoing wording; all other classes use send/receive wording.
     */
    public String getFaxOptionNameFromIntegerValue(String value) {
        switch (levelOfServiceClass) {
            case "VersaLink Pre-XEA":
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                if (value.equals("3")) {
                    return AppData.getInstance().getApplication().getString(R.string.SDE_INCOMING_ONLY);
                } else if (value.equals("2")) {
                    return AppData.getInstance().getApplication().getString(R.string.SDE_OUTGOING_ONLY);
                } else {
                    return AppData.getInstance().getApplication().getString(R.string.SDE_INCOMING_OUTGOING1);
                }
            default:
                if (value.equals("3")) {
                    return AppData.getInstance().getApplication().getString(R.string.SDE_RECEIVE_ONLY);
                } else if (value.equals("2")) {
                    return AppData.getInstance().getApplication().getString(R.string.SDE_SEND_ONLY);
                } else {
                    return AppData.getInstance().getApplication().getString(R.string.SDE_SEND_RECEIVE1);
                }
        }
    }


    /**
     * Inverse of getFaxOptionNameFromIntegerValue for the same class. A label that matches neither
     * one-way string, including a label in another class's wording, maps to "1". For example,
     * under "Discovery XEA-Ready" the SDE_SEND_ONLY label gives "2".
     */
    public String getFaxOptionValueFromName(String name) {
        switch (levelOfServiceClass) {
            case "VersaLink Pre-XEA":
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                if (name.equals(AppData.getInstance().getApplication().getString(R.string.SDE_INCOMING_ONLY))) {
                    return "3";
                } else if (name.equals(AppData.getInstance().getApplication().getString(R.string.SDE_OUTGOING_ONLY))) {
                    return "2";
                } else {
                    return "1";
                }
            default:
                if (name.equals(AppData.getInstance().getApplication().getString(R.string.SDE_RECEIVE_ONLY))) {
                    return "3";
                } else if (name.equals(AppData.getInstance().getApplication().getString(R.string.SDE_SEND_ONLY))) {
                    return "2";
                } else {
                    return "1";
                }

        }
    }



    /**
     * Needs no manager instance. It builds a FaxAvailabilityCheckDataSource for the device's IP
     * and passes a new IPPManager, the device ID and the level-of-service model. The outcome goes
     * to faxAvailabilityCheckResult, not to any LOSResponseListener.
     */
    public static void checkIfPrinterCapableOfFax(LocalDeviceEntity deviceEntity, FaxAvailabilityCheckDataSource.FaxAvailabilityCheckResult faxAvailabilityCheckResult) {
        new FaxAvailabilityCheckDataSource(deviceEntity.getIpAddress())
                .getFaxAvailability
                        (
                                new IPPManager(),
                                deviceEntity.getDeviceID(),
                                deviceEntity.getLevelOfServiceModel(),
                                faxAvailabilityCheckResult
                        );
    }

}
