/*
 * Builds the option lists shown on the printer's language and time-zone settings screens, and
 * resolves a chosen value against them. Language entries are rebuilt from string resources on
 * every call, then trimmed to what the given device model allows. Alert languages come instead
 * from the app-wide language-code map, kept only where AlertData lists the code as supported. The
 * static time-zone helpers fall back to the Eastern-time entry from getDefaultTimeZone when handed
 * null. The class keeps no instance state; the one shared value is the public, non-final static
 * MAX_SLEEP_MODE, which any code can reassign.
 */
package com.cymelia.experience.los.utility.sedonaready;

import android.content.Context;

import com.cymelia.experience.R;
import com.cymelia.experience.alertparser.AlertData;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.printerdb.database.enums.ScreenSizes;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.collections4.MapUtils;

public class SedonaConstantManager {
    /**
     * Public, static and not final, so any caller can change it, and the change is seen everywhere
     * that reads it.
     */
    public static int MAX_SLEEP_MODE = 120;

    //populate all the languages supported by Sedona
    private ArrayList<LanguageModel> sedonaLanguageList(Context context) {
        // List order here is the order the caller receives, since the filter below keeps survivors
        // in place. The filter and getSedonaSelectedLanguage match entries through
        // getLanguageForPrinter against names such as "Hebrew", which appear here as first
        // arguments. Renaming a first argument therefore changes both filtering and lookup. Both
        // Chinese entries carry the code "zh", so only their names, not their codes, tell them
        // apart.
        ArrayList<LanguageModel> languageList = new ArrayList<>();
        languageList.add(new LanguageModel("Simpchinese", "简体中文", context.getString(R.string.SDE_SIMPLIFIED_CHINESE), "zh"));
        languageList.add(new LanguageModel("Tradchinese", "繁體中文", context.getString(R.string.SDE_TRADITIONAL_CHINESE), "zh"));
        languageList.add(new LanguageModel("Czech", "Česky", context.getString(R.string.SDE_CZEK), "ces"));
        languageList.add(new LanguageModel("Danish", "Dansk", context.getString(R.string.SDE_DANISH), "dan"));
        languageList.add(new LanguageModel("Dutch", "Nederlands", context.getString(R.string.SDE_DUTCH), "dum"));
        languageList.add(new LanguageModel("English", "English", context.getString(R.string.SDE_ENGLISH), "en"));
        languageList.add(new LanguageModel("Finnish", "Suomi", context.getString(R.string.SDE_FINNISH), "fi"));
        languageList.add(new LanguageModel("French", "Français", context.getString(R.string.SDE_FRENCH), "fr"));
        languageList.add(new LanguageModel("German", "Deutsch", context.getString(R.string.SDE_GERMAN), "de"));
        languageList.add(new LanguageModel("Greek", "ελληνικά", context.getString(R.string.SDE_GREEK), "el"));
        languageList.add(new LanguageModel("Hungarian", "Magyar", context.getString(R.string.SDE_HUNGARIAN), "hu"));
        languageList.add(new LanguageModel("Italian", "Italiano", context.getString(R.string.SDE_ITALIAN), "it"));
        languageList.add(new LanguageModel("Japanese", "日本語", context.getString(R.string.SDE_JAPANESE), "ja"));
        languageList.add(new LanguageModel("Korean", "한국어", context.getString(R.string.SDE_KOREAN), "ko"));
        languageList.add(new LanguageModel("Norwegian", "Norsk", context.getString(R.string.SDE_NORWEGIAN), "no"));
        languageList.add(new LanguageModel("Polish", "Polski", context.getString(R.string.SDE_POLISH), "pol"));
        languageList.add(new LanguageModel("Portugese", "Português", context.getString(R.string.SDE_PORTUGUESE), "pt"));
        languageList.add(new LanguageModel("Russian", "Русский", context.getString(R.string.SDE_RUSSIAN), "ru"));
        languageList.add(new LanguageModel("Spanish", "Español", context.getString(R.string.SDE_SPANISH), "es"));
        languageList.add(new LanguageModel("Swedish", "Svenska", context.getString(R.string.SDE_SWEDISH), "sv"));
        languageList.add(new LanguageModel("Turkish", "Türkçe", context.getString(R.string.SDE_TURKISH), "tr"));
        languageList.add(new LanguageModel("Romanian", "Română", context.getString(R.string.SDE_ROMANIAN), "ro"));
        languageList.add(new LanguageModel("Slovak", "Slovenčina", context.getString(R.string.SDE_SLOVAK), "sk"));
        languageList.add(new LanguageModel("Serbian", "Srpski", context.getString(R.string.SDE_SERBIAN), "sr"));
        languageList.add(new LanguageModel("Slovenian", "Slovenščina", context.getString(R.string.SDE_SLOVENIAN), "slv"));
        languageList.add(new LanguageModel("Croatian", "Hrvatski", context.getString(R.string.SDE_CROATIAN), "hr"));
        languageList.add(new LanguageModel("Hebrew", "עברית", context.getString(R.string.SDE_HEBREW), "he"));
        languageList.add(new LanguageModel("Thai", "ภาษาไทย", context.getString(R.string.SDE_THAI), "tha"));
        languageList.add(new LanguageModel("Indonesian", "Bahasa Indonesia", context.getString(R.string.SDE_INDONESIAN), "id"));
        languageList.add(new LanguageModel("Vietnamese", "Tiếng Việt", context.getString(R.string.SDE_VIETNAMESE), "vi"));
        return languageList;
    }

