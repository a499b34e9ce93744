package com.cymelia.experience.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Carries the sound state as one string, expected to be one of the SoundState values.
 */
public class SoundModel implements Parcelable {
    /**
     * The allowed sound state values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SoundState {
        String ON = "On";
        String OFF = "Off";
    }

    String soundState;

    public static final Creator<SoundModel> CREATOR = new Creator<SoundModel>() {
        @Override
        public SoundModel createFromParcel(Parcel in) {
            return new SoundModel(in);
        }

        @Override
        public SoundModel[] newArray(int size) {
            return new SoundModel[size];
        }
    };

    /**
     * Reads back exactly the single string written by writeToParcel, null included.
     */
    protected SoundModel(Parcel in) {
        soundState = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(soundState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Instantiates a new Sound model.
     *
     * @param soundState the sound state
     */
    public SoundModel(@SoundState String soundState) {
        this.soundState = soundState;
    }

    /**
     * Gets sound state.
     *
     * @return the sound state
     */
    public String getSoundState() {
        return soundState;
    }

    /**
     * Sets sound state.
     *
     * @param soundState the sound state
     */
    public void setSoundState(String soundState) {
        this.soundState = soundState;
    }

    /**
     * True when no state is set, including when the parcel carried null.
     */
    public boolean isNull() {
        return soundState == null;
    }
}
