/*
 * Builds and shows app-styled AlertDialogs: a general message dialog with an optional title and up
 * to two buttons, a progress dialog, a permission dialog with its own allow and deny buttons, and
 * ready-made no-network and Wi-Fi prompts. The public showAlert overloads and the network prompts
 * all funnel into the seven-argument showAlert, which inflates a custom layout, wires the buttons
 * and shows the dialog. Every dialog here is non-cancelable, so it closes only through a button or
 * the caller. Each show method returns null instead of a dialog when the Activity is finishing.
 */
package com.cymelia.printeradding.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.cymelia.printer_adding.R;

public class AlertDialogUtil {
    public static int NO_NETWORK_CONNECTION = 201;
    private static final String TAG = "AlertDialogUtil";

    /**
     * Message-only variant with no title and no negative button, so at most the positive button
     * appears.
     */
    public static AlertDialog showAlert(Context context, String message, String positiveButtonText, final DialogInterface.OnClickListener positiveOnClickListener) {
        return showAlert(context, null, message, positiveButtonText, positiveOnClickListener, null, null);
    }

    public static AlertDialog showAlert(Context context, String title, String message, String positiveButtonText, final DialogInterface.OnClickListener positiveOnClickListener) {
        return showAlert(context, title, message, positiveButtonText, positiveOnClickListener, null, null);
    }

    /**
     * Two-button variant with no title, so the title view is hidden.
     */
    public static AlertDialog showAlert(Context context, String message, String positiveButtonText, final DialogInterface.OnClickListener positiveOnClickListener, String negativeButtonText, final DialogInterface.OnClickListener negativeOnClickListener) {
        return showAlert(context, null, message, positiveButtonText, positiveOnClickListener, negativeButtonText, negativeOnClickListener);
    }

    /**
     * The listeners are View click listeners attached to the layout's own buttons, not dialog
     * buttons, so a click does not dismiss the dialog by itself; the caller has to dismiss the
     * returned dialog.
     */
    public static AlertDialog showPermissionAlert(Context context, String message, final View.OnClickListener allowOnClickListener, final View.OnClickListener denyOnClickListener) {
        return showAlert(context, message, allowOnClickListener, denyOnClickListener);
    }

