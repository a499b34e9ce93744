/*
 * Decides when to show an in-app rating prompt and a follow-up contact-us dialog, keeping all
 * progress in Preferences. The success callbacks count qualifying events and move a stored
 * saturation date that bounds a seven-day window. checkForRating and checkForFeedback read those
 * counts, the date and the rated and feedback-No flags to decide whether to open a RateUsDialog,
 * whose callbacks write the outcome back to the same preferences. A stored app version older than
 * the installed one, or none at all, clears this state so prompting starts over.
 */
package com.cymelia.rateus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Set;

public class RateUs {

    public static final String TAG = "RATE_US_";
    private static final java.lang.String SUBJECT = "Easy Assist app help";
    private static final String GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
    private static final String GOOGLE_MARKET = "market://details?id=";
    private static final int PRINT_COUNT = 5;
    private static final int SCAN_COUNT = 3;
    private static final int SETUP_COUNT = 2;
    /**
     * isOpenCountReached tests openCount % 10 == 0, which also holds at 0.
     */
    private static final int OPEN_COUNT = 10;
    private static final int NO_OF_DAYS = 7;
    private static final String EMAIL_DATE = "mailto:";
    private static final String EMAIL_POPUP_TITLE = "Email";
    private static final String MIME_TYPE = "application/octet-stream";
    /**
     * Static, so one rating dialog reference is shared by every RateUs instance, and each check
     * closes whatever one is still showing before opening another.
     */
    private static RateUsDialog dialog;

    // For Custom view in dialog
    public static final int TEXT_SIZE = 15;
    public static final int VIEW_PADDING = 60;

    private final Context mContext;
    private final Preferences mPreferences;
    /**
     * The open contact-us dialog, kept so its buttons and the email link can dismiss it; the
     * buttons set it back to null.
     */
    private AlertDialog mContactUs;

    /**
     * documentScanSuccess and printerSetupSuccess raise their counts only for CLOUD events.
     */
    public enum PrintType{
        LOCAL, CLOUD;
    }

    public RateUs(Context context) {
        mPreferences = new Preferences(context);
        mContext = context;
    }

    /**
     * Ids are only collected while the user has neither rated nor declined feedback.
     */
    public void addSessionId(String sessionId) {
        if (!isUserRated() && !isUserClickedFeedbackNoBt()) {
            getPreferences().saveSessionId(sessionId);
        }
    }

    public Set<String> getSavedSessionIds() {
        return mPreferences.getSessionId();
    }

    /**
     * Called after each successful print; an upgrade first wipes rating state and counts and
     * stores the installed version. In the counting branch, the first print opens a seven-day
     * window, and once five or more prints are reached after that window has passed the counts are
     * cleared so a new window starts. Example: one print on day 0 sets the end to day 7, so a
     * fifth print on day 9 clears the counts.
     */
    public void documentPrintSuccess() {

        // clear history when the app was upgraded
        if (isAppUpgraded()) {
            clearRatingAndDntAsk();
            clearRecords();
            getPreferences().saveAppVerPref(getAppVer(mContext));
            resetSaturationDate(0);
        }

        getPreferences().incrementPrintCount();

        if (isUserRated() || isUserClickedFeedbackNoBt()) {
            // The feedback-No pause ends once the saturation date has passed: the flag is cleared,
            // a new week is set, and the method re-runs so this print is handled by the counting
            // branch.
            if (isUserClickedFeedbackNoBt() && isDurationReached()) {
                getPreferences().setFeedbackNoButton(false);
                resetSaturationDate(7);
                documentPrintSuccess();
            }
        } else {
            Log.d("Rate Us", "Success count : " + getPreferences().getPrintCount());
            if (getPreferences().getPrintCount() == 1) {
                resetSaturationDate(7);
            }
            if (getPreferences().getPrintCount() >= PRINT_COUNT) {
                if (isDurationReached()) {
                    getPreferences().clearCounts();
                    setUserRated(false);
                    // If not Rated will trigger again after the delta time
                }
            }
        }
    }

