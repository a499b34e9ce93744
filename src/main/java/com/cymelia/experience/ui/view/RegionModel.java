/*
 * Describes one selectable region as an ISO country code, a country name localized through
 * java.util.Locale, and a static text taken from string resources, and builds the fixed list of
 * supported regions. getSedonaMappingRegionModel creates a new list on every call, ordered as the
 * entries are added. getDefaultRegion supplies the entry built from the US resources, and the same
 * method also supplies the US entry inside that list. getCurrentRegionModel searches that list
 * twice: first for the caller's static text, then for the country of the device's primary locale,
 * and falls back to getDefaultRegion. Instances never change after construction and compare equal
 * by ISO code alone, so a model returned by any of these methods can be found again in a freshly
 * built list.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.cymelia.experience.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Object that models a region.
 * It holds an isoCode, the corresponding region name as configured in XEA (this can be different from the system display name)
 * and the static region text used to match a configured region.
 */
public class RegionModel {

    /**
     * ISO country code. It is the only field that equals and hashCode look at, and it is the key
     * matched against the locale's country in getCurrentRegionModel. In this file it always comes
     * from a COUNTRY_CODE string resource.
     */
    private final String isoRegionCode;
    /**
     * Country name produced by Locale.getDisplayCountry for the code, so its language follows the
     * default locale at the moment the model is built. A model built before a language change
     * keeps the old wording.
     */
    private final String regionXEARegionDisplayText;
    /**
     * Static text from string resources. getCurrentRegionModel compares it, ignoring case, with
     * the caller's static region. It takes no part in equality.
     */
    private final String regionStaticText;
    
    /**
     * Stores the three values exactly as given, with no null checks or trimming; the display text
     * argument lands in regionXEARegionDisplayText. Because nothing is validated, a model built
     * with a null code equals only other null-code models and hashes to zero.
     */
    public RegionModel(String isoRegionCode, String regionDisplayText, String regionStaticText) {
        super();
        this.isoRegionCode = isoRegionCode;
        this.regionXEARegionDisplayText = regionDisplayText;
        this.regionStaticText = regionStaticText;
    }

    /**
     * Returns the code as stored. equals compares this value exactly, while getCurrentRegionModel
     * compares it ignoring case.
     */
    public String getIsoRegionCode() {
        return isoRegionCode;
    }

    /**
     * Returns the localized name fixed at construction. It is not recomputed if the device
     * language changes later; rebuilding the list gives names in the new language.
     */
    public String getRegionXEARegionDisplayText() {
        return regionXEARegionDisplayText;
    }

    /**
     * Entries in the supported list get this from Context.getString, which returns non-null text,
     * and getCurrentRegionModel relies on that when it calls equalsIgnoreCase on the value.
     */
    public String getRegionStaticText() {
        return regionStaticText;
    }

    /**
     * Equality rests on isoRegionCode only. Two models with equal code strings but different
     * display or static texts are equal, for example the instance from getDefaultRegion and the US
     * entry inside getSedonaMappingRegionModel's list. The code comparison here is exact and
     * case-sensitive, unlike the case-insensitive matching in getCurrentRegionModel.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        // An exact class check rather than instanceof, so a subclass instance never equals a
        // RegionModel even with the same code, which keeps equals symmetric.
        if (this.getClass() != obj.getClass())
            return false;

        // The class check above guarantees this cast cannot throw.
        RegionModel regionModel = (RegionModel) obj;

        // A null code is equal only to another null code. Without this branch, the equals call
        // below would throw for a model built with a null code.
        if (this.isoRegionCode == null) {
            return regionModel.isoRegionCode == null;
        }

        // At this point this.isoRegionCode is non-null, so String.equals returns false when the
        // other side's code is null.
        if (!this.isoRegionCode.equals(regionModel.isoRegionCode))
            return false;

        return true;
    }

    /*
     * Derived from isoRegionCode only, matching equals.
     */
    @Override
    public int hashCode() {
        // Equal codes give equal hashes, so models work as HashMap keys or HashSet elements
        // consistently with equals.
        return isoRegionCode == null ? 0 : isoRegionCode.hashCode();
    }

