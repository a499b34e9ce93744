/*
 * Holds one knowledge base article entry, a name, a link and two display flags, filled through
 * setters and passed between Android components as a Parcelable.
 */
package com.cymelia.experience.firebase.remoteconfig.parser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POJO for a knowledge base article
 */

public class KnowledgeBase implements Parcelable {
    String name;
    String url;
    boolean isLinkLive;
    boolean showThisOption;

    public KnowledgeBase() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLinkLive(boolean linkLive) {
        isLinkLive = linkLive;
    }

    public void setShowThisOption(boolean showThisOption) {
        this.showThisOption = showThisOption;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLinkLive() {
        return isLinkLive;
    }

    public boolean isShowThisOption() {
        return showThisOption;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order without
     * the other scrambles the values.
     */
    protected KnowledgeBase(Parcel in) {
        name = in.readString();
        url = in.readString();
        // Booleans travel as single bytes, 1 or 0, and any nonzero byte reads back as true.
        isLinkLive = in.readByte() != 0;
        showThisOption = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeByte((byte) (isLinkLive ? 1 : 0));
        dest.writeByte((byte) (showThisOption ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this static field to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<KnowledgeBase> CREATOR = new Creator<KnowledgeBase>() {
        @Override
        public KnowledgeBase createFromParcel(Parcel in) {
            return new KnowledgeBase(in);
        }

        @Override
        public KnowledgeBase[] newArray(int size) {
            return new KnowledgeBase[size];
        }
    };
}
