/*
 * Reads and writes a device's time-zone setting over SNMP, and maps between the device's time-zone
 * values and display labels. A read starts at getTimeZone, or at getRegion, which moves on to
 * getTimeZone once its own reply or failure arrives. The shared responseListener stores each reply
 * in one DateAndTimeDataModel and reports that model to the caller's listener under the helper's
 * requestCode. setTimeZone replaces that model, sends one three-binding PDU and reports through
 * setResponseListener. The static list and the two lookups translate between offsets and labels,
 * falling back to the list's first entry.
 */
package com.cymelia.experience.los.utility.nextwave;

import android.content.Context;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;
import com.cymelia.experience.utils.SnmpGetExecutor;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

public class
NextWaveRegionAndTimeZoneOIDHelper {
    /**
     * Internal request codes given to the executors and set wrapper; the response listener
     * compares the code that comes back with these to tell which request replied.
     */
    public static final String TARGET_TIME_ZONE = "target_time_zone";
    public static final String TARGET_REGION = "target_region";
    private static final String TAG = "REGION_TIMEZONE_HELPER_NEXTWAVE";
    private final String printerIPAddress;
    /**
     * The caller's own code, passed back unchanged in every listener callback; it is never
     * compared with the internal codes above.
     */
    private final String requestCode;
    private final OIDResultListener listener;
    /**
     * Replaced by a new executor on every read, so only the most recent request is referenced
     * here.
     */
    private SnmpGetExecutor OIDReadExecutor;
    /**
     * Shared by both reads, so a region stored by one step is still present when the time-zone
     * step reports; setTimeZone swaps in the caller's object, after which later reads write into
     * that object.
     */
    private DateAndTimeDataModel dateAndTimeDataModel;
    /**
     * Set by setTimeZone and used only for the third binding of the set request.
     */
    private String adminPassword;

    public NextWaveRegionAndTimeZoneOIDHelper(String printerIPAddress, String requestCode, OIDResultListener listener) {
        this.printerIPAddress = printerIPAddress;
        this.requestCode = requestCode;
        this.listener = listener;
        // Created here so a read can store its results even if setTimeZone has never been called.
        dateAndTimeDataModel = new DateAndTimeDataModel();
    }

    /**
     * Starts only the time-zone read, so the caller's callback follows a single SNMP get and the
     * model's region stays as it was.
     */
    public void getRegionAndTimeZoneData() {
        getTimeZone();
    }

    public void getTimeZone() {
        // The same OID text is matched again in the response listener; both places must change
        // together or replies will no longer be recognised.
        String oid = "1.3.6.1.4.1.253.8.64.4.2.1.5.10.26011000";
        OIDReadExecutor = new SnmpGetExecutor(responseListener);
        OIDReadExecutor.execute(TARGET_TIME_ZONE, printerIPAddress, oid);
    }

    public void getRegion() {
        String region_oid = "";
        // The reply arrives asynchronously in responseListener, which continues with getTimeZone,
        // so the caller hears back only after a second get completes.
        OIDReadExecutor = new SnmpGetExecutor(responseListener);
        OIDReadExecutor.execute(TARGET_REGION, printerIPAddress, region_oid);
    }

    /**
     * Handles replies to both reads, choosing the branch from the internal code the executor
     * passes back rather than from the helper's requestCode.
     */
    SnmpGetExecutor.SnmpGetResponseListener responseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestCode, Map<String, String> mappedOIDs) {
            // With no listener the whole reply is ignored, including the step that would start the
            // time-zone read after a region reply.
            if (listener != null) {
                // MapUtils.isEmpty treats null as empty, so a null or empty reply ends handling
                // without any callback to the caller.
                if (!MapUtils.isEmpty(mappedOIDs)) {
                    // A fresh Throwable's first stack frame is this method, so its line number
                    // records where the log call sits.
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Response received for " + requestCode);

                    // This parameter hides the helper's requestCode field, which is why callbacks
                    // below name the outer field explicitly.
                    if (requestCode.equals(TARGET_TIME_ZONE)) {
                        // If the key is absent from the reply, nothing is stored and no callback
                        // is made.
                        if (mappedOIDs.containsKey("1.3.6.1.4.1.253.8.64.4.2.1.5.10.26011000")) {
                            dateAndTimeDataModel.setTimezoneDataString(mappedOIDs.get("1.3.6.1.4.1.253.8.64.4.2.1.5.10.26011000"));
                            // Reading the time zone is the last step, so the whole model is handed
                            // over, including any region stored earlier.
                            listener.onGetOIDSuccess(NextWaveRegionAndTimeZoneOIDHelper.this.requestCode, dateAndTimeDataModel);
                        }
                    } else if (requestCode.equals(TARGET_REGION)) {
                        // Only when this key is present does the chain continue; otherwise the
                        // request ends without a callback.
                        if (mappedOIDs.containsKey("")) {
                            dateAndTimeDataModel.setRegionUIString(mappedOIDs.get(""));
                            // Chaining here makes the region read always followed by a time-zone
                            // read before the caller is notified.
                            getTimeZone();
                        }
                    }
                }
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String requestCode, int statusCode) {
            // Failures are logged whether or not a listener is set, and unlike the success path,
            // handling continues without one.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Get response failed for " + requestCode);

            if (requestCode.equals(TARGET_TIME_ZONE)) {
                // Clearing the value means a time zone from an earlier read is not reported after
                // a failed one.
                dateAndTimeDataModel.setTimezoneDataString(null);

                if (listener != null) {
                    // Failure is reported only when the model finds both values null. If a region
                    // value is still present, the caller gets success with partial data. Both
                    // branches pass the helper's own code.
                    if (dateAndTimeDataModel.isRegionAndTimeZoneValuesNull()) {
                        listener.onGetOIDFailure(NextWaveRegionAndTimeZoneOIDHelper.this.requestCode, statusCode);
                    } else {
                        listener.onGetOIDSuccess(NextWaveRegionAndTimeZoneOIDHelper.this.requestCode, dateAndTimeDataModel);
                    }
                }
            } else if (requestCode.equals(TARGET_REGION)) {
                // A region failure is not passed to the caller; the region is cleared and the
                // time-zone read still runs, whose result decides what the caller hears.
                dateAndTimeDataModel.setRegionUIString(null);
                // Runs even without a listener, so the time-zone request is still sent in that
                // case.
                getTimeZone();
            }
        }
    };

    /**
     * Replaces the helper's model with the argument, so later reads write into the caller's
     * object; the password is kept in a field as well.
     */
    public void setTimeZone(DateAndTimeDataModel dateAndTimeDataModel, String password) {
        this.dateAndTimeDataModel = dateAndTimeDataModel;
        this.adminPassword = password;

        VariableBinding vb1 = new VariableBinding(new OID(""), new Integer32(2325));
        // The model's time-zone value is paired with the same OID used for reading via
        // getOIDValuePair and sent as an octet string; String.valueOf turns a null value into the
        // text "null" instead of throwing.
        VariableBinding vb2 = new VariableBinding(new OID(""), new OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.64.4.2.1.5.10.26011000", String.valueOf(dateAndTimeDataModel.getTimezoneDataString()))));
        VariableBinding vb3 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"), new OctetString(this.adminPassword));

        // All three bindings go into one PDU in this order, so the device receives them as a
        // single set request.
        PDU pdu = new PDU();
        pdu.add(vb1);
        pdu.add(vb2);
        pdu.add(vb3);

        // The set is tagged with the time-zone request code and given a community string; its
        // result is reported asynchronously to setResponseListener.
        SnmpSetWrapper setWrapper = new SnmpSetWrapper(TARGET_TIME_ZONE, printerIPAddress, "private", setResponseListener, pdu);
        setWrapper.execute();
    }

    /**
     * Both callbacks ignore the wrapper's request code and pass the helper's own code with the
     * constant 200, so callers tell the outcome apart only by which method is called.
     */
    SnmpSetWrapper.SnmpSetResponseListener setResponseListener = new SnmpSetWrapper.SnmpSetResponseListener() {
        @Override
        public void onSetSNMPRequestSuccess(String requestCode) {
            if (listener != null) {
                listener.onSetOIDSuccess(NextWaveRegionAndTimeZoneOIDHelper.this.requestCode, 200);
            }
        }

        @Override
        public void onSetSNMPRequestFailed(String requestCode, int errorCode) {
            if (listener != null) {
                listener.onSetOIDFailure(NextWaveRegionAndTimeZoneOIDHelper.this.requestCode, 200);
            }
        }
    };

    /**
     * Builds a new list on every call, so callers may change the result without affecting other
     * callers. Each value is an offset in minutes as text: "(GMT +05:45)" gives 5 × 60 + 45 = 345,
     * and "(GMT -11:00)" gives -660. Several labels share one value, so looking up a label by
     * value returns whichever of them comes first in this order.
     */
    public static ArrayList<TimeZoneModel> nextWaveTimeZoneList() {
        ArrayList<TimeZoneModel> timezones = new ArrayList<>();
        // Must stay at index 0: getDefaultTimeZone returns it, and both lookups fall back to it
        // when nothing matches.
        timezones.add(new TimeZoneModel("", ""));
        timezones.add(new TimeZoneModel("-660", "(GMT -11:00) Midway Island, Niue, Samoa"));
        timezones.add(new TimeZoneModel("-600", "(GMT -10:00) Adak"));
        timezones.add(new TimeZoneModel("-600", "(GMT -10:00) Cook Islands, Hawaii, Tahiti"));
        timezones.add(new TimeZoneModel("-570", "(GMT -09:30) Marquesas Islands"));
        timezones.add(new TimeZoneModel("-540", "(GMT -09:00) Alaska"));
        timezones.add(new TimeZoneModel("-540", "(GMT -09:00) Gambier Islands"));
        timezones.add(new TimeZoneModel("-480", "(GMT -08:00) Pacific Time (US & Canada)"));
        timezones.add(new TimeZoneModel("-480", "(GMT -08:00) Tijuana"));
        timezones.add(new TimeZoneModel("-480", "(GMT -08:00) Pitcairn Islands"));
        timezones.add(new TimeZoneModel("-420", "(GMT -07:00) Mountain Time (US & Canada)"));
        timezones.add(new TimeZoneModel("-420", "(GMT -07:00) Chihuahua, Mazatlan"));
        timezones.add(new TimeZoneModel("-420", "(GMT -07:00) Arizona, Dawson Creek, Sonora"));
        timezones.add(new TimeZoneModel("-360", "(GMT -06:00) Central America"));
        timezones.add(new TimeZoneModel("-360", "(GMT -06:00) Mexico City, Monterrey"));
        timezones.add(new TimeZoneModel("-360", "(GMT -06:00) Central Time (US & Canada)"));
        timezones.add(new TimeZoneModel("-360", "(GMT -06:00) Saskatchewan"));
        timezones.add(new TimeZoneModel("-360", "(GMT -06:00) Easter Island"));
        timezones.add(new TimeZoneModel("-360", "(GMT -06:00) Galapagos Islands"));
        timezones.add(new TimeZoneModel("-300", "(GMT -05:00) Atikokan, Resolute"));
        timezones.add(new TimeZoneModel("-300", "(GMT -05:00) Bogota, Lima, Panama, Quito"));
        timezones.add(new TimeZoneModel("-300", "(GMT -05:00) Cayman Islands, Jamaica, Port-au-Prince, Cancun"));
        timezones.add(new TimeZoneModel("-300", "(GMT -05:00) Eastern Time (US & Canada)"));
        timezones.add(new TimeZoneModel("-300", "(GMT -05:00) Havana"));
        timezones.add(new TimeZoneModel("-270", "(GMT -04:30) Caracas"));
        timezones.add(new TimeZoneModel("-240", "(GMT -04:00) Caribbean Islands"));
        timezones.add(new TimeZoneModel("-240", "(GMT -04:00) Asuncion"));
        timezones.add(new TimeZoneModel("-240", "(GMT -04:00) Blanc-Sablon"));
        timezones.add(new TimeZoneModel("-240", "(GMT -04:00) Georgetown, La Paz, Manaus"));
        timezones.add(new TimeZoneModel("-240", "(GMT -04:00) Cuiaba"));
        timezones.add(new TimeZoneModel("-240", "(GMT -04:00) Atlantic Time (Canada)"));
        timezones.add(new TimeZoneModel("-240", "(GMT -04:00) Grand Turk"));
        timezones.add(new TimeZoneModel("-240", "(GMT -04:00) Thule"));
        timezones.add(new TimeZoneModel("-240", "(GMT -04:00) Palmer Archipelago, Santiago"));
        timezones.add(new TimeZoneModel("-240", "(GMT -04:00) Bermuda"));
        timezones.add(new TimeZoneModel("-210", "(GMT -03:30) St. John's"));
        timezones.add(new TimeZoneModel("-180", "(GMT -03:00) Brasilia, Cayenne, Paramaribo"));
        timezones.add(new TimeZoneModel("-180", "(GMT -03:00) Buenos Aires"));
        timezones.add(new TimeZoneModel("-180", "(GMT -03:00) Greenland"));
        timezones.add(new TimeZoneModel("-180", "(GMT -03:00) Miquelon"));
        timezones.add(new TimeZoneModel("-180", "(GMT -03:00) Montevideo"));
        timezones.add(new TimeZoneModel("-180", "(GMT -03:00) Rothera"));
        timezones.add(new TimeZoneModel("-180", "(GMT -03:00) Stanley"));
        timezones.add(new TimeZoneModel("-120", "(GMT -02:00) Noronha"));
        timezones.add(new TimeZoneModel("-120", "(GMT -02:00) South Georgia Island"));
        timezones.add(new TimeZoneModel("-60", "(GMT -01:00) Azores, Scoresbysund"));
        timezones.add(new TimeZoneModel("-60", "(GMT -01:00) Cape Verde"));
        timezones.add(new TimeZoneModel("0", "(GMT) Accra, Bamako, Dakar, Nouakchott"));
        timezones.add(new TimeZoneModel("0", "(GMT) Casablanca"));
        timezones.add(new TimeZoneModel("0", "Greenwich Mean Time (GMT): DST Disabled"));
        timezones.add(new TimeZoneModel("0", "(GMT) Dublin, Edinburgh, Lisbon, London"));
        timezones.add(new TimeZoneModel("0", "(GMT) Reykjavik"));
        timezones.add(new TimeZoneModel("60", "(GMT +01:00) Algiers, Douala, Libreville, Luanda"));
        timezones.add(new TimeZoneModel("60", "(GMT +01:00) Tunis"));
        timezones.add(new TimeZoneModel("60", "(GMT +01:00) Windhoek"));
        timezones.add(new TimeZoneModel("60", "(GMT +01:00) Amsterdam, Berlin, Rome, Stockholm, Vienna"));
        timezones.add(new TimeZoneModel("60", "(GMT +01:00) Belgrade, Bratislava, Budapest, Prague"));
        timezones.add(new TimeZoneModel("60", "(GMT +01:00) Brussels, Copenhagen, Madrid, Paris"));
        timezones.add(new TimeZoneModel("60", "(GMT +01:00) Sarajevo, Skopje, Warsaw, Zagreb"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Cairo"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Harare, Johannesburg, Kinshasa, Tripoli"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Amman"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Beirut"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Damascus"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Palestine"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Jerusalem"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Nicosia"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Athens, Bucharest, Istanbul"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Helsinki, Kiev, Riga, Sofia"));
        timezones.add(new TimeZoneModel("120", "(GMT +02:00) Kaliningrad, Minsk"));
        timezones.add(new TimeZoneModel("180", "(GMT +03:00) Addis Ababa, Khartoum, Mogadishu, Nairobi"));
        timezones.add(new TimeZoneModel("180", "(GMT +03:00) Aden, Baghdad, Qatar, Riyadh"));
        timezones.add(new TimeZoneModel("180", "(GMT +03:00) Moscow"));
        timezones.add(new TimeZoneModel("180", "(GMT +03:00) Syowa"));
        timezones.add(new TimeZoneModel("180", "(GMT +03:00) Antananarivo, Comoro Islands, Mayotte"));
        timezones.add(new TimeZoneModel("210", "(GMT +03:30) Tehran"));
        timezones.add(new TimeZoneModel("240", "(GMT +04:00) Baku"));
        timezones.add(new TimeZoneModel("240", "(GMT +04:00) Dubai, Muscat, Tbilsi"));
        timezones.add(new TimeZoneModel("240", "(GMT +04:00) Yerevan"));
        timezones.add(new TimeZoneModel("240", "(GMT +04:00) Samara"));
        timezones.add(new TimeZoneModel("240", "(GMT +04:00) Mahe, Reunion"));
        timezones.add(new TimeZoneModel("240", "(GMT +04:00) Mauritius"));
        timezones.add(new TimeZoneModel("270", "(GMT +04:30) Kabul"));
        timezones.add(new TimeZoneModel("300", "(GMT +05:00) Aqtau, Aqtobe, Ashgabat, Samarkand"));
        timezones.add(new TimeZoneModel("300", "(GMT +05:00) Karachi"));
        timezones.add(new TimeZoneModel("300", "(GMT +05:00) Ekaterinburg"));
        timezones.add(new TimeZoneModel("300", "(GMT +05:00) Mawson, Vostok"));
        timezones.add(new TimeZoneModel("300", "(GMT +05:00) Kerguelen, Maldives"));
        timezones.add(new TimeZoneModel("330", "(GMT +05:30) Colombo, Kolkata"));
        timezones.add(new TimeZoneModel("345", "(GMT +05:45) Kathmandu"));
        timezones.add(new TimeZoneModel("360", "(GMT +06:00) Almaty, Bishkek, Dhaka, Thimphu"));
        timezones.add(new TimeZoneModel("360", "(GMT +06:00) Novosibirsk, Omsk"));
        timezones.add(new TimeZoneModel("360", "(GMT +06:00) Chagos"));
        timezones.add(new TimeZoneModel("390", "(GMT +06:30) Yangon (Rangoon)"));
        timezones.add(new TimeZoneModel("390", "(GMT +06:30) Cocos Islands"));
        timezones.add(new TimeZoneModel("420", "(GMT +07:00) Bangkok, Ho Chi Minh, Hovd, Jakarta"));
        timezones.add(new TimeZoneModel("420", "(GMT +07:00) Krasnoyarsk"));
        timezones.add(new TimeZoneModel("420", "(GMT +07:00) Davis"));
        timezones.add(new TimeZoneModel("420", "(GMT +07:00) Christmas Island"));
        timezones.add(new TimeZoneModel("480", "(GMT +08:00) Chongqing, Hong Kong, Shanghai"));
        timezones.add(new TimeZoneModel("480", "(GMT +08:00) Irkutsk"));
        timezones.add(new TimeZoneModel("480", "(GMT +08:00) Kuala Lumpur, Makassar, Manila, Singapore"));
        timezones.add(new TimeZoneModel("480", "(GMT +08:00) Taipei"));
        timezones.add(new TimeZoneModel("480", "GMT +08:00) Ulaan Baatar"));
        timezones.add(new TimeZoneModel("480", "(GMT +08:00) Perth"));
        timezones.add(new TimeZoneModel("480", "(GMT +08:00) Casey"));
        timezones.add(new TimeZoneModel("525", "(GMT +08:45) Eucla"));
        timezones.add(new TimeZoneModel("540", "(GMT +09:00) Dili, Jayapura"));
        timezones.add(new TimeZoneModel("540", "(GMT +09:00) Pyongyang"));
        timezones.add(new TimeZoneModel("540", "(GMT +09:00) Seoul"));
        timezones.add(new TimeZoneModel("540", "(GMT +09:00) Tokyo"));
        timezones.add(new TimeZoneModel("540", "(GMT +09:00) Yakutsk"));
        timezones.add(new TimeZoneModel("540", "(GMT +09:00) Palau"));
        timezones.add(new TimeZoneModel("570", "(GMT +09:30) Adelaide"));
        timezones.add(new TimeZoneModel("570", "(GMT +09:30) Darwin"));
        timezones.add(new TimeZoneModel("600", "(GMT +10:00) Sakhalin, Vladivostok"));
        timezones.add(new TimeZoneModel("600", "(GMT +10:00) Brisbane, Lindeman"));
        timezones.add(new TimeZoneModel("600", "(GMT +10:00) Hobart, Melbourne, Sydney"));
        timezones.add(new TimeZoneModel("600", "(GMT +10:00) Guam, Port Moresby, Saipan"));
        timezones.add(new TimeZoneModel("600", "(GMT +10:00) Dumont d'Urville"));
        timezones.add(new TimeZoneModel("630", "(GMT +10:30) Lord Howe Island"));
        timezones.add(new TimeZoneModel("660", "(GMT +11:00) Srednekolymsk"));
        timezones.add(new TimeZoneModel("660", "(GMT +11:00) Efate, Guadalcanal, Kosrae"));
        timezones.add(new TimeZoneModel("690", "(GMT +11:30) Norfolk Island"));
        timezones.add(new TimeZoneModel("720", "(GMT +12:00) Anadyr, Kamchatka"));
        timezones.add(new TimeZoneModel("720", "(GMT +12:00) Auckland"));
        timezones.add(new TimeZoneModel("720", "(GMT +12:00) Fiji, Marshall Islands"));
        timezones.add(new TimeZoneModel("720", "(GMT +12:00) McMurdo"));
        timezones.add(new TimeZoneModel("765", "(GMT +12:45) Chatham"));
        timezones.add(new TimeZoneModel("780", "(GMT +13:00) Tongatapu"));
        timezones.add(new TimeZoneModel("840", "(GMT +14:00) Kiritimati"));

        return timezones;
    }

    /**
     * Scans the list in order and returns the label of the first entry whose value equals
     * printerTimeZone exactly as a string. For example "120" returns the Cairo label, the first
     * 120 entry, while "+120" matches nothing and falls back to the default entry's label.
     */
    public static String getNextWaveTimeZoneDisplayName(Context context, String printerTimeZone) {
        ArrayList<TimeZoneModel> timeZoneList = nextWaveTimeZoneList();

        for (TimeZoneModel model : timeZoneList) {
            if (model.getPrinterTimeZone().equals(printerTimeZone)) {
                return model.getDisplayTimeZone();
            }
        }

        return getDefaultTimeZone().getDisplayTimeZone();
    }

    /**
     * Reverse of the lookup above: returns the value of the first entry whose label matches
     * character for character, such as "(GMT +05:30) Colombo, Kolkata" giving "330"; any other
     * text returns the default entry's value.
     */
    public static String getNextWavePrinterTimezoneName(Context context, String displayTimeZone) {
        ArrayList<TimeZoneModel> timeZoneList = nextWaveTimeZoneList();

        for (TimeZoneModel model : timeZoneList) {
            if (model.getDisplayTimeZone().equals(displayTimeZone)) {
                return model.getPrinterTimeZone();
            }
        }

        return getDefaultTimeZone().getPrinterTimeZone();
    }

    /**
     * Builds a new list and returns its first entry, so the default is whatever the list places at
     * index 0.
     */
    public static TimeZoneModel getDefaultTimeZone() {
        return nextWaveTimeZoneList().get(0);
    }
}
