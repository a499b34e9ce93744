/*
 * Holds one selectable language: a code, a name written in that language, a subtitle taken from
 * string resources, an optional printer-side language string, an id and a selection flag. Each
 * two-argument-plus constructor fills a different subset of these fields. The id-based constructor
 * is the one getAlertLanguagesByLanguageCode uses. Instances travel between Android components
 * through Parcelable, so writeToParcel and the Parcel constructor must handle the fields in the
 * same order. isNull tells a never-filled instance apart from a real entry.
 */
package com.cymelia.experience.ui.viewmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cymelia.experience.R;

/**
 * Pojo model class for holding language details
 */

public class LanguageModel implements Parcelable {

    /**
     * isSelected starts false, and no constructor sets it; only setSelected or unparceling changes
     * it.
     */
    private boolean isSelected;
    private String displayLanguage,languageForPrinter, subTitleLanguage, languageCode;
    private int id;


    /**
     * languageForPrinter stays null here, and isSelected stays false.
     */
    public LanguageModel(int id, String languageCode, String displayLanguage, String subTitleLanguage) {
        this.id = id;
        this.languageCode = languageCode;
        this.displayLanguage = displayLanguage;
        this.subTitleLanguage = subTitleLanguage;
    }

    /**
     * id stays 0 here, so entries built this way all share id 0 unless setLanguageId is called.
     */
    public LanguageModel(String languageForPrinter, String displayLanguage, String subTitleLanguage, String languageCode) {
        this.languageForPrinter = languageForPrinter;
        this.displayLanguage = displayLanguage;
        this.subTitleLanguage = subTitleLanguage;
        this.languageCode = languageCode;
    }

    /**
     * Every field starts null, 0 or false, so isNull returns true until the setters fill it.
     */
    public LanguageModel() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: printer string, selection
     * byte, code, display name, subtitle, id. Moving one read without moving its write shifts
     * every later field.
     */
    protected LanguageModel(Parcel in) {
        languageForPrinter = in.readString();
        // The flag travels as a single byte, and any nonzero value reads back as true.
        isSelected = in.readByte() != 0;
        languageCode = in.readString();
        displayLanguage = in.readString();
        subTitleLanguage = in.readString();
        id = in.readInt();
    }

    /**
     * The Android framework uses this creator to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<LanguageModel> CREATOR = new Creator<LanguageModel>() {
        @Override
        public LanguageModel createFromParcel(Parcel in) {
            return new LanguageModel(in);
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
        }
    };

    public int getLanguageId() {
        return id;
    }

    public void setLanguageId(int id) {
        this.id = id;
    }

    public String getLanguageForPrinter() {
        return languageForPrinter;
    }

    public void setLanguageForPrinter(String languageForPrinter) {
        this.languageForPrinter = languageForPrinter;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public void setDisplayLanguage(String displayLanguage) {
        this.displayLanguage = displayLanguage;
    }

    public String getSubTitleLanguage() {
        return subTitleLanguage;
    }

    public void setSubTitleLanguage(String subTitleLanguage) {
        this.subTitleLanguage = subTitleLanguage;
    }

    /**
     * Maps a language code to an entry. The display name is a fixed native spelling, and the
     * subtitle comes from the context's string resources, so it follows the app's locale. The
     * returned entry always keeps the passed code, so "ja" yields displayLanguage "English" with
     * languageCode "ja". A null code throws NullPointerException, because a switch on a String
     * calls hashCode on it.
     */
    public static LanguageModel getAlertLanguagesByLanguageCode(Context context, int id,
                                                                String languageCode) {
        switch (languageCode) {
            case "fr":
                return new LanguageModel(id, languageCode,
                        "Fran\u00e7ais",
                        context.getString(R.string.SDE_FRENCH));
            case "es":
                return new LanguageModel(id, languageCode,
                        "Espa\u00f1ol",
                        context.getString(R.string.SDE_SPANISH));
            case "de":
                return new LanguageModel(id, languageCode,
                        "Deutsch",
                        context.getString(R.string.SDE_GERMAN));

            case "it":
                return new LanguageModel(id, languageCode,
                        "Italiano",
                        context.getString(R.string.SDE_ITALIAN));
            case "pt":
                return new LanguageModel(id, languageCode,
                        "Portugu\u00eas",
                        context.getString(R.string.SDE_PORTUGUESE));
            // default sits just before "en" and falls through into it, so every unmatched code
            // gets the English name and subtitle.
            default:
            case "en":
                return new LanguageModel(id, languageCode,
                        "English",
                        context.getString(R.string.SDE_ENGLISH));
        }
    }

    /**
     * languageForPrinter, id and isSelected are not checked, so an instance with only an id or a
     * printer string set still counts as null.
     */
    public boolean isNull() {
        return displayLanguage == null && languageCode == null && subTitleLanguage == null;
    }

    /**
     * 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(languageForPrinter);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(languageCode);
        dest.writeString(displayLanguage);
        dest.writeString(subTitleLanguage);
        dest.writeInt(id);
    }

    @Override
    public String toString() {
        return "LanguageModel{" +
                "languageForPrinter='" + languageForPrinter + '\'' +
                ", isSelected=" + isSelected +
                ", languageCode='" + languageCode + '\'' +
                ", displayLanguage='" + displayLanguage + '\'' +
                ", subTitleLanguage='" + subTitleLanguage + '\'' +
                ", id=" + id +
                '}';
    }
}
