/*
 * Reads and writes a printer's time-zone value over SNMP and converts between the printer's form
 * of that value and a display label. getTimeZone issues a get for one OID; the response callback
 * copies the returned string into the shared DateAndTimeDataModel and hands that model to the
 * listener. setTimeZone sends four bindings in one set, the last being the model's timezone string
 * parsed as an integer. The static table lists offsets in minutes from -720 to 840 in 30-minute
 * steps, each paired with a label in hours and minutes, plus a blank first entry used as the
 * lookup fallback.
 */
package com.cymelia.experience.los.utility.discovery;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;
import com.cymelia.experience.utils.SnmpGetExecutor;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class DiscoveryRegionAndTimeZoneOIDHelper {

    private static final String TAG = "REGION_TIMEZONE_HELPER_DISCOVERY";
    private final OIDResultListener listener;
    /**
     * requestCode tags every request and is the only code the get callback accepts; both set
     * callbacks report it instead of the code they receive.
     */
    private final String printerIPAddress, requestCode;
    private String adminPassword;
    private SnmpGetExecutor OIDReadExecutor;
    /**
     * Shared between get and set: a get writes the timezone string into whichever model is
     * current, and setTimeZone replaces it with the caller's model.
     */
    private DateAndTimeDataModel dateAndTimeDataModel;

    public DiscoveryRegionAndTimeZoneOIDHelper(String printerIPAddress, String requestCode, OIDResultListener listener) {
        this.printerIPAddress = printerIPAddress;
        this.requestCode = requestCode;
        this.listener = listener;
        dateAndTimeDataModel = new DateAndTimeDataModel();
    }

    /**
     * Only the time zone is read here.
     */
    public void getRegionAndTimeZoneData() {
        getTimeZone();
    }

    public void getTimeZone() {
        OIDReadExecutor = new SnmpGetExecutor(responseListener);
        // Runs asynchronously; the answer comes back through responseListener.
        OIDReadExecutor.execute(requestCode, printerIPAddress, "1.3.6.1.4.1.253.8.51.10.2.1.5.8.26011000");
    }

    /**
     * The password is stored but not placed in the PDU.
     */
    public void setTimeZone(DateAndTimeDataModel dateAndTimeDataModel, String adminPassword) {
        this.dateAndTimeDataModel = dateAndTimeDataModel;
        this.adminPassword = adminPassword;

        PDU pdu = new PDU();

        VariableBinding vb1 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.51.10.2.1.2.8.26011000"), new Integer32(4));
        pdu.add(vb1);

        VariableBinding vb2 = new VariableBinding();
        vb2.setOid(new OID("1.3.6.1.4.1.253.8.51.10.2.1.3.8.26011000"));
        vb2.setVariable(new OID("1.3.6.1.4.1.253.8.63.14.1517.5"));
        pdu.add(vb2);

        VariableBinding vb3 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.51.10.2.1.4.8.26011000"), new Integer32(3));
        pdu.add(vb3);

        // Only this binding carries caller data; the other three are fixed. The string must parse
        // as an int, or Integer.parseInt throws before anything is sent, and that includes null.
        // For example, "330" from the table is written as Integer32 330.
        VariableBinding vb4 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.51.10.2.1.5.8.26011000"), new Integer32(Integer.parseInt(dateAndTimeDataModel.getTimezoneDataString())));
        pdu.add(vb4);
        new SnmpSetWrapper(requestCode, printerIPAddress, "private", setResponseListener, pdu).execute();
    }

    SnmpGetExecutor.SnmpGetResponseListener responseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestCode, Map<String, String> mapValues) {

            // An empty or null map returns silently, so the listener hears nothing for that
            // request.
            if (listener == null || MapUtils.isEmpty(mapValues))
                return;

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Response received for " + requestCode);
            // Responses tagged with any other request code are ignored.
            if (requestCode.equals(DiscoveryRegionAndTimeZoneOIDHelper.this.requestCode)) {

                if (mapValues.containsKey("1.3.6.1.4.1.253.8.51.10.2.1.5.8.26011000")) {
                    dateAndTimeDataModel.setTimezoneDataString(mapValues.get("1.3.6.1.4.1.253.8.51.10.2.1.5.8.26011000"));
                    listener.onGetOIDSuccess(DiscoveryRegionAndTimeZoneOIDHelper.this.requestCode, dateAndTimeDataModel);

                }

            }
        }

        @Override
        public void onGetSNMPRequestFailed(String requestCode, int errorResId) {

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Get response failed for " + requestCode);

            if (requestCode.equals(DiscoveryRegionAndTimeZoneOIDHelper.this.requestCode)) {
                // The timezone string is cleared before the check; if
                // isRegionAndTimeZoneValuesNull still returns false, the model is delivered as a
                // success rather than a failure.
                dateAndTimeDataModel.setTimezoneDataString(null);
                if (listener != null) {
                    if (dateAndTimeDataModel.isRegionAndTimeZoneValuesNull())
                        listener.onGetOIDFailure(requestCode, errorResId);
                    else
                        listener.onGetOIDSuccess(DiscoveryRegionAndTimeZoneOIDHelper.this.requestCode, dateAndTimeDataModel);
                }
            }
        }
    };

    SnmpSetWrapper.SnmpSetResponseListener setResponseListener = new SnmpSetWrapper.SnmpSetResponseListener() {
        @Override
        public void onSetSNMPRequestSuccess(String s) {
            // Reports HTTP_OK (200) whatever the received code.
            if (listener != null)
                listener.onSetOIDSuccess(DiscoveryRegionAndTimeZoneOIDHelper.this.requestCode, HttpURLConnection.HTTP_OK);
        }

        @Override
        public void onSetSNMPRequestFailed(String s, int i) {
            // Passes 0 rather than the received error id.
            if (listener != null)
                listener.onSetOIDFailure(DiscoveryRegionAndTimeZoneOIDHelper.this.requestCode, 0);
        }
    };

    /**
     * Builds a new list on each call: entry 0 is blank, then offsets rise in 30-minute steps. For
     * example, "330" pairs with "+5.30" because 5*60+30 = 330, and "-570" pairs with "-9.30". The
     * lookups below rely on index 0 being the default.
     */
    public static ArrayList<TimeZoneModel> discoveryTimeZoneList() {
        ArrayList<TimeZoneModel> timeZoneModels = new ArrayList<>();
        timeZoneModels.add(new TimeZoneModel("","") );
        timeZoneModels.add(new TimeZoneModel("-720", "-12.00"));
        timeZoneModels.add(new TimeZoneModel("-690", "-11.30"));
        timeZoneModels.add(new TimeZoneModel("-660", "-11.00"));
        timeZoneModels.add(new TimeZoneModel("-630", "-10.30"));
        timeZoneModels.add(new TimeZoneModel("-600", "-10.00"));
        timeZoneModels.add(new TimeZoneModel("-570", "-9.30"));
        timeZoneModels.add(new TimeZoneModel("-540", "-9.00"));
        timeZoneModels.add(new TimeZoneModel("-510", "-8.30"));
        timeZoneModels.add(new TimeZoneModel("-480", "-8.00"));
        timeZoneModels.add(new TimeZoneModel("-450", "-7.30"));
        timeZoneModels.add(new TimeZoneModel("-420", "-7.00"));
        timeZoneModels.add(new TimeZoneModel("-390", "-6.30"));
        timeZoneModels.add(new TimeZoneModel("-360", "-6.00"));
        timeZoneModels.add(new TimeZoneModel("-330", "-5.30"));
        timeZoneModels.add(new TimeZoneModel("-300", "-5.00"));
        timeZoneModels.add(new TimeZoneModel("-270", "-4.30"));
        timeZoneModels.add(new TimeZoneModel("-240", "-4.00"));
        timeZoneModels.add(new TimeZoneModel("-210", "-3.30"));
        timeZoneModels.add(new TimeZoneModel("-180", "-3.00"));
        timeZoneModels.add(new TimeZoneModel("-150", "-2.30"));
        timeZoneModels.add(new TimeZoneModel("-120", "-2.00"));
        timeZoneModels.add(new TimeZoneModel("-90", "-1.30"));
        timeZoneModels.add(new TimeZoneModel("-60", "-1.00"));
        timeZoneModels.add(new TimeZoneModel("-30", "-0.30"));
        timeZoneModels.add(new TimeZoneModel("0", "-0.00"));
        timeZoneModels.add(new TimeZoneModel("30", "0.30"));
        timeZoneModels.add(new TimeZoneModel("60", "+1.00"));
        timeZoneModels.add(new TimeZoneModel("90", "+1.30"));
        timeZoneModels.add(new TimeZoneModel("120", "+2.00"));
        timeZoneModels.add(new TimeZoneModel("150", "+2.30"));
        timeZoneModels.add(new TimeZoneModel("180", "+3.00"));
        timeZoneModels.add(new TimeZoneModel("210", "+3.30"));
        timeZoneModels.add(new TimeZoneModel("240", "+4.00"));
        timeZoneModels.add(new TimeZoneModel("270", "+4.30"));
        timeZoneModels.add(new TimeZoneModel("300", "+5.00"));
        timeZoneModels.add(new TimeZoneModel("330", "+5.30"));
        timeZoneModels.add(new TimeZoneModel("360", "+6.00"));
        timeZoneModels.add(new TimeZoneModel("390", "+6.30"));
        timeZoneModels.add(new TimeZoneModel("420", "+7.00"));
        timeZoneModels.add(new TimeZoneModel("450", "+7.30"));
        timeZoneModels.add(new TimeZoneModel("480", "+8.00"));
        timeZoneModels.add(new TimeZoneModel("510", "+8.30"));
        timeZoneModels.add(new TimeZoneModel("540", "+9.00"));
        timeZoneModels.add(new TimeZoneModel("570", "+9.30"));
        timeZoneModels.add(new TimeZoneModel("600", "+10.00"));
        timeZoneModels.add(new TimeZoneModel("630", "+10.30"));
        timeZoneModels.add(new TimeZoneModel("660", "+11.00"));
        timeZoneModels.add(new TimeZoneModel("690", "+11.30"));
        timeZoneModels.add(new TimeZoneModel("720", "+12.00"));
        timeZoneModels.add(new TimeZoneModel("750", "+12.30"));
        timeZoneModels.add(new TimeZoneModel("780", "+13.00"));
        timeZoneModels.add(new TimeZoneModel("810", "+13.30"));
        timeZoneModels.add(new TimeZoneModel("840", "+14.00"));

        return timeZoneModels;
    }

    /**
     * Linear scan by printer value; for example, "330" gives "+5.30", while an unknown value such
     * as "45" gives the blank default's label.
     */
    public static String getDiscoveryTimeZoneDisplayName(String printerTZ) {
        for (TimeZoneModel tz : discoveryTimeZoneList()) {
            if (tz.getPrinterTimeZone().equals(printerTZ))
                return tz.getDisplayTimeZone();
        }
        return getDefaultTimeZone().getDisplayTimeZone();
    }

    /**
     * Inverse of the lookup above; for example, "-9.30" gives "-570", and an unknown label gives
     * the blank default's printer value.
     */
    public static String getDiscoveryPrinterTimezoneName(String displayTimeZone) {
        for (TimeZoneModel tz : discoveryTimeZoneList()) {
            if (tz.getDisplayTimeZone().equals(displayTimeZone))
                return tz.getPrinterTimeZone();
        }
        return getDefaultTimeZone().getPrinterTimeZone();
    }
    /**
     * Returns the blank first entry from a freshly built list.
     */
    public static TimeZoneModel getDefaultTimeZone() {
        return discoveryTimeZoneList().get(0);
    }
}
