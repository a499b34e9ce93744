/*
 * Builds and reads the XML bodies exchanged with the printer to write or read its device settings.
 * getImportSettingRequestBody copies the given model, or the sub-models of a SetUpPrinterModel,
 * into static fields. It then writes a bundle/deviceSettings document with one named setting
 * element for each non-empty value that the request type selects. getExportSettingRequestBody
 * writes the same setting names with no values. extractXMLFile parses a response string into a
 * DOM, and getNodeValue collects name-to-text pairs from it into a multimap. The model fields are
 * static and shared by every call, so a value set by one call stays in place for later calls until
 * a call for its request type replaces it.
 */
package com.cymelia.experience.los.utility.sedonaready;

import android.text.TextUtils;
import android.util.Xml;

import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel;
import com.cymelia.experience.ui.viewmodel.PowerSaverModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.PrinterStateModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.ui.viewmodel.SoundModel;
import com.cymelia.experience.utils.DateUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * @brief This will handle xml related activities with the vcc to set or unset
 * settings of the printer
 */
public class VCCXMLManager {

    /**
     * Tag passed to every error log in this class.
     */
    private static final String TAG = "VCC_MANAGER";

    /**
     * Replaced by "printerDetails", "setUpPrinter" and "All" requests, and read when writing the
     * IPNAME and nvContactLocation settings.
     */
    private static PrinterDetailsModel printerDetailsModel;

    /**
     * Replaced by "connectivity", "setUpPrinter" and "All" requests, and the source of the SSID,
     * PSK and security-mode settings.
     */
    private static WifiModel wifiModel;

    /**
     * Replaced by "measurement", "setUpPrinter" and "All" requests, and the source of the units
     * and paper-size settings.
     */
    private static MeasurementDataModel measurementDataModel;

    /**
     * Replaced by "fax" requests, or by the first entry of a SetUpPrinterModel's fax list when
     * that list is non-empty; with an empty or null list the earlier value is kept.
     */
    private static FaxDetailsModel faxDetailsModel;

    /**
     * Replaced by "dateTime", "setUpPrinter" and "All" requests, and the source of the time,
     * region, timezone, date-format and clock-format settings.
     */
    private static DateAndTimeDataModel dateAndTimeDataModel;

    /**
     * Replaced only by "language" and "All" requests.
     */
    private static LanguageModel languageModel;

    /**
     * Replaced only by "powerSaver" and "All" requests.
     */
    private static PowerSaverModel powerSaverModel;

    /**
     * Replaced only by "sound" and "All" requests.
     */
    private static SoundModel soundModel;

    /**
     * Replaced only by "printerState" requests; "All" neither sets it nor writes its setting.
     */
    private static PrinterStateModel printerStateModel;