    /**
     * getSedonaSelectedLanguage
     * returns the LanguageModel selected from the list, or an empty LanguageModel if none matches
     * @param context
     * @param languageForPrinter
     * @return
     */

    public LanguageModel getSedonaSelectedLanguage(Context context, String languageForPrinter) {
        // Linear scan over a freshly built list; the first entry whose printer name equals the
        // argument wins. For example, "Danish" stops at the fourth entry.
        LanguageModel selectedLanguage = null;
        ArrayList<LanguageModel> allLanguageList = sedonaLanguageList(context);
        for (LanguageModel singleLanguage : allLanguageList) {
            if (singleLanguage.getLanguageForPrinter().equals(languageForPrinter)) {
                selectedLanguage = singleLanguage;
                break;
            }
        }
        // Never returns null: an unknown name such as "Klingon" yields a LanguageModel built with
        // the no-argument constructor instead.
        if (selectedLanguage == null) {
            return new LanguageModel();
        } else {
            return selectedLanguage;
        }
    }

    public ArrayList<LanguageModel> getLanguageList(
            Context context,
            LevelOfServiceModel currentDevice) {
        // A new list is built for each call, so the in-place rewrite inside the filter only
        // touches this throwaway list.
        return filterModelSpecificLanguageListSedona(sedonaLanguageList(context), currentDevice);
    }

    /**
     * @param languageList
     * @param currentDevice
     * @return
     * If the device is Caswell which supports Hebrew then add Hebrew to the list.
     * Thai, Indonesian and Vietnamese are only added for GUI printers.
     */
    private ArrayList<LanguageModel> filterModelSpecificLanguageListSedona(ArrayList<LanguageModel> languageList, LevelOfServiceModel currentDevice) {
        // Survivors are collected here in the input order, then copied back into the input list
        // below.
        ArrayList<LanguageModel> filteredLanguageList = new ArrayList();
       for (LanguageModel singleLanguage : languageList) {
            // Hebrew is kept only when every condition holds: the device is non-null, is a GUI
            // printer, has the SCREEN_4_3 screen size and has the internal name "Caswell". A GUI
            // printer with any other screen size or name drops it.
            if (singleLanguage.getLanguageForPrinter().equals("Hebrew")) {
                if (currentDevice != null && currentDevice.isGUIPrinter() &&
                        currentDevice.getScreenSize() == ScreenSizes.SCREEN_4_3.getScreenSize() &&
                        currentDevice.getInternalName().equals("Caswell")) {
                    filteredLanguageList.add(singleLanguage);
                }
            } else if (singleLanguage.getLanguageForPrinter().equals("Thai") ||
                    singleLanguage.getLanguageForPrinter().equals("Indonesian") ||
                    singleLanguage.getLanguageForPrinter().equals("Vietnamese")) {
                // These three need only a non-null GUI device. With a null device, Hebrew and
                // these three are all dropped, so the 30 built entries shrink to 26.
                if (currentDevice != null && currentDevice.isGUIPrinter()) {
                    filteredLanguageList.add(singleLanguage);
                }
            } else {
                // Every other language passes through regardless of the device, including when the
                // device is null.
                filteredLanguageList.add(singleLanguage);
            }
        }
        // The argument list itself is cleared and refilled, so the caller's list is modified in
        // place, and the returned object is that same list.
        languageList.clear();
        languageList.addAll(filteredLanguageList);
        filteredLanguageList.clear();
        return languageList;
    }

