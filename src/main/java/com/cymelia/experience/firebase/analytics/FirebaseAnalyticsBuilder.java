/*
 * Builds Android Bundle parameter sets for Firebase Analytics events. A base Builder holds the
 * standard item and screen parameters, and five subclasses each gather one kind of event data
 * through setters and turn it into keys from XeaAnalyticsParam in build(). Every subclass build()
 * starts from an empty bundle made by a fresh base Builder, copies in itemName, then adds its own
 * keys, so the fields must be set before build() is called. SetupBuilder can read a whole
 * SetUpPrinterModel at once and writes empty strings for most missing values, while the other
 * subclasses leave missing keys out.
 */
package com.cymelia.experience.firebase.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.experience.los.utility.discovery.DiscoveryDateAndTimeOIDHelper;
import com.cymelia.experience.los.utility.nextwave.NextWaveDateAndTimeOIDHelper;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.view.scan.ErrorCase;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.DateUtils;
import com.cymelia.scan.common.models.ScanSettings;

import java.util.ArrayList;

/**
 * Serves as a namespace for the nested builder classes; it has no state of its own.
 */
public class FirebaseAnalyticsBuilder {

    /**
     * Collects up to four standard Firebase parameters and writes the non-null ones into its
     * bundle field. The nested subclasses can call its private constructor because they sit in the
     * same top-level class.
     */
    public static class Builder {

        private String itemId = null;
        /**
         * Public, unlike the other three fields, so subclass setters and build methods read and
         * write it directly.
         */
        public String itemName = null;
        private String screenName = null;
        private String screenClass = null;
        /**
         * One bundle per builder instance: build() writes into and returns this same object, so
         * two build() calls hand back the same Bundle, and keys written earlier stay in it even if
         * a field is later set back to null.
         */
        Bundle bundle = new Bundle();

        /**
         * Private so instances come from newInstance() or from a nested subclass.
         */
        private Builder() {
        }

        /**
         * Returns a builder with all four fields null; build() on it gives an empty bundle, which
         * every subclass uses as its starting point.
         */
        public static Builder newInstance() {
            return new Builder();
        }

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setItemName(String itemName) {
            this.itemName = itemName;
            return this;
        }

        public Builder setScreenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public Builder setScreenClass(String screenClass) {
            this.screenClass = screenClass;
            return this;
        }

