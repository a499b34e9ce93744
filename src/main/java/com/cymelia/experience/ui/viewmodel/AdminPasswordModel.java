package com.cymelia.experience.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Admin password model holds password information.
 */
public class AdminPasswordModel implements Parcelable {

    public static final Creator<AdminPasswordModel> CREATOR = new Creator<AdminPasswordModel>()
    {
        @Override
        public AdminPasswordModel createFromParcel(Parcel parcel) {
            return new AdminPasswordModel(parcel);
        }

        @Override
        public AdminPasswordModel[] newArray(int i) {
            return new AdminPasswordModel[i];
        }
    };

    public static String DEFAULT_PKEY = "default_p_key";
    public static String DEFAULT_FULL_NAME = "admin";
    public static String DEFAULT_USERNAME = "admin";
    public static String FALLBACK_SEDONA_USERNAME = "Admin";

    String newPKey;
    String confirmPKey;
    String userName;
    String userId;
    String currentPKey;

    private static final int[] default_group = new int[1];

    /**
     * userName is left null here, so getUserName later supplies DEFAULT_USERNAME.
     */
    public AdminPasswordModel(String userId, String currentPKey, String newPKey, String confirmPKey) {
        this.userId = userId;
        this.currentPKey = currentPKey;
        this.newPKey = newPKey;
        this.confirmPKey = confirmPKey;
    }

    public AdminPasswordModel() {

    }

    /**
     * to get current password entered by admin
     * @return
     */
    public String getCurrentPKey() {
        return currentPKey;
    }

    /**
     * to get new password which admin entered
     * @return
     */
    public String getNewPKey() {
        return newPKey;
    }

    /**
     * to get confirm password which admin enterd
     * @return
     */
    public String getConfirmPKey() {
        return confirmPKey;
    }

    /**
     * to get user name (id) of admin
     * @return
     */
    public String getUserName() {

        // falls back to the default user name when none was set
        if (userName == null) {
            // Stores the default in the field. writeToParcel after this call writes "admin";
            // before any call it writes null.
            userName = DEFAULT_USERNAME;
        }

        return userName;
    }

    /**
     * to set userName used by admin
     * @param userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * to get userId of admin
     * @return
     */
    public String getUserId() {
        return userId;
    }

    /**
     * to set userId of admin
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. currentPKey is not in the
     * parcel, so a restored copy has it null.
     */
    protected AdminPasswordModel(Parcel in) {

        newPKey = in.readString();
        confirmPKey = in.readString();
        userName = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(newPKey);
        parcel.writeString(confirmPKey);
        parcel.writeString(userName);
        parcel.writeString(userId);
    }

    /**
     * @return the default admin group ids
     */
    public static int[] getDefaultGroup() {
        // Every caller gets the same shared array. Its single slot is set back to 2 on each call,
        // so a caller's change lasts only until the next call.
        default_group[0] = 2;
        return default_group;
    }
}
