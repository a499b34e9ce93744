package com.cymelia.experience.los.manager;

import android.content.Context;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.interfaces.OnVCCExportRequestListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.discovery.DiscoveryDateAndTimeOIDHelper;
import com.cymelia.experience.los.utility.discovery.DiscoveryRegionAndTimeZoneOIDHelper;
import com.cymelia.experience.los.utility.discovery.ResultCallback;
import com.cymelia.experience.los.utility.nextwave.NextWaveDateAndTimeOIDHelper;
import com.cymelia.experience.los.utility.nextwave.NextWaveRegionAndTimeZoneOIDHelper;
import com.cymelia.experience.los.utility.sedonaready.SedonaConstantManager;
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager;
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.listener.DateFormatTemplate;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.DateFormatModel;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;
import com.cymelia.experience.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Routes the date and time calls according to the level of service class:
 * Sedona / Lexmark : calls made through the VCC APIs via HTTP {@link VCCRequestManager}
 * NextWave / Tofo : calls made via device oid {@link NextWaveDateAndTimeOIDHelper}
 * Discovery : calls made via device oid {@link DiscoveryDateAndTimeOIDHelper}
 * Other devices : no call is made
 */
public class DateAndTimeManager implements OnVCCExportRequestListener, OIDResultListener,
        OnVCCImportRequestListener {
    private static final String TAG = "DateAndTimeManager";
    private String requestCode;
    private String ipAddress;
    private final String levelOfServiceClass;
    private String adminPassword;
    private DateAndTimeDataModel dateAndTimeDataModel;
    private LOSResponseListener losResponseListener;

    /**
     * This constructor leaves ipAddress, requestCode, the listener and the held model null. Only
     * methods that need none of them, such as isDateMenuEnabled, work on such an instance.
     */
    public DateAndTimeManager(String levelOfServiceClass) {
        this.levelOfServiceClass = levelOfServiceClass;
    }

    public DateAndTimeManager(String requestCode, String ipAddress, String levelOfService,
                              LOSResponseListener listener) {
        this.requestCode = requestCode;
        this.ipAddress = ipAddress;
        this.levelOfServiceClass = levelOfService;
        this.losResponseListener = listener;
        dateAndTimeDataModel = new DateAndTimeDataModel();
    }

    /**
     * Provides the default {@link DateFormatTemplate} from the supported {@link DateFormatTemplate} list
     * for the respective los
     *
     * @param levelOfService level of service class
     * @return Default format.
     */
    public static DateFormatTemplate getDefaultDateFormat(String levelOfService) {
        List<DateFormatModel> list = DateFormatModel.getDateFormatList(levelOfService);
        List<DateFormatModel> defaultList =
                list.stream().filter(DateFormatModel::isDefault).collect(Collectors.toList());
        // The list must contain at least one default entry, or get(0) throws
        // IndexOutOfBoundsException. If several are marked default, the first in list order wins.
        return defaultList.get(0).getDateFormat();
    }

    /**
     * Get the date and time settings from the device, based on the Level of service class
     *
     * @param requestCode Purpose of the request
     */
    public void getDateAndTime(String requestCode) {
        // A null level of service throws NullPointerException in the switch. An unlisted one makes
        // no call and never notifies the listener.
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                // The parameter requestCode goes to the VCC request, but onExportSettingsSuccess
                // and onExportSettingsFailed report under the field requestCode.
                new VCCRequestManager().vccExportSettingRequest("dateTime", ipAddress, this,
                        VCCXMLManager.getExportSettingRequestBody("dateTime"), requestCode);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                // The OID helpers get the field requestCode, not the parameter. Results are
                // reported under the code given to the constructor.
                NextWaveDateAndTimeOIDHelper nextWaveDateAndTimeOIDHelper = new NextWaveDateAndTimeOIDHelper(ipAddress, this.requestCode, this);
                nextWaveDateAndTimeOIDHelper.fetchDateAndTimeData(new ResultCallback<DateAndTimeDataModel<DateFormatTemplate>>() {
                    @Override
                    public void onSuccess(DateAndTimeDataModel<DateFormatTemplate> result) {
                        // The result is routed through onGetOIDSuccess so it is merged into the
                        // held model before the listener sees it.
                        onGetOIDSuccess(DateAndTimeManager.this.requestCode, result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "");
                        // Every OID read failure is reported as 404, whatever the cause, and
                        // onGetOIDFailure drops the code anyway.
                        onGetOIDFailure(DateAndTimeManager.this.requestCode, 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
                break;
            case "Discovery XEA-Ready":
                DiscoveryDateAndTimeOIDHelper discoveryDateAndTimeOIDHelper = new DiscoveryDateAndTimeOIDHelper(ipAddress, this.requestCode, this);
                discoveryDateAndTimeOIDHelper.fetchDateAndTimeData(new ResultCallback<DateAndTimeDataModel<DateFormatTemplate>>() {
                    @Override
                    public void onSuccess(DateAndTimeDataModel<DateFormatTemplate> result) {
                        onGetOIDSuccess(DateAndTimeManager.this.requestCode, result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "");
                        onGetOIDFailure(DateAndTimeManager.this.requestCode, 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Set the date and time settings on the device, based on the Level of service class
     *
     * @param requestCode        Purpose of the request
     * @param dateAndTimeDataModel Settings to apply
     */
    public void setDateAndTimeSettings(String requestCode, DateAndTimeDataModel dateAndTimeDataModel, String adminPassword, boolean isEpassEnable) {
        // Both are stored before the switch because the Sedona branch builds its request body from
        // the field, not the parameter.
        this.dateAndTimeDataModel = dateAndTimeDataModel;
        this.adminPassword = adminPassword;
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                // formatDateForSedona rewrites the date inside the same object stored in the
                // field, so the caller's model now holds a "yyyy-MM-dd" date. The request body
                // below reads that rewritten field.
                dateAndTimeDataModel = formatDateForSedona(dateAndTimeDataModel);
                new VCCRequestManager().vccImportSettingsRequest(ipAddress,
                        VCCXMLManager.getImportSettingRequestBody(this.dateAndTimeDataModel, "dateTime", 12), this, requestCode);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                NextWaveDateAndTimeOIDHelper nextWaveDateAndTimeOIDHelper = new NextWaveDateAndTimeOIDHelper(ipAddress, this.requestCode, this);
                nextWaveDateAndTimeOIDHelper.setDateAndTimeData(dateAndTimeDataModel, adminPassword);
                break;
            case "Discovery XEA-Ready":
                DiscoveryDateAndTimeOIDHelper discoveryDateAndTimeOIDHelper = new DiscoveryDateAndTimeOIDHelper(ipAddress, this.requestCode, this);
                discoveryDateAndTimeOIDHelper.setDateAndTimeData(dateAndTimeDataModel, adminPassword, isEpassEnable);
                break;
        }
    }

    /**
     * This method is called on the sedona get device settings, when the http is success
     *
     * @param settings exported settings object
     */
    @Override
    public void onExportSettingsSuccess(Object settings) {
        if (losResponseListener != null) {
            if (settings instanceof DateAndTimeDataModel && settings != null) {
                DateAndTimeDataModel dateAndTimeDataModel = (DateAndTimeDataModel) settings;
                // This is the reverse of formatDateForSedona. The device's "yyyy-MM-dd" string is
                // rewritten in place into the model's parsing pattern (for example "dd/MM/yyyy"),
                // so getDateFormat() must not be null here.
                dateAndTimeDataModel.setDate(DateUtils.formatDate("yyyy-MM-dd", dateAndTimeDataModel.getDate(), dateAndTimeDataModel.getDateFormat().getParsingDateFormat()));
            }
            // Settings that are not a DateAndTimeDataModel, including null, are forwarded
            // unchanged.
            losResponseListener.onLosGetSuccess(requestCode, settings);
        }
    }

    /**
     * This method is called on the sedona get device settings, when the http fails
     *
     * @param code         error code
     * @param errorMessage error message
     */
    @Override
    public void onExportSettingsFailed(int code, String errorMessage) {
        if (losResponseListener != null) {
            losResponseListener.onLosGetFailure(requestCode, code);
        }
    }

    /**
     * This method will be called on getting failure from any device api call for the requested type
     *
     * @param errorObject error details
     */
    @Override
    public void onCallFailed(HttpError errorObject) {
        if (losResponseListener != null) {
            // No status code is passed on, unlike onExportSettingsFailed.
            losResponseListener.onLosGetFailure(requestCode);
        }
    }

    /**
     * @param requestCode to identify which kind of call has been requested.
     * @param data        result of the call
     */
    @Override
    public void onGetOIDSuccess(String requestCode, Object data) {
        if (requestCode != null &&
                requestCode.equals("get_ntp_settings")) {
            if (losResponseListener != null) {
                losResponseListener.onLosGetSuccess(requestCode, data);
            }
        } else {
            // Every request code other than "get_ntp_settings" must deliver a
            // DateAndTimeDataModel, or this cast throws ClassCastException.
            DateAndTimeDataModel dataModel = (DateAndTimeDataModel<DateFormatTemplate>) data;
            // Only time, date, date format and clock format are copied into the held model. Its
            // other fields keep their earlier values, and the listener receives the held model
            // rather than the callback's object.
            dateAndTimeDataModel.setTime(dataModel.getTime());
            dateAndTimeDataModel.setDate(dataModel.getDate());
            dateAndTimeDataModel.setDateFormat(dataModel.getDateFormat());
            dateAndTimeDataModel.setClockFormat(dataModel.getClockFormat());
            if (losResponseListener != null) {
                losResponseListener.onLosGetSuccess(requestCode, dateAndTimeDataModel);
            }
        }
    }

    @Override
    public void onGetOIDFailure(String requestCode, int errorCode) {
        if (losResponseListener != null) {
            losResponseListener.onLosGetFailure(requestCode);
        }
    }

    @Override
    public void onSetOIDSuccess(String requestCode, int successCode) {
        // The success code from the device is passed through unchanged.
        if (losResponseListener != null)
            losResponseListener.onLosSetSuccess(requestCode, successCode);
    }

    @Override
    public void onSetOIDFailure(String requestCode, int errorCode) {
        if (losResponseListener != null) {
            // The OID error code is not forwarded, unlike onImportSettingFailed.
            losResponseListener.onLosSetFailure(requestCode);
        }
    }

    @Override
    public void onImportSettingSuccess(int code) {
        if (losResponseListener != null) {
            // Import results are reported under the field requestCode, not the code passed to
            // setDateAndTimeSettings.
            losResponseListener.onLosSetSuccess(this.requestCode, code);
        }
    }

    @Override
    public void onImportSettingFailed(int code, String message) {
        if (losResponseListener != null) {
            losResponseListener.onLosSetFailure(this.requestCode, code);
        }
    }


    /**
     * Returns updated {@link DateAndTimeDataModel} with the String format date formatted as "yyyy-MM-dd", which is used by the Sedona
     *
     * @param dateAndTimeDataModel model to format
     * @return the same model with the reformatted date
     */
    public static DateAndTimeDataModel formatDateForSedona(DateAndTimeDataModel dateAndTimeDataModel) {
        // A null model or a null date is returned untouched. Otherwise getDateFormat() must not be
        // null.
        if (dateAndTimeDataModel != null && dateAndTimeDataModel.getDate() != null) {
            dateAndTimeDataModel.setDate(DateUtils.formatDate(dateAndTimeDataModel.getDateFormat().getParsingDateFormat(), dateAndTimeDataModel.getDate(), "yyyy-MM-dd"));
        }
        return dateAndTimeDataModel;
    }

    public static ArrayList<TimeZoneModel> getTimeZoneList(Context context, String levelOfServiceClass) {
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                return SedonaConstantManager.sedonaTimeZoneList(context);
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                return NextWaveRegionAndTimeZoneOIDHelper.nextWaveTimeZoneList();
            case "Discovery XEA-Ready":
                return DiscoveryRegionAndTimeZoneOIDHelper.discoveryTimeZoneList();
            // An unlisted level of service gets a new empty list, so callers can iterate without a
            // null check. A null level of service throws NullPointerException.
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Returns the display name of the given time zone for the level of service class.
     *
     * @param context             context
     * @param timeZoneName        printer time zone name
     * @param levelOfServiceClass level of service class
     * @return display name, or an empty string for an unsupported level of service
     */
    public static String getTimeZoneDisplayName(Context context, String timeZoneName, String levelOfServiceClass) {
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                return SedonaConstantManager.getSedonaTimeZoneDisplayName(context, timeZoneName);
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                return NextWaveRegionAndTimeZoneOIDHelper.getNextWaveTimeZoneDisplayName(context, timeZoneName);
            case "Discovery XEA-Ready":
                return DiscoveryRegionAndTimeZoneOIDHelper.getDiscoveryTimeZoneDisplayName(timeZoneName);
            default:
                // An unlisted level of service yields an empty string, not null.
                return "";
        }
    }

    /**
     * Returns the printer time zone name for the given time zone.
     *
     * @param context             context
     * @param timeZoneName        time zone name
     * @param levelOfServiceClass level of service class
     * @return printer time zone name, or an empty string for an unsupported level of service
     */
    public static String getPrinterTimeZoneName(Context context, String timeZoneName, String levelOfServiceClass) {
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                return SedonaConstantManager.getSedonaPrinterTimeZoneName(context, timeZoneName);
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                return NextWaveRegionAndTimeZoneOIDHelper.getNextWavePrinterTimezoneName(context, timeZoneName);
            case "Discovery XEA-Ready":
                return DiscoveryRegionAndTimeZoneOIDHelper.getDiscoveryPrinterTimezoneName(timeZoneName);
            default:
                return "";
        }
    }

    /**
     * The switch reads the field, while the parameter is only forwarded to the helpers. Both
     * values affect the result.
     */
    public boolean isDateMenuEnabled(Context context, String levelOfServiceClass) {
        switch (this.levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                return new SedonaConstantManager().isDateMenuEnabled(context, levelOfServiceClass);
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                return NextWaveDateAndTimeOIDHelper.Companion.isDateMenuEnabled(context, levelOfServiceClass);
            case "Discovery XEA-Ready":
                return DiscoveryDateAndTimeOIDHelper.Companion.isDateMenuEnabled(context, levelOfServiceClass);
        }
        // Levels of service not listed above always show the date menu.
        return true;
    }

    public void getNTPSettings() {
        // NTP settings are read from the device only for Discovery. Every other level of service
        // is answered at once, without a device call.
        if (levelOfServiceClass.equals("Discovery XEA-Ready")) {
            new DiscoveryDateAndTimeOIDHelper(ipAddress, requestCode, this).fetchNTPSettings(result -> {
                onGetOIDSuccess(requestCode, result);
                return null;
            });
        } else {
            // This passes a Boolean, so it only works when the field requestCode is
            // "get_ntp_settings". Any other code sends the Boolean into the DateAndTimeDataModel
            // cast in onGetOIDSuccess.
            onGetOIDSuccess(requestCode, false);
        }
    }
}
