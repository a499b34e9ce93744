/*
 * Wraps one private SharedPreferences file holding rate-us state: counters for prints, scans,
 * setups and app opens, flags for rated, don't-show-again and the feedback no button, two dates,
 * the saved app version code, and three string sets. Writes go through typed store helpers that
 * call apply. Reads fall back to 0, false or null when a key is missing. Each set update reads the
 * stored set, copies it, changes the copy and writes the whole set back. The two clear methods
 * reset different groups of keys.
 */
package com.cymelia.rateus;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class Preferences {
    private static final String PREFERENCES_RATE_US     = "preferences_rate_us";
    private static final String SETUP_DEVICE_NAMES     = "setup_device_name";
    private static final String SESSIONIDS     = "sessionid";
    private static final String SCAN_SESSIONIDS     = "scan_sessionid";
    private static final String FEEDBACK_NO_BUTTON     = "feedback_no_button";
    private static final String TAG = "PREFERENCE_CLASS";
    private static final String APP_VERSION  = "app_version";
    private static final String DATE_RECORDED = "date_recorded" ;
    private static final String SATURATION_DATE = "saturation_date";
    private static final String OPEN_COUNT        ="app_open_count";
    private static final String DONT_SHOW_AGAIN         = "do_not_show_again";
    private static final String USER_RATED              = "user_rated";
    private static final String SUCCESS_PRINT_COUNT     = "print_success_count";
    private static final String SETUP_SUCCESS_COUNT     = "setup_success_count";
    private static final String SUCCESS_SCAN_COUNT      = "scan_success_count";
    private final SharedPreferences mPreferences;

    /**
     * Constructor
     *
     * @param context context.
     */
    Preferences(Context context) {

        // All keys below live in this one file, private to the app.
        mPreferences = context.getSharedPreferences(PREFERENCES_RATE_US, Context.MODE_PRIVATE);
        // The returned value is discarded.
        getAppVerPref();
    }

    /**
     * Adding an id already present leaves the set the same size, because it is a HashSet.
     */
    void saveSessionId(String sessionId) {
        Set<String> stringSet = getSessionId();
        if (Objects.isNull(stringSet))
            stringSet = new HashSet<>();
        else
            stringSet = new HashSet<>(stringSet); // the set returned by SharedPreferences must not be modified

        stringSet.add(sessionId);
        Log.d(TAG,"added session id : "+sessionId+" Size : "+stringSet.size());
        store(SESSIONIDS, stringSet);
    }

    boolean removeSessionId(String sessionId) {
        Set<String> stringSet = getSessionId();
        if (!Objects.isNull(stringSet)) {
            stringSet = new HashSet<>(stringSet);
            // Double quotes are stripped only when removing, so passing "\"abc\"" removes abc.
            // True is returned whenever a set exists, even if the id was not in it.
            stringSet.remove(sessionId.replaceAll("\"", ""));
            Log.d(TAG,"removed session id : "+sessionId+" Size : "+stringSet.size());
            store(SESSIONIDS, stringSet);
            return true;
        }
        return false;
    }


    public void setFeedbackNoButton(boolean feedbackNoButton) {
        store(FEEDBACK_NO_BUTTON, feedbackNoButton);
    }

    boolean getFeedbackNoButton() {
        return getPreferences().getBoolean(FEEDBACK_NO_BUTTON, false);
    }



    Set<String> getSessionId() {
        return mPreferences.getStringSet(SESSIONIDS, null);
    }

    void incrementPrintCount() {
        // Reads the current count and stores it plus one, so a missing key becomes 1.
        store(SUCCESS_PRINT_COUNT, getPrintCount()+1);
    }

    public int getPrintCount() {
        return loadInt(SUCCESS_PRINT_COUNT);
    }

    void incrementAppOpenCount(){
        // getAppOpenCount already adds one, so storing its result increments the count: stored 3
        // becomes 4.
        store(OPEN_COUNT,getAppOpenCount());
    }

    int getAppOpenCount(){
        // Returns the stored value plus one, so a fresh file reports 1 while 0 is stored.
        return loadInt(OPEN_COUNT)+1;
    }

    void saveAppVerPref(int versionCode){store(APP_VERSION, versionCode);}

    int getAppVerPref(){return loadInt(APP_VERSION);}

    void saveRecordedDate(long currentTime){
        store(DATE_RECORDED, currentTime);
    }

    void saveSaturationDate(long saturationDate) {
        store(SATURATION_DATE, saturationDate);
    }

    long getSaturationDate()
    {
      // Returns 0 when no saturation date was saved.
      return loadLong(SATURATION_DATE);
    }

    public void saveNotShowAgain(boolean checked) {
        store(DONT_SHOW_AGAIN, checked);
    }

    boolean getNotShowAgain(){
        return loadBoolean(DONT_SHOW_AGAIN);
    }

    void saveUserRated(boolean userRated) {
        store(USER_RATED,userRated);
    }

    boolean isUserRated(){return loadBoolean(USER_RATED);}

    /**
     * Resets the rated and don't-show-again flags, the print count, the recorded date and the
     * feedback flag. It leaves the open, scan and setup counts and all sets untouched.
     */
    void clearRatingDntAsk() {
        store(USER_RATED, false);
        store(DONT_SHOW_AGAIN, false);
        store(SUCCESS_PRINT_COUNT,0);
        store(DATE_RECORDED,0L);
        store(FEEDBACK_NO_BUTTON, false);
    }
    /**
     * Resets every counter and the recorded date but leaves the flags, the saved version and the
     * sets as they are.
     */
    void clearCounts()
    {
        store(SUCCESS_PRINT_COUNT, 0);
        store(OPEN_COUNT, 0);
        store(DATE_RECORDED, 0L);
        store(SUCCESS_SCAN_COUNT, 0);
        store(SETUP_SUCCESS_COUNT, 0);
    }

    private SharedPreferences.Editor getPreferencesEditor() {
        return mPreferences.edit();
    }

    private SharedPreferences getPreferences() {
        return mPreferences;
    }

    private void store(String key, int value) {
        SharedPreferences.Editor editor = getPreferencesEditor();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // load straight after sees the new value.
        editor.apply();
    }

    private void store(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferencesEditor();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void store(String key, long value) {
        SharedPreferences.Editor editor = getPreferencesEditor();
        editor.putLong(key, value);
        editor.apply();
    }


    private void store(String key, Set<String> value) {
        SharedPreferences.Editor editor = getPreferencesEditor();
        // Callers always pass a freshly built HashSet rather than the set returned by
        // getStringSet.
        editor.putStringSet(key, value);
        editor.apply();
    }

    private int loadInt(String key) {
        // Missing int keys read as 0, which isAppUpgraded relies on to spot a first run.
        return getPreferences().getInt(key, 0);
    }
    private long loadLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    private boolean loadBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    void incrementScanCount() {
        // Same read-plus-one-then-store pattern as the print count.
        store(SUCCESS_SCAN_COUNT, getScanCount()+1);
    }

    public int getScanCount() {
        return loadInt(SUCCESS_SCAN_COUNT);
    }

    void saveScanSessionId(String sessionId) {
        Set<String> stringSet = getScanSessionId();
        if (Objects.isNull(stringSet))
            stringSet = new HashSet<>();
        else
            stringSet = new HashSet<>(stringSet);

        stringSet.add(sessionId);
        Log.d(TAG,"added session id : "+sessionId+" Size : "+stringSet.size());
        store(SCAN_SESSIONIDS, stringSet);
    }

    boolean removeScanSessionId(String sessionId) {
        Set<String> stringSet = getScanSessionId();
        if (!Objects.isNull(stringSet)) {
            stringSet = new HashSet<>(stringSet);
            // Quotes are stripped here too; the boolean only reports whether a set existed.
            stringSet.remove(sessionId.replaceAll("\"", ""));
            Log.d(TAG,"removed session id : "+sessionId+" Size : "+stringSet.size());
            store(SCAN_SESSIONIDS, stringSet);
            return true;
        }
        return false;
    }
    Set<String> getScanSessionId() {
        // Returns null, not an empty set, until the first scan session id is saved.
        return mPreferences.getStringSet(SCAN_SESSIONIDS, null);
    }

    void incrementSetUpCount() {
        store(SETUP_SUCCESS_COUNT, getSetUpCount()+1);
    }

    public int getSetUpCount() {
        return loadInt(SETUP_SUCCESS_COUNT);
    }

    void saveSetupCompletedDevice(String deviceType) {
        Set<String> stringSet = getSetupDeviceNames();
        if (Objects.isNull(stringSet))
            stringSet = new HashSet<>();
        else
            stringSet = new HashSet<>(stringSet);

        // The device type string is stored as given, without quote stripping.
        stringSet.add(deviceType);
        Log.d(TAG,"added name : "+deviceType+" Size : "+stringSet.size());
        store(SETUP_DEVICE_NAMES, stringSet);
    }

    boolean removeSetupCompletedDevice(String deviceType) {
        Set<String> stringSet = getSetupDeviceNames();
        if (!Objects.isNull(stringSet)) {
            stringSet = new HashSet<>(stringSet);
            // Quotes are removed before matching, so a quoted name removes the plain entry saved
            // earlier.
            stringSet.remove(deviceType.replaceAll("\"", ""));
            Log.d(TAG,"removed name : "+deviceType+" Size : "+stringSet.size());
            store(SETUP_DEVICE_NAMES, stringSet);
            return true;
        }
        return false;
    }
    Set<String> getSetupDeviceNames() {
        return mPreferences.getStringSet(SETUP_DEVICE_NAMES, null);
    }

}