    /**
     * Source-retention group of int constants for the requestMode argument; the class compares
     * only against SETUP_FLOW, so every other value, DEVICE_SETTINGS_FLOW included, takes the same
     * path.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestFlow {
        /**
         * In this mode, printer-detail and fax settings with empty values are left out; in any
         * other mode they are written even when empty.
         */
        int SETUP_FLOW = 11;
        int DEVICE_SETTINGS_FLOW = 12;
    }

    /**
     * @param uniqueKey for key settings
     * @param xmlString for xml file
     * @return hashmap
     * @brief This will parse the xml file and extract settings
     */
    public static MultiValuedMap<String, String> extractXMLFile(String uniqueKey, String xmlString) {

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

        // Keep external entities out of the parsed settings
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // If the factory rejects a feature, the failure is only logged and parsing still goes
            // ahead with the factory as it is.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + e.getMessage());
        }
        // Entity references are kept as reference nodes instead of being replaced with their
        // content.
        dbFactory.setExpandEntityReferences(false);

        DocumentBuilder dBuilder = null;

        // Stays null when any parse step throws, and that null selects the empty result below.
        Document doc = null;

        try {

            // A null xmlString throws NullPointerException here, and none of the catch blocks
            // below handles that exception.
            InputStream inputStream = new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8));

            dBuilder = dbFactory.newDocumentBuilder();

            doc = dBuilder.parse(inputStream);

        } catch (ParserConfigurationException e) {
            // Each checked parse failure is logged and printed, and the method then returns an
            // empty map.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + e.getMessage());
            e.printStackTrace();
        } catch (SAXException e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + e.getMessage());
            e.printStackTrace();
        }

        if (doc == null) {
            // A failed parse returns an empty map rather than null, so callers can iterate the
            // result without a null check.
            return new ArrayListValuedHashMap<>();
        }

        Element documentElement = doc.getDocumentElement();

        // getElementsByTagName searches only the root's descendants, in document order, so a root
        // element that itself carries the key is not matched; with
        // <bundle><deviceSettings>…</deviceSettings></bundle> and key "deviceSettings", exactly
        // one element is found.
        NodeList nodeList = documentElement.getElementsByTagName(uniqueKey);

        return getNodeValue(nodeList, uniqueKey);

    }

    /**
     * @param nodeList  for node list
     * @param uniqueKey for specific node
     * @return hashmap
     * @brief This will extract the value from node and save into hashmap
     */

    private static MultiValuedMap<String, String> getNodeValue(NodeList nodeList, String uniqueKey) {

        // ArrayListValuedHashMap keeps every value of a repeated key in insertion order, so two
        // settings with the same name both end up in the result.
        MultiValuedMap<String, String> multiValuedMap = new ArrayListValuedHashMap<>();

        for (int index = 0; index < nodeList.getLength(); index++) {

            Node node = nodeList.item(index);

            if (node.getNodeType() == Node.ELEMENT_NODE) {

                NodeList bundleList = node.getChildNodes();

                // Children include the whitespace text nodes between tags, which the element-type
                // check below filters out.
                for (int bundleIndex = 0; bundleIndex < bundleList.getLength(); bundleIndex++) {

                    Node bundleNode = bundleList.item(bundleIndex);

                    if (bundleNode.getNodeType() == Node.ELEMENT_NODE) {

                        Element element = (Element) bundleNode;

                        // With "deviceSettings", each child is keyed by its name attribute; with
                        // "bundleInfo", each child is keyed by its tag name; with any other key,
                        // nothing is stored, so the map stays empty even when elements match.
                        if (uniqueKey.equals("deviceSettings")) {
                            // Only the first child node is read, so an empty element such as
                            // <setting name="language"/> is skipped, and <setting
                            // name="IPNAME">Office</setting> stores IPNAME → "Office".
                            if (element.getChildNodes().item(0) != null) {
                                multiValuedMap.put(element.getAttribute("name"),
                                        element.getChildNodes().item(0).getNodeValue());
                            }

                        } else if (uniqueKey.equals("bundleInfo")) {

                            if (element.getChildNodes().item(0) != null) {
                                // For example, <bundleInfo><id>7</id></bundleInfo> stores id →
                                // "7"; if the first child is an element rather than text, its node
                                // value is null and null is stored.
                                multiValuedMap.put(element.getNodeName(), element.getChildNodes().item(0).getNodeValue());
                            }
                        }

                    }
                }
            }
        }
        return multiValuedMap;
    }

    /**
     * @param model       the model to be used accordingly
     * @param requestType the request type to create the body
     * @param requestMode the request flow, see {@link RequestFlow}
     * @return the request body
     * @brief This will set the single setting for the the printer
     */
    public static String getImportSettingRequestBody(Object model, String requestType, int requestMode) {

        // Each single-type branch replaces only its own static field, and its cast throws
        // ClassCastException when model is not of the matching class.
        if (requestType.equals("printerDetails")) {
            printerDetailsModel = (PrinterDetailsModel) model;
        }
        if (requestType.equals("connectivity")) {
            wifiModel = (WifiModel) model;
        }

        if (requestType.equals("measurement")) {
            measurementDataModel = (MeasurementDataModel) model;
        }

        if (requestType.equals("fax")) {
            faxDetailsModel = (FaxDetailsModel) model;
        }

        if (requestType.equals("dateTime")) {
            dateAndTimeDataModel = (DateAndTimeDataModel) model;
        }

        if (requestType.equals("language")) {
            languageModel = (LanguageModel) model;
        }

        if (requestType.equals("powerSaver")) {
            powerSaverModel = (PowerSaverModel) model;
        }

        if (requestType.equals("sound")) {
            soundModel = (SoundModel) model;
        }

        if (requestType.equals("printerState")) {
            printerStateModel = (PrinterStateModel) model;
        }

        // Local to the call and reset to false each time, so only "setUpPrinter" and "All" can
        // suppress the Wi-Fi settings; a "connectivity" request always writes them when wifiModel
        // is set.
        boolean userSkipConnectivityScreen = false;

        // Setup requests replace Wi-Fi, printer details, fax, date/time and measurement; language,
        // power saver and sound keep their earlier values, and their settings are not written for
        // this type anyway.
        if (requestType.equals("setUpPrinter")) {
            SetUpPrinterModel setUpPrinterModel = (SetUpPrinterModel) model;
            wifiModel = setUpPrinterModel.getHomeWifiModel();
            printerDetailsModel = setUpPrinterModel.getPrinterDetailsModel();
            if (setUpPrinterModel.getFaxDetailsModel() != null && setUpPrinterModel.getFaxDetailsModel().size() > 0) {
                faxDetailsModel = setUpPrinterModel.getFaxDetailsModel().get(0);
            }
            dateAndTimeDataModel = setUpPrinterModel.getDateAndTimeDataModel();
            measurementDataModel = setUpPrinterModel.getPrinterMeasurementDataModel();
            userSkipConnectivityScreen = setUpPrinterModel.isUserSkipConnectivityScreen();
        }

        // "All" also replaces language, power saver and sound, but leaves printerStateModel
        // unchanged and writes no printer-state setting.
        if (requestType.equals("All")) {
            SetUpPrinterModel setUpPrinterModel = (SetUpPrinterModel) model;
            printerDetailsModel = setUpPrinterModel.getPrinterDetailsModel();
            wifiModel = setUpPrinterModel.getHomeWifiModel();
            measurementDataModel = setUpPrinterModel.getPrinterMeasurementDataModel();
            if (setUpPrinterModel.getFaxDetailsModel() != null && setUpPrinterModel.getFaxDetailsModel().size() > 0) {
                faxDetailsModel = setUpPrinterModel.getFaxDetailsModel().get(0);
            }
            dateAndTimeDataModel = setUpPrinterModel.getDateAndTimeDataModel();
            languageModel = setUpPrinterModel.getLanguageModel();
            powerSaverModel = setUpPrinterModel.getPowerSaverModel();
            soundModel = setUpPrinterModel.getSoundModel();
            userSkipConnectivityScreen = setUpPrinterModel.isUserSkipConnectivityScreen();
        }

        // No startDocument is called, so the body has no XML declaration and begins directly with
        // the bundle element.
        XmlSerializer xmlSerializer = Xml.newSerializer();

        StringWriter xmlString = new StringWriter();

        try {
            xmlSerializer.setOutput(xmlString);

            // Every setting is nested in bundle/deviceSettings, the same nesting that
            // extractXMLFile reads with the key "deviceSettings".
            xmlSerializer.startTag("", "bundle");

            xmlSerializer.startTag("", "deviceSettings");

            // Each block below is gated first by request type and then by null or empty checks on
            // its model, so an unknown type or missing models yield an empty deviceSettings
            // element.
            if (requestType.equals("All") || requestType.equals("language")) {
                if (languageModel != null && !TextUtils.isEmpty(languageModel.getLanguageForPrinter())) {
                    xmlSerializer.startTag("", "setting");
                    xmlSerializer.attribute("", "name", "language");
                    xmlSerializer.text(languageModel.getLanguageForPrinter());
                    xmlSerializer.endTag("", "setting");
                }
            }

            if (requestType.equals("All") || requestType.equals("setUpPrinter") ||
                    requestType.equals("connectivity")) {
                // When the user skipped the connectivity screen, all three Wi-Fi settings are left
                // out; otherwise each one is written only if its own value is non-empty.
                if (wifiModel != null && !userSkipConnectivityScreen) {
                    if (!TextUtils.isEmpty(wifiModel.getSsid())) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "network.WLANSSID");
                        xmlSerializer.text(wifiModel.getSsid());
                        xmlSerializer.endTag("", "setting");
                    }

                    if (!TextUtils.isEmpty(wifiModel.getWPKey())) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "network.WLANPSK");
                        xmlSerializer.text(wifiModel.getWPKey());
                        xmlSerializer.endTag("", "setting");
                    }

                    if (!TextUtils.isEmpty(wifiModel.getSecurityKey())) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "network.WLANSECMODE");
                        xmlSerializer.text(wifiModel.getSecurityKey());
                        xmlSerializer.endTag("", "setting");
                    }
                }
            }

            if (requestType.equals("All") || requestType.equals("setUpPrinter") ||
                    requestType.equals("printerDetails")) {
                if (printerDetailsModel != null) {

                    // During SETUP_FLOW an empty name is left out; in any other mode the setting
                    // is written even when its text is empty.
                    if (!TextUtils.isEmpty(printerDetailsModel.getFriendlyPrinterName()) || requestMode != RequestFlow.SETUP_FLOW) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "IPNAME");
                        xmlSerializer.text(printerDetailsModel.getFriendlyPrinterName().replaceAll("&", "&amp;"));
                        xmlSerializer.endTag("", "setting");
                    }

                    // Same rule as the name: the location is skipped only when it is empty during
                    // SETUP_FLOW.
                    if (!TextUtils.isEmpty(printerDetailsModel.getFriendlyPrinterLocation()) || requestMode != RequestFlow.SETUP_FLOW) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "nvContactLocation");
                        xmlSerializer.text(printerDetailsModel.getFriendlyPrinterLocation());
                        xmlSerializer.endTag("", "setting");
                    }
                }
            }

            if (requestType.equals("All") || requestType.equals("setUpPrinter") ||
                    requestType.equals("measurement")) {
                if (measurementDataModel != null) {
                    // Units and paper size are checked independently, so either can appear without
                    // the other.
                    if (!TextUtils.isEmpty(measurementDataModel.getUnits())) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "mfp.general.units");
                        xmlSerializer.text(measurementDataModel.getUnits());
                        xmlSerializer.endTag("", "setting");
                    }
                    if (!TextUtils.isEmpty(measurementDataModel.getPaperSize())) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "universalPaper.unitMeasure");
                        xmlSerializer.text(measurementDataModel.getPaperSize());
                        xmlSerializer.endTag("", "setting");
                    }
                }
            }

            if (requestType.equals("All") || requestType.equals("setUpPrinter") ||
                    requestType.equals("dateTime")) {
                if (dateAndTimeDataModel != null) {
                    // The date and time must both be non-empty; together they form one value, with
                    // the date first, a single space, and then the time.
                    if (!TextUtils.isEmpty(dateAndTimeDataModel.getDate()) &&
                            !TextUtils.isEmpty(dateAndTimeDataModel.getTime())) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "timemgr.time_str");
                        String timeToSet;
                        // A time already in 24-hour form is used as it is; otherwise DateUtils
                        // converts it using the "hh:mm aa" and "HH:mm" patterns, so with date D
                        // and a resulting time of 14:30 the text becomes "D 14:30".
                        if (DateUtils.is24HourTime(dateAndTimeDataModel.getTime()))
                            timeToSet = dateAndTimeDataModel.getTime();
                        else
                            timeToSet = DateUtils.convertTimePattern(dateAndTimeDataModel.getTime(), "hh:mm aa", "HH:mm");
                        xmlSerializer.text(String.format("%s %s", dateAndTimeDataModel.getDate(), timeToSet));
                        xmlSerializer.endTag("", "setting");
                    }
                    // mfp.general.country is also written from the fax country in the fax block,
                    // so an "All" or "setUpPrinter" body can carry two settings with this name,
                    // the region one first.
                    if (!TextUtils.isEmpty(dateAndTimeDataModel.getRegionStaticDataString())) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "mfp.general.country");
                        xmlSerializer.text(dateAndTimeDataModel.getRegionStaticDataString());
                        xmlSerializer.endTag("", "setting");
                    }
                    if (!TextUtils.isEmpty(dateAndTimeDataModel.getTimezoneDataString())) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "timemgr.timezone");
                        xmlSerializer.text(dateAndTimeDataModel.getTimezoneDataString());
                        xmlSerializer.endTag("", "setting");
                    }
                    // The date-format object is null-checked before its printer format string is
                    // read.
                    if (dateAndTimeDataModel.getDateFormat() != null &&
                            !TextUtils.isEmpty(dateAndTimeDataModel.getDateFormat().getPrinterDateFormat())) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "mfp.general.dateFormat");
                        xmlSerializer.text(dateAndTimeDataModel.getDateFormat().getPrinterDateFormat());
                        xmlSerializer.endTag("", "setting");
                    }
                    if (!TextUtils.isEmpty(dateAndTimeDataModel.getClockFormat())) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "mfp.general.timeFormat");
                        xmlSerializer.text(dateAndTimeDataModel.getClockFormat());
                        xmlSerializer.endTag("", "setting");
                    }
                }

            }

            if (requestType.equals("All") || requestType.equals("setUpPrinter") ||
                    requestType.equals("fax")) {
                if (faxDetailsModel != null) {
                    // Fax settings follow the same SETUP_FLOW rule as the printer details: empty
                    // values are dropped only in that mode.
                    if (!TextUtils.isEmpty(faxDetailsModel.getName()) || requestMode != RequestFlow.SETUP_FLOW) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "mfp.fax.stationName");
                        xmlSerializer.text(faxDetailsModel.getName());
                        xmlSerializer.endTag("", "setting");
                    }
                    if (!TextUtils.isEmpty(faxDetailsModel.getNumber()) || requestMode != RequestFlow.SETUP_FLOW) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "mfp.fax.stationNumber");
                        xmlSerializer.text(faxDetailsModel.getNumber());
                        xmlSerializer.endTag("", "setting");
                    }
                    if (!TextUtils.isEmpty(faxDetailsModel.getCountry()) || requestMode != RequestFlow.SETUP_FLOW) {
                        xmlSerializer.startTag("", "setting");
                        xmlSerializer.attribute("", "name", "mfp.general.country");
                        xmlSerializer.text(faxDetailsModel.getCountry().replaceAll("&", "&amp;"));
                        xmlSerializer.endTag("", "setting");
                    }

                }
            }

            if (requestType.equals("All") || requestType.equals("powerSaver")) {
                if (powerSaverModel != null &&
                        !TextUtils.isEmpty(powerSaverModel.getSleepModeTimeOut())) {
                    xmlSerializer.startTag("", "setting");
                    xmlSerializer.attribute("", "name", "powerSaver");
                    xmlSerializer.text(powerSaverModel.getSleepModeTimeOut());
                    xmlSerializer.endTag("", "setting");
                }
            }

            // The mute setting is written only when the sound state is non-empty, and only the
            // exact, case-sensitive "On" turns mute off, so "on" or "Off" both write mute "On".
            if (requestType.equals("All") || requestType.equals("sound")) {
                if (soundModel != null &&
                        !TextUtils.isEmpty(soundModel.getSoundState())) {
                    xmlSerializer.startTag("", "setting");
                    xmlSerializer.attribute("", "name", "UCF_MUTE_ALL_SOUNDS");
                    // The setting is the mute flag, the inverse of the sound state, as it is read.
                    xmlSerializer.text("On".equals(soundModel.getSoundState()) ? "Off" : "On");
                    xmlSerializer.endTag("", "setting");
                }
            }

            // Written only for "printerState" requests; no other type, not even "All", includes
            // this setting.
            if (requestType.equals("printerState")) {
                if (printerStateModel != null &&
                        !TextUtils.isEmpty(printerStateModel.getStartUpSettingPrompt())) {
                    xmlSerializer.startTag("", "setting");
                    xmlSerializer.attribute("", "name", "mfp.general.startUpSettingsPrompt");
                    xmlSerializer.text(printerStateModel.getStartUpSettingPrompt());
                    xmlSerializer.endTag("", "setting");
                }
            }

            // Tags must close in reverse order of opening; endDocument closes any that remain open
            // and flushes the output into the StringWriter.
            xmlSerializer.endTag("", "deviceSettings");

            xmlSerializer.endTag("", "bundle");
            xmlSerializer.endDocument();

        } catch (IOException e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + e.getMessage());
            e.printStackTrace();
            // On a serializer IOException the method returns null, so callers must handle null as
            // well as a body.
            return null;
        }
        return xmlString.toString();
    }

    /**
     * @param requestType the request type to create the body
     * @return the request body
     * @brief This will get the setting for the the printer
     */
    public static String getExportSettingRequestBody(String requestType) {

        // Builds a read request in the same bundle/deviceSettings form as the import body: each
        // selected setting carries only its name attribute and no text. No model or static field
        // is used. The names and their grouping by request type match getImportSettingRequestBody
        // block for block, and an unknown request type yields an empty deviceSettings element.
        XmlSerializer xmlSerializer = Xml.newSerializer();

        StringWriter xmlString = new StringWriter();

        try {
            xmlSerializer.setOutput(xmlString);

            xmlSerializer.startTag("", "bundle");

            xmlSerializer.startTag("", "deviceSettings");

            // Unlike the import side, the names are always listed for a matching type, since there
            // are no values to check.
            if (requestType.equals("All") || requestType.equals("language")) {
                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "language");
                xmlSerializer.endTag("", "setting");
            }

            if (requestType.equals("All") ||
                    requestType.equals("setUpPrinter") ||
                    requestType.equals("connectivity")) {
                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "network.WLANSSID");
                xmlSerializer.endTag("", "setting");

                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "network.WLANPSK");
                xmlSerializer.endTag("", "setting");

                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "network.WLANSECMODE");
                xmlSerializer.endTag("", "setting");
            }

            if (requestType.equals("All") || requestType.equals("setUpPrinter") ||
                    requestType.equals("printerDetails")) {

                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "IPNAME");
                xmlSerializer.endTag("", "setting");

                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "nvContactLocation");
                xmlSerializer.endTag("", "setting");
            }

            if (requestType.equals("All") ||
                    requestType.equals("setUpPrinter") ||
                    requestType.equals("measurement")) {
                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "mfp.general.units");
                xmlSerializer.endTag("", "setting");

                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "universalPaper.unitMeasure");
                xmlSerializer.endTag("", "setting");
            }

            if (requestType.equals("All") ||
                    requestType.equals("setUpPrinter") ||
                    requestType.equals("dateTime")) {
                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "timemgr.time_str");
                xmlSerializer.endTag("", "setting");

                xmlSerializer.startTag("", "setting");
                // As on the import side, "All" and "setUpPrinter" request mfp.general.country
                // twice, once here and once in the fax block.
                xmlSerializer.attribute("", "name", "mfp.general.country");
                xmlSerializer.endTag("", "setting");

                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "timemgr.timezone");
                xmlSerializer.endTag("", "setting");

                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "mfp.general.dateFormat");
                xmlSerializer.endTag("", "setting");

                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "mfp.general.timeFormat");
                xmlSerializer.endTag("", "setting");
            }

            if (requestType.equals("All") || requestType.equals("setUpPrinter") ||
                    requestType.equals("fax")) {
                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "mfp.fax.stationName");
                xmlSerializer.endTag("", "setting");

                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "mfp.fax.stationNumber");
                xmlSerializer.endTag("", "setting");

                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "mfp.general.country");
                xmlSerializer.endTag("", "setting");
            }

            if (requestType.equals("All") || requestType.equals("powerSaver")) {
                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "powerSaver");
                xmlSerializer.endTag("", "setting");
            }

            // The mute flag is requested by its own name; the inverse mapping to a sound state
            // exists only on the import side.
            if (requestType.equals("All") || requestType.equals("sound")) {
                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "UCF_MUTE_ALL_SOUNDS");
                xmlSerializer.endTag("", "setting");
            }

            // Requested only for "printerState", which "All" does not include.
            if (requestType.equals("printerState")) {
                xmlSerializer.startTag("", "setting");
                xmlSerializer.attribute("", "name", "mfp.general.startUpSettingsPrompt");
                xmlSerializer.endTag("", "setting");
            }

            xmlSerializer.endTag("", "deviceSettings");

            xmlSerializer.endTag("", "bundle");

            xmlSerializer.endDocument();

        } catch (IOException e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + e.getMessage());
            e.printStackTrace();
            // On a serializer IOException this returns null instead of a partial body.
            return null;
        }

        return xmlString.toString();
    }
}
