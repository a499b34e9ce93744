/*
 * Parses the knowledge-base remote-config JSON once, in the constructor, into two lists: article
 * entries from the "kb" array and locale name/value pairs from the "locale" array. The getters
 * only hand back those lists. A JSON error stops parsing where it occurs and is only logged, so
 * the lists hold whatever was added before it, and a failure in "kb" leaves the locale list empty.
 */
package com.cymelia.experience.firebase.remoteconfig;

import android.util.Log;

import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeBaseLinkParser {

    private final String TAG = "KnowledgeBaseLinkParser";
    private final String JSON_KB = "kb";
    private final String JSON_LOCALE = "locale";
    private final String JSON_NAME = "name";
    private final String JSON_LINK = "link";
    private final String JSON_IS_LINK_LIVE = "isLinkLive";
    private final String JSON_SHOW_THIS_OPTION = "showThisOption";
    /**
     * Same "name" key as JSON_NAME, kept separate for entries of the locale array.
     */
    private final String JSON_LOCALE_NAME = "name";
    private final String JSON_LOCALE_VALUE = "value";
    /**
     * Only the constructor fills both lists. The getters return these same instances, so a caller
     * that changes a returned list changes this parser's state.
     */
    private final ArrayList<KnowledgeBase> knowledgeBaseArrayList = new ArrayList<>();
    private final ArrayList<RemoteLocale> remoteLocale = new ArrayList<>();

    public KnowledgeBaseLinkParser(String response) {
        try {
            JSONObject allConfig = new JSONObject(response);
            // A missing "kb" or "locale" key leaves that list empty without error.
            if (allConfig.has(JSON_KB)) {
                JSONArray statusArray = allConfig.getJSONArray(JSON_KB);
                JSONObject object;
                for (int i = 0; i < statusArray.length(); i++) {
                    object = statusArray.getJSONObject(i);
                    // Each field is set only when its key is present, so absent keys leave the
                    // KnowledgeBase's own defaults. A present isLinkLive or showThisOption that
                    // cannot be read as a boolean throws and ends parsing.
                    KnowledgeBase knowledgeBase = new KnowledgeBase();
                    if (object.has(JSON_NAME)) {
                        String name = object.getString(JSON_NAME);
                        knowledgeBase.setName(name);
                    }

                    if (object.has(JSON_LINK)) {
                        String url = object.getString(JSON_LINK);
                        knowledgeBase.setUrl(url);
                    }

                    if (object.has(JSON_IS_LINK_LIVE)) {
                        boolean isLinkLive = object.getBoolean(JSON_IS_LINK_LIVE);
                        knowledgeBase.setLinkLive(isLinkLive);

                    }

                    if (object.has(JSON_SHOW_THIS_OPTION)) {
                        boolean showThisOption = object.getBoolean(JSON_SHOW_THIS_OPTION);
                        knowledgeBase.setShowThisOption(showThisOption);

                    }

                    knowledgeBaseArrayList.add(knowledgeBase);
                }
            }

            if (allConfig.has(JSON_LOCALE)) {
                JSONArray statusArray = allConfig.getJSONArray(JSON_LOCALE);
                for (int i = 0; i < statusArray.length(); i++) {
                    JSONObject object = statusArray.getJSONObject(i);
                    // A missing locale name or value defaults to "", so each array item yields one
                    // RemoteLocale even when it is empty.
                    String locName = "";
                    if (object.has(JSON_LOCALE_NAME)) {
                        locName = object.getString(JSON_LOCALE_NAME);
                    }

                    String locValue = "";
                    if (object.has(JSON_LOCALE_VALUE)) {
                        locValue = object.getString(JSON_LOCALE_VALUE);
                    }

                    RemoteLocale remoteLocaleObj = new RemoteLocale(locName, locValue);
                    remoteLocale.add(remoteLocaleObj);
                }
            }


            Log.d(TAG, "KnowledgeBaseLinkParser: ");
        } catch (JSONException exception) {
            Log.d(TAG, "Json Exception: " + exception.getMessage());
        }
    }

    public ArrayList<KnowledgeBase> getKnowledgeBaseItems() {
        return knowledgeBaseArrayList;
    }

    public ArrayList<RemoteLocale> getKbLocale() {
        return remoteLocale;
    }
}