    /**
     * Entry point for the print-based prompt. On an upgrade everything is reset and nothing is
     * shown this call; a user marked rated is not prompted until an upgrade clears that mark.
     * Otherwise the feedback-No flag and the saturation date pick one of four cases: no flag
     * inside the window checks counts; flag set after the window ends the pause and checks counts;
     * no flag after the window resets state; flag set inside the window does nothing.
     */
    public void checkForRating(OnContactUsSelectedListener onContactUsSelectedListener, RateUsAnalytics analytics,
                               String feedbackTitle, String feedbackMessage, String feedbackDoNotAskAgainMessage,
                               String feedbackActionPositive, String feedbackActionNegative, String contactUsTitle,
                               String contactUsMessage, String contactUsActionPositive, String contactUsActionNegative, String supportEmailId) {

        //clear records if upgrade is needed
        if (isAppUpgraded()) {
            resetAll();
            return;
        }

        if (isUserRated()) {
            //if already rated dont need to proceed further
            return;
        }

        // Without the flag, prompts therefore appear only while the window is open; a window that
        // passed without a prompt is discarded by resetAll.
        if (!isUserClickedFeedbackNoBt() && !isDurationReached()) {
            checkPrintCountStatus(onContactUsSelectedListener, analytics, feedbackTitle, feedbackMessage, feedbackDoNotAskAgainMessage,
                    feedbackActionPositive, feedbackActionNegative, contactUsTitle, contactUsMessage, contactUsActionPositive,
                    contactUsActionNegative, supportEmailId);

        } else if (isUserClickedFeedbackNoBt() && isDurationReached()) {
            //set delta status to false if its true
            getPreferences().setFeedbackNoButton(false);
            resetSaturationDate(7);
            checkPrintCountStatus(onContactUsSelectedListener, analytics, feedbackTitle, feedbackMessage, feedbackDoNotAskAgainMessage,
                    feedbackActionPositive, feedbackActionNegative, contactUsTitle, contactUsMessage, contactUsActionPositive,
                    contactUsActionNegative, supportEmailId);
        } else if (!isUserClickedFeedbackNoBt() && isDurationReached()) {
            // if duration is reached but user not clicked no option on feedback dialog then reset count
            resetAll();
        }
    }

    /**
     * Puts the saturation date at now, so the window counts as passed and the next first print
     * opens a new one.
     */
    private void resetAll() {
        clearRatingAndDntAsk();
        clearRecords();
        getPreferences().saveAppVerPref(getAppVer(mContext));
        resetSaturationDate(0);
    }

