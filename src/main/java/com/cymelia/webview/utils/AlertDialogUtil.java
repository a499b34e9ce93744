package com.cymelia.webview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cymelia.webview.R;

/**
 * Helpers that build dialogs from a shared custom layout and show them only while the host
 * Activity is still alive.
 */
public class AlertDialogUtil {
    private static final String TAG = "AlertDialogUtil";

    /**
     * Short form with no title: the second argument becomes the message body, the third becomes
     * the OK button text, and no Cancel button is added.
     */
    public static AlertDialog showAlert(Context context, String title,
                                        String message,
                                        final DialogInterface.OnClickListener listenerOK) {
        return showAlert(context, null, title, message, listenerOK, null, null);
    }

    public static AlertDialog showAlert(Context context,
                                        String title,
                                        String message,
                                        String btnTextOK,
                                        final DialogInterface.OnClickListener listenerOK,
                                        String btnTextCancel,
                                        final DialogInterface.OnClickListener listenerCancel) {
        //create the custom dialog View for the dialog box...
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_dialog, null);

        //create a dialog builder, set the view from the layout file
        AlertDialog.Builder alertBox = new AlertDialog.Builder(context, R.style.AppTheme_Alert);
        // The user can leave only through the buttons, because back and outside taps are disabled;
        // callers must pass at least one non-empty button text.
        alertBox.setView(dialogView);
        alertBox.setCancelable(Boolean.FALSE);

        //get the default view for the header and message,
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);

        //set the title of dialogbox, set header visibilty gone, incase title is not present..
        if (title != null) {
            // An empty but non-null title still leaves the header visible; only null hides it.
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        dialogMessage.setText(message);

        // A button is added only when its text is non-empty, so null or "" drops that button.
        if (!TextUtils.isEmpty(btnTextOK)) {
            alertBox.setPositiveButton(btnTextOK, (dialog, which) -> {
                //dismiss, on clicking OK button.
                dialog.dismiss();

                if (listenerOK != null) {
                    //call the positive button handler
                    listenerOK.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }

        if (!TextUtils.isEmpty(btnTextCancel)) {
            alertBox.setNegativeButton(btnTextCancel, (dialog, which) -> {
                //dismiss, on clicking Cancel button.
                dialog.dismiss();

                if (listenerCancel != null) {
                    //call the negative button handler
                    listenerCancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }

        // Shown only on a non-finishing Activity. Otherwise null is returned and nothing is
        // displayed, so callers must expect null.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            return alertBox.show();
        }

        return null;
    }
}
