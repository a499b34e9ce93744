/*
 * Turns a multi-valued map of printer attribute keys and string values into the view-model objects
 * the setup screens use, choosing one model per request name. getDataBasedOnRequestType is the
 * only public entry point. It dispatches to a private getter that reads the first value stored
 * under each key and falls back to a fixed default when the key has no values. Nothing is cached:
 * every call builds new model objects from the map as it stands, so edits to the shared map appear
 * on the next call, and the fallback branch assembles the section models into one setup model.
 */
package com.cymelia.experience.utils;

import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.los.manager.VCCInstallWizardStateCode;
import com.cymelia.experience.los.utility.sedonaready.SedonaConstantManager;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.DateFormat;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel;
import com.cymelia.experience.ui.viewmodel.PowerSaverModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.PrinterStateModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.ui.viewmodel.SoundModel;

import java.util.ArrayList;

import org.apache.commons.collections4.MultiValuedMap;

/**
 * Class manages the data requested by different request types.
 */
public class VCCRequestDataManager {

    /**
     * Shared map of attribute keys to values; a key may carry several values, but every getter
     * here reads only the first one the iterator yields.
     */
    private final MultiValuedMap<String, String> printerAttributeList;

    /**
     * The map is stored as given, not copied, so the caller keeps ownership and later edits to it
     * are visible to the getters.
     */
    public VCCRequestDataManager(MultiValuedMap<String, String> printerAttributeList) {
        this.printerAttributeList = printerAttributeList;
    }

    /**
     * Request names are matched exactly and case-sensitively. Any other name, such as
     * "printerdetails" or "", falls through to the combined setup model. A null name throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public Object getDataBasedOnRequestType(String requestName) {

        switch (requestName) {
            case "measurement":
                return getMeasurements();
            case "powerSaver":
                return getPowerSaver();
            case "sound":
                return getSound();
            case "fax":
                return getFaxDetails();
            case "language":
                return getLanguage();
            case "dateTime":
                return getDateAndTime();
            case "connectivity":
                return getWifiDetails();
            case "printerDetails":
                return getPrinterDetails();
            case "printerState":
                return getPrinterState();
        }
        // Reached for every unmatched name, so an unknown request returns a SetUpPrinterModel
        // rather than failing.
        return getSetUpPrinterModel();
    }

    private PrinterStateModel getPrinterState() {

        PrinterStateModel printerStateModel = new PrinterStateModel();

        // With no stored value the prompt field is left at whatever PrinterStateModel holds by
        // default.
        if (printerAttributeList.get("mfp.general.startUpSettingsPrompt").iterator().hasNext()) {
            // Collapses the value to two outcomes: a value equal to the install-wizard code is
            // passed through, and any other value becomes the printer-ready code.
            printerStateModel.setStartUpSettingPrompt(printerAttributeList.get("mfp.general.startUpSettingsPrompt").iterator().next().equals(VCCInstallWizardStateCode.ISW_STATE_CODE.getV()) ? VCCInstallWizardStateCode.ISW_STATE_CODE.getV() : VCCInstallWizardStateCode.PRINTER_READY_CODE.getV());
        }

        return printerStateModel;
    }

    private PrinterDetailsModel getPrinterDetails() {
        PrinterDetailsModel printerDetailsModel = new PrinterDetailsModel();

        // Each field takes the first stored value or an empty string, so a missing attribute
        // yields "" rather than null.
        printerDetailsModel.setFriendlyPrinterName(printerAttributeList.get("IPNAME").iterator().hasNext() ? printerAttributeList.get("IPNAME").iterator().next() : "");
        printerDetailsModel.setFriendlyPrinterLocation(printerAttributeList.get("nvContactLocation").iterator().hasNext() ? printerAttributeList.get("nvContactLocation").iterator().next() : "");

        return printerDetailsModel;
    }

    private WifiModel getWifiDetails() {
        WifiModel printerWifiModelLocal = new WifiModel();

        // Both the SSID and the security field fall back to an empty string when their key has no
        // value.
        printerWifiModelLocal.setSsid(printerAttributeList.get("network.WLANSSID").iterator().hasNext() ? printerAttributeList.get("network.WLANSSID").iterator().next() : "");
        printerWifiModelLocal.setSecurityKey(printerAttributeList.get("network.WLANSECMODE").iterator().hasNext() ? printerAttributeList.get("network.WLANSECMODE").iterator().next() : "");
        printerWifiModelLocal.setWPKey(ActivityUtils.encodeString(""));
        return printerWifiModelLocal;
    }

    /**
     * Builds exactly one fax entry and wraps it in a list, because that list shape is what the
     * setup model stores.
     */
    private ArrayList<FaxDetailsModel> getFaxDetails() {
        FaxDetailsModel faxDetailsModel = new FaxDetailsModel();

        faxDetailsModel.setName(printerAttributeList.get("mfp.fax.stationName").iterator().hasNext() ? printerAttributeList.get("mfp.fax.stationName").iterator().next() : "");
        faxDetailsModel.setNumber(printerAttributeList.get("mfp.fax.stationNumber").iterator().hasNext() ? printerAttributeList.get("mfp.fax.stationNumber").iterator().next() : "");
        // Country is read from the same key that getDateAndTime uses.
        faxDetailsModel.setCountry(printerAttributeList.get("mfp.general.country").iterator().hasNext() ? printerAttributeList.get("mfp.general.country").iterator().next() : "");

        ArrayList<FaxDetailsModel> faxDetailsModels = new ArrayList<>();
        faxDetailsModels.add(faxDetailsModel);

        return faxDetailsModels;
    }