    public static ArrayList<TimeZoneModel> sedonaTimeZoneList(Context context) {
        // Entries run from west to east by UTC offset, ending with the custom entry. Each pairs a
        // fixed key with display text built by String.format, which fills the resource template's
        // placeholders with the offset and, where given, an abbreviation. Entries marked with "*"
        // use literal display text that does not pass through resources.
        ArrayList<TimeZoneModel> timeZoneList = new ArrayList<TimeZoneModel>();

        timeZoneList.add(new TimeZoneModel("Hawaii", String.format(context.getString(R.string.SDE_PCTHAWAII), "(UTC-10:00)")));
        timeZoneList.add(new TimeZoneModel("Alaska", String.format(context.getString(R.string.SDE_PCTALASKA), "(UTC-09:00)")));
        timeZoneList.add(new TimeZoneModel("Tijuana (PST)", String.format(context.getString(R.string.SDE_PCTTIJUANA_PCT), "(UTC-08:00)", "(PST)")));
        timeZoneList.add(new TimeZoneModel("USA/Canada PST", String.format(context.getString(R.string.SDE_PCTPACIFIC_TIME_USACANADA), "(UTC-08:00)")));
        timeZoneList.add(new TimeZoneModel("USA/Canada MST", String.format(context.getString(R.string.SDE_PCTMOUNTAIN_TIME_USACANADA), "(UTC-07:00)")));
        timeZoneList.add(new TimeZoneModel("CuliacÃ¡n (MST)", String.format(context.getString(R.string.SDE_PCTCULIACÁN_PCT), "(UTC-07:00)", "(MST)")));
        timeZoneList.add(new TimeZoneModel("UTC-7:00 (MST)", "(UTC-07:00) (MST) *"));
        timeZoneList.add(new TimeZoneModel("USA/Canada CST", String.format(context.getString(R.string.SDE_PCTCENTRAL_TIME_USACANADA), "(UTC-06:00)")));
        timeZoneList.add(new TimeZoneModel("Mexico City", String.format(context.getString(R.string.SDE_PCTMEXICO_CITY_PCT), "(UTC-06:00)", "(CST)")));
        timeZoneList.add(new TimeZoneModel("UTC-6:00 (CST)", "(UTC-06:00) (CST) *"));
        // The Eastern-time entry comes from the shared helper, so the list and the null fallbacks
        // below hold matching values; it sits at its UTC-05:00 position.
        timeZoneList.add(getDefaultTimeZone(context));
        timeZoneList.add(new TimeZoneModel("UTC-05:00 (EST)", "(UTC-05:00) (EST) *"));
        timeZoneList.add(new TimeZoneModel("Caracas (VET)", String.format(context.getString(R.string.SDE_PCTCARACAS_PCT), "(UTC-04:30)", "(VET)")));
        timeZoneList.add(new TimeZoneModel("Canada AST", String.format(context.getString(R.string.SDE_PCTATLANTIC_TIME_PCT), "(UTC-04:00)", "(Canada)")));
        timeZoneList.add(new TimeZoneModel("Santiago (CLT)", String.format(context.getString(R.string.SDE_PCTSANTIAGO_PCT), "(UTC-04:00)", "(CLT)")));
        timeZoneList.add(new TimeZoneModel("AsunciÃ³n (PYT)", String.format(context.getString(R.string.SDE_PCTASUNCION_PCT), "(UTC-04:00)", "(PYT)")));
        timeZoneList.add(new TimeZoneModel("Virgin Islands", String.format(context.getString(R.string.SDE_PCTVIRGIN_ISLANDS_PCT), "(UTC-04:00)", "(AST)")));
        timeZoneList.add(new TimeZoneModel("Newfoundland (NST)", String.format(context.getString(R.string.SDE_PCTNEWFOUNDLAND_PCT), "(UTC-03:30)", "(NST)")));
        timeZoneList.add(new TimeZoneModel("Brasilia (BRT)", String.format(context.getString(R.string.SDE_PCTBRASILIA_PCT), "(UTC-03:00)", "(BRT)")));
        timeZoneList.add(new TimeZoneModel("Montevideo (UYT)", String.format(context.getString(R.string.SDE_PCTMONTEVIDEO_PCT), "(UTC-03:00)", "(UYT)")));
        timeZoneList.add(new TimeZoneModel("Azores (AZOT)", String.format(context.getString(R.string.SDE_PCTAZORES_PCT), "(UTC-01:00)", "(AZOT)")));
        timeZoneList.add(new TimeZoneModel("Praia (CVT)", String.format(context.getString(R.string.SDE_PCTPRAIA_PCT), "(UTC-01:00)", "(CVT)")));
        timeZoneList.add(new TimeZoneModel("GMT", "(UTC) GMT *"));
        timeZoneList.add(new TimeZoneModel("Dublin, Ireland", String.format(context.getString(R.string.SDE_PCTDUBLIN_IRELAND), "(UTC)")));
        timeZoneList.add(new TimeZoneModel("London (BST)", String.format(context.getString(R.string.SDE_PCTLONDON_PCT), "(UTC)", "(BST)")));
        timeZoneList.add(new TimeZoneModel("Western Europe", String.format(context.getString(R.string.SDE_PCTWESTERN_EUROPEAN_TIME), "(UTC)")));
        timeZoneList.add(new TimeZoneModel("Central Europe", String.format(context.getString(R.string.SDE_PCTCENTRAL_EUROPEAN_TIME), "(UTC+01:00)")));
        timeZoneList.add(new TimeZoneModel("Lagos (WAT)", String.format(context.getString(R.string.SDE_PCTLAGOS_PCT), "(UTC+01:00)", "(WAT)")));
        timeZoneList.add(new TimeZoneModel("Eastern Europe", String.format(context.getString(R.string.SDE_PCTEASTERN_EUROPEAN_TIME), "(UTC+02:00)")));
        timeZoneList.add(new TimeZoneModel("Cairo (EET)", String.format(context.getString(R.string.SDE_PCTCAIRO_PCT), "(UTC+02:00)", "(EET)")));
        timeZoneList.add(new TimeZoneModel("Jerusalem (IST)", String.format(context.getString(R.string.SDE_PCTJERUSALEM_PCT), "(UTC+02:00)", "(IST)")));
        timeZoneList.add(new TimeZoneModel("Pretoria (SAST)", String.format(context.getString(R.string.SDE_PCTPRETORIA_PCT), "(UTC+02:00)", "(SAST)")));
        timeZoneList.add(new TimeZoneModel("Moscow (MSK)", String.format(context.getString(R.string.SDE_PCTMOSCOW_PCT), "(UTC+03:00)", "(MSK)")));
        timeZoneList.add(new TimeZoneModel("UTC+3:00 (AST)", "(UTC+03:00) (AST) *"));
        timeZoneList.add(new TimeZoneModel("Abu Dhabi (GST)", String.format(context.getString(R.string.SDE_PCTABU_DHABI_PCT), "(UTC+04:00)", "(GST)")));
        timeZoneList.add(new TimeZoneModel("Kabul (AFT)", String.format(context.getString(R.string.SDE_PCTKABUL_PCT), "(UTC+04:30)", "(AFT)")));
        timeZoneList.add(new TimeZoneModel("Islamabad (PKT)", String.format(context.getString(R.string.SDE_PCTISLAMABAD_PCT), "(UTC+05:00)", "(PKT)")));
        timeZoneList.add(new TimeZoneModel("New Delhi (IST)", String.format(context.getString(R.string.SDE_PCTNEW_DELHI_PCT), "(UTC+05:30)", "(IST)")));
        timeZoneList.add(new TimeZoneModel("Kathmandu (NPT)", String.format(context.getString(R.string.SDE_PCTKATHMANDU_PCT), "(UTC+05:45)", "(NPT)")));
        timeZoneList.add(new TimeZoneModel("Astana (ALMT)", String.format(context.getString(R.string.SDE_PCTASTANA_PCT), "(UTC+06:00)", "(ALMT)")));
        timeZoneList.add(new TimeZoneModel("Yangon (MMT)", String.format(context.getString(R.string.SDE_PCTYANGON_PCT), "(UTC+06:30)", "(MMT)")));
        timeZoneList.add(new TimeZoneModel("Bangkok (ICT)", String.format(context.getString(R.string.SDE_PCTBANGKOK_PCT), "(UTC+07:00)", "(ICT)")));
        timeZoneList.add(new TimeZoneModel("Beijing (CST)", String.format(context.getString(R.string.SDE_PCTBEIJING_PCT), "(UTC+08:00)", "(CST)")));
        timeZoneList.add(new TimeZoneModel("Australia WST", String.format(context.getString(R.string.SDE_PCTWESTERN_AUSTRALIA_PCT), "(UTC+08:00)", "(WST)")));
        timeZoneList.add(new TimeZoneModel("Seoul (KST)", String.format(context.getString(R.string.SDE_PCTSEOUL_PCT), "(UTC+09:00)", "(KST)")));
        timeZoneList.add(new TimeZoneModel("Tokyo (JST)", String.format(context.getString(R.string.SDE_PCTTOKYO_PCT), "(UTC+09:00)", "(JST)")));
        timeZoneList.add(new TimeZoneModel("Australia CST", String.format(context.getString(R.string.SDE_PCTCENTRAL_AUSTRALIA_PCT), "(UTC+09:30)", "(CST)")));
        timeZoneList.add(new TimeZoneModel("Darwin (CST)", String.format(context.getString(R.string.SDE_PCTDARWIN_PCT), "(UTC+09:30)", "(CST)")));
        timeZoneList.add(new TimeZoneModel("Australia EST", String.format(context.getString(R.string.SDE_PCTEASTERN_AUSTRALIA_PCT), "(UTC+10:00)", "(EST)")));
        timeZoneList.add(new TimeZoneModel("Queensland (EST)", String.format(context.getString(R.string.SDE_PCTQUEENSLAND_PCT), "(UTC+10:00)", "(EST)")));
        timeZoneList.add(new TimeZoneModel("Tasmania (EST)", String.format(context.getString(R.string.SDE_PCTTASMANIA_PCT), "(UTC+10:00)", "(EST)")));
        timeZoneList.add(new TimeZoneModel("Wellington (NZST)", String.format(context.getString(R.string.SDE_PCTWELLINGTON_PCT), "(UTC+12:00)", "(NZST)")));
        // Last entry; its text carries the placeholder "(UTC+user)" in place of a fixed offset.
        timeZoneList.add(new TimeZoneModel("(UTC+user) Custom", String.format(context.getString(R.string.SDE_PCTCUSTOM), "(UTC+user)")));
        return timeZoneList;
    }


