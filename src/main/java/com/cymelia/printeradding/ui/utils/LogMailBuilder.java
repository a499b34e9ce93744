/*
 * Assembles the parts of a support log mail through a fluent Builder. These parts are a bracketed
 * language tag, a platform, a topic joined from selected problem types, a description and
 * recipient addresses. getSubject joins language, platform, screen type and topic into one subject
 * line. The constructor copies the builder's fields into the instance. The builder has setters
 * only for language, platform, topic and supportMail; screenType and description have none.
 */
package com.cymelia.printeradding.ui.utils;

import android.content.Context;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.ui.datamodel.LogSubjectModel;

import java.util.List;

public class LogMailBuilder {
    String language;
    String platform;
    String subject;
    String screenType;
    String topic;
    String description;
    String[] supportMail;
    Context context;

    private LogMailBuilder(Builder builder) {
        this.language = builder.language;
        this.platform = builder.platform;
        this.screenType = builder.screenType;
        this.topic = builder.topic;
        this.description = builder.description;
        this.supportMail = builder.supportMail;
        this.context = builder.context;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Plain string concatenation, so a null part appears as "null". For example, language "[en]",
     * platform "P", screenType "S" and topic "A , B" give "[en]P-S-A , B".
     */
    public String getSubject() {
        return this.language + this.platform + "-" + this.screenType +"-"+ this.topic;
    }

    public String getDescription() {
        return description;
    }

    public String[] getSupportMail() {
        return supportMail;
    }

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

    public static final class Builder {
        private final Context context;
        private  String language;
        private  String platform;
        private  String screenType;
        private  String topic;
        private  String description;
        private  String[] supportMail;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder language(String language) {
            // The language is kept only when it equals the app's locale_name string; any other
            // value becomes "[en]". For example, "fr" against a locale_name of "fr" gives "[fr]",
            // while "de" gives "[en]". A null argument throws NullPointerException.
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

        /**
         * Appends each model's English problem type to any existing topic, separated by " , ", so
         * repeated calls accumulate. Models "Jam" and "Wifi" give "Jam , Wifi". An empty list
         * leaves the topic as it was, which is null if never set.
         */
        public Builder topic(List<LogSubjectModel> models) {

            for (LogSubjectModel model :
                    models) {
                if(topic != null && !topic.isEmpty()){
                    topic = topic.concat(" , ").concat(model.getEnProblemType());
                }else{
                    topic = model.getEnProblemType();
                }
            }
            return this;
        }

        public LogMailBuilder build() {
            return new LogMailBuilder(this);
        }
    }
}