    private LanguageModel getLanguage() {
        LanguageModel languageModel = new LanguageModel();

        languageModel.setLanguageForPrinter(printerAttributeList.get("language").iterator().hasNext() ? printerAttributeList.get("language").iterator().next() : "");

        return languageModel;
    }

    private DateAndTimeDataModel getDateAndTime() {
        // Arguments go in constructor order: country, an empty second field, time zone, time
        // string, date format, time format. Only the date format falls back to null when absent.
        // Country, time zone and time string fall back to "", and the time format falls back to
        // "12 hour A.M./P.M.".
        DateAndTimeDataModel dateAndTimeDataModel = new DateAndTimeDataModel
                (
                        printerAttributeList.get("mfp.general.country").iterator().hasNext() ? printerAttributeList.get("mfp.general.country").iterator().next() : "",
                        "",
                        printerAttributeList.get("timemgr.timezone").iterator().hasNext() ? printerAttributeList.get("timemgr.timezone").iterator().next() : "",
                        printerAttributeList.get("timemgr.time_str").iterator().hasNext() ? printerAttributeList.get("timemgr.time_str").iterator().next() : "",
                        printerAttributeList.get("mfp.general.dateFormat").iterator().hasNext() ? DateFormat.getDateFormat(printerAttributeList.get("mfp.general.dateFormat").iterator().next()) : null,
                        printerAttributeList.get("mfp.general.timeFormat").iterator().hasNext() ? printerAttributeList.get("mfp.general.timeFormat").iterator().next() : "12 hour A.M./P.M."
                );
        return dateAndTimeDataModel;
    }

    private MeasurementDataModel getMeasurements() {
        MeasurementDataModel measurementDataModel = new MeasurementDataModel();

        if (printerAttributeList.get("mfp.general.units").iterator().hasNext()) {
            // Only the exact value "Metric" is kept. Any other value, for example "metric" or
            // "Imperial", maps to "U.S.", which is also the default when the key is absent.
            measurementDataModel.setUnits(printerAttributeList.get("mfp.general.units").iterator().next().equals("Metric") ? "Metric" : "U.S.");
        } else
            measurementDataModel.setUnits("U.S.");

        if (printerAttributeList.get("universalPaper.unitMeasure").iterator().hasNext()) {
            // Same pattern for paper size: "Millimeters" is kept, and anything else or no value
            // gives "Inches".
            measurementDataModel.setPaperSize(printerAttributeList.get("universalPaper.unitMeasure").iterator().next().equals("Millimeters") ? "Millimeters" : "Inches");
        } else
            measurementDataModel.setPaperSize("Inches");
        return measurementDataModel;
    }

    private SoundModel getSound() {

        // The sound state is the inverse of the mute setting. A stored "Off" gives "On", any other
        // stored value such as "On" gives "Off", and an absent key gives "Off".
        return printerAttributeList.get("UCF_MUTE_ALL_SOUNDS").iterator().hasNext() ? new SoundModel(printerAttributeList.get("UCF_MUTE_ALL_SOUNDS").iterator().next().equals("Off") ? "On" : "Off") : new SoundModel("Off");

    }

    private PowerSaverModel getPowerSaver() {
        // The boolean records whether a power-saver value was found; when the key is absent the
        // value passed is null and the flag false. Both branches pass the same maximum sleep
        // constant.
        if (printerAttributeList.get("powerSaver").iterator().hasNext()) {
            return new PowerSaverModel(printerAttributeList.get("powerSaver").iterator().next(), true, SedonaConstantManager.MAX_SLEEP_MODE);
        } else
            return new PowerSaverModel(null, false, SedonaConstantManager.MAX_SLEEP_MODE);
    }

    /**
     * Calls every section getter except getPrinterState, so the combined model carries no printer
     * state; each sub-model is built fresh from the map.
     */
    private SetUpPrinterModel getSetUpPrinterModel() {
        SetUpPrinterModel setUpPrinterModel = new SetUpPrinterModel();

        setUpPrinterModel.setPrinterDetailsModel(getPrinterDetails());
        setUpPrinterModel.setPrinterWifiModel(getWifiDetails());
        setUpPrinterModel.setFaxDetailsModel(getFaxDetails());
        setUpPrinterModel.setLanguageModel(getLanguage());
        setUpPrinterModel.setDateAndTimeDataModel(getDateAndTime());
        setUpPrinterModel.setSoundModel(getSound());
        setUpPrinterModel.setPrinterMeasurementDataModel(getMeasurements());
        setUpPrinterModel.setPowerSaverModel(getPowerSaver());

        return setUpPrinterModel;
    }


}