    /**
    * 1. If the given static region text matches a known region, that region is used to display the selection spinner.
    * 2. If nothing is found, use the country of the system locale.
    * 3. If nothing is found, default it to US.
    */
    public static RegionModel getCurrentRegionModel(Context context, String isoStaticRegion) {
        // Builds a fresh list on each call, which creates every model and runs getDisplayCountry
        // for every code, so the names always reflect the current default locale.
        List<RegionModel> regionList = getSedonaMappingRegionModel(context);
        // TextUtils.isEmpty treats null and the empty string alike, so either one skips the static
        // text search and goes straight to the locale step.
        if (!TextUtils.isEmpty(isoStaticRegion)) {
            for (int i = 0; i < regionList.size(); i++) {
                // The comparison ignores case and the first match wins, so if two entries carried
                // the same static text, the earlier one in list order would be returned. For
                // example, a caller passing the Canada entry's static text in upper case still
                // gets that entry back.
                if (regionList.get(i).getRegionStaticText().equalsIgnoreCase(isoStaticRegion)) {
                    return regionList.get(i);
                }
            }
        }

        // Uses the first entry of the configuration's LocaleList, the user's top preferred locale.
        // Configuration.getLocales needs API level 24 or later.
        Configuration config = context.getResources().getConfiguration();
        // The lower-casing does not change the result, since the comparison below ignores case
        // anyway.
        String countryName = config.getLocales().get(0).getCountry().toLowerCase();//country code of the primary locale, e.g. "us"
        for (int j = 0; j < regionList.size(); j++) {
            // Matches the locale's country against each ISO code, ignoring case; like the first
            // loop, it returns the earliest entry in list order. For a primary locale of fr-CA,
            // the country part is CA, so the entry whose code equals CA ignoring case is returned
            // when no static text matched.
            if (regionList.get(j).getIsoRegionCode().equalsIgnoreCase(countryName)) {
                return regionList.get(j);
            }
        }

        // Reached when neither search matched, for example when the caller's text is empty and the
        // locale's country has no entry. It returns a new model that equals the list's US entry
        // rather than that list element itself.
        return RegionModel.getDefaultRegion(context);
    }

