/*
 * Builds and shows the app's AlertDialogs: plain message dialogs with up to three buttons,
 * progress dialogs, a permission dialog with its own allow and deny buttons, a password prompt,
 * and ready-made network and feature-installation alerts. Most message dialogs funnel into the
 * seven-argument showAlert, which inflates a shared layout, hides the title when none is given and
 * wraps each button so the dialog is dismissed before the caller's listener runs. Most methods
 * show the dialog only while the host Activity is not finishing and otherwise return null, so
 * callers must allow for a null result.
 */
package com.cymelia.experience.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.SharedPreferenceUtils;

/**
 * This is a Util for the app to create a commonly used AlertDialog.
 */

public class AlertDialogUtil {

    /**
     * Result codes handed back through OnDialogButtonClickListener so a caller can tell which
     * dialog was answered; showNoWifiConnectionDialog forwards its click only when given
     * YOUTUBE_DIALOG_RESULT_CODE.
     */
    public static int NO_RESULT_CODE = -1;
    public static int YOUTUBE_DIALOG_RESULT_CODE = 101;
    public static int NO_NETWORK_CONNECTION = 201;

    private static final String TAG = "AlertDialogUtil";

    /**
     * One-button alert with no title; the negative text is passed as null, so no negative button
     * is added.
     */
    public static AlertDialog showAlert(Context mContext, String message,
                                        String positiveButtonText, final DialogInterface.OnClickListener
                                                positiveButtonListener) {
        return showAlert(mContext, null, message, positiveButtonText, positiveButtonListener,
                null, null);
    }


    /**
     * Titled one-button alert; like the untitled form, it adds no negative button.
     */
    public static AlertDialog showAlert(Context context, String titleMessage, String message,
                                        String positiveButtonText, final DialogInterface.OnClickListener
                                                positiveButtonListener) {
        return showAlert(context, titleMessage, message, positiveButtonText, positiveButtonListener, null,
                null);
    }

    /**
     * Two-button alert without a title.
     */
    public static AlertDialog showAlert(Context mContext, String message, String positiveButtonText, final DialogInterface
            .OnClickListener positiveButtonListener, String negativeButtonText, DialogInterface.OnClickListener
                                                negativeButtonListener) {
        return showAlert(mContext, null, message, positiveButtonText, positiveButtonListener, negativeButtonText,
                negativeButtonListener);
    }

    /**
     * The permission dialog's buttons live in its own layout, so it takes View click listeners
     * instead of DialogInterface ones, and clicking them does not close the dialog by itself.
     */
    public static AlertDialog showPermissionAlert(Context mContext, String message, View.OnClickListener allowListener, View.OnClickListener denyListener) {

        return showAlert(mContext, message, allowListener, denyListener);
    }