    public static TimeZoneModel getDefaultTimeZone(Context context) {
        // A new model is created on each call, and its display text is read through the given
        // context, so it follows that context's current resources.
        return new TimeZoneModel("USA/Canada EST", String.format(context.getString(R.string.SDE_PCTEASTERN_TIME_USACANADA), "(UTC-05:00)"));
    }

    /*Returns the given time zone display name, or the display name of the
    default time zone when none is given.
     */
    public static String getSedonaTimeZoneDisplayName(Context context, String selectedTimeZone) {
        // Only null triggers the fallback; an empty or unknown string is returned unchanged, with
        // no check against the time-zone list.
        if (selectedTimeZone == null) {
            //if its null send the default Time zone
            TimeZoneModel defaultTimeZone = getDefaultTimeZone(context);
            // Display-form text of the Eastern-time default, built from the current resources.
            return defaultTimeZone.getDisplayTimeZone();
        } else {
            return selectedTimeZone;
        }
    }

    /*Returns the given printer time zone name, or the printer name of the
    default time zone when none is given.
     */
    public static String getSedonaPrinterTimeZoneName(Context context, String selectedTimeZone) {
        // Same null-only fallback as the display-name method, but it yields the printer-side name
        // of the default, so callers must pass the matching form.
        if (selectedTimeZone == null) {
            //if its null send the default Time zone
            TimeZoneModel defaultTimeZone = getDefaultTimeZone(context);
            return defaultTimeZone.getPrinterTimeZone();
        } else {
            return selectedTimeZone;
        }
    }