    /**
     * Default region model.
     *
     * @return default region model
     */
    public static RegionModel getDefaultRegion(Context context) {
        // Builds the fallback from the COUNTRY_CODE_UNITEDSTATES and COUNTRY_UNITED_STATES
        // resources and localizes the name the same way as the list entries. Each call returns a
        // new instance, which equals by code the entry that getSedonaMappingRegionModel adds
        // through this same method, so contains or indexOf on that list finds it.
        return new RegionModel(context.getString(R.string.COUNTRY_CODE_UNITEDSTATES),
                new Locale("", context.getString(R.string.COUNTRY_CODE_UNITEDSTATES))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_UNITED_STATES));
    }

    /**
     * Get region model
     *
     * @return list of all supported region models
     */
    public static List<RegionModel> getSedonaMappingRegionModel(Context context) {

        // Every entry below follows one pattern: the code comes from a COUNTRY_CODE resource, the
        // display name from a Locale with an empty language and that code as its country, and the
        // static text from the matching COUNTRY resource. The list is mutable and new for each
        // call, so a caller may reorder or filter it without affecting other callers. Its order is
        // the order of the adds below, which is also the search order in getCurrentRegionModel.
        List<RegionModel> regionList = new ArrayList<>();

        // With an empty language string, the Locale carries only a country, and getDisplayCountry
        // names that country in the language of the current default locale.
        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_ALBANIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_ALBANIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_ALBANIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_ALGERIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_ALGERIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_ALGERIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_ARGENTINA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_ARGENTINA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_ARGENTINA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_AUSTRALIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_AUSTRALIA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_AUSTRALIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_AUSTRIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_AUSTRIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_AUSTRIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_BANGLADESH),
                new Locale("", context.getString(R.string.COUNTRY_CODE_BANGLADESH))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_BANGLADESH)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_BELGIUM),
                new Locale("", context.getString(R.string.COUNTRY_CODE_BELGIUM)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_BELGIUM)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_BOLIVIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_BOLIVIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_BOLIVIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_BRAZIL),
                new Locale("", context.getString(R.string.COUNTRY_CODE_BRAZIL)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_BRAZIL)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_BULGARIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_BULGARIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_BULGARIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_CANADA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_CANADA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_CANADA)));

        // Same pattern as the other entries; only the line wrapping differs for the longer
        // resource names.
        regionList.add(
                new RegionModel(context.getString(R.string.COUNTRY_CODE_CARIBBEANISLANDS),
                        new Locale("",
                                context.getString(R.string.COUNTRY_CODE_CARIBBEANISLANDS))
                                .getDisplayCountry(),
                        context.getString(R.string.COUNTRY_CARIBBEANISLANDS)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_CHILE),
                new Locale("", context.getString(R.string.COUNTRY_CODE_CHILE)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_CHILE)));

        // Here the code and static text come from differently named resources,
        // COUNTRY_CODE_CHINAPRC and COUNTRY_CHINA. Each entry pairs its two resources by hand, so
        // a new entry must be checked the same way.
        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_CHINAPRC),
                new Locale("", context.getString(R.string.COUNTRY_CODE_CHINAPRC)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_CHINA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_COLOMBIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_COLOMBIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_COLOMBIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_COSTARICA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_COSTARICA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_COSTARICA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_CROATIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_CROATIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_CROATIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_CYPRUS),
                new Locale("", context.getString(R.string.COUNTRY_CODE_CYPRUS)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_CYPRUS)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_CZECHREPUBLIC),
                new Locale("", context.getString(R.string.COUNTRY_CODE_CZECHREPUBLIC))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_CZECHREPUBLIC)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_DENMARK),
                new Locale("", context.getString(R.string.COUNTRY_CODE_DENMARK)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_DENMARK)));

        // Same three-resource pattern, wrapped across lines. The static text here must stay
        // unique, because the static text search returns only the first match.
        regionList.add(
                new RegionModel(context.getString(R.string.COUNTRY_CODE_DOMINICANREPUBLIC),
                        new Locale("",
                                context.getString(R.string.COUNTRY_CODE_DOMINICANREPUBLIC))
                                .getDisplayCountry(),
                        context.getString(R.string.COUNTRY_DOMINICANREPUBLIC)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_ECUADOR),
                new Locale("", context.getString(R.string.COUNTRY_CODE_ECUADOR)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_ECUADOR)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_EGYPT),
                new Locale("", context.getString(R.string.COUNTRY_CODE_EGYPT)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_EGYPT)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_ELSALVADOR),
                new Locale("", context.getString(R.string.COUNTRY_CODE_ELSALVADOR))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_ELSALVADOR)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_ESTONIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_ESTONIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_ESTONIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_FINLAND),
                new Locale("", context.getString(R.string.COUNTRY_CODE_FINLAND)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_FINLAND)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_FRANCE),
                new Locale("", context.getString(R.string.COUNTRY_CODE_FRANCE)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_FRANCE)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_GERMANY),
                new Locale("", context.getString(R.string.COUNTRY_CODE_GERMANY)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_GERMANY)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_GREECE),
                new Locale("", context.getString(R.string.COUNTRY_CODE_GREECE)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_GREECE)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_GUAM),
                new Locale("", context.getString(R.string.COUNTRY_CODE_GUAM)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_GUAM)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_GUATEMALA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_GUATEMALA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_GUATEMALA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_HONDURAS),
                new Locale("", context.getString(R.string.COUNTRY_CODE_HONDURAS))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_HONDURAS)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_HONGKONG),
                new Locale("", context.getString(R.string.COUNTRY_CODE_HONGKONG))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_HONGKONG)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_HUNGARY),
                new Locale("", context.getString(R.string.COUNTRY_CODE_HUNGARY)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_HUNGARY)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_ICELAND),
                new Locale("", context.getString(R.string.COUNTRY_CODE_ICELAND)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_ICELAND)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_INDIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_INDIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_INDIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_INDONESIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_INDONESIA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_INDONESIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_IRELAND),
                new Locale("", context.getString(R.string.COUNTRY_CODE_IRELAND)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_IRELAND)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_ISRAEL),
                new Locale("", context.getString(R.string.COUNTRY_CODE_ISRAEL)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_ISRAEL)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_ITALY),
                new Locale("", context.getString(R.string.COUNTRY_CODE_ITALY)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_ITALY)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_JAPAN),
                new Locale("", context.getString(R.string.COUNTRY_CODE_JAPAN)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_JAPAN)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_JORDAN),
                new Locale("", context.getString(R.string.COUNTRY_CODE_JORDAN)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_JORDAN)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_KOREA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_KOREA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_KOREA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_KUWAIT),
                new Locale("", context.getString(R.string.COUNTRY_CODE_KUWAIT)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_KUWAIT)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_LATVIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_LATVIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_LATVIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_LEBANON),
                new Locale("", context.getString(R.string.COUNTRY_CODE_LEBANON)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_LEBANON)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_LIECHTENSTEIN),
                new Locale("", context.getString(R.string.COUNTRY_CODE_LIECHTENSTEIN))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_LIECHTENSTEIN)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_LITHUANIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_LITHUANIA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_LITHUANIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_LUXEMBOURG),
                new Locale("", context.getString(R.string.COUNTRY_CODE_LUXEMBOURG))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_LUXEMBOURG)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_MACEDONIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_MACEDONIA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_MACEDONIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_MALAYSIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_MALAYSIA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_MALAYSIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_MALTA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_MALTA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_MALTA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_MEXICO),
                new Locale("", context.getString(R.string.COUNTRY_CODE_MEXICO)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_MEXICO)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_MONTENEGRO),
                new Locale("", context.getString(R.string.COUNTRY_CODE_MONTENEGRO))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_MONTENEGRO)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_MOROCCO),
                new Locale("", context.getString(R.string.COUNTRY_CODE_MOROCCO)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_MOROCCO)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_NETHERLANDS),
                new Locale("", context.getString(R.string.COUNTRY_CODE_NETHERLANDS))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_NETHERLANDS)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_NEWZEALAND),
                new Locale("", context.getString(R.string.COUNTRY_CODE_NEWZEALAND))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_NEWZEALAND)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_NICARAGUA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_NICARAGUA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_NICARAGUA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_NIGERIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_NIGERIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_NIGERIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_NORWAY),
                new Locale("", context.getString(R.string.COUNTRY_CODE_NORWAY)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_NORWAY)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_OMAN),
                new Locale("", context.getString(R.string.COUNTRY_CODE_OMAN)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_OMAN)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_PANAMA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_PANAMA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_PANAMA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_PARAGUAY),
                new Locale("", context.getString(R.string.COUNTRY_CODE_PARAGUAY)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_PARAGUAY)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_PERU),
                new Locale("", context.getString(R.string.COUNTRY_CODE_PERU)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_PERU)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_PHILIPPINES),
                new Locale("", context.getString(R.string.COUNTRY_CODE_PHILIPPINES))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_PHILIPPINES)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_POLAND),
                new Locale("", context.getString(R.string.COUNTRY_CODE_POLAND)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_POLAND)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_PORTUGAL),
                new Locale("", context.getString(R.string.COUNTRY_CODE_PORTUGAL)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_PORTUGAL)));

        // The static text resource name uses an underscore, COUNTRY_PUERTO_RICO, unlike its code
        // resource COUNTRY_CODE_PUERTORICO.
        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_PUERTORICO),
                new Locale("", context.getString(R.string.COUNTRY_CODE_PUERTORICO))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_PUERTO_RICO)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_QATAR),
                new Locale("", context.getString(R.string.COUNTRY_CODE_QATAR)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_QATAR)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_ROMANIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_ROMANIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_ROMANIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_RUSSIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_RUSSIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_RUSSIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SAUDIARABIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SAUDIARABIA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_SAUDIARABIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SENEGAL),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SENEGAL)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_SENEGAL)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SERBIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SERBIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_SERBIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SINGAPORE),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SINGAPORE))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_SINGAPORE)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SLOVAKIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SLOVAKIA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_SLOVAKIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SLOVENIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SLOVENIA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_SLOVENIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SOUTHAFRICA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SOUTHAFRICA))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_SOUTHAFRICA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SPAIN),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SPAIN)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_SPAIN)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SRILANKA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SRILANKA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_SRILANKA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SWEDEN),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SWEDEN)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_SWEDEN)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_SWITZERLAND),
                new Locale("", context.getString(R.string.COUNTRY_CODE_SWITZERLAND))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_SWITZERLAND)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_TAIWAN),
                new Locale("", context.getString(R.string.COUNTRY_CODE_TAIWAN)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_TAIWAN)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_THAILAND),
                new Locale("", context.getString(R.string.COUNTRY_CODE_THAILAND)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_THAILAND)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_TUNISIA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_TUNISIA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_TUNISIA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_TURKEY),
                new Locale("", context.getString(R.string.COUNTRY_CODE_TURKEY)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_TURKEY)));

        // Another pair whose names differ: COUNTRY_CODE_UKUNITEDKINGDOM goes with
        // COUNTRY_UNITED_KINGDOM.
        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_UKUNITEDKINGDOM),
                new Locale("", context.getString(R.string.COUNTRY_CODE_UKUNITEDKINGDOM))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_UNITED_KINGDOM)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_UKRAINE),
                new Locale("", context.getString(R.string.COUNTRY_CODE_UKRAINE)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_UKRAINE)));

        // COUNTRY_CODE_UNITEDARABEMIRATESUAE is paired with COUNTRY_UNITED_ARAB_EMIRATES for the
        // static text.
        regionList.add(
                new RegionModel(context.getString(R.string.COUNTRY_CODE_UNITEDARABEMIRATESUAE),
                        new Locale("",
                                context.getString(
                                        R.string.COUNTRY_CODE_UNITEDARABEMIRATESUAE))
                                .getDisplayCountry(),
                        context.getString(R.string.COUNTRY_UNITED_ARAB_EMIRATES)));

        // The US entry comes from getDefaultRegion instead of an inline constructor, so this entry
        // and the fallback in getCurrentRegionModel are always built from the same resources. It
        // sits between the United Arab Emirates and Uruguay entries, keeping its place in the name
        // order the surrounding entries follow.
        regionList.add(RegionModel.getDefaultRegion(context));

        // Entries after the US entry follow the same pattern; their position only matters when two
        // entries would match the same static text or code.
        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_URUGUAY),
                new Locale("", context.getString(R.string.COUNTRY_CODE_URUGUAY)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_URUGUAY)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_VENEZUELA),
                new Locale("", context.getString(R.string.COUNTRY_CODE_VENEZUELA)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_VENEZUELA)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_VIETNAM),
                new Locale("", context.getString(R.string.COUNTRY_CODE_VIETNAM)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_VIETNAM)));

        // As with every entry, the display name is computed from the code when the list is built.
        // If Locale has no name for a code, getDisplayCountry returns the code itself, and that
        // code becomes the display text.
        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_VIRGINISLANDS),
                new Locale("", context.getString(R.string.COUNTRY_CODE_VIRGINISLANDS))
                        .getDisplayCountry(),
                context.getString(R.string.COUNTRY_VIRGINISLANDS)));

        regionList.add(new RegionModel(context.getString(R.string.COUNTRY_CODE_YEMEN),
                new Locale("", context.getString(R.string.COUNTRY_CODE_YEMEN)).getDisplayCountry(),
                context.getString(R.string.COUNTRY_YEMEN)));

        // The returned list belongs to the caller; nothing in this class keeps a reference to it.
        return regionList;
    }
}
