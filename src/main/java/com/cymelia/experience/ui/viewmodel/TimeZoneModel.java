/*
 * Builds fixed lists of time zones. Each entry pairs a key string (printerTimeZone) with a label
 * (displayTimeZone). sedonaTimeZoneList builds named zones whose labels come from string resources
 * formatted with a UTC offset. Its USA/Canada Eastern entry comes from getDefaultTimeZone, so both
 * produce the same pair. nextWaveTimeZoneList instead builds numeric offsets in minutes, with
 * labels in hours and minutes. Each call creates new objects, so a selected flag set on one list
 * is not shared with any other list or call.
 */
package com.cymelia.experience.ui.viewmodel;

import android.app.Activity;

import com.cymelia.experience.R;

import java.util.ArrayList;

/**
 * A plain mutable holder. equals and hashCode are not overridden, so two entries with the same
 * strings are distinct objects, and matching an entry means comparing its strings, not its
 * references.
 */
public class TimeZoneModel {

    /**
     * Key for the zone. In the two lists it is either an English name such as "Tijuana (PST)" or a
     * signed minute offset such as "-330".
     */
    private String printerTimeZone;
    /**
     * Text shown to the user. In the named list it is a formatted, localized resource or a literal
     * label; in the numeric list it is an hours-dot-minutes string.
     */
    private String displayTimeZone;
    /**
     * Per-instance choice flag. No constructor sets it, so it starts false and changes only
     * through setSelected.
     */
    private boolean selected;

    /**
     * Leaves both strings null; they stay null until the setters assign them.
     */
    public TimeZoneModel() {
    }

    public TimeZoneModel(String printerTimeZone, String displayTimeZone) {
        this.printerTimeZone = printerTimeZone;
        this.displayTimeZone = displayTimeZone;
    }

    public String getPrinterTimeZone() {
        return printerTimeZone;
    }

    public void setPrinterTimeZone(String printerTimeZone) {
        this.printerTimeZone = printerTimeZone;
    }

    public String getDisplayTimeZone() {
        return displayTimeZone;
    }

