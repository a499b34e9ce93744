package com.cymelia.experience.ui.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.datamodel.LogSubjectModel;
import com.cymelia.experience.ui.view.LogListActivity;

import java.util.List;

/**
 * Helper class to generate support mail parameters.
 */
public class LogMailBuilder {

    // locale whose name will be in [] of subject line if matched with current locale
    String language;
    // platform part of the subject line
    String platform;
    // screen type from where the user tries to contact support
    String screenType;
    // the topic on based of which the user tries to contact support
    String topic;
    // description body of the mail
    String description;
    //holds the mail address support to where mail to be send
    String[] supportMail;
    // context to perform required action
    Context context;
    // subject line
    String subject;

    private LogMailBuilder(Builder builder) {
        language = builder.language;
        platform = builder.platform;
        screenType = builder.screenType;
        topic = builder.topic;
        this.description = builder.description;
        this.supportMail = builder.supportMail;
        context = builder.context;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Parts are joined as is, with no separator after the language bracket, and unset parts show
     * as "null". Example: "[en]", "Android", "ContactUs", "Print" give
     * "[en]Android-ContactUs-Print".
     */
    public String getSubject() {
        return language + platform + "-" + screenType + "-" + topic;
    }

    public String getDescription() {
        return description;
    }

    public String[] getSupportMail() {
        return supportMail;
    }

    @NonNull
    @Override
    public String toString() {
        return "LogSubjectBuilder{" +
                "language='" + language + '\'' +
                ", platform='" + platform + '\'' +
                ", screenType='" + screenType + '\'' +
                ", topic='" + topic + '\'' +
                ", context=" + context +
                ", subject='" + subject + '\'' +
                '}';
    }

    /**
     * Log Subject builder class containing required fields to perform the action
     */
    public static final class Builder {
        private String language;
        private String platform;
        private String screenType;
        private String topic;
        private String description;
        private String[] supportMail;
        private final Context context;

        /**
         * description casts this context to LogListActivity, so a builder that calls description
         * must be created with that activity.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder language(String language) {
            // Only the app's own locale name is kept; any other value becomes "[en]". A null
            // language throws NullPointerException.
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

        public Builder supportMail(String[] supportMail) {
            this.supportMail = supportMail;
            return this;
        }

        public Builder screenType(String screenType) {
            // Any value other than "ContactUs" or "AutoCapture" maps to "SupportLog"; null throws
            // NullPointerException.
            if (screenType.equals("ContactUs")) {
                this.screenType = "ContactUs";
            } else if (screenType.equals("AutoCapture")) {
                this.screenType = "AutoCapture";
            } else {
                this.screenType = "SupportLog";
            }
            return this;
        }

        public Builder topic(List<LogSubjectModel> selectedSubjectList) {
            // English problem types are joined with " , ", so "Print" and "Scan" give "Print ,
            // Scan". A second call appends to the existing topic; an empty list leaves it
            // unchanged.
            for (LogSubjectModel model : selectedSubjectList) {
                this.topic = topic != null &&
                        !topic.isEmpty() ? this.topic.concat(" , ").concat(model.getEnProblemType()) : model.getEnProblemType();
            }
            return this;
        }

        public Builder description(String description, List<LogSubjectModel> selectedSubjectList, String pctUid) {
            // adding problem description string
            String desc;
            // The heading depends on whether the log screen was opened from ContactUs.
            if (((LogListActivity) context).getLogNavigatedFrom().equals("ContactUs")) {
                desc = context.getString(R.string.SDE_TOPIC1);
            } else {
                desc = context.getString(R.string.SDE_PROBLEM_DESCRIPTION);
            }
            // iterate through selected subjects
            for (LogSubjectModel model : selectedSubjectList) {
                // add comma before adding subject if it is not first subject
                desc = desc.concat(!desc.equals(context.getString(R.string.SDE_PROBLEM_DESCRIPTION))
                        && !desc.equals(context.getString(R.string.SDE_TOPIC1)) ? ", " : " - ")
                        .concat(model.getProblemType());
            }

            // adding uuid to our mail at the bottom of email
            desc = desc.concat("\n").concat(String.format(context.getString(R.string.SDE_PCTID_PCT),
                    context.getString(R.string.app_name_short), pctUid)).concat("\n\n");

            // adding description to message draft
            desc = desc.concat(description);

            this.description = desc;
            return this;
        }

        public LogMailBuilder build() {
            return new LogMailBuilder(this);
        }
    }
}