    /**
     * contactUsMessage is a format string that receives supportEmailId, and the email must appear
     * in the formatted text, otherwise indexOf returns -1 and setSpan rejects the range. Both
     * buttons set the feedback-No flag, which pauses counting and prompts until the saturation
     * date passes.
     */
    public AlertDialog showUserSuggestions(Context context,
                                           String contactUsTitle, String contactUsMessage, String contactUsActionPositive,
                                           String contactUsActionNegative, String supportEmailId, OnContactUsSelectedListener onContactUsSelectedListener) {

        String displayMessage = String.format(contactUsMessage, supportEmailId);
        SpannableString spannableString = new SpannableString(displayMessage);
        int indexOfEmailId = displayMessage.indexOf(supportEmailId);
        int endIndex = indexOfEmailId + supportEmailId.length();

        spannableString.setSpan(new ForegroundColorSpan
                        (ContextCompat.getColor(context, R.color.contact_us_email)),
                indexOfEmailId, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = getClickableListener(onContactUsSelectedListener);
        spannableString.setSpan(clickableSpan, indexOfEmailId, endIndex, 0);

        // Not cancelable, so it closes only through a button or the email link; the field is
        // assigned before show so the handlers and the span can dismiss it.
        mContactUs = new AlertDialog.Builder(context, R.style.AppTheme_Alert_Contactus)
                .setView(getCustomView(contactUsTitle, spannableString))
                .setPositiveButton(contactUsActionPositive, (dialog, which) -> {
                            updateFeedbackNoButton(true);
                            onContactUsSelectedListener.onContactSelected();
                            if (mContactUs != null) {
                                mContactUs.dismiss();
                            }
                            mContactUs = null;
                        }

                )
                .setNegativeButton(contactUsActionNegative, (dialog, which) -> {
                            updateFeedbackNoButton(true);
                            if (mContactUs != null) {
                                mContactUs.dismiss();
                            }
                            mContactUs = null;
                        }

                )
                .setCancelable(false)
                .create();

        mContactUs.show();

        return mContactUs;
    }

    /**
     * Shows the rating dialog only when the print count is a non-zero multiple of five and no
     * do-not-ask choice is stored. Any exception from building or showing it is logged, not thrown
     * to the caller.
     */
    public synchronized void checkPrintCountStatus(OnContactUsSelectedListener onContactUsSelectedListener, RateUsAnalytics analytics,
                                      String feedbackTitle, String feedbackMessage, String feedbackDoNotAskAgainMessage,
                                      String feedbackActionPositive, String feedbackActionNegative, String contactUsTitle,
                                      String contactUsMessage, String contactUsActionPositive, String contactUsActionNegative, String supportEmailId) {
        try {
            if (isPrintCountReached()) {

                if (getPreferences().getNotShowAgain()) {
                    Log.d(TAG, "checkPrintCountStatus: user clicked on do not show again previously");
                    return;
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.close();
                    dialog = null;
                }
                // show feedback and rating
                if (analytics != null)
                    analytics.popupShown();

                // The last argument shows the do-not-ask checkbox. Declining sets the feedback-No
                // flag, clears counts, starts a fresh week and opens contact-us; accepting clears
                // the flag, opens the store and marks the user rated, which stops prompts until an
                // upgrade clears the mark.
                dialog = new RateUsDialog(mContext, new RateUsDialog.RateMeListener() {
                    @Override
                    public void onCancelFeedBack(boolean doNotShowAgain) {
                        if(doNotShowAgain){
                            updateNotShowChecked(doNotShowAgain);
                        }
                        updateUserClickedFeedbackNobt(true);
                        showUserSuggestions(mContext, contactUsTitle, contactUsMessage, contactUsActionPositive,
                                contactUsActionNegative, supportEmailId, onContactUsSelectedListener);

                        if (analytics != null) {
                            analytics.onContactUsShown();
                            analytics.userCancelled();
                        }
                        dialog = null;
                    }

                    @Override
                    public void onCancel(boolean doNotShowAgain) {
                        if(doNotShowAgain){
                            updateNotShowChecked(doNotShowAgain);
                        }
                        updateUserClickedFeedbackNobt(true);
                        showUserSuggestions(mContext, contactUsTitle, contactUsMessage, contactUsActionPositive,
                                contactUsActionNegative, supportEmailId, onContactUsSelectedListener);

                        if (analytics != null) {
                            analytics.userCancelled();
                            analytics.onContactUsShown();
                        }

                        dialog = null;
                    }

                    @Override
                    public void onOk(boolean doNotShowAgain) {
                        if(doNotShowAgain){
                            updateNotShowChecked(doNotShowAgain);
                        }
                        updateUserClickedFeedbackNobt(false);
                        openMarket(mContext);
                        setUserRated(true);
                        dialog = null;
                        if (analytics != null)
                            analytics.userRated();
                    }
                }, true);
                dialog.show(feedbackTitle, feedbackMessage, feedbackDoNotAskAgainMessage, feedbackActionPositive, feedbackActionNegative);
                // Runs right after show, before the user answers; the chosen callback later
                // restarts the week from the moment of the answer.
                resetSaturationDate(7);
                if (isAppUpgraded()) {
                    saveAppVersion();
                }

            }

        } catch (Exception e) {
            Log.e("RATE_US", "checkPrintCountStatus: ", e);
        }
    }

    private Calendar getSaturationDate() {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(getPreferences().getSaturationDate());
        return date;
    }


    /**
     * Stores now plus addDays calendar days: 7 gives the same time of day one week ahead, 0 gives
     * now, which isDurationReached treats as passed once the clock moves on.
     */
    private void resetSaturationDate(int addDays) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, addDays);
        getPreferences().saveSaturationDate(date.getTimeInMillis());
    }

    public void clearRatingAndDntAsk(){
        getPreferences().clearRatingDntAsk();
    }

    private boolean isUserRated() {
        return getPreferences().isUserRated();
    }

    private void setUserRated(boolean isUserRated) {
        mPreferences.saveUserRated(isUserRated);
    }

    public Preferences getPreferences() {
        return mPreferences;
    }

    public void clearRecords() {
        getPreferences().clearCounts();
    }

    private void saveAppVersion() {
        if (isAppUpgraded()) {
            getPreferences().saveAppVerPref(getAppVer(mContext));
        }
    }


    /**
     * Counts 5 and 10 qualify; 0, 4 and 6 do not, so the prompt recurs every five prints.
     */
    private boolean isPrintCountReached() {

        int printSuccessCount = getPreferences().getPrintCount();
        return (printSuccessCount % PRINT_COUNT == 0) && printSuccessCount != 0;
    }

    private boolean isScanCountReached() {
        int scanSuccessCount = getPreferences().getScanCount();
        return scanSuccessCount >= SCAN_COUNT;
    }

    private boolean isPrinterSetupCountReached() {
        int setupCount = getPreferences().getSetUpCount();
        return setupCount >= SETUP_COUNT;
    }


    /**
     * A stored 0 means no version was saved yet, so a first run counts as an upgrade; otherwise
     * stored 41 with installed 42 is an upgrade, equal or lower is not.
     */
    private boolean isAppUpgraded() {
        int prefVer = getPreferences().getAppVerPref();
        if (prefVer == 0) {
            return true;
        }
        return getAppVer(mContext) > getPreferences().getAppVerPref();
    }

    /**
     * Matches 0, 10 and 20 but not 9 or 11, so a fresh open counter already qualifies.
     */
    private boolean isOpenCountReached() {
        int openCount = getPreferences().getAppOpenCount();
        return openCount % OPEN_COUNT == 0;
    }

    private boolean isUserClickedFeedbackNoBt() {
        return getPreferences().getFeedbackNoButton();
    }

    private void updateNotShowChecked(boolean notShowAgain) {
        getPreferences().saveNotShowAgain(notShowAgain);
    }

    /**
     * Unlike updateFeedbackNoButton, also clears counts and restarts the seven-day window.
     */
    private void updateUserClickedFeedbackNobt(boolean userClickedFeedbackNobt) {
        getPreferences().clearCounts();
        resetSaturationDate(7);
        getPreferences().setFeedbackNoButton(userClickedFeedbackNobt);
    }

    private void updateFeedbackNoButton(boolean userClickedFeedbackNobt) {
        getPreferences().setFeedbackNoButton(userClickedFeedbackNobt);
    }

    /**
     * True only when now is strictly later than the stored saturation date.
     */
    private boolean isDurationReached() {
        Calendar date = getSaturationDate();
        Calendar cal = Calendar.getInstance();
        Log.d("Rate Us", "Date : " + date.getTime());
        return cal.after(date);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets the store page start from a non-activity Context.
     */
    private void openMarket(Context context) {
        Uri uri;
        String appPackageName = context.getPackageName();
        try {
            String url = GOOGLE_PLAY + appPackageName;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } catch (ActivityNotFoundException anfe) {
            // no activity handles the web link, fall back to the market scheme
            Log.e("RATE_US", "openMarket: ", anfe);
            uri = Uri.parse(GOOGLE_MARKET + appPackageName);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * On API 33 and above the long version code is cast to int, keeping its low 32 bits; any
     * failure is printed and yields 0.
     */
    private int getAppVer(Context context) {
        int version = 0;
        try {
            PackageManager manager = context.getPackageManager();
            String packageName = context.getPackageName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                version = (int) manager.getPackageInfo(packageName,
                        PackageManager.PackageInfoFlags.of(0))
                        .getLongVersionCode();
            } else {
                version = manager.getPackageInfo(packageName, 0).versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public interface OnContactUsSelectedListener {
         void onContactSelected();

    }

    /**
     * Clicking the email dismisses the contact-us dialog and notifies the listener, but unlike the
     * buttons it leaves the feedback-No flag and mContactUs untouched.
     */
    private ClickableSpan getClickableListener(OnContactUsSelectedListener onContactUsSelectedListener) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (mContactUs != null) {
                    mContactUs.dismiss();
                }
                if (onContactUsSelectedListener != null) {
                    onContactUsSelectedListener.onContactSelected();
                }
            }

            // Skipping super drops the default link colour and underline, so the colour comes from
            // the ForegroundColorSpan.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Scan counterpart of documentPrintSuccess with a threshold of three. A CLOUD scan counts only
     * when removeScanSessionId(id) returns true, and nothing is counted while rated or paused.
     */
    public void documentScanSuccess(String id, PrintType printType){
        if(isAppUpgraded()){
            clearRatingAndDntAsk();
            clearRecords();
            getPreferences().saveAppVerPref(getAppVer(mContext));
            resetSaturationDate(0);
        }

        if (isUserRated() || isUserClickedFeedbackNoBt()) {
            if (isUserClickedFeedbackNoBt() && isDurationReached()) {
                getPreferences().setFeedbackNoButton(false);
                resetSaturationDate(7);
                documentScanSuccess(id, printType);
            }
        } else {
            if(printType == PrintType.CLOUD && getPreferences().removeScanSessionId(id))
                getPreferences().incrementScanCount();
            Log.d("Rate Us", "Success count : " + getPreferences().getScanCount());
            if (getPreferences().getScanCount() == 1) {
                resetSaturationDate(7);
            }
            // Three or more counted scans after the window has passed clear the counts, so the
            // next one opens a new week.
            if(getPreferences().getScanCount() >= SCAN_COUNT){
                if (isDurationReached()) {
                    getPreferences().clearCounts();
                    setUserRated(false);
                    // If not Rated will trigger again after the delta time
                }
            }
        }
    }

    public void addScanSessionId(String id) {
        if (!isUserRated() && !isUserClickedFeedbackNoBt()) {
            getPreferences().saveScanSessionId(id);
        }
    }

    public Set<String> getSavedScanSessionIds() {
        return mPreferences.getScanSessionId();
    }


    /**
     * Printer-setup counterpart with a threshold of two; a CLOUD setup counts only when
     * removeSetupCompletedDevice(deviceName) returns true.
     */
    public void printerSetupSuccess(String deviceName, PrintType printType){

        if(isAppUpgraded()){
            clearRatingAndDntAsk();
            clearRecords();
            getPreferences().saveAppVerPref(getAppVer(mContext));
            resetSaturationDate(0);
        }

        if (isUserRated() || isUserClickedFeedbackNoBt()) {
            if (isUserClickedFeedbackNoBt() && isDurationReached()) {
                getPreferences().setFeedbackNoButton(false);
                resetSaturationDate(7);
                printerSetupSuccess(deviceName,printType);
            }
        } else {
            if(printType == PrintType.CLOUD &&
                    getPreferences().removeSetupCompletedDevice(deviceName))
                getPreferences().incrementSetUpCount();
            Log.d("Rate Us", "Success count : " + getPreferences().getSetUpCount());
            if (getPreferences().getSetUpCount() == 1) {
                resetSaturationDate(7);
            }
            if(getPreferences().getSetUpCount() >= SETUP_COUNT){
                if (isDurationReached()) {
                    getPreferences().clearCounts();
                    setUserRated(false);
                    // If not Rated will trigger again after the delta time
                }
            }
        }

    }

    public void addSetUpPrinterName(String deviceName){
        if (!isUserRated() && !isUserClickedFeedbackNoBt()) {
            getPreferences().saveSetupCompletedDevice(deviceName);
        }
    }

    public Set<String> getSetUpPrinterName(){
        return mPreferences.getSetupDeviceNames();
    }

    /**
     * Opens the feedback dialog on every tenth app open, or at once when showDialog is false,
     * which also hides the checkbox; a stored do-not-ask choice blocks both. The user is never
     * marked rated here: accepting sets the feedback-No flag instead, which keeps open-count
     * prompts off until an upgrade clears it.
     */
    public void checkForFeedback(OnContactUsSelectedListener onContactUsSelectedListener, Boolean showDialog, RateUsAnalytics analytics,
                                 String feedbackTitle, String feedbackMessage, String feedbackDoNotAskAgainMessage,
                                 String feedbackActionPositive, String feedbackActionNegative, String contactUsTitle,
                                 String contactUsMessage, String contactUsActionPositive, String contactUsActionNegative, String supportEmailId) {
        try {
            // Example: at open count 10 with the flag clear the dialog opens; with the flag set it
            // opens only on the call that sees an upgrade; at 7 only when showDialog is false.
            if ((isOpenCountReached()
                    && (!isUserClickedFeedbackNoBt() || isAppUpgraded()))
                    || !showDialog) {

                if (getPreferences().getNotShowAgain()) {
                    Log.d(TAG, "checkPrintCountStatus: user clicked on do not show again previously");
                    return;
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.close();
                    dialog = null;
                }

                // show feedback and rating
                if (analytics != null)
                    analytics.popupShown();

                dialog = new RateUsDialog(mContext, new RateUsDialog.RateMeListener() {
                    @Override
                    public void onCancelFeedBack(boolean doNotShowAgain) {
                        if(doNotShowAgain){
                            updateNotShowChecked(doNotShowAgain);
                            if(analytics != null){
                                analytics.onDoNotAskAgainFeedbackClicked();
                            }
                            updateFeedbackNoButton(true);
                        }
                        if (analytics != null) {
                            analytics.userCancelled();
                        }
                        dialog = null;
                    }

                    @Override
                    public void onCancel(boolean doNotShowAgain) {
                        if(doNotShowAgain){
                            updateNotShowChecked(doNotShowAgain);
                            if(analytics != null){
                                analytics.onDoNotAskAgainFeedbackClicked();
                            }
                        }
                        // Declining with the box checked also sets the feedback-No flag; the
                        // contact-us dialog opens either way.
                        if(doNotShowAgain){
                            updateFeedbackNoButton(true);
                        }
                        if(analytics != null){
                            analytics.onContactUsShown();
                            analytics.userCancelled();
                        }

                        showUserSuggestions(mContext, contactUsTitle, contactUsMessage, contactUsActionPositive,
                                contactUsActionNegative, supportEmailId, onContactUsSelectedListener);

                        dialog = null;
                    }

                    @Override
                    public void onOk(boolean doNotShowAgain) {
                        if(doNotShowAgain){
                            updateNotShowChecked(doNotShowAgain);
                            if(analytics != null){
                                analytics.onDoNotAskAgainFeedbackClicked();
                            }
                        }
                        // Set whether or not the box was checked.
                        updateFeedbackNoButton(true);
                        openMarket(mContext);
                        dialog = null;

                        if (analytics != null)
                            analytics.userRated();
                    }
                }, showDialog);

                dialog.show(feedbackTitle, feedbackMessage, feedbackDoNotAskAgainMessage, feedbackActionPositive, feedbackActionNegative);
            }else{
                Log.i(TAG, "checkForFeedback() called with: showCheckBox = [" + showDialog
                        + "], analytics = [" + analytics + "], feedbackTitle = [" + feedbackTitle
                        + "], feedbackMessage = [" + feedbackMessage
                        + "], feedbackDoNotAskAgainMessage = [" + feedbackDoNotAskAgainMessage
                        + "], feedbackActionPositive = [" + feedbackActionPositive
                        + "], feedbackActionNegative = [" + feedbackActionNegative
                        + "], contactUsTitle = [" + contactUsTitle + "], contactUsMessage = ["
                        + contactUsMessage + "], contactUsActionPositive = [" + contactUsActionPositive
                        + "], contactUsActionNegative = [" + contactUsActionNegative
                        + "], supportEmailId = [" + supportEmailId + "]");
            }


            // Runs after the check, so the first call after an upgrade still sees the old
            // do-not-ask value; afterwards counts, the flag and do-not-ask are cleared and the
            // version stored.
            if (isAppUpgraded()) {
                clearRecords();
                updateFeedbackNoButton(false);
                saveAppVersion();
                updateNotShowChecked(false);
            }


            // The count rises after the check, so call 1 sees 0 and call 11 sees 10, and both
            // match; forced calls are not counted.
            if(showDialog){
                getPreferences().incrementAppOpenCount();
            }

        } catch (Exception e) {
            Log.e("RATE_US", "checkPrintCountStatus: ", e);
        }
    }

    /**
     * LinkMovementMethod routes taps to the ClickableSpan; the size of 15 is in scaled pixels.
     */
    private View getCustomView(String title, SpannableString description) {
        View view = View.inflate(mContext, R.layout.contact_us_dialog, null);
        TextView textMsg = view.findViewById(R.id.dialog_text);
        TextView textTitle = view.findViewById(R.id.dialog_title);
        textTitle.setText(title);
        textMsg.setText(description, TextView.BufferType.SPANNABLE);
        textMsg.setTextSize(TEXT_SIZE);
        textMsg.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    /**
     * Every call site checks for null, so passing null disables tracking.
     */
    public interface RateUsAnalytics {
        void popupShown();

        void userCancelled();

        void onContactUsShown();

        void userRated();

        void onDoNotAskAgainFeedbackClicked();
    }

}
