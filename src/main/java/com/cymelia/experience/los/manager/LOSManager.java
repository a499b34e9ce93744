/*
 * Routes printer settings requests to a separate manager object for each settings area, and
 * classifies printers by their level-of-service string. Each instance method builds a fresh
 * manager from the final fields captured at construction (context, requestCode, ipAddress,
 * levelOfServiceClassName) and passes this object to it. Results reported through the four onLos
 * callbacks are forwarded to the DeviceResponseListener, which only the five-argument constructor
 * sets. Because the fields cannot change, one instance serves one request code and one printer
 * address. The static helpers need no instance and compare level-of-service strings against fixed
 * literals.
 */
package com.cymelia.experience.los.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.interfaces.ConfigurationListener;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.RebootPrinterManager;
import com.cymelia.experience.los.utility.discovery.DiscoveryFIKOIDHelper;
import com.cymelia.experience.los.utility.discovery.DiscoveryFaxOIDHelper;
import com.cymelia.experience.los.utility.nextwave.NextWaveFaxOIDHelper;
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.view.RegionModel;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel;
import com.cymelia.experience.ui.viewmodel.PowerSaverModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.ui.viewmodel.SoundModel;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * This class is Intermediate class which helps to make calls to the manager classes based on level of service of printer.
 */
public class LOSManager implements LOSResponseListener
{
    /**
     * Null when the one-argument constructor is used; methods that pass it on then hand null to
     * the manager they build.
     */
    private final Context context;
    /**
     * levelOfServiceClassName must be non-null for getUserId and getControllerType, because a
     * switch on a null String throws NullPointerException; requestCode and ipAddress are null
     * unless a four- or five-argument constructor supplied them.
     */
    private final String requestCode,levelOfServiceClassName,ipAddress;
    /**
     * Only the five-argument constructor sets this; with any other constructor the onLos callbacks
     * find it null and drop every result.
     */
    private final DeviceResponseListener deviceResponseListener;

    private static final String TAG = "LOSManager";
    /**
     * These codes are either stored as requestCode or compared against it: READ_ALL, TEST_PRINT
     * and SET_ALL gate the batch methods, while CHANGE_PASSWORD and GET_USER_ACCOUNT are passed
     * directly by changeAdminPassword and getUserAccount, whatever this instance holds.
     */
    public static final String PRINTER_DETAILS_REQUEST_CODE = "printer_details_request_code";
    public static final String LANGUAGE_REQUEST_CODE = "language_request_code";
    public static final String CONNECTIVITY_REQUEST_CODE = "connectivity_request_code";
    public static final String MEASUREMENT_REQUEST_CODE = "measurement_request_code";
    public static final String SOUND_REQUEST_CODE = "sound_request_code";
    public static final String REGION_TIMEZONE_REQUEST_CODE = "region_timezone_request_code";
    public static final String POWER_SAVER_REQUEST_CODE = "power_saver_request_code";
    public static final String FAX_REQUEST_CODE = "fax_request_code";
    public static final String TEST_PRINT_REQUEST_CODE = "test_print_request_code";
    public static final String SET_ALL_REQUEST_CODE = "set_all_request_code";
    public static final String SUPPLIES_DATA_REQUEST_CODE = "supplies_data_request";
    public static final String SUPPLIER_DATA_REQUEST_CODE_LOCAL = "supplier_data_request_local";
    public static final String SUPPLIER_DATA_REQUEST_CODE_REMOTE = "supplier_data_request_remote";
    public static final String SUPPLIER_DATA_REQUEST_CODE_BATCH = "supplier_data_request_batch";
    public static final String READ_ALL_REQUEST_CODE = "read_all_request_code";
    public static final String CHANGE_PASSWORD_REQUEST_CODE = "change_password";
    public static final String CREATE_OR_UPDATE_USER_REQUEST_CODE = "create_or_update_user";
    public static final String AUTHENTICATE_REQUEST_CODE = "authenticate_user";
    public static final String DATE_TIME_REQUEST_CODE = "date_time_request_code";
    public static final String GET_USER_ACCOUNT = "get_user_account";
    public static final String CREATE_USER = "create_user";
    public static final String GET_PASSWORD_LENGTH = "get_password_length";
    public static final String GET_COMMUNITY = "get_community";
    public static final String GET_NTP_SETTINGS = "get_ntp_settings";
    public static final String ISW_CONFIGURATION_STATUS = "isw_configuration_status";
    public static final String PRINTER_REBOOT_REQUEST_CODE = "printer_reboot_request_code";
    public static final String APPLY_FIK_KEY = "apply_fik_key";
    public static final String CLEAR_ALL_SUPPLIER_DATA_AND_ORDER_SUPPLIES_HISTORY = "clear_all_supplier_and_order_supplies_history_based_on_printer";
    public static final String GET_NUMBER_OF_FAX_LINES = "get_number_of_fax_lines";

