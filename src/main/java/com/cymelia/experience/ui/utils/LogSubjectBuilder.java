package com.cymelia.experience.ui.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cymelia.experience.R;

/**
 * Helper class to generate string based on locale, platform type, screen type and service topic
 */
public class LogSubjectBuilder {

    // locale whose name will be in [] of subject line if matched with current locale
    String language;
    // platform part of the subject line
    String platform;
    // screen type from where the user tries to contact support
    String screenType;
    // the topic on based of which the user tries to contact support
    String topic;
    // context to perform required locale action
    Context context;

    private LogSubjectBuilder(Builder builder) {
        language = builder.language;
        platform = builder.platform;
        screenType = builder.screenType;
        topic = builder.topic;
        context = builder.context;
    }

    @NonNull
    @Override
    public String toString() {
        // Parts are separated by " - " with spaces, unlike LogMailBuilder.getSubject; unset parts
        // show as "null". Example: "[en]Android - ContactUs - Print".
        return language + platform + " - " + screenType + " - " + topic;
    }

    /**
     * Log Subject builder class containing required fields to perform the action
     */
    public static final class Builder {
        private String language;
        private String platform;
        private String screenType;
        private String topic;
        private Context context;

        /**
         * context must be set through context() before this call; otherwise context.getString
         * throws NullPointerException. Non-matching locales become "[en]".
         */
        public Builder language(String language) {
            if (language.equals(context.getString(R.string.locale_name))) {
                this.language = "[" + language + "]";
            } else {
                this.language = "[en]";
            }
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Any value other than "ContactUs" or "AutoCapture" maps to "SupportLog"; null throws
         * NullPointerException.
         */
        public Builder screenType(String screenType) {
            if (screenType.equals("ContactUs")) {
                this.screenType = "ContactUs";
            } else if (screenType.equals("AutoCapture")) {
                this.screenType = "AutoCapture";
            } else {
                this.screenType = "SupportLog";
            }
            return this;
        }

        public Builder topic(String topic) {
            this.topic = topic;
            return this;
        }

        /**
         * Needed before language(), which reads the locale name from this context.
         */
        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public LogSubjectBuilder build() {
            return new LogSubjectBuilder(this);
        }
    }
}
