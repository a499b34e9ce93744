/*
 * Builds and shows a non-cancelable rating dialog from a custom layout with a title, a message,
 * two buttons and an optional do-not-ask checkbox. Each button first passes the current checkbox
 * value to the RateMeListener, then dismisses the dialog. isShowing and close use the dialog made
 * by show, so show must run first.
 */
package com.cymelia.rateus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

public class RateUsDialog {

    private static final String TAG = "RATE_US_DIALOG_PAGE";

    public interface RateMeListener {
        void onOk(boolean doNotAskAgain);

        void onCancel(boolean doNotAskAgain);

        void onCancelFeedBack(boolean doNotAskAgain);
    }

    private final Context mContext;
    public RateMeListener mListener;
    private final DIALOG_STATE mState = DIALOG_STATE.REVIEW;
    private CheckBox mCheckBox;
    private AlertDialog mDialog;
    /**
     * Mirrors the checkbox, false until the user taps it; the buttons read this field, not the
     * view.
     */
    private boolean doNotShowAgain;
    private final boolean mShowCheckbox;

    /**
     * showCheckBox is unboxed here, so a null Boolean throws.
     */
    public RateUsDialog(Context context, RateMeListener listener, Boolean showCheckBox) {
        mContext = context;
        mListener = listener;
        mShowCheckbox = showCheckBox;
    }

    public void show(String feedbackTitle, String feedbackMessage, String feedbackDoNotAskAgainMessage,
                     String feedbackActionPositive, String feedbackActionNegative) {

        LayoutInflater factory = LayoutInflater.from(mContext);
        final View dialogView = factory.inflate(R.layout.layout_rateus_alert_dialog, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, R.style.AppTheme_Alert_Contactus);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(Boolean.FALSE);

        final TextView title = dialogView.findViewById(R.id.dialog_title);
        final TextView message = dialogView.findViewById(R.id.dialog_message);
        final MaterialButton okButton = dialogView.findViewById(R.id.dialog_positive_btn);
        final MaterialButton cancelButton = dialogView.findViewById(R.id.dialog_negative_btn);

        title.setText(feedbackTitle);
        message.setText(feedbackMessage);
        okButton.setText(feedbackActionPositive);
        cancelButton.setText(feedbackActionNegative);

        if (mShowCheckbox) {
            getCustomCheckboxView(dialogView, feedbackDoNotAskAgainMessage);
        }

        alertDialog.setCancelable(false);

        final AlertDialog dialog = alertDialog.create();
        mDialog = dialog;

        // The listener runs before dismiss, so a callback can open the next dialog while this one
        // is still up.
        okButton.setOnClickListener(v -> {
                mListener.onOk(doNotShowAgain);
                dialog.dismiss();
            }
        );

        cancelButton.setOnClickListener(v -> {
            mListener.onCancel(doNotShowAgain);
            dialog.dismiss();
        });

        dialog.show();

    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void close() {
        mDialog.dismiss();
    }

    private View getCustomCheckboxView(View dialogView, String feedbackDoNotAskAgainMessage) {
        final CheckBox doNotAskAgain = dialogView.findViewById(R.id.alert_checkbox);
        doNotAskAgain.setVisibility(View.VISIBLE);
        doNotAskAgain.setText(feedbackDoNotAskAgainMessage);
        doNotAskAgain.setSelected(false);
        doNotAskAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                doNotShowAgain = cb.isChecked();
            }
        });

        mCheckBox = doNotAskAgain;
        return dialogView;
    }

    private enum DIALOG_STATE {
        FEEDBACK, REVIEW
    }

    /**
     * Retitles the dialog from string resources and hides the checkbox; mCheckBox is set only
     * after show ran with the checkbox enabled.
     */
    private void updateDialog(AlertDialog dialog, int title, int message) {
        dialog.setTitle(title);
        dialog.setMessage(mContext.getString(message));
        mCheckBox.setVisibility(View.GONE);
    }
}
