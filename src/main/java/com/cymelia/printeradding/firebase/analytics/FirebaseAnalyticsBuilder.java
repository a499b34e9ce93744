/*
 * Builds the parameter Bundle for an analytics event with a fluent Builder: call newInstance(),
 * then any setters, then build(). build() copies only the values that are not null, under the
 * standard FirebaseAnalytics.Param keys.
 */
package com.cymelia.printeradding.firebase.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsBuilder {

    public static class Builder {
        /**
         * Each Builder has one bundle, and every build() call reuses it, so a key put there
         * earlier stays even if its field is later set to null.
         */
        Bundle                            bundle                    = new Bundle();
        private String                    itemId                    = null;
        /**
         * Public because AnalyticsWrapper reads it directly as the logged event name; build() also
         * puts it in the bundle under ITEM_NAME.
         */
        public String                     itemName                  = null;
        private String                    screenName                = null;
        private String                    screenClass               = null;

        private Builder() {
        }

        public static Builder newInstance() {
            return new Builder();
        }

        /**
         * Stores the given string as itemId, whatever the parameter is called, and build() writes
         * it under ITEM_ID.
         */
        public Builder setItemId(String deviceSeries) {
            this.itemId = deviceSeries;
            return this;
        }

        public Builder setItemName(String deviceModel) {
            this.itemName = deviceModel;
            return this;
        }

        public Builder setScreenName(String eventTitle) {
            this.screenName = eventTitle;
            return this;
        }

        public Builder setScreenClass(String eventSubTitle) {
            this.screenClass = eventSubTitle;
            return this;
        }

        /*
             * Puts the values that were set into the bundle.
             * */
        public Bundle build() {
            if (itemId != null)
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            if (itemName != null)
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            if (screenName != null)
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            if (screenClass != null)
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
            return bundle;
        }
    }
}