    /**
     * Gets a translated Alert language based on languagecode and return the respective LanguageModel obj on success.
     * and add it to the languageModel list.
     * <p>
     *
     * @param context
     * @param currentDevice
     * @return ArrayList<LanguageModel> listLanguages
     */
    public ArrayList<LanguageModel> getAlertLanguageList(Context context,
                                                         LevelOfServiceModel currentDevice) {
        // Keys are expected to be strings ending in "." plus an integer, and values to be language
        // codes; both are cast from a raw map, so other types fail with ClassCastException.
        HashMap languageCodesMap = AppData.getInstance().getApplication().getLanguageCodesMap();
        ArrayList<LanguageModel> listLanguages = new ArrayList<>();
        // MapUtils.isEmpty treats a null map the same as an empty one, so either yields an empty
        // list rather than an exception.
        if (!MapUtils.isEmpty(languageCodesMap)) {
            // Output order follows HashMap key iteration, not the order of
            // alertLanguagesSupported.
            for (Object s : languageCodesMap.keySet()) {
                String languageCode = (String) languageCodesMap.get(s);
                // The supported array is wrapped again on each pass; contains uses equals, so a
                // code must match exactly, including letter case.
                if (Arrays.asList(AlertData.alertLanguagesSupported).contains(languageCode)) {
                    // The integer after the last dot becomes the resource id passed on; for
                    // example, the key "lang.12" gives 12. A key without a dot is parsed whole,
                    // because lastIndexOf returns -1 and substring(0) keeps the full string. A
                    // non-numeric suffix throws NumberFormatException, which aborts the whole
                    // list.
                    int xmlId = Integer.parseInt(((String) s).substring(((String) s).lastIndexOf(".") + 1));
                    // Whatever the factory returns for this id and code is added as is.
                    listLanguages.add(LanguageModel.getAlertLanguagesByLanguageCode(context, xmlId, languageCode));
                }
            }
        }
        // Holds one entry per supported code found in the map, and is empty when there is none.
        return listLanguages;
    }


    public boolean isDateMenuEnabled(Context mContext, String menu) {
        // Null checks run first, so getString is never reached with a null context.
        if (menu == null || mContext == null) {
            return true;
        } else if (menu.equals(mContext.getString(R.string.SDE_LOCATION))) {
            return true;

        } else if (menu.equals(mContext.getString(R.string.SDE_REGION1))) {
            return true;

        } else if (menu.equals(mContext.getString(R.string.SDE_TIME_ZONE))) {
            return true;

        } else if (menu.equals(mContext.getString(R.string.SDE_DATE_SETTINGS))) {
            return true;

        } else if (menu.equals(mContext.getString(R.string.SDE_DATE))) {
            return true;

        } else if (menu.equals(mContext.getString(R.string.SDE_DATE_FORMAT))) {
            return true;

        } else if (menu.equals(mContext.getString(R.string.SDE_TIME_SETTINGS))) {
            return true;

        } else if (menu.equals(mContext.getString(R.string.SDE_TIME))) {
            return true;

        } else if (menu.equals(mContext.getString(R.string.SDE_24_HOUR_TIME))) {
            return true;

        } else {
            return true;
        }
    }

}