    public void setDisplayTimeZone(String displayTimeZone) {
        this.displayTimeZone = displayTimeZone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Entries are added in non-decreasing UTC offset order, from UTC-10:00 up to UTC+12:00, with
     * the custom entry appended last. Each resource label is built by String.format on a string
     * fetched through the activity. Resource names ending in _PCT receive two arguments here
     * (offset and abbreviation), the others one. A resource text with more format specifiers than
     * supplied arguments throws MissingFormatArgumentException, while unused extra arguments are
     * ignored. Example: the Tijuana resource gets "(UTC-08:00)" and "(PST)".
     */
    public static ArrayList<TimeZoneModel> sedonaTimeZoneList(Activity activity) {
        ArrayList<TimeZoneModel> timeZoneList = new ArrayList<>();
        timeZoneList.add(new TimeZoneModel("Hawaii", String.format(activity.getString(R.string.SDE_PCTHAWAII), "(UTC-10:00)")));
        timeZoneList.add(new TimeZoneModel("Alaska", String.format(activity.getString(R.string.SDE_PCTALASKA), "(UTC-09:00)")));
        timeZoneList.add(new TimeZoneModel("Tijuana (PST)", String.format(activity.getString(R.string.SDE_PCTTIJUANA_PCT), "(UTC-08:00)", "(PST)")));
        timeZoneList.add(new TimeZoneModel("USA/Canada PST", String.format(activity.getString(R.string.SDE_PCTPACIFIC_TIME_USACANADA), "(UTC-08:00)")));
        timeZoneList.add(new TimeZoneModel("USA/Canada MST", String.format(activity.getString(R.string.SDE_PCTMOUNTAIN_TIME_USACANADA), "(UTC-07:00)")));
        timeZoneList.add(new TimeZoneModel("CuliacÃ¡n (MST)", String.format(activity.getString(R.string.SDE_PCTCULIACÁN_PCT), "(UTC-07:00)", "(MST)")));
        // This entry, like the GMT, UTC-6:00, UTC-05:00 and UTC+3:00 ones, uses a literal label
        // ending in " *" instead of a resource, so its text is identical in every locale.
        timeZoneList.add(new TimeZoneModel("UTC-7:00 (MST)", "(UTC-07:00) (MST) *"));
        timeZoneList.add(new TimeZoneModel("USA/Canada CST", String.format(activity.getString(R.string.SDE_PCTCENTRAL_TIME_USACANADA), "(UTC-06:00)")));
        timeZoneList.add(new TimeZoneModel("Mexico City", String.format(activity.getString(R.string.SDE_PCTMEXICO_CITY_PCT), "(UTC-06:00)", "(CST)")));
        timeZoneList.add(new TimeZoneModel("UTC-6:00 (CST)", "(UTC-06:00) (CST) *"));
        // The default entry is placed here so USA/Canada EST keeps its position among the
        // UTC-05:00 zones. It is a new object built by getDefaultTimeZone, not an instance shared
        // with other callers.
        timeZoneList.add(getDefaultTimeZone(activity));
        timeZoneList.add(new TimeZoneModel("UTC-05:00 (EST)", "(UTC-05:00) (EST) *"));
        timeZoneList.add(new TimeZoneModel("Caracas (VET)", String.format(activity.getString(R.string.SDE_PCTCARACAS_PCT), "(UTC-04:30)", "(VET)")));
        timeZoneList.add(new TimeZoneModel("Canada AST", String.format(activity.getString(R.string.SDE_PCTATLANTIC_TIME_PCT), "(UTC-04:00)", "(Canada)")));
        timeZoneList.add(new TimeZoneModel("Santiago (CLT)", String.format(activity.getString(R.string.SDE_PCTSANTIAGO_PCT), "(UTC-04:00)", "(CLT)")));
        timeZoneList.add(new TimeZoneModel("AsunciÃ³n (PYT)", String.format(activity.getString(R.string.SDE_PCTASUNCION_PCT), "(UTC-04:00)", "(PYT)")));
        timeZoneList.add(new TimeZoneModel("Virgin Islands", String.format(activity.getString(R.string.SDE_PCTVIRGIN_ISLANDS_PCT), "(UTC-04:00)", "(AST)")));
        timeZoneList.add(new TimeZoneModel("Newfoundland (NST)", String.format(activity.getString(R.string.SDE_PCTNEWFOUNDLAND_PCT), "(UTC-03:30)", "(NST)")));
        timeZoneList.add(new TimeZoneModel("Brasilia (BRT)", String.format(activity.getString(R.string.SDE_PCTBRASILIA_PCT), "(UTC-03:00)", "(BRT)")));
        timeZoneList.add(new TimeZoneModel("Montevideo (UYT)", String.format(activity.getString(R.string.SDE_PCTMONTEVIDEO_PCT), "(UTC-03:00)", "(UYT)")));
        timeZoneList.add(new TimeZoneModel("Azores (AZOT)", String.format(activity.getString(R.string.SDE_PCTAZORES_PCT), "(UTC-01:00)", "(AZOT)")));
        timeZoneList.add(new TimeZoneModel("Praia (CVT)", String.format(activity.getString(R.string.SDE_PCTPRAIA_PCT), "(UTC-01:00)", "(CVT)")));
        timeZoneList.add(new TimeZoneModel("GMT", "(UTC) GMT *"));
        timeZoneList.add(new TimeZoneModel("Dublin, Ireland", String.format(activity.getString(R.string.SDE_PCTDUBLIN_IRELAND), "(UTC)")));
        timeZoneList.add(new TimeZoneModel("London (BST)", String.format(activity.getString(R.string.SDE_PCTLONDON_PCT), "(UTC)", "(BST)")));
        timeZoneList.add(new TimeZoneModel("Western Europe", String.format(activity.getString(R.string.SDE_PCTWESTERN_EUROPEAN_TIME), "(UTC)")));
        timeZoneList.add(new TimeZoneModel("Central Europe", String.format(activity.getString(R.string.SDE_PCTCENTRAL_EUROPEAN_TIME), "(UTC+01:00)")));
        timeZoneList.add(new TimeZoneModel("Lagos (WAT)", String.format(activity.getString(R.string.SDE_PCTLAGOS_PCT), "(UTC+01:00)", "(WAT)")));
        timeZoneList.add(new TimeZoneModel("Eastern Europe", String.format(activity.getString(R.string.SDE_PCTEASTERN_EUROPEAN_TIME), "(UTC+02:00)")));
        timeZoneList.add(new TimeZoneModel("Cairo (EET)", String.format(activity.getString(R.string.SDE_PCTCAIRO_PCT), "(UTC+02:00)", "(EET)")));
        timeZoneList.add(new TimeZoneModel("Jerusalem (IST)", String.format(activity.getString(R.string.SDE_PCTJERUSALEM_PCT), "(UTC+02:00)", "(IST)")));
        timeZoneList.add(new TimeZoneModel("Pretoria (SAST)", String.format(activity.getString(R.string.SDE_PCTPRETORIA_PCT), "(UTC+02:00)", "(SAST)")));
        timeZoneList.add(new TimeZoneModel("Moscow (MSK)", String.format(activity.getString(R.string.SDE_PCTMOSCOW_PCT), "(UTC+03:00)", "(MSK)")));
        timeZoneList.add(new TimeZoneModel("UTC+3:00 (AST)", "(UTC+03:00) (AST) *"));
        timeZoneList.add(new TimeZoneModel("Abu Dhabi (GST)", String.format(activity.getString(R.string.SDE_PCTABU_DHABI_PCT), "(UTC+04:00)", "(GST)")));
        timeZoneList.add(new TimeZoneModel("Kabul (AFT)", String.format(activity.getString(R.string.SDE_PCTKABUL_PCT), "(UTC+04:30)", "(AFT)")));
        timeZoneList.add(new TimeZoneModel("Islamabad (PKT)", String.format(activity.getString(R.string.SDE_PCTISLAMABAD_PCT), "(UTC+05:00)", "(PKT)")));
        timeZoneList.add(new TimeZoneModel("New Delhi (IST)", String.format(activity.getString(R.string.SDE_PCTNEW_DELHI_PCT), "(UTC+05:30)", "(IST)")));
        timeZoneList.add(new TimeZoneModel("Kathmandu (NPT)", String.format(activity.getString(R.string.SDE_PCTKATHMANDU_PCT), "(UTC+05:45)", "(NPT)")));
        timeZoneList.add(new TimeZoneModel("Astana (ALMT)", String.format(activity.getString(R.string.SDE_PCTASTANA_PCT), "(UTC+06:00)", "(ALMT)")));
        timeZoneList.add(new TimeZoneModel("Yangon (MMT)", String.format(activity.getString(R.string.SDE_PCTYANGON_PCT), "(UTC+06:30)", "(MMT)")));
        timeZoneList.add(new TimeZoneModel("Bangkok (ICT)", String.format(activity.getString(R.string.SDE_PCTBANGKOK_PCT), "(UTC+07:00)", "(ICT)")));
        timeZoneList.add(new TimeZoneModel("Beijing (CST)", String.format(activity.getString(R.string.SDE_PCTBEIJING_PCT), "(UTC+08:00)", "(CST)")));
        timeZoneList.add(new TimeZoneModel("Australia WST", String.format(activity.getString(R.string.SDE_PCTWESTERN_AUSTRALIA_PCT), "(UTC+08:00)", "(WST)")));
        timeZoneList.add(new TimeZoneModel("Seoul (KST)", String.format(activity.getString(R.string.SDE_PCTSEOUL_PCT), "(UTC+09:00)", "(KST)")));
        timeZoneList.add(new TimeZoneModel("Tokyo (JST)", String.format(activity.getString(R.string.SDE_PCTTOKYO_PCT), "(UTC+09:00)", "(JST)")));
        timeZoneList.add(new TimeZoneModel("Australia CST", String.format(activity.getString(R.string.SDE_PCTCENTRAL_AUSTRALIA_PCT), "(UTC+09:30)", "(CST)")));
        timeZoneList.add(new TimeZoneModel("Darwin (CST)", String.format(activity.getString(R.string.SDE_PCTDARWIN_PCT), "(UTC+09:30)", "(CST)")));
        timeZoneList.add(new TimeZoneModel("Australia EST", String.format(activity.getString(R.string.SDE_PCTEASTERN_AUSTRALIA_PCT), "(UTC+10:00)", "(EST)")));
        timeZoneList.add(new TimeZoneModel("Queensland (EST)", String.format(activity.getString(R.string.SDE_PCTQUEENSLAND_PCT), "(UTC+10:00)", "(EST)")));
        timeZoneList.add(new TimeZoneModel("Tasmania (EST)", String.format(activity.getString(R.string.SDE_PCTTASMANIA_PCT), "(UTC+10:00)", "(EST)")));
        timeZoneList.add(new TimeZoneModel("Wellington (NZST)", String.format(activity.getString(R.string.SDE_PCTWELLINGTON_PCT), "(UTC+12:00)", "(NZST)")));
        // Its label carries the literal "(UTC+user)" in place of a numeric offset, and it is the
        // one entry placed outside offset order.
        timeZoneList.add(new TimeZoneModel("(UTC+user) Custom", String.format(activity.getString(R.string.SDE_PCTCUSTOM), "(UTC+user)")));
        return timeZoneList;
    }

    /**
     * Builds 53 entries from -720 to 840 in steps of 30, without localization, so it needs no
     * Activity. The key is the signed offset in whole minutes. The label is hours, a dot, then the
     * remaining minutes, not a decimal fraction. Example: "-330" is -330 / 60 = -5 hours with 30
     * minutes left, labelled "-5.30"; "570" is 9 hours 30 minutes, labelled "+9.30".
     */
    public static ArrayList<TimeZoneModel> nextWaveTimeZoneList() {
        ArrayList<TimeZoneModel> timezone = new ArrayList<>();
        timezone.add(new TimeZoneModel("-720", "-12.00"));
        timezone.add(new TimeZoneModel("-690", "-11.30"));
        timezone.add(new TimeZoneModel("-660", "-11.00"));
        timezone.add(new TimeZoneModel("-630", "-10.30"));
        timezone.add(new TimeZoneModel("-600", "-10.00"));
        timezone.add(new TimeZoneModel("-570", "-9.30"));
        timezone.add(new TimeZoneModel("-540", "-9.00"));
        timezone.add(new TimeZoneModel("-510", "-8.30"));
        timezone.add(new TimeZoneModel("-480", "-8.00"));
        timezone.add(new TimeZoneModel("-450", "-7.30"));
        timezone.add(new TimeZoneModel("-420", "-7.00"));
        timezone.add(new TimeZoneModel("-390", "-6.30"));
        timezone.add(new TimeZoneModel("-360", "-6.00"));
        timezone.add(new TimeZoneModel("-330", "-5.30"));
        timezone.add(new TimeZoneModel("-300", "-5.00"));
        timezone.add(new TimeZoneModel("-270", "-4.30"));
        timezone.add(new TimeZoneModel("-240", "-4.00"));
        timezone.add(new TimeZoneModel("-210", "-3.30"));
        timezone.add(new TimeZoneModel("-180", "-3.00"));
        timezone.add(new TimeZoneModel("-150", "-2.30"));
        timezone.add(new TimeZoneModel("-120", "-2.00"));
        timezone.add(new TimeZoneModel("-90", "-1.30"));
        timezone.add(new TimeZoneModel("-60", "-1.00"));
        timezone.add(new TimeZoneModel("-30", "-0.30"));
        // The labels for 0 and 30 minutes carry no "+" sign ("-0.00" and "0.30"). The "+" prefix
        // appears only from 60 minutes upward.
        timezone.add(new TimeZoneModel("0", "-0.00"));
        timezone.add(new TimeZoneModel("30", "0.30"));
        timezone.add(new TimeZoneModel("60", "+1.00"));
        timezone.add(new TimeZoneModel("90", "+1.30"));
        timezone.add(new TimeZoneModel("120", "+2.00"));
        timezone.add(new TimeZoneModel("150", "+2.30"));
        timezone.add(new TimeZoneModel("180", "+3.00"));
        timezone.add(new TimeZoneModel("210", "+3.30"));
        timezone.add(new TimeZoneModel("240", "+4.00"));
        timezone.add(new TimeZoneModel("270", "+4.30"));
        timezone.add(new TimeZoneModel("300", "+5.00"));
        timezone.add(new TimeZoneModel("330", "+5.30"));
        timezone.add(new TimeZoneModel("360", "+6.00"));
        timezone.add(new TimeZoneModel("390", "+6.30"));
        timezone.add(new TimeZoneModel("420", "+7.00"));
        timezone.add(new TimeZoneModel("450", "+7.30"));
        timezone.add(new TimeZoneModel("480", "+8.00"));
        timezone.add(new TimeZoneModel("510", "+8.30"));
        timezone.add(new TimeZoneModel("540", "+9.00"));
        timezone.add(new TimeZoneModel("570", "+9.30"));
        timezone.add(new TimeZoneModel("600", "+10.00"));
        timezone.add(new TimeZoneModel("630", "+10.30"));
        timezone.add(new TimeZoneModel("660", "+11.00"));
        timezone.add(new TimeZoneModel("690", "+11.30"));
        timezone.add(new TimeZoneModel("720", "+12.00"));
        timezone.add(new TimeZoneModel("750", "+12.30"));
        timezone.add(new TimeZoneModel("780", "+13.00"));
        timezone.add(new TimeZoneModel("810", "+13.30"));
        timezone.add(new TimeZoneModel("840", "+14.00"));
        return timezone;
    }

    /**
     * Returns a fresh USA/Canada EST entry formatted with "(UTC-05:00)". Its strings equal those
     * of the entry that sedonaTimeZoneList adds at the same spot, so that entry can be found in
     * the list by comparing printerTimeZone.
     */
    public static TimeZoneModel getDefaultTimeZone(Activity activity) {
        return new TimeZoneModel("USA/Canada EST", String.format(activity.getString(R.string.SDE_PCTEASTERN_TIME_USACANADA), "(UTC-05:00)"));
    }

}