    /**
     * Suits synchronous lookups such as getLanguageList or getTimeZoneList; requestCode, ipAddress
     * and the listener stay null, so asynchronous calls made on this instance report to no one.
     */
    public LOSManager(Context context, String levelOfServiceClassName)
    {
        this.context = context;
        this.levelOfServiceClassName = levelOfServiceClassName;

        this.deviceResponseListener = null;
        this.requestCode = null;
        this.ipAddress = null;
    }

    /**
     * The only constructor that wires a DeviceResponseListener, so use it whenever get or set
     * results must reach the caller.
     */
    public LOSManager(Context context, String requestCode, String ipAddress,
                      String levelOfServiceClassName, DeviceResponseListener deviceResponseListener)
    {
        this.context = context;
        this.requestCode = requestCode;
        this.ipAddress = ipAddress;
        this.levelOfServiceClassName = levelOfServiceClassName;
        this.deviceResponseListener = deviceResponseListener;
    }

    /**
     * Without a context this fits calls that need only the level of service, such as
     * getMaxLowPowerTimeOut, getMaxSleepTimeOut, isFIKKeyApplicable or getControllerType.
     */
    public LOSManager(String levelOfServiceClassName)
    {
        this.levelOfServiceClassName = levelOfServiceClassName;
        this.context = null;
        this.deviceResponseListener = null;
        this.requestCode = null;
        this.ipAddress = null;
    }

    /**
     * The argument order differs from the five-argument constructor (levelOfServiceClassName comes
     * before ipAddress), so swapping them silently targets the wrong printer; results are not
     * forwarded because the listener is null.
     */
    public LOSManager(Context context, String requestCode, String levelOfServiceClassName,
                      String ipAddress)
    {
        this.levelOfServiceClassName = levelOfServiceClassName;
        this.context = context;
        this.deviceResponseListener = null;
        this.requestCode = requestCode;
        this.ipAddress = ipAddress;
    }

    /**
     * Acts only when requestCode equals READ_ALL_REQUEST_CODE and both context and ipAddress are
     * set. For example, an instance built with SET_ALL_REQUEST_CODE does nothing here and triggers
     * no callback, while a READ_ALL instance without context only logs.
     */
    public void getDeviceConfiguration(String key, boolean batchOperation, String printerCapabilities,
                                       String wifiPrintEnabled,boolean isGuestPrintAllowed)
    {
        if(this.requestCode != null && this.requestCode.equals(READ_ALL_REQUEST_CODE))
        {
            if(this.context != null && this.ipAddress != null)
            {
                BatchOperationManager batchOperationManager = new BatchOperationManager(this.context, this.requestCode,
                        this.ipAddress, this.levelOfServiceClassName, this, batchOperation);
                batchOperationManager.getPrinterConfiguration(key,wifiPrintEnabled, isGuestPrintAllowed);
            }
            else
            {
                // Frame 0 of a fresh Throwable's stack trace is this method, so the logged number
                // is this line's source position.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Context or IpAddress passed is null.");
            }
        }
    }

    /**
     * Runs only for TEST_PRINT_REQUEST_CODE; unlike getDeviceConfiguration it does not check
     * context or ipAddress for null before building the manager.
     */
    public void getTestDateDetails(String key, boolean batchOperation,String val)
    {
        if(this.requestCode != null && this.requestCode.equals(TEST_PRINT_REQUEST_CODE))
        {
            BatchOperationManager batchOperationManager = new BatchOperationManager(this.context, this.requestCode,
                    this.ipAddress, this.levelOfServiceClassName, this, batchOperation);
            batchOperationManager.getTestPageDetails(key);
        }
    }

