/*
 * Static helpers for the UI layer: switching a view between visible and gone, assembling feedback
 * and contact texts from string resources, and URL-encoding text as UTF-8 with null mapped to an
 * empty string.
 */
package com.cymelia.experience.utils;

import android.content.Context;
import android.view.View;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ViewUtils {
    private static final String TAG_LOG = "View_Utils";

    /**
     * Method hide and show the view
     */
    public static void setViewVisibility(Boolean flag, View view) {
        // False gives GONE, so the view also stops taking layout space; a null flag throws when it
        // is unboxed.
        view.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Return Feedback title
     */
    public static String getFeedbackTitle(Context context) {
        // Joins the full app name and the feedback label with a single space.
        return context
                .getString(R.string.app_name_full)
                .concat(" ")
                .concat(context.getString(R.string.SDE_FEEDBACK));

    }

    /**
     * Return Contact us message
     */
    public static String getContactUsMessage(Context context) {
        // Two sentences joined by a space, then a blank line, the thank-you line, and a sign-off
        // line whose resource is formatted with the full app name.
        return context
                .getString(R.string.SDE_IF_WOULD_LIKE4)
                .concat(" ")
                .concat(context.getString(R.string.SDE_WE_HAPPY_HEAR))
                .concat("\n\n")
                .concat(context.getString(R.string.SDE_THANK_YOU2))
                .concat("\n")
                .concat(context.getString(R.string.SDE_PCTTEAM, context.getString(R.string.app_name_full)));
    }

    /**
     * Method encode the string
     */
    public static String urlEncode(String stringToBeEncoded) {
        // Both null input and an encoding failure return an empty string, so this never returns
        // null.
        try {
            if (stringToBeEncoded != null) {
                // URLEncoder applies form encoding, so a space becomes "+" rather than "%20".
                return URLEncoder.encode(stringToBeEncoded, "UTF-8");
            } else {
                return "";
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.log(TAG_LOG, new Throwable().getStackTrace()[0].getLineNumber(), "URL Encoding exception:" + e.getMessage());
            e.printStackTrace();
            return "";
        }
    }
}