    /**
     * Core builder behind the shorter overloads. The dialog is not cancelable, so only a button
     * closes it. A null titleMessage hides the title, while an empty string leaves an empty title
     * visible. The positive listener is called without a null check whenever its button exists;
     * the negative one only when non-null.
     */
    public static AlertDialog showAlert(Context mContext, String titleMessage, String message,
                                        String positiveButtonText, final DialogInterface.OnClickListener positiveButtonListener, String negativeButtonText,
                                        final DialogInterface.OnClickListener negativeButtonListener) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.layout_alert_dialog, null);

        AlertDialog.Builder builder =   new AlertDialog.Builder(mContext, R.style.AppTheme_Alert);
        builder.setView(dialogView);
        builder.setCancelable(false);

        TextView title = dialogView.findViewById(R.id.dialog_title);
        TextView text = dialogView.findViewById(R.id.dialog_message);

        if (titleMessage != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleMessage);
        } else {
            title.setVisibility(View.GONE);
        }

        text.setText(message);

        // Example: a positiveButtonText of "" or null adds no positive button, so the dialog shows
        // only the buttons whose text was given.
        if (!TextUtils.isEmpty(positiveButtonText))
            builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
                // Dismissing first means the listener runs with the dialog already closed and
                // receives it in that state.
                dialog.dismiss();
                positiveButtonListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
            });

        if (!TextUtils.isEmpty(negativeButtonText))
            builder.setNegativeButton(negativeButtonText, (dialog, which) -> {
                dialog.dismiss();
                if (negativeButtonListener != null)
                    negativeButtonListener.onClick(dialog, AlertDialog.BUTTON_NEGATIVE);
            });

        // A context that is not an Activity, or an Activity that is finishing, gets null and
        // nothing is shown.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            return builder.show();
        }

        return null;
    }

    /**
     * Three-button variant with the stacked button theme; note the parameter order is neutral,
     * negative, then positive. The context must be an Activity, since it is cast without a check.
     * Unlike showAlert, it returns the created dialog even when the Activity is finishing and the
     * dialog was never shown.
     */
    public static AlertDialog showAlertWithThreeButtons(Context mContext, String titleMessage, String message,
                                                String njuButtonText, final DialogInterface.OnClickListener neutralButtonListener,
                                                 String negativeButtonText, final DialogInterface.OnClickListener
                                                         negativeButtonListener, String positiveButtonText,
                                                final DialogInterface.OnClickListener positiveButtonListener) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.layout_alert_dialog, null);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(mContext, R.style.StackedButtonStyle);
        builder.setView(dialogView);
        builder.setCancelable(false);

        TextView title = dialogView.findViewById(R.id.dialog_title);
        TextView text = dialogView.findViewById(R.id.dialog_message);

        if (titleMessage != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleMessage);
        } else {
            title.setVisibility(View.GONE);
        }

        text.setText(message);

        if (!TextUtils.isEmpty(positiveButtonText))
            builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
                dialog.dismiss();
                positiveButtonListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
            });

        // The neutral listener is called without a null check, so it must be given whenever
        // neutral text is.
        if (!TextUtils.isEmpty(njuButtonText))
            builder.setNeutralButton(njuButtonText,(dialog, which) -> {
                dialog.dismiss();
                neutralButtonListener.onClick(dialog, AlertDialog.BUTTON_NEUTRAL);
            });

        if (!TextUtils.isEmpty(negativeButtonText))
            builder.setNegativeButton(negativeButtonText,(dialog, which) -> {
                dialog.dismiss();
                if (negativeButtonListener != null)
                    negativeButtonListener.onClick(dialog, AlertDialog.BUTTON_NEGATIVE);
            });

        // create() rather than show() keeps a handle on the dialog, so its buttons can be looked
        // up once it is shown.
        AlertDialog alert = builder.create();
        if (!((Activity) mContext).isFinishing()) {
            alert.show();
        }

        // Stacks the buttons vertically; relies on the positive button being present
        try {
            LinearLayout loParent = (LinearLayout) alert.getButton(AlertDialog.BUTTON_POSITIVE).getParent();
            loParent.setOrientation(LinearLayout.VERTICAL);
        } catch (Exception e) {
            // Any failure here is only logged; the dialog is still returned with its default
            // button layout.
            Log.e(TAG, "showAlertWithThreeButtons: ",e );
        }
        return alert;
    }

    /**
     * Non-cancelable spinner with a message and no title or buttons; the caller must keep the
     * returned dialog and dismiss it.
     */
    public static AlertDialog showProgressCustomTitleAlert(Activity activity, String message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity,
                R.style.AppTheme_Alert);
        alert.setTitle(null);
        alert.setMessage(null);

        View dialogView = getProgressView(activity, message);
        alert.setView(dialogView);
        alert.setCancelable(false);

        if (!activity.isFinishing()){
            return alert.show();
        }
        return null;
    }

    /**
     * Cancelable progress dialog; the message is set on the builder and also in the custom view.
     */
    public static AlertDialog showProgressMessage(Activity activity, String message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity,
                R.style.AppTheme_Alert);
        alert.setMessage(message);

        View dialogView = getProgressView(activity, message);
        alert.setView(dialogView);
        alert.setCancelable(true);

        if (!activity.isFinishing()){
            return alert.show();
        }
        return null;
    }

    /**
     * Progress dialog whose title and info text sit in the custom layout; the title must be
     * non-null because getProgressView calls isEmpty on it.
     */
    public static AlertDialog showProgressCustomTitleAlert(Activity activity, String title, String infoMessage, String
            positiveButtonText, final DialogInterface.OnClickListener positiveButtonListener) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity,
                R.style.AppTheme_Alert);
        alert.setTitle(null);
        alert.setMessage(null);

        View dialogView = getProgressView(activity, title, infoMessage);
        alert.setView(dialogView);
        alert.setCancelable(false);

        // Set a positive button and its click listener on alert dialog
        if (positiveButtonText != null) {
            // Only a null text skips the button; an empty text still reaches setPositiveButton.
            // The listener is attached directly, so the standard AlertDialog button closes the
            // dialog after it runs.
            alert.setPositiveButton(positiveButtonText, positiveButtonListener);
        }

        if (!activity.isFinishing()){
            return alert.show();
        }
        return null;
    }



    /**
     * Uses the builder's own title when one is given, with the message shown next to the spinner
     * in the custom view.
     */
    public static AlertDialog showProgressAlert(Activity activity,
                                                String title, String message, String positiveButtonText,
                                                final DialogInterface.OnClickListener positiveButtonListener) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity,
                R.style.AppTheme_Alert);
        if (title != null) {
            alert.setTitle(title);
        }
        alert.setMessage(null);

        View dialogView = getProgressView(activity, message);
        alert.setView(dialogView);
        alert.setCancelable(false);

        // Set a positive button and its click listener on alert dialog
        if (positiveButtonText != null) {
            alert.setPositiveButton(positiveButtonText, positiveButtonListener);
        }

        if (!activity.isFinishing()){
            return alert.show();
        }
        return null;
    }

    /**
     * An empty title hides the title view, though its text is still set.
     */
    private static View getProgressView(Activity activity, String title, String infoMessage){
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.alert_progress_title, null);
        ProgressBar progressBar = dialogView.findViewById(R.id.progress_view_pb);
        TextView tvTitle = dialogView.findViewById(R.id.progress_title);
        TextView tvinfoMessage = dialogView.findViewById(R.id.progress_info_tv);

        if (title.isEmpty()) {
            tvTitle.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        tvinfoMessage.setText(infoMessage);
        progressBar.setVisibility(View.VISIBLE);
        return dialogView;
    }

    /**
     * Spinner-plus-message view shared by the single-message progress dialogs.
     */
    private static View getProgressView(Activity activity, String message){
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.progress_dialog, null);

        ProgressBar progressBar = dialogView.findViewById(R.id.progress_view_pb);
        TextView infoMessage = dialogView.findViewById(R.id.progress_info_tv);
        infoMessage.setText(message);

        progressBar.setVisibility(View.VISIBLE);
        return dialogView;
    }


    /**
     * Builds the permission dialog from its own layout, with buttons that are plain views instead
     * of dialog buttons.
     */
    private static AlertDialog showAlert(Context context, String message, View.OnClickListener allowListener, View.OnClickListener denyListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.setup_printer_permission_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Alert_Permission);
        builder.setView(dialogView);
        builder.setCancelable(false);

        MaterialButton allowButton = dialogView.findViewById(R.id.title_allow);
        MaterialButton denyButton = dialogView.findViewById(R.id.title_deny);
        TextView text = dialogView.findViewById(R.id.dialog_text);

        // A null message keeps whatever text the layout already holds.
        if (message != null) {
            text.setText(message);
        }

        // The listeners receive only the clicked view, not the dialog, so the caller must keep the
        // returned dialog in order to close it.
        denyButton.setOnClickListener(denyListener);
        allowButton.setOnClickListener(allowListener);

        // Requires an Activity context because of this cast.
        if (!((Activity) context).isFinishing()) {
            return builder.show();
        }
        return null;
    }

    /**
     * Callback for the network dialogs; it carries back the result code the caller passed in.
     */
    public interface OnDialogButtonClickListener{
        void onPositiveButtonClick(int resultCode);
        void onNegativeButtonClick(int resultCode);
    }

    /**
     * Displays a simple alert indicating that you have no wifi connection
     */

    public static void showNoWifiConnectionDialog(Context context, int youtubeDialogResultCode, OnDialogButtonClickListener callback) {

        // The wifi label string is inserted into both the title and the message format strings.
        String finalString
                = context.getString(R.string.SDE_NO_WIFI_CONNECTION,context.getString(R.string.SDE_WIFI_2));

        String goMobileDevice = context.getString(R.string.SDE_GO_MOBILE_DEVICE,context.getString(R.string.SDE_WIFI_2));

        // The titled overload is used, so finalString becomes the title and goMobileDevice the
        // message.
        AlertDialogUtil.showAlert(context,finalString,goMobileDevice
                ,context.getString(R.string.SDE_OK)
                , (dialog, which) -> {
                    dialog.dismiss();
                    // Any other result code only closes the dialog; for the YouTube code, the
                    // callback is called without a null check.
                    if(youtubeDialogResultCode == YOUTUBE_DIALOG_RESULT_CODE) {
                        callback.onPositiveButtonClick(YOUTUBE_DIALOG_RESULT_CODE);

                    }
                });

    }

    /**
     * Displays a simple alert indicating no internet connection
     */


    public static AlertDialog showNoNetworkConnectionDialog(Context context) {
        // The OK listener only dismisses, which the wrapper in showAlert has already done.
        return AlertDialogUtil
                .showAlert(context,
                        context.getString(R.string.SDE_NO_INTERNET_CONNECTION1),
                        context.getString(R.string.SDE_CONNECT_INTERNET_TRY),
                        context.getString(R.string.SDE_OK)
                        , (dialog, which) -> {
                            dialog.dismiss();
                        });

    }

    /**
     * Untitled alert; the callback is optional and is told resultCode when OK is pressed.
     */
    public static void showWiFiEnable(Context context, int resultCode, OnDialogButtonClickListener callback) {
        showAlert(context, null,
                context.getString(R.string.SDE_PLEASE_CHECK_PCTCONNECTION,context.getString(R.string.SDE_NETWORK)),
                context.getString(R.string.SDE_OK),
                (dialog, which) -> {
            if (callback != null) {
                callback.onPositiveButtonClick(resultCode);
            }
            // The wrapper in showAlert has already dismissed the dialog before this listener runs.
            dialog.dismiss();
        });
    }


    /**
     * Same alert as the one-argument form, but forwards the OK click with the caller's resultCode.
     */
    public static void showNoNetworkConnectionDialog(Context context, int resultCode, OnDialogButtonClickListener callback) {
        showAlert(context, context.getString(R.string.SDE_NO_INTERNET_CONNECTION1),
                context.getString(R.string.SDE_CONNECT_INTERNET_TRY),
                context.getString(R.string.SDE_OK),
                (dialog, which) -> {
            if(callback != null){
                callback.onPositiveButtonClick(resultCode);
            }
                    dialog.dismiss();
                });
    }

    /**
     * Password prompt for connecting to the named device; it returns null when the Activity is
     * finishing.
     */
    public static AlertDialog showPasswordRequestAlert(Activity activity, String deviceName, OnPasswordUpdateListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.fragment_password_request, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Alert_Permission);
        builder.setView(dialogView);
        builder.setCancelable(false);

        TextView infoMessage = dialogView.findViewById(R.id.info_message_tv);
        TextInputEditText passwordEt = dialogView.findViewById(R.id.etPassword);
        TextInputLayout tilPassword = dialogView.findViewById(R.id.password_input_layout);
        // deviceName is substituted into both the message and the title.
        infoMessage.setText(String.format(activity.getString(R.string.SDE_PLEASE_CONNECT_PCT),deviceName));

        // The real click handling is attached after show() so the dialog stays open on invalid input
        builder.setPositiveButton(activity.getString(R.string.SDE_OK), (dialog, which) -> {


        });


        builder.setTitle(String.format(activity.getString(R.string.SDE_CONNECT_TO_PCT), deviceName));
        if (!activity.isFinishing()){
            AlertDialog alert = builder.show();
            // Replacing the button's listener after show() bypasses AlertDialog's automatic
            // dismiss, so the dialog closes only through the valid branch below.
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                // Clears the previous error on each click so that only the current problem is
                // shown.
                tilPassword.setError(null);
                // The input is trimmed, so spaces alone count as empty; for example, "  abc1234  "
                // becomes "abc1234", length 7, and fails the length check.
                String password = passwordEt.getText().toString().trim();
                if(TextUtils.isEmpty(password)){
                    tilPassword.setError(activity.getString(R.string.SDE_PASSWORD_REQUIRES_MINIMUM));
                } else if(password.length() < 8) {
                    tilPassword.setError(activity.getString(R.string.SDE_PLEASE_ENTER_VALID13, activity.getString(R.string.SDE_WIFI_2)));
                } else if(listener != null){
                    alert.dismiss();
                    listener.onPasswordUpdated(password);
                }
            });
            return alert;
        }
        return null;
    }

    public static void showSerialNumberConflictOnFIK(Context context, boolean isFromSettings, DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener){
         // The message joins two sentences through the two_sentence format string.
         showAlert(context, context.getString(R.string.SDE_FEATURE_INSTALLATION), String.format(AppData.getInstance().getApplication().getString(R.string.two_sentence), context.getString(R.string.SDE_IT_SEEMS_SETTING), context.getString(R.string.SDE_DO_WANT_SETUP1)),
                context.getString(R.string.SDE_YES),
                (dialog, which) -> {
                    // On Yes, null is written for this stored key before the click is forwarded;
                    // the No button goes straight to the caller's listener.
                    SharedPreferenceUtils.setString(AppData.getInstance().getApplication(), "serial_number_of_discovery_reboot_device", null);

                    positiveButtonListener.onClick(dialog, which);
                },
                AppData.getInstance().getApplication().getString(R.string.SDE_NO),
                negativeButtonListener
        );

    }

}