        /**
         * @return return bundle used by firebase analytics
         */
        public Bundle build() {
            // Each value is added only when non-null, so an unset parameter is absent from the
            // bundle rather than stored as null.
            if (itemId != null) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            }
            if (itemName != null) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            }
            if (screenName != null) {
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            }
            if (screenClass != null) {
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
            }
            return bundle;
        }
    }

    /**
     * Gathers printer setup details, mostly from a SetUpPrinterModel, plus a comment, and turns
     * them into printer setup keys. Its build() is buildSetupPrinter(), which puts an empty string
     * under most keys whose value is missing, so the parameter set stays largely the same from
     * event to event.
     */
    public static class SetupBuilder extends Builder {

        private PrinterDetailsModel printerDetail = null;
        private String homeWifi = null;
        private String printerWifi = null;
        private MeasurementDataModel measurementDetail = null;
        private DateAndTimeDataModel dateAndTimeDetail = null;
        private ArrayList<FaxDetailsModel> faxDetail = null;
        private String sysObjectId = null;
        private String printerSerialNumber = null;
        private String deviceId = null;
        private String firmwareVersion = null;
        private String comment = null;
        /**
         * Compared against fixed class names in buildSetupPrinter() to choose how date, time and
         * time format are written; any other value, or null, skips those class-specific keys.
         */
        private String printerClass = null;

        public static SetupBuilder newInstance() {
            return new SetupBuilder();
        }

        /**
         * Writes the inherited public field directly and narrows the return type so chained calls
         * keep SetupBuilder's methods.
         */
        @Override
        public SetupBuilder setItemName(String itemName) {
            this.itemName = itemName;
            return this;
        }

        /**
         * Copies each value from the model only when it and every object on the path to it are
         * non-null; a missing value leaves the current field unchanged, so values set earlier
         * survive. A null model changes nothing and the builder is returned as is.
         */
        public SetupBuilder setPrinterModel(SetUpPrinterModel printerModel) {
            if (printerModel != null) {
                if (printerModel.getPrinterDetailsModel() != null) {
                    setPrinterDetail(printerModel.getPrinterDetailsModel());
                }
                // Only the SSID string is kept from each wifi model: the home network here and the
                // printer's own network just below.
                if (printerModel.getHomeWifiModel() != null && printerModel.getHomeWifiModel().getSsid() != null) {
                    setHomeWifi(printerModel.getHomeWifiModel().getSsid());
                }
                if (printerModel.getPrinterWifiModel() != null && printerModel.getPrinterWifiModel().getSsid() != null) {
                    setPrinterWifi(printerModel.getPrinterWifiModel().getSsid());
                }
                if (printerModel.getFaxDetailsModel() != null) {
                    setFaxDetail(printerModel.getFaxDetailsModel());
                }
                if (printerModel.getMeasurementDataModel() != null) {
                    setMeasurementDetail(printerModel.getMeasurementDataModel());
                }
                if (printerModel.getDateAndTimeDataModel() != null) {
                    setDateAndTimeDetail(printerModel.getDateAndTimeDataModel());
                }
                // The local device supplies three values: the system object id, a device id passed
                // through PrinterUtil.getCleanDeviceId before it is stored, and the printer class
                // that later selects how date and time are reported.
                if (printerModel.getLocalDevice() != null) {
                    if (printerModel.getLocalDevice().getSysObjectId() != null) {
                        setSysObjectId(printerModel.getLocalDevice().getSysObjectId());
                    }
                    if (printerModel.getLocalDevice().getDeviceID() != null) {
                        PrinterUtil printerUtil = new PrinterUtil();
                        setDeviceId(printerUtil.getCleanDeviceId(printerModel.getLocalDevice().getDeviceID()));
                    }
                    if (printerModel.getLocalDevice().getLevelOfServiceModel() != null &&
                            printerModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass() != null) {
                        setPrinterClass(printerModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass());
                    }
                }
                if (printerModel.getSerialNumber() != null) {
                    setPrinterSerialNumber(printerModel.getSerialNumber());
                }
                if (printerModel.getFirmwareVersion() != null) {
                    setFirmwareVersion(printerModel.getFirmwareVersion());
                }
            }
            return this;
        }

        public String getPrinterClass() {
            return printerClass;
        }

        public void setPrinterClass(String printerClass) {
            this.printerClass = printerClass;
        }

        public PrinterDetailsModel getPrinterDetail() {
            return printerDetail;
        }

        public MeasurementDataModel getMeasurementDetail() {
            return measurementDetail;
        }

        public DateAndTimeDataModel getDateAndTimeDetail() {
            return dateAndTimeDetail;
        }

        public ArrayList<FaxDetailsModel> getFaxDetail() {
            return faxDetail;
        }

        public String getSysObjectId() {
            return sysObjectId;
        }

        public String getPrinterSerialNumber() {
            return printerSerialNumber;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }
        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }
        public String getComment() {
            return comment;
        }

        public SetupBuilder setComment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Private, like the other setters that only setPrinterModel fills, so these values can
         * come only from a model; printer wifi, device id, firmware version, printer class and
         * comment also have public setters.
         */
        private void setPrinterDetail(PrinterDetailsModel printerDetail) {
            this.printerDetail = printerDetail;
        }

        private void setMeasurementDetail(MeasurementDataModel measurementDetail) {
            this.measurementDetail = measurementDetail;
        }

        public String getHomeWifi() {
            return homeWifi;
        }

        public String getPrinterWifi() {
            return printerWifi;
        }

        public void setPrinterWifi(String printerWifi) {
            this.printerWifi = printerWifi;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        private void setDateAndTimeDetail(DateAndTimeDataModel dateAndTimeDetail) {
            this.dateAndTimeDetail = dateAndTimeDetail;
        }

        private void setFaxDetail(ArrayList<FaxDetailsModel> faxDetail) {
            this.faxDetail = faxDetail;
        }

        private void setHomeWifi(String homeWifi) {
            this.homeWifi = homeWifi;
        }

        private void setSysObjectId(String sysObjectId) {
            this.sysObjectId = sysObjectId;
        }

        private void setPrinterSerialNumber(String printerSerialNumber) {
            this.printerSerialNumber = printerSerialNumber;
        }

        /**
         * Routes the generic build() to the setup version, so a caller holding a plain Builder
         * reference still gets the setup keys.
         */
        @Override
        public Bundle build() {
            return buildSetupPrinter();
        }

        /**
         * Starts from a fresh empty bundle instead of the inherited bundle field, so item id,
         * screen name and screen class set through the base setters are not included; only
         * itemName is copied. Each call creates a new Bundle. Keys for printer detail, measurement
         * and date and time appear only when those models are present; all later keys are always
         * written, with an empty string when the value is missing.
         */
        public Bundle buildSetupPrinter() {
            Bundle bundle = Builder.newInstance().build();
            if (itemName != null) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            }

            if (getPrinterDetail() != null) {
                // Both a null and an empty name are reported as an empty string, so the key is
                // present whenever a printer detail model exists.
                if (getPrinterDetail().getFriendlyPrinterName() != null && !TextUtils.isEmpty(getPrinterDetail().getFriendlyPrinterName())) {
                    bundle.putString(XeaAnalyticsParam.PRINTER_NAME, getPrinterDetail().getFriendlyPrinterName());
                } else {
                    bundle.putString(XeaAnalyticsParam.PRINTER_NAME, "");
                }
                if (getPrinterDetail().getFriendlyPrinterLocation() != null && !TextUtils.isEmpty(getPrinterDetail().getFriendlyPrinterLocation())) {
                    bundle.putString(XeaAnalyticsParam.PRINTER_LOCATION, getPrinterDetail().getFriendlyPrinterLocation());
                } else {
                    bundle.putString(XeaAnalyticsParam.PRINTER_LOCATION, "");
                }
            }

            // The home network SSID goes under PRINTER_WIFI_SSID; the printer's own SSID goes
            // under PRINTER_WIFI_DIRECT_SSID further down.
            if (getHomeWifi() != null && !TextUtils.isEmpty(getHomeWifi())) {
                bundle.putString(XeaAnalyticsParam.PRINTER_WIFI_SSID, getHomeWifi());
            } else {
                bundle.putString(XeaAnalyticsParam.PRINTER_WIFI_SSID, "");
            }

            // Units and paper size are written only when a measurement model is present, each with
            // an empty-string fallback.
            if (getMeasurementDetail() != null) {
                if (getMeasurementDetail().getUnits() != null && !TextUtils.isEmpty(getMeasurementDetail().getUnits())) {
                    bundle.putString(XeaAnalyticsParam.PRINTER_UNITS, getMeasurementDetail().getUnits());
                } else {
                    bundle.putString(XeaAnalyticsParam.PRINTER_UNITS, "");
                }
                if (getMeasurementDetail().getPaperSize() != null && !TextUtils.isEmpty(getMeasurementDetail().getPaperSize())) {
                    bundle.putString(XeaAnalyticsParam.PRINTER_PAPER_SIZE, getMeasurementDetail().getPaperSize());
                } else {
                    bundle.putString(XeaAnalyticsParam.PRINTER_PAPER_SIZE, "");
                }
            }

            if (getDateAndTimeDetail() != null) {
                // Date and time are reported only when both are non-null; otherwise neither
                // PRINTER_DATE_TIME nor PRINTER_DATE_TIME_HEX is written, though the format,
                // region and time zone keys below still are.
                if (getDateAndTimeDetail().getDate() != null && getDateAndTimeDetail().getTime() != null) {
                    // A null printer class is switched as an empty string because switching on a
                    // null String throws NullPointerException; the empty string, like any unlisted
                    // class, matches no case and adds no date-time keys.
                    switch (printerClass != null ? printerClass : "") {
                        // No break: this class falls through to the next case and shares its
                        // handling.
                        case "VersaLink NW 1.6 XEA-Ready":

                        case "VL Tofo/Mancora XEA-Ready":
                            // This class family needs the clock format and a parsing date format;
                            // without either, both date-time keys are left out. The hex value
                            // comes from NextWaveDateAndTimeOIDHelper, and the readable value is
                            // the date and time joined by one space.
                            if (getDateAndTimeDetail().getClockFormat() != null && getDateAndTimeDetail().getDateFormat() != null
                                    && getDateAndTimeDetail().getDateFormat().getParsingDateFormat() != null)  {
                                String valDateAndTime = NextWaveDateAndTimeOIDHelper.convertDateToHexString(getDateAndTimeDetail().getDate(),
                                        getDateAndTimeDetail().getDateFormat().getParsingDateFormat(), getDateAndTimeDetail().getTime(),
                                        getDateAndTimeDetail().getClockFormat());
                                bundle.putString(XeaAnalyticsParam.PRINTER_DATE_TIME_HEX, valDateAndTime);
                                bundle.putString(XeaAnalyticsParam.PRINTER_DATE_TIME, String.format("%s %s", getDateAndTimeDetail().getDate(),
                                        getDateAndTimeDetail().getTime()));
                            }
                            break;
                        case "Discovery XEA-Ready":
                            // Only the clock format is required here, because the date is read
                            // with the helper's own fixed printerDateFormat instead of a format
                            // from the model.
                            if (getDateAndTimeDetail().getClockFormat() != null) {
                                String valDateAndTime = DiscoveryDateAndTimeOIDHelper.Companion.convertDateToHexString(getDateAndTimeDetail().getDate(),
                                        DiscoveryDateAndTimeOIDHelper.printerDateFormat, getDateAndTimeDetail().getTime(),
                                        getDateAndTimeDetail().getClockFormat());
                                bundle.putString(XeaAnalyticsParam.PRINTER_DATE_TIME_HEX, valDateAndTime);
                                bundle.putString(XeaAnalyticsParam.PRINTER_DATE_TIME, String.format("%s %s", getDateAndTimeDetail().getDate(),
                                        getDateAndTimeDetail().getTime()));
                            }
                            break;
                        case "Sedona-XEA-Ready-2-Line":
                        case "Sedona XEA-Ready":
                            // This family gets no hex conversion: a time that the DateUtils check
                            // finds not to be 24-hour is converted from the 12-hour pattern hh:mm
                            // aa to the pattern HH:mm, and the same date and time string is stored
                            // under both PRINTER_DATE_TIME and PRINTER_DATE_TIME_HEX.
                            String time = getDateAndTimeDetail().getTime();
                            if (!DateUtils.is24HourTime(getDateAndTimeDetail().getTime())) {
                                time = DateUtils.convertTimePattern(getDateAndTimeDetail().getTime(), "hh:mm aa", "HH:mm");
                            }
                            bundle.putString(XeaAnalyticsParam.PRINTER_DATE_TIME,
                                    String.format("%s %s", getDateAndTimeDetail().getDate(), time));
                            bundle.putString(XeaAnalyticsParam.PRINTER_DATE_TIME_HEX,
                                    String.format("%s %s", getDateAndTimeDetail().getDate(), time));
                            break;
                    }
                }
                // Reports the printer date format string, not the parsing format used above, and
                // is written for every printer class whenever a date and time model exists.
                if (getDateAndTimeDetail().getDateFormat() != null && getDateAndTimeDetail().getDateFormat().getPrinterDateFormat() != null
                        && !TextUtils.isEmpty(getDateAndTimeDetail().getDateFormat().getPrinterDateFormat())) {
                    bundle.putString(XeaAnalyticsParam.PRINTER_DATE_FORMAT, getDateAndTimeDetail().getDateFormat().getPrinterDateFormat());
                } else {
                    bundle.putString(XeaAnalyticsParam.PRINTER_DATE_FORMAT, "");
                }

                // A null or empty clock format writes an empty string; a non-empty one is coded
                // per printer class, and for an unlisted class no time format key is written at
                // all.
                if (getDateAndTimeDetail().getClockFormat() != null && !TextUtils.isEmpty(getDateAndTimeDetail().getClockFormat())) {
                    switch (printerClass != null ? printerClass : "") {
                        case "VersaLink NW 1.6 XEA-Ready":
                        case "VL Tofo/Mancora XEA-Ready":
                            // Coded as 1 for 24 hour clock and 2 for any other text;
                            // String.valueOf turns the int into the string 1 or 2.
                            bundle.putString(XeaAnalyticsParam.PRINTER_TIME_FORMAT,
                                    String.valueOf(getDateAndTimeDetail().getClockFormat().equals("24 hour clock") ? 1 : 2));
                            break;
                        case "Discovery XEA-Ready":
                            // Coded the other way round from the case above: 12 hour A.M./P.M.
                            // gives 1 and any other text 2. So the clock text 24 hour clock yields
                            // 1 for the VersaLink and Tofo classes but 2 for Discovery.
                            bundle.putString(XeaAnalyticsParam.PRINTER_TIME_FORMAT,
                                    getDateAndTimeDetail().getClockFormat().equals("12 hour A.M./P.M.") ? "1" : "2");
                            break;
                        case "Sedona-XEA-Ready-2-Line":
                        case "Sedona XEA-Ready":
                            // Sedona classes report the clock format text unchanged.
                            bundle.putString(XeaAnalyticsParam.PRINTER_TIME_FORMAT, getDateAndTimeDetail().getClockFormat());
                            break;
                    }
                } else {
                    bundle.putString(XeaAnalyticsParam.PRINTER_TIME_FORMAT, "");
                }

                // Region and time zone use the model's prepared string forms, each falling back to
                // an empty string when null or empty.
                if (getDateAndTimeDetail().getRegionStaticDataString() != null
                        && !TextUtils.isEmpty(getDateAndTimeDetail().getRegionStaticDataString())) {
                    bundle.putString(XeaAnalyticsParam.PRINTER_REGION, getDateAndTimeDetail().getRegionStaticDataString());
                } else {
                    bundle.putString(XeaAnalyticsParam.PRINTER_REGION, "");
                }

                if (getDateAndTimeDetail().getTimezoneDataString() != null && !TextUtils.isEmpty(getDateAndTimeDetail().getTimezoneDataString())) {
                    bundle.putString(XeaAnalyticsParam.PRINTER_TIMEZONE, getDateAndTimeDetail().getTimezoneDataString());
                } else {
                    bundle.putString(XeaAnalyticsParam.PRINTER_TIMEZONE, "");
                }
            }

            // Fax entries are joined into one comma-separated name list and one number list, while
            // the country comes from the first entry only. A null or empty list writes empty
            // strings for all three keys.
            if (getFaxDetail() != null && getFaxDetail().size() > 0) {
                StringBuilder printerFaxName = new StringBuilder();
                StringBuilder printerFaxNumber = new StringBuilder();
                for (int i = 0; i < getFaxDetail().size(); i++) {
                    // The separator is added before the entry is checked, and only once the text
                    // is non-empty. Names A, empty, C give A, then A followed by a comma and
                    // space, then A, , C; names empty, B give just B. So leading empty entries
                    // vanish while later ones leave a doubled separator.
                    if (printerFaxName.length() != 0) {
                        printerFaxName.append(", ");
                    }
                    if (getFaxDetail().get(i).getName() != null && !TextUtils.isEmpty(getFaxDetail().get(i).getName())) {
                        printerFaxName.append(getFaxDetail().get(i).getName());
                    }
                    // Numbers follow the same separator rule as names, so the two lists can hold
                    // different numbers of items when some entries lack a name or a number.
                    if (printerFaxNumber.length() != 0) {
                        printerFaxNumber.append(", ");
                    }
                    if (getFaxDetail().get(i).getNumber() != null && !TextUtils.isEmpty(getFaxDetail().get(i).getNumber())) {
                        printerFaxNumber.append(getFaxDetail().get(i).getNumber());
                    }
                }
                bundle.putString(XeaAnalyticsParam.PRINTER_FAX_NAME, printerFaxName.toString());
                bundle.putString(XeaAnalyticsParam.PRINTER_FAX_NUMBER, printerFaxNumber.toString());
                // Unlike the other fax keys, the country has no empty-string fallback, so a null
                // country on the first entry is stored as a null value in the bundle.
                bundle.putString(XeaAnalyticsParam.PRINTER_FAX_COUNTRY, getFaxDetail().get(0).getCountry());
            } else {
                bundle.putString(XeaAnalyticsParam.PRINTER_FAX_NAME, "");
                bundle.putString(XeaAnalyticsParam.PRINTER_FAX_NUMBER, "");
                bundle.putString(XeaAnalyticsParam.PRINTER_FAX_COUNTRY, "");
            }
            // From here on each key checks only for null, so an empty string is passed through
            // unchanged, and each of these keys is written on every call.
            if (getSysObjectId() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_SYS_OBJ_ID, getSysObjectId());
            }else{
                bundle.putString(XeaAnalyticsParam.PRINTER_SYS_OBJ_ID, "");
            }
            if (getFirmwareVersion() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_FIRMWARE, getFirmwareVersion());
            }else{
                bundle.putString(XeaAnalyticsParam.PRINTER_FIRMWARE, "");
            }
            if (getDeviceId() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_UUID, getDeviceId());
            }else{
                bundle.putString(XeaAnalyticsParam.PRINTER_UUID, "");
            }
            if (getPrinterWifi() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_WIFI_DIRECT_SSID, getPrinterWifi());
            }else{
                bundle.putString(XeaAnalyticsParam.PRINTER_WIFI_DIRECT_SSID, "");
            }
            // The comment is set only through setComment, never by setPrinterModel.
            if (getComment() != null) {
                bundle.putString(XeaAnalyticsParam.COMMENTS, getComment());
            }else{
                bundle.putString(XeaAnalyticsParam.COMMENTS, "");
            }
            if (getPrinterSerialNumber() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_SERIAL_NUMBER, getPrinterSerialNumber());
            }else{
                bundle.putString(XeaAnalyticsParam.PRINTER_SERIAL_NUMBER, "");
            }
            if (getPrinterClass() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_CLASS, getPrinterClass());
            }else{
                bundle.putString(XeaAnalyticsParam.PRINTER_CLASS, "");
            }
            return bundle;
        }
    }

    /**
     * Reports a printer serial number with an optional comment and itemName. Unlike SetupBuilder,
     * its build leaves out any key whose value is null instead of writing an empty string.
     */
    public static class SerialNumberBuilder extends Builder {
        private String printerSerialNumber = null;
        private String comment = null;

        public static SerialNumberBuilder newInstance() {
            return new SerialNumberBuilder();
        }

        public SerialNumberBuilder setSerialNumber(String serialNumber) {
            printerSerialNumber = serialNumber;
            return this;
        }

        public SerialNumberBuilder setComment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Delegates to the base setter and narrows the return type so chaining keeps
         * SerialNumberBuilder's methods.
         */
        @Override
        public SerialNumberBuilder setItemName(String itemName) {
            super.setItemName(itemName);
            return this;
        }

        public String getPrinterSerialNumber() {
            return printerSerialNumber;
        }

        public String getComment() {
            return comment;
        }

        @Override
        public Bundle build() {
            // Routes build() to buildSerialNumber, so a plain Builder reference still produces the
            // serial number keys.
            return buildSerialNumber();
        }
        /**
         * Update serial Number details
         *
         * @param printerSerialNumber printerSerialNumber
         * @return SerialNumberBuilder
         */
        public SerialNumberBuilder setSerialNumberDetails(String printerSerialNumber) {
            // Ignores null or empty input, keeping whatever serial number was set before;
            // setSerialNumber, by contrast, stores any value, including null or empty.
            if (printerSerialNumber != null && !TextUtils.isEmpty(printerSerialNumber)) {
                setSerialNumber(printerSerialNumber);
            }
            return this;
        }

        /**
         * Starts from a fresh empty bundle, so only itemName of the base fields is carried over,
         * then adds comment and serial number when non-null. An empty string stored through
         * setSerialNumber is still written.
         */
        public Bundle buildSerialNumber() {
            Bundle bundle = Builder.newInstance().build();
            if (itemName != null) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            }
            if (getComment() != null) {
                bundle.putString(XeaAnalyticsParam.COMMENTS, getComment());
            }
            if (getPrinterSerialNumber() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_SERIAL_NUMBER, getPrinterSerialNumber());
            }
            return bundle;
        }

    }

    /**
     * Reports firmware version, system object id, serial number and comment for a device. Its
     * build() goes through buildLogin(), which, like the serial number builder, omits null values.
     */
    public static class FADeviceDetailBuilder extends Builder {
        private String firmwareVersion = null;
        private String sysObject = null;
        private String printerSerialNumber = null;
        private String comment = null;

        public static FADeviceDetailBuilder newInstance() {
            return new FADeviceDetailBuilder();
        }

        public FADeviceDetailBuilder setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public FADeviceDetailBuilder setSerialNumber(String serialNumber) {
            this.printerSerialNumber = serialNumber;
            return this;
        }

        public FADeviceDetailBuilder setComment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Setter for the system object id; the value is written under PRINTER_SYS_OBJ_ID, the same
         * key SetupBuilder fills from the local device.
         */
        public FADeviceDetailBuilder sysObject(String sysObject) {
            this.sysObject = sysObject;
            return this;
        }

        @Override
        public FADeviceDetailBuilder setItemName(String itemName) {
            super.setItemName(itemName);
            return this;
        }

        public String getPrinterSerialNumber() {
            return printerSerialNumber;
        }

        public String getComment() {
            return comment;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public String getSysObject() {
            return sysObject;
        }

        @Override
        public Bundle build() {
            return buildLogin();
        }

        /**
         * Starts from a fresh empty bundle, copies itemName, then adds each of the four device
         * values only when non-null; values are not checked further, so empty strings are written
         * as given.
         */
        public Bundle buildLogin() {
            Bundle bundle = Builder.newInstance().build();
            if (itemName != null) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            }
            if (getComment() != null) {
                bundle.putString(XeaAnalyticsParam.COMMENTS, getComment());
            }
            if (getPrinterSerialNumber() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_SERIAL_NUMBER, getPrinterSerialNumber());
            }
            if (getFirmwareVersion() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_FIRMWARE, getFirmwareVersion());
            }
            if (getSysObject() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_SYS_OBJ_ID, getSysObject());
            }

            return bundle;

        }
    }

    /**
     * Reports the settings and outcome of a scan job. The two boolean flags default to false and
     * are written on every build, while each string key appears only when its value is non-null.
     */
    public static class ScanSettingsBuilder extends Builder {
        private boolean isDuplex;
        private String fileName;
        private String outPutFileFormat;
        private String resolution;
        private String color;
        private String scanSource;
        private String originalSize;
        private String printerSerialNumber = null;
        private String comment = null;
        private boolean isScanAccountingEnabled;
        private String deviceName = null;
        private String authenticationType;
        private String scanSourceSelected;

        /**
         * Private so instances come from newInstance().
         */
        private ScanSettingsBuilder() {
        }
        public String getDeviceName() {
            return deviceName;
        }

        public ScanSettingsBuilder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public boolean isScanAccountingEnabled() {
            return isScanAccountingEnabled;
        }

        public ScanSettingsBuilder setScanAccountingEnabled(boolean scanAccountingEnabled) {
            isScanAccountingEnabled = scanAccountingEnabled;
            return this;
        }

        @Override
        public ScanSettingsBuilder setItemName(String itemName) {
            super.setItemName(itemName);
            return this;
        }

        public static ScanSettingsBuilder newInstance() {
            return new ScanSettingsBuilder();
        }

        /**
         * Copies file format, color mode, input source, duplex flag and the page size's analytics
         * name; each copied value replaces the field even when it is null. File name, resolution,
         * selected source, authentication type, device name and serial number need their own
         * setters. A null argument leaves all fields unchanged.
         */
        public ScanSettingsBuilder setScanSettings(ScanSettings scanSettings) {
            if (scanSettings != null) {
                setOutPutFileFormat(scanSettings.getFileFormat());
                setColor(scanSettings.getScanColorMode());
                setScanSource(scanSettings.getInputSource());
                setDuplex(scanSettings.getDuplex());
                setOriginalSize(scanSettings.getPageSize().getAnalyticsName());
            }
            return this;
        }

        public String getFileName() {
            return fileName;
        }

        public ScanSettingsBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public String getOutPutFileFormat() {
            return outPutFileFormat;
        }

        /**
         * Setters like this one return void, so they can't be chained; setScanSettings calls them.
         */
        public void setOutPutFileFormat(String outPutFileFormat) {
            this.outPutFileFormat = outPutFileFormat;
        }

        public String getResolution() {
            return resolution;
        }

        public ScanSettingsBuilder setResolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getScanSource() {
            return scanSource;
        }

        public void setScanSource(String scanSource) {
            this.scanSource = scanSource;
        }

        public boolean isDuplex() {
            return isDuplex;
        }

        public void setDuplex(boolean duplex) {
            isDuplex = duplex;
        }

        public String getOriginalSize() {
            return originalSize;
        }

        public void setOriginalSize(String originalSize) {
            this.originalSize = originalSize;
        }

        public String getPrinterSerialNumber() {
            return printerSerialNumber;
        }

        public ScanSettingsBuilder setPrinterSerialNumber(String printerSerialNumber) {
            this.printerSerialNumber = printerSerialNumber;
            return this;
        }

        public String getComment() {
            return comment;
        }

        /**
         * Stores a short text derived from the error case rather than the error case itself; the
         * mapping is in getAnalyticsErrorMessage.
         */
        public ScanSettingsBuilder setComment(ErrorCase errorCase) {
            comment = getAnalyticsErrorMessage(errorCase);
            return this;
        }

        /**
         * Maps the error case to comment text, checked in order with the first matching subtype
         * winning. A busy printer supplies its own analyticalText; testing, stopped, down and
         * paper not loaded get fixed words; null and any other subtype both fall back to
         * Communication error.
         */
        private String getAnalyticsErrorMessage(ErrorCase errorCase) {
            if (errorCase == null) {
                return "Communication error";
            } else if (errorCase instanceof ErrorCase.PrinterBusy) {
                return errorCase.analyticalText;
            } else if (errorCase instanceof ErrorCase.PrinterTesting) {
                return "Testing";
            } else if (errorCase instanceof ErrorCase.PrinterStopped) {
                return "Stopped";
            } else if (errorCase instanceof ErrorCase.PrinterDown) {
                return "Down";
            } else if (errorCase instanceof ErrorCase.PaperNotLoaded) {
                return "Paper not loaded";
            }
            return "Communication error";
        }

        @Override
        public Bundle build() {
            return buildScanSettings();
        }

        /**
         * Starts from a fresh empty bundle, so only itemName of the base fields is included.
         * Duplex and scan accounting are written on every call, false when never set, so those two
         * keys are present even when nothing else is.
         */
        private Bundle buildScanSettings() {
            Bundle bundle = Builder.newInstance().build();
            if (itemName != null) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            }
            if (getFileName() != null) {
                bundle.putString(XeaAnalyticsParam.SCAN_FILE_NAME, getFileName());
            }
            if (getOutPutFileFormat() != null) {
                bundle.putString(XeaAnalyticsParam.SCAN_FILE_FORMAT, getOutPutFileFormat());
            }
            if (getResolution() != null) {
                bundle.putString(XeaAnalyticsParam.SCAN_RESOLUTION, getResolution());
            }
            if (getColor() != null) {
                bundle.putString(XeaAnalyticsParam.SCAN_COLOR_MODE, getColor());
            }
            if (getScanSource() != null) {
                bundle.putString(XeaAnalyticsParam.SCAN_SOURCE, getScanSource());
            }
            if (getScanSourceSelected() != null) {
                bundle.putString(XeaAnalyticsParam.SCAN_SOURCE_SELECTED, getScanSourceSelected());
            }
            bundle.putBoolean(XeaAnalyticsParam.SCAN_2_SIDED, isDuplex());
            bundle.putBoolean(XeaAnalyticsParam.SCAN_ACCOUNTING_ENABLED, isScanAccountingEnabled());
            if (getOriginalSize() != null) {
                bundle.putString(XeaAnalyticsParam.SCAN_ORIGINAL_SIZE, getOriginalSize());
            }
            if (getPrinterSerialNumber() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_SERIAL_NUMBER, getPrinterSerialNumber());
            }
            if (getComment() != null) {
                bundle.putString(XeaAnalyticsParam.COMMENTS, getComment());
            }
            if (getAuthenticationType() != null) {
                bundle.putString(XeaAnalyticsParam.SCAN_AUTHENTICATION_TYPE, getAuthenticationType());
            }
            if (getDeviceName() != null) {
                bundle.putString(XeaAnalyticsParam.SCAN_DEVICE_NAME, getDeviceName());
            }
            return bundle;
        }

        public String getAuthenticationType() {
            return authenticationType;
        }

        public ScanSettingsBuilder setAuthenticationType(String authenticationType) {
            this.authenticationType = authenticationType;
            return this;
        }

        public String getScanSourceSelected() {
            return scanSourceSelected;
        }

        public ScanSettingsBuilder setScanSourceSelected(String scanSourceSelected) {
            this.scanSourceSelected = scanSourceSelected;
            return this;
        }
    }

    /**
     * Reports the settings of a print job. Copies and the three boolean flags are always written,
     * as 0 or false when not set; each page range bound is left out only when it is -1, and each
     * string only when null.
     */
    public static class PrintBuilder extends Builder {
        private String printJobName;
        private String printDocumentName;
        private String printDeviceName;
        /**
         * Defaults to 0, which is written as is when the caller never sets it.
         */
        private int printCopies;
        private String printDocumentFormat;
        private String printOrientation;
        private boolean isStaple;
        private boolean isDuplex;
        private String printBinding;
        private boolean isColor;
        /**
         * Both bounds default to 0, not -1, so a builder that never sets them writes 0 for each; a
         * caller must set -1 explicitly to leave a bound out.
         */
        private int printRangeLower;
        private int printRangeUpper;
        private String printMediaName;

        private String printerSerialNumber = null;


        private PrintBuilder() {
        }

        @Override
        public PrintBuilder setItemName(String itemName) {
            super.setItemName(itemName);
            return this;
        }

        public static PrintBuilder newInstance() {
            return new PrintBuilder();
        }

        @Override
        public Bundle build() {
            return buildPrintJobSettings();
        }

        /**
         * Starts from a fresh empty bundle, copies itemName and then adds the print fields;
         * integers and booleans go in through putInt and putBoolean, so they keep their types in
         * the bundle.
         */
        private Bundle buildPrintJobSettings() {
            Bundle bundle = Builder.newInstance().build();

            if (itemName != null) {
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            }
            if (getPrintJobName() != null) {
                bundle.putString(XeaAnalyticsParam.PRINT_JOB_NAME, getPrintJobName());
            }
            if (getPrintDocumentName() != null) {
                bundle.putString(XeaAnalyticsParam.PRINT_DOCUMENT_NAME, getPrintDocumentName());
            }
            if (getPrintDeviceName() != null) {
                bundle.putString(XeaAnalyticsParam.PRINT_DEVICE_NAME, getPrintDeviceName());
            }
            bundle.putInt(XeaAnalyticsParam.PRINT_COPIES, getPrintCopies());
            if (getPrintDocumentFormat() != null) {
                bundle.putString(XeaAnalyticsParam.PRINT_DOCUMENT_FORMAT, getPrintDocumentFormat());
            }
            if (getPrintOrientation() != null) {
                bundle.putString(XeaAnalyticsParam.PRINT_ORIENTATION, getPrintOrientation());
            }
            bundle.putBoolean(XeaAnalyticsParam.PRINT_STAPLE, isStaple());
            bundle.putBoolean(XeaAnalyticsParam.PRINT_DUPLEX, isDuplex());
            if (getPrintBinding() != null) {
                bundle.putString(XeaAnalyticsParam.PRINT_BINDING, getPrintBinding());
            }
            // The color flag is read through getColor, which returns isColor.
            bundle.putBoolean(XeaAnalyticsParam.PRINT_COLOR, getColor());
            // -1 marks a bound to omit; any other value, including the default 0, is written.
            if (getPrintRangeLower() != -1) {
                bundle.putInt(XeaAnalyticsParam.PRINT_RANGE_LOWER, getPrintRangeLower());
            }
            if (getPrintRangeUpper() != -1) {
                bundle.putInt(XeaAnalyticsParam.PRINT_RANGE_UPPER, getPrintRangeUpper());
            }
            if (getPrintMediaName() != null) {
                bundle.putString(XeaAnalyticsParam.PRINT_MEDIA_NAME, getPrintMediaName());
            }
            if (getPrinterSerialNumber() != null) {
                bundle.putString(XeaAnalyticsParam.PRINTER_SERIAL_NUMBER, getPrinterSerialNumber());
            }
            return bundle;
        }

        public String getPrintJobName() {
            return printJobName;
        }

        public PrintBuilder setPrintJobName(String printJobName) {
            this.printJobName = printJobName;
            return this;
        }

        public String getPrintDocumentName() {
            return printDocumentName;
        }

        public PrintBuilder setPrintDocumentName(String printDocumentName) {
            this.printDocumentName = printDocumentName;
            return this;
        }

        public String getPrintDeviceName() {
            return printDeviceName;
        }

        public PrintBuilder setPrintDeviceName(String printDeviceName) {
            this.printDeviceName = printDeviceName;
            return this;
        }

        public int getPrintCopies() {
            return printCopies;
        }

        public PrintBuilder setPrintCopies(int printCopies) {
            this.printCopies = printCopies;
            return this;
        }

        public String getPrintDocumentFormat() {
            return printDocumentFormat;
        }

        public PrintBuilder setPrintDocumentFormat(String printDocumentFormat) {
            this.printDocumentFormat = printDocumentFormat;
            return this;
        }

        public String getPrintOrientation() {
            return printOrientation;
        }

        public PrintBuilder setPrintOrientation(String printOrientation) {
            this.printOrientation = printOrientation;
            return this;
        }

        public boolean isStaple() {
            return isStaple;
        }

        public PrintBuilder setStaple(boolean staple) {
            isStaple = staple;
            return this;
        }

        public boolean isDuplex() {
            return isDuplex;
        }

        public PrintBuilder setDuplex(boolean duplex) {
            isDuplex = duplex;
            return this;
        }

        public String getPrintBinding() {
            return printBinding;
        }

        public PrintBuilder setPrintBinding(String printBinding) {
            this.printBinding = printBinding;
            return this;
        }

        public boolean getColor() {
            return isColor;
        }

        public PrintBuilder setColor(boolean color) {
            isColor = color;
            return this;
        }

        public int getPrintRangeLower() {
            return printRangeLower;
        }

        public PrintBuilder setPrintRangeLower(int printRangeLower) {
            this.printRangeLower = printRangeLower;
            return this;
        }

        public int getPrintRangeUpper() {
            return printRangeUpper;
        }

        public PrintBuilder setPrintRangeUpper(int printRangeUpper) {
            this.printRangeUpper = printRangeUpper;
            return this;
        }

        public String getPrintMediaName() {
            return printMediaName;
        }

        public PrintBuilder setPrintMediaName(String printMediaName) {
            this.printMediaName = printMediaName;
            return this;
        }

        public String getPrinterSerialNumber() {
            return printerSerialNumber;
        }

        /**
         * Returns void, unlike the other PrintBuilder setters, so it must be called as its own
         * statement rather than in a chain.
         */
        public void setPrinterSerialNumber(String printerSerialNumber) {
            this.printerSerialNumber = printerSerialNumber;
        }

        /**
         * Lists every PrintBuilder field in declaration order with strings quoted; the inherited
         * itemName is not included.
         */
        @Override
        public String toString() {
            return "PrintBuilder{" +
                    "printJobName='" + printJobName + '\'' +
                    ", printDocumentName='" + printDocumentName + '\'' +
                    ", printDeviceName='" + printDeviceName + '\'' +
                    ", printCopies=" + printCopies +
                    ", printDocumentFormat='" + printDocumentFormat + '\'' +
                    ", printOrientation='" + printOrientation + '\'' +
                    ", isStaple=" + isStaple +
                    ", isDuplex=" + isDuplex +
                    ", printBinding='" + printBinding + '\'' +
                    ", isColor=" + isColor +
                    ", printRangeLower=" + printRangeLower +
                    ", printRangeUpper=" + printRangeUpper +
                    ", printMediaName='" + printMediaName + '\'' +
                    ", printerSerialNumber='" + printerSerialNumber + '\'' +
                    '}';
        }
    }
}