    /**
     * Runs only for SET_ALL_REQUEST_CODE; any other code returns without a callback.
     */
    public void setDeviceConfiguration(String key, SetUpPrinterModel setUpPrinterModel,String wifiEnabled,boolean batchOperation, boolean isGFAGuestPrintEnabled)
    {
        if(this.requestCode != null && this.requestCode.equals(SET_ALL_REQUEST_CODE))
        {
            BatchOperationManager batchOperationManager = new BatchOperationManager(this.context, this.requestCode,
                    this.ipAddress, this.levelOfServiceClassName, this, batchOperation);
            batchOperationManager.setPrinterConfiguration(key, setUpPrinterModel,  wifiEnabled,isGFAGuestPrintEnabled);
        }
    }

    /**
     * The printer details manager is built without a context, unlike the language and fax
     * managers.
     */
    public void getPrinterDetails(String key)
    {
        PrinterDetailsManager printerDetailsManager = new PrinterDetailsManager(this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        printerDetailsManager.getPrinterDetails(key);
    }

    public void setPrinterDetails(String key, PrinterDetailsModel printerDetailsModel)
    {
        PrinterDetailsManager printerDetailsManager = new PrinterDetailsManager(this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        printerDetailsManager.setPrinterDetails(key, printerDetailsModel);
    }

    /**
     * Synchronous: it returns the list directly through the two-argument LanguageManager, which
     * receives neither this object nor an address, so no onLos callback is involved.
     */
    public ArrayList<LanguageModel> getLanguageList(LevelOfServiceModel levelOfServiceModel)
    {
        LanguageManager languageManager = new LanguageManager(this.context, this.levelOfServiceClassName);
        return languageManager.getLanguageList(levelOfServiceModel);
    }

    /**
     * Asynchronous, unlike getLanguageList: the outcome arrives through the onLos callbacks.
     */
    public void getLanguageDetails(String key)
    {
        LanguageManager languageManager = new LanguageManager(this.context, this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        languageManager.getLanguageDetails(key);
    }

    public void setLanguageDetails(String key, LanguageModel languageModel, String isoCode)
    {
        LanguageManager languageManager = new LanguageManager(this.context, this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        languageManager.setLanguageDetails(key, languageModel, isoCode);
    }

    public void getConnectivityDetails(String key)
    {
        ConnectivityManager connectivityManager = new ConnectivityManager(this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        connectivityManager.getConnectivityDetails(key);
    }

    /**
     * canToastBeDisplayed and isGuestPrintAllowed go to the connectivity manager unchanged.
     */
    public void setConnectivityDetails(String key, WifiModel model, Boolean isGuestPrintAllowed, boolean canToastBeDisplayed)
    {
        ConnectivityManager connectivityManager = new ConnectivityManager(this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        connectivityManager.setConnectivityDetails(key, model,isGuestPrintAllowed, canToastBeDisplayed);
    }

    public void getMeasurementDetails(String key)
    {
        MeasurementManager measurementManager = new MeasurementManager(this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        measurementManager.getMeasurementDetails(key);
    }

    public void setMeasurementDetails(String key,
                                      MeasurementDataModel measurementDataModel, String weightType)
    {
        MeasurementManager measurementManager = new MeasurementManager(this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        measurementManager.setMeasurementDetails(key, measurementDataModel,weightType);
    }

    public void getSoundDetails(String key)
    {
        SoundManager soundManager = new SoundManager(this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        soundManager.getSoundDetails(key);
    }

    public void setSoundDetails(String key, SoundModel soundModel,String region)
    {
        SoundManager soundManager = new SoundManager(this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        soundManager.setSoundDetails(key, soundModel,region);
    }

    /**
     * value is passed straight to the fax manager along with the list of fax line models.
     */
    public void setFaxDetails(String key, ArrayList<FaxDetailsModel> faxDetailsModel,String value)
    {
        FaxDetailsManager faxDetailsManager = new FaxDetailsManager(this.context, this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        faxDetailsManager.setFaxDetails(key, faxDetailsModel, value);
    }

    public void getFaxDetails(String key)
    {
        FaxDetailsManager faxDetailsManager = new FaxDetailsManager(this.context, this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        faxDetailsManager.getFaxDetails(key);
    }

    /**
     * This method is used to get number of fax lines QUERY
     */
    public void getNoOfFaxLines(){
        // Uses the same five-value FaxDetailsManager wiring as the other fax calls, so the answer
        // comes back through the onLos callbacks.
        FaxDetailsManager faxDetailsManager = new FaxDetailsManager(this.context, this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        faxDetailsManager.getNoOfFaxLines();

    }

    public void getDateAndTimeData(String key)
    {
        DateAndTimeManager dateAndTimeManager = new DateAndTimeManager(this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        dateAndTimeManager.getDateAndTime(key);
    }

    /**
     * timeZoneId and canToastBeDisplayed go to the manager unchanged alongside the model.
     */
    public void setDateAndTimeSettings(String key, DateAndTimeDataModel dateAndTimeDataModel,String timeZoneId,boolean canToastBeDisplayed)
    {
        DateAndTimeManager dateAndTimeDataManager = new DateAndTimeManager(this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        dateAndTimeDataManager.setDateAndTimeSettings(key, dateAndTimeDataModel,timeZoneId,canToastBeDisplayed);
    }

    /**
     * The manager receives CHANGE_PASSWORD_REQUEST_CODE instead of this.requestCode, so this call
     * works on an instance built for any request code.
     */
    public void changeAdminPassword(AdminPasswordModel adminPasswordModel, String currentPassword)
    {
        AdminManager adminManager = new AdminManager(this.context, CHANGE_PASSWORD_REQUEST_CODE, this.ipAddress,
                this.levelOfServiceClassName, this);
        adminManager.changePassword(adminPasswordModel, currentPassword);
    }

    /**
     * Synchronous check; the manager is given a null request code because only the returned
     * boolean is used.
     */
    public boolean shouldShowDefaultAdminAccountCreatedAcknowledgement()
    {
        AdminManager adminManager = new AdminManager(this.context, null,
                this.ipAddress, this.levelOfServiceClassName, this);
        return adminManager.shouldShowDefaultAdminAccountCreatedAcknowledgement();
    }

    /**
     * printerIpAddress is passed separately from this.ipAddress, so the two may name different
     * printers.
     */
    public void createUser(String name, String bcg, LocalDeviceEntity entity, String printerIpAddress)
    {
        AdminManager adminManager = new AdminManager(this.context, this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        adminManager.createUserOrValidatePassword(name, bcg,entity, printerIpAddress);
    }

    public void authenticateUser(String name, String bcg, LocalDeviceEntity entity, String fromScreen)
    {
        AdminManager adminManager = new AdminManager(this.context, this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        adminManager.authenticateUser(name, bcg, entity, fromScreen);
    }

    public void getPasswordLength(String name, String bcg, LocalDeviceEntity entity,String ukey)
    {
        AdminManager adminManager = new AdminManager(this.context, this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        adminManager.getPasswordLength(name, bcg, entity,ukey);
    }

    /**
     * Like changeAdminPassword, this fixes the request code passed to the manager to
     * GET_USER_ACCOUNT.
     */
    public void getUserAccount(String ukey, String pkey)
    {
        AdminManager adminManager = new AdminManager(this.context, GET_USER_ACCOUNT, this.ipAddress,
                this.levelOfServiceClassName, this);
        adminManager.getUserAccount(ukey, pkey);
    }


    public void getPowerSaverDetails(String key)
    {
        PowerSaverManager powerSaverManager = new PowerSaverManager(this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        powerSaverManager.getPowerSaverDetails(key);
    }

    public void setPowerSaverDetails(String key, PowerSaverModel powerSaverModel,String wakeUpButtonEnabled)
    {
        PowerSaverManager powerSaverManager = new PowerSaverManager(this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        powerSaverManager.setPowerSaverDetails(key, powerSaverModel,wakeUpButtonEnabled);
    }

    /**
     * Built from the level of service alone, so these limits need no context, address or listener.
     */
    public int getMaxLowPowerTimeOut()
    {
        PowerSaverManager powerSaverManager = new PowerSaverManager(this.levelOfServiceClassName);
        return powerSaverManager.getMaxLowPowerTimeOut();
    }

    public int getMaxSleepTimeOut()
    {
        PowerSaverManager powerSaverManager = new PowerSaverManager(this.levelOfServiceClassName);
        return powerSaverManager.getMaxSleepTimeOut();
    }

    /**
     * These three delegate to static DateAndTimeManager methods, keyed on the context and level of
     * service only.
     */
    public ArrayList<TimeZoneModel> getTimeZoneList()
    {
        return DateAndTimeManager.getTimeZoneList(this.context, this.levelOfServiceClassName);
    }

    public String getTimeZoneDisplayName(String timeZone)
    {
        return DateAndTimeManager.getTimeZoneDisplayName(this.context, timeZone, this.levelOfServiceClassName);
    }

    public String getPrinterTimeZoneName(String printerTimeZoneDisplayName)
    {
        return DateAndTimeManager.getPrinterTimeZoneName(this.context, printerTimeZoneDisplayName,
                this.levelOfServiceClassName);
    }

    public void getCommunityString(String key)
    {
        AdminManager adminManager = new AdminManager(this.context, this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        adminManager.getCommunityString(key);
    }

    /**
     * Each callback passes the tag and varargs array on unchanged; with no listener set, the
     * result is discarded without any log.
     */
    @Override
    public void onLosGetSuccess(String tag, Object... objects)
    {
        if(this.deviceResponseListener != null)
        {
            this.deviceResponseListener.onGetSuccess(tag, objects);
        }
    }

    @Override
    public void onLosGetFailure(String tag, Object... objects)
    {
        if(this.deviceResponseListener != null)
        {
            this.deviceResponseListener.onGetFailure(tag, objects);
        }
    }

    @Override
    public void onLosSetSuccess(String tag, Object... objects)
    {
        if(this.deviceResponseListener != null)
        {
            this.deviceResponseListener.onSetSuccess(tag, objects);
        }
    }

    @Override
    public void onLosSetFailure(String tag, Object... objects)
    {
        if(this.deviceResponseListener != null)
        {
            this.deviceResponseListener.onSetFailure(tag, objects);
        }
    }

    /**
     * Results go to the supplied ConfigurationListener, not to deviceResponseListener, because
     * this object is not handed to the manager; note that levelOfServiceClassName precedes
     * ipAddress here.
     */
    public void getISWConfigurationStatus(boolean batchOperation,
                                          ConfigurationListener configurationListener, String key, String orderId)
    {
        InitialSetupWizardManager initialSetupWizardManager = new InitialSetupWizardManager(this.context,
                this.requestCode,this.levelOfServiceClassName, this.ipAddress, configurationListener, batchOperation);
        initialSetupWizardManager.getISWConfigurationStatus(key, orderId);
    }

    /**
     * The reboot manager gets this object and the request code, and the level of service is given
     * only to rebootPrinter.
     */
    public void setPrinterToReboot()
    {
        RebootPrinterManager rebootPrinterManager = new RebootPrinterManager(this.ipAddress, this, this.requestCode);
        rebootPrinterManager.rebootPrinter(this.levelOfServiceClassName);
    }

    /**
     * Static so callers can decide on showing the reboot prompt before building an instance.
     */
    public static boolean checkPrinterRequiresAReboot(String key, ArrayList<String> loadedFeatures)
    {
       return RebootPrinterManager.showPrinterRebootPopup(key, loadedFeatures);
    }

    public ArrayList<LanguageModel> getAlertLanguageList(LevelOfServiceModel levelOfServiceModel)
    {
        LanguageManager languageManager = new LanguageManager(this.context, this.levelOfServiceClassName);
        return languageManager.getAlertLanguageList(levelOfServiceModel);
    }

    /**
     * Uses the context argument, not the field, so it works on an instance built without a
     * context.
     */
    public boolean isDateMenuEnabled(Context context,String serialNumber)
    {
        DateAndTimeManager dateAndTimeManager = new DateAndTimeManager(this.levelOfServiceClassName);
        return dateAndTimeManager.isDateMenuEnabled(context, serialNumber);
    }

    public boolean isDeviceSettingsMenuEnabled(Context context, String serialNumber)
    {
        AdminManager adminManager = new AdminManager(this.levelOfServiceClassName);

        return adminManager.isDeviceSettingsMenuEnabled(context, serialNumber);
    }

    /**
     * The FIK helper is given this object and the printer address; the request code is passed with
     * the inputs and the two keys on each call.
     */
    public void setDiscoveryFIKKeys(List<String> inputs,String ukey,String pkey)
    {
        DiscoveryFIKOIDHelper discoveryFIKOIDHelper = new DiscoveryFIKOIDHelper(this.ipAddress, this);
        discoveryFIKOIDHelper.setFikKeys(this.requestCode, inputs,ukey,pkey);
    }

    public boolean isFIKKeyApplicable()
    {
        AdminManager adminManager = new AdminManager(this.levelOfServiceClassName);
        return adminManager.isFIKKeyApplicable();
    }

    /**
     * Reads the user id from the second element of a response array, parsing it according to the
     * service class group; every other service class, a missing element or an unmatched type gives
     * 0. Non-numeric text makes Integer.parseInt throw NumberFormatException, which is not caught
     * here.
     */
    public int getUserId(Object... response)
    {
        int userId = 0;
        LogUtils.log("LOS Manager", new Throwable().getStackTrace()[0].getLineNumber(),"Inside Get User.");
        switch(this.levelOfServiceClassName)
        {
            case "Lexmark XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
                // the user id is the second element of the response
                if(response != null && response.length > 1)
                {
                    // In this group only a String element is accepted. For example, {"ok", "42"}
                    // gives 42, while {"ok", 42} leaves 0 because an Integer is not a String.
                    Object object = response[1];
                    if(object instanceof String)
                    {
                        userId = Integer.parseInt((String)object);
                    }
                }
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
            case "Discovery XEA-Ready":
                if(response != null && response.length > 1)
                {
                    // In this group an Integer is unboxed directly and anything else is parsed
                    // from its String.valueOf text; both {x, 7} and {x, "7"} give 7.
                    Object object = response[1];
                    if(object instanceof Integer)
                    {
                        userId = ((int)object);
                    }
                    else
                    {
                        userId = Integer.parseInt(String.valueOf(object));
                    }
                }
                else
                {
                    userId = 0;
                }
                LogUtils.log("LOS Manager", new Throwable().getStackTrace()[0].getLineNumber(), "Id: "+userId);
                break;
            default:
                break;
        }
        return userId;
    }

    /**
     * Maps each known service class to a number from 0 to 5 and requires a reboot unless that
     * number is 0, 1 or 2. An unrecognised string keeps -1 and therefore returns true, and a null
     * string throws NullPointerException at the switch.
     */
    public static boolean isPrinterRebootRequiredForInstallWizard(String levelOfService)
    {
        int converted = -1;

        switch (levelOfService)
        {
            case "Sedona XEA-Ready":
                converted = 0;
                break;
            case "Sedona-XEA-Ready-2-Line":
                converted = 1;
                break;
            case "Lexmark XEA-Ready":
                converted = 2;
                break;
            case "Discovery XEA-Ready":
                converted = 3;
                break;
            case "VersaLink NW 1.6 XEA-Ready":
                converted = 4;
                break;
            case "VL Tofo/Mancora XEA-Ready":
                converted = 5;
                break;
        }
        // The values 0 to 2 are exactly the three classes accepted by isSedonaXeaReadyDevice, so
        // this amounts to returning the negation of that check for non-null input.
        return converted != 0 && converted!=1 && converted != 2;

    }

    /**
     * TextUtils.isEmpty covers both null and "", so this check and the similar ones below return
     * false for either instead of throwing.
     */
    public static boolean isSedonaXeaReadyDevice(String levelOfService)
    {
        if(TextUtils.isEmpty(levelOfService))
        {
            return false;
        }
        return levelOfService.equals("Sedona XEA-Ready") ||
                levelOfService.equals("Sedona-XEA-Ready-2-Line") ||
                levelOfService.equals("Lexmark XEA-Ready");
    }

    /**
     * Unlike isSedonaXeaReadyDevice, this also accepts a Pre-XEA string.
     */
    public static boolean isLexMarkDevice(String levelOfService)
    {
        if(TextUtils.isEmpty(levelOfService))
        {
            return false;
        }
        return levelOfService.equals("Lexmark XEA-Ready") ||
                levelOfService.equals("Lexmark Pre-XEA");
    }

    /**
     * Accepts only the two classes that getCountryList and getUserId also group together.
     */
    public static boolean isNextWaveDevice(String levelOfService)
    {
        if(TextUtils.isEmpty(levelOfService))
        {
            return false;
        }
        return levelOfService.equals("VersaLink NW 1.6 XEA-Ready") ||
                levelOfService.equals("VL Tofo/Mancora XEA-Ready");
    }

    public static boolean isDiscoveryDevice(String levelOfService)
    {
        if(TextUtils.isEmpty(levelOfService))
        {
            return false;
        }
        return levelOfService.equals("Discovery XEA-Ready") ||
                levelOfService.equals("Discovery Pre-XEA");
    }

    /**
     * Only one service class, also accepted by isDiscoveryDevice, supports mobile authentication.
     */
    public static boolean isMobileAuthSupported(String levelOfService)
    {
        if(TextUtils.isEmpty(levelOfService))
        {
            return false;
        }
        return levelOfService.equals("Discovery XEA-Ready");
    }

    /**
     * Returns null for the three classes of isSedonaXeaReadyDevice and for any unlisted string, so
     * callers must handle null; a null levelOfService throws at the switch.
     */
    public static HashMap<Integer, String> getCountryList(String levelOfService, Context context)
    {
        HashMap<Integer, String> countries = null;
        switch(levelOfService)
        {
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
                break;
            case "Discovery XEA-Ready":
                countries = DiscoveryFaxOIDHelper.discoveryFaxCountryList(context);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                countries = NextWaveFaxOIDHelper.fetchNextWaveFaxCountryList(context);
                break;
        }

        return countries;
    }

    /**
     * The default case shares the last branch, so any unlisted service class gets its default fax
     * country from NextWaveFaxOIDHelper rather than "".
     */
    public static String getFaxCountryDefault(Context context,String levelOfService)
    {
        String defaultCountry = "";
        switch(levelOfService)
        {
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
                // For this group the default comes from the app's current region display text
                // instead of a fax-specific list.
                RegionModel currentRegionModel = RegionModel.getCurrentRegionModel(context, "");
                defaultCountry = currentRegionModel.getRegionXEARegionDisplayText();
                break;
            case "Discovery XEA-Ready":
                defaultCountry = DiscoveryFaxOIDHelper.fetchDefaultFaxCountry(context);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
            default:
                defaultCountry = NextWaveFaxOIDHelper.fetchDefaultFaxCountry(context);
                break;
        }
        return defaultCountry;
    }

    /**
     * Asynchronous; the NTP settings reach the caller through the onLos callbacks.
     */
    public void getNtpSettings()
    {
        DateAndTimeManager dateAndTimeManager = new DateAndTimeManager(this.requestCode,
                this.ipAddress, this.levelOfServiceClassName, this);
        dateAndTimeManager.getNTPSettings();
    }

    /**
     * Only this supplier call passes the key to the repository constructor; the others pass null
     * there and give the key to the method instead.
     */
    public void getSupplierDetails(String key, boolean batchOperation, Integer userId)
    {
         SupplierManagementRepository supplierManagementRepository = new SupplierManagementRepository(this.context,
                 this.requestCode, this.ipAddress, key,
                 this.levelOfServiceClassName, this);
         supplierManagementRepository.getSupplierData(batchOperation, userId);
    }

    public void setSupplierDetails(String key, OrderSuppliesModel orderSuppliesModel,
                                   String orderDate,boolean batchOperation)
    {
        SupplierManagementRepository supplierManagementRepository = new SupplierManagementRepository(this.context,
                this.requestCode, this.ipAddress,null,
                this.levelOfServiceClassName, this);
        supplierManagementRepository.addSupplierData(key,orderSuppliesModel, orderDate,batchOperation );
    }

    /**
     * userId arrives here as a String, while getSupplierDetails takes an Integer.
     */
    public void setSuppliesDetails(String key, String supplierId, String supplierName,boolean updateSupplierData,String userId)
    {
        SupplierManagementRepository supplierManagementRepository = new SupplierManagementRepository(this.context,
                this.requestCode, this.ipAddress,null,
                this.levelOfServiceClassName, this);
        supplierManagementRepository.addSuppliesData(key,supplierId, supplierName,updateSupplierData,userId );
    }

    public void removeSupplierDetails(String key, OrderSuppliesModel orderSuppliesModel, boolean batchOperation,String cartXMLElement)
    {
        SupplierManagementRepository supplierManagementRepository = new SupplierManagementRepository(this.context,
                this.requestCode, this.ipAddress,null,
                this.levelOfServiceClassName, this);
        supplierManagementRepository.removeSupplierData(key, orderSuppliesModel, batchOperation, cartXMLElement);
    }

    /**
     * Clears local data for one printer's serial number; it takes no key.
     */
    public void clearSupplierAndOrderHistoryFromLocal(String serialNumber)
    {
        SupplierManagementRepository supplierManagementRepository = new SupplierManagementRepository(this.context,
                this.requestCode, this.ipAddress,null,
                this.levelOfServiceClassName, this);
        supplierManagementRepository.removeSupplierAndClearOrderSuppliesDataFromLocal(serialNumber);
    }

    public ArrayList<String> getFaxOptionsList()
    {
        FaxDetailsManager faxDetailsManager = new FaxDetailsManager(this.context, this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        return faxDetailsManager.getFaxOptionsList();
    }

    /**
     * Returns TRUE only for the two service classes also accepted by isDiscoveryDevice; every
     * other value, including empty or unlisted strings, falls through to FALSE. Boolean constants
     * are auto-unboxed to the primitive result.
     */
    public boolean isFaxOptionsEnabled(int faxOption)
    {
        if(!TextUtils.isEmpty(this.levelOfServiceClassName))
        {
            switch(this.levelOfServiceClassName)
            {
                case "Discovery Pre-XEA":
                case "Discovery XEA-Ready":
                    return Boolean.TRUE;
                case "VL Tofo/Mancora XEA-Ready":
                case "VersaLink Pre-XEA":
                case "VersaLink NW 1.6 XEA-Ready":
                    return Boolean.FALSE;
            }
        }
        return Boolean.FALSE;
    }

    public String getFaxOptionNameFromIntegerValue(String faxOption)
    {
        FaxDetailsManager faxDetailsManager = new FaxDetailsManager(this.context, this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        return faxDetailsManager.getFaxOptionNameFromIntegerValue(faxOption);
    }

    public String getFaxOptionValueFromName(String faxOptionName)
    {
        FaxDetailsManager faxDetailsManager = new FaxDetailsManager(this.context, this.requestCode, this.ipAddress,
                this.levelOfServiceClassName, this);
        return faxDetailsManager.getFaxOptionValueFromName(faxOptionName);
    }

    /**
     * For service classes outside isSedonaXeaReadyDevice the access token is returned as given.
     * Inside that group, with a token and non-empty, non-default device keys, it returns JSON
     * holding the token and a Basic credential; otherwise the token if non-null, then a Basic
     * credential alone, then null. localDeviceEntity must be non-null in that group because its
     * device id is read.
     */
    public static String getToken(Context context, String accessToken,
                                  LocalDeviceEntity localDeviceEntity, String levelOfService)
    {
        if(isSedonaXeaReadyDevice(levelOfService))
        {
            String deviceUKey = SecureVaultUtil.getInstance().getDeviceUKey(context, localDeviceEntity.getDeviceID());
            String devicePKey = SecureVaultUtil.getInstance().getDevicePKey(context, localDeviceEntity.getDeviceID());

            if(accessToken != null && !TextUtils.isEmpty(accessToken)
                    && deviceUKey != null && devicePKey != null
                    && !TextUtils.isEmpty(deviceUKey) && !TextUtils.isEmpty(devicePKey)
                    && (!devicePKey.equals(AdminPasswordModel.DEFAULT_PKEY)))
            {
                try
                {
                    // Username and password are joined with a colon and Base64-encoded as in HTTP
                    // Basic authentication. For example, keys "u" and "p" give "u:p" and the
                    // header value "Basic dTpw"; getBytes uses the platform default charset.
                    String credentials = deviceUKey+":"+devicePKey;
                    String authorizationValue = String.format("Basic %s",
                            Base64.getEncoder().encodeToString(credentials.getBytes()));
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("multi_accessToken", accessToken);
                    jsonObject.put("single_accessToken", authorizationValue);
                    return jsonObject.toString();
                }
                catch (Exception e)
                {
                    // If building the JSON fails, execution falls through to the checks below, so
                    // a non-null accessToken is still returned on its own.
                    e.printStackTrace();
                }
            }
            // Reached when the combined form was not possible, including when accessToken is an
            // empty string, which is returned as is.
            if(accessToken != null)
            {
                return accessToken;
            }
            // Reached only when accessToken is null, so a non-default PKey yields a Basic
            // credential without any access token.
            if(devicePKey != null && !devicePKey.equals(AdminPasswordModel.DEFAULT_PKEY))
            {
                String credentials = deviceUKey+":"+devicePKey;
                return String.format("Basic %s",
                        Base64.getEncoder().encodeToString(credentials.getBytes()));

            }
        }
        else
        {
            return accessToken;
        }
        return null;
    }

    /**
     * Maps each XEA-Ready service class to a controller family name; any other string, including
     * the Pre-XEA ones, returns null, and a null levelOfServiceClassName throws at the switch.
     */
    public String getControllerType()
    {
        String controllerType = null;
        switch(this.levelOfServiceClassName)
        {
            case "Lexmark XEA-Ready":
                controllerType = "Lexmark";
                break;
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
                controllerType = "Sedona";
                break;
            case "Discovery XEA-Ready":
                controllerType = "Discovery";
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                controllerType = "Nextwave";
                break;
        }

        return controllerType;
    }
}