    /**
     * Buttons are added only when their text is non-empty. If both texts are null or empty, the
     * non-cancelable dialog has no button the user can press.
     */
    public static AlertDialog showAlert(Context context, String title, String message, String positiveButtonText, final DialogInterface.OnClickListener positiveOnClickListener, String negativeButtonText, final DialogInterface.OnClickListener negativeOnClickListener) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Alert);
        builder.setView(dialogView);
        builder.setCancelable(false);

        TextView titleTextView = dialogView.findViewById(R.id.dialog_title);
        TextView messageTextView = dialogView.findViewById(R.id.dialog_message);
        // A null title hides the title view with GONE, so it takes no space. An empty string still
        // leaves the view visible.
        if (title != null) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        messageTextView.setText(message);

        if (!TextUtils.isEmpty(positiveButtonText)) {
            // The dialog is dismissed before the listener runs. The listener is called without a
            // null check, so it must be non-null whenever positive text is given.
            builder.setPositiveButton(positiveButtonText, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                positiveOnClickListener.onClick(dialogInterface, DialogInterface.BUTTON_POSITIVE);
            });
        }

        if (!TextUtils.isEmpty(negativeButtonText)) {
            // The negative listener is optional; when it is null the click only dismisses the
            // dialog.
            builder.setNegativeButton(negativeButtonText, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                if (negativeOnClickListener != null) {
                    negativeOnClickListener.onClick(dialogInterface, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }

        // Shows only for an Activity that is not finishing. Any other context, including a
        // non-Activity one, yields null, and callers must handle that.
        if (context instanceof android.app.Activity && !((android.app.Activity) context).isFinishing()) {
            return builder.show();
        } else {
            return null;
        }
    }

    /**
     * The title uses the builder's standard title rather than a custom title view, and the message
     * is shown inside the progress layout. The positive button is a stock dialog button, so the
     * dialog closes itself after the listener runs.
     */
    public static AlertDialog showProgressAlert(Activity activity, String title, String message, String positiveButtonText, final DialogInterface.OnClickListener positiveOnClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Alert);
        if (title != null) {
            builder.setTitle(title);
        }
        // Leaves the standard message area empty so the text appears only once, under the progress
        // bar.
        builder.setMessage(null);
        // progress view
        builder.setView(getProgressView(activity, message));
        builder.setCancelable(false);
        if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText, positiveOnClickListener);
        }

        if (!activity.isFinishing()) {
            return builder.show();
        } else {
            return null;
        }
    }

    /**
     * The parameter named title is shown as the info text beside the progress bar;
     * showProgressAlert passes its message here.
     */
    private static View getProgressView(Activity activity, String title) {
        View progressView = activity.getLayoutInflater().inflate(R.layout.progress_dialog, null);
        ProgressBar progressBar = progressView.findViewById(R.id.progress_view_pb);
        TextView info = progressView.findViewById(R.id.progress_info_tv);
        info.setText(title);
        progressBar.setVisibility(View.VISIBLE);
        return progressView;
    }

    /**
     * Uses its own layout and the permission theme. The context is cast to Activity for the
     * finishing check, so it must be an Activity.
     */
    private static AlertDialog showAlert(Context context, String message, final View.OnClickListener allowOnClickListener, final View.OnClickListener denyOnClickListener) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.setup_printer_permission_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Alert_Permission);
        builder.setView(dialogView);
        builder.setCancelable(false);

        MaterialButton allowButton = dialogView.findViewById(R.id.title_allow);
        MaterialButton denyButton = dialogView.findViewById(R.id.title_deny);
        TextView messageTextView = (TextView) dialogView.findViewById(R.id.dialog_text);
        // A null message keeps whatever text the layout itself defines.
        if (message != null) {
            messageTextView.setText(message);
        }

        denyButton.setOnClickListener(denyOnClickListener);
        allowButton.setOnClickListener(allowOnClickListener);
        if (!((Activity) context).isFinishing()) {
            return builder.show();
        } else {
            return null;
        }
    }

    /**
     * Shows a single OK button that only dismisses the dialog; the title and message come from
     * string resources.
     */
    public static void showNoNetworkConnectionDialog(Context context) {
        showAlert(context, context.getString(R.string.SDE_NO_INTERNET_CONNECTION1), context.getString(R.string.SDE_CONNECT_INTERNET_TRY),
                context.getString(R.string.SDE_OK),
                (dialog, which) -> dialog.dismiss());
    }

    /**
     * Callback keyed by the requestCode given to the show method, so one listener can tell several
     * prompts apart. The prompts in this class have only an OK button, so they call only
     * onPositiveButtonClick.
     */
    public interface OnDialogButtonClickListener {
        void onPositiveButtonClick(int requestCode);

        void onNegativeButtonClick(int requestCode);
    }

    /**
     * Has no title; the message is the connection-check string formatted with the network string
     * as its argument. The listener may be null.
     */
    public static void showWiFiEnable(Context context, int requestCode, OnDialogButtonClickListener OnDialogButtonClickListener) {
        AlertDialogUtil.showAlert(context, null,
                context.getString(R.string.SDE_PLEASE_CHECK_PCTCONNECTION, context.getString(R.string.SDE_NETWORK)), context.getString(R.string.SDE_OK),
                (dialog, which) -> {
                    // showAlert's wrapper has already dismissed the dialog before this lambda
                    // runs, so the dismiss call after the callback has no further effect.
                    if (OnDialogButtonClickListener != null) {
                        OnDialogButtonClickListener.onPositiveButtonClick(requestCode);
                    }
                    dialog.dismiss();
                });
    }

    /**
     * Same dialog as the one-argument no-network version, but it reports the OK press to the
     * listener together with requestCode.
     */
    public static void showNoNetworkConnectionDialog(Context context, int requestCode, OnDialogButtonClickListener OnDialogButtonClickListener) {
        showAlert(context, context.getString(R.string.SDE_NO_INTERNET_CONNECTION1), context.getString(R.string.SDE_CONNECT_INTERNET_TRY),
                context.getString(R.string.SDE_OK),
                (dialog, which) -> {
                    if (OnDialogButtonClickListener != null) {
                        OnDialogButtonClickListener.onPositiveButtonClick(requestCode);
                    }
                    dialog.dismiss();
                });
    }
}
