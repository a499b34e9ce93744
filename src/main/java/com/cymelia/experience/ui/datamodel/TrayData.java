/*
 * Describes one paper tray with plain string fields and builds display text from them. The title
 * adds a localised empty label when the warning field is "0". The details line joins media name,
 * type and, if set, color. The tray number is the last run of digits in the name, and the bypass
 * check looks for that word in the name.
 */
package com.cymelia.experience.ui.datamodel;

import android.text.TextUtils;

import com.cymelia.experience.R;
import com.cymelia.experience.utils.AppData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrayData {
    String trayName, mediaSize, trayType, trayColor, trayWarning, traySize, mediaName;

    public String getTrayName() {
        return trayName;
    }

    public void setTrayName(String trayName) {
        this.trayName = trayName;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public String getTrayType() {
        return trayType;
    }

    public void setTrayType(String trayType) {
        this.trayType = trayType;
    }

    public String getTrayColor() {
        return trayColor;
    }

    public void setTrayColor(String trayColor) {
        this.trayColor = trayColor;
    }

    public String getTrayWarning() {
        return trayWarning;
    }

    public void setTrayWarning(String trayWarning) {
        this.trayWarning = trayWarning;
    }

    public String getTraySize() {
        return traySize;
    }

    public void setTraySize(String traySize) {
        this.traySize = traySize;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getTrayTitleString() {
        if (isTrayEmpty()) {
            // Needs AppData's application to be available, since the empty label is read from
            // string resources.
            return String.format("%s %s", trayName, AppData.getInstance().getApplication().getString(R.string.SDE_EMPTY));
        } else {
            return trayName;
        }
    }

    public String getTrayDetailsString() {
        // Colour is added only when non-null and non-empty: media "Plain", type "A4", color ""
        // gives "Plain, A4". A null name or type prints as "null".
        return ((trayColor != null) && !trayColor.isEmpty()) ? mediaName + ", " + trayType + ", " + trayColor : mediaName + ", " + trayType;
    }

    public boolean isTrayEmpty() {
        // Only the exact string "0" counts as empty; null or any other value means not empty.
        return trayWarning != null && trayWarning.equals("0");
    }

    public String getTrayNumber() {
        if (!TextUtils.isEmpty(trayName)) {
            // last run of digits in the tray name
            final Pattern p = Pattern.compile("(\\d+)(?!.*\\d)");
            final Matcher m = p.matcher(trayName);
            if (m.find()) {
                return m.group();
            }
        }
        return "";
    }


    public boolean isBypassTray() {
        if (!TextUtils.isEmpty(trayName)) {
            // Lower-casing makes the match case-insensitive, so "Bypass Tray" and "BYPASS" both
            // count.
            return trayName.toLowerCase().contains("bypass");
        }
        // A null or empty name is never a bypass tray; Boolean.FALSE unboxes to false.
        return Boolean.FALSE;
    }
}
