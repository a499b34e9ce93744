package com.cymelia.xps.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.cymelia.xps.R;
import com.cymelia.xps.databinding.SecurePrintLayoutXpsBinding;

/**
 * Dialog helpers of the print service.
 */
public class AlertDialogUtil {

    /**
     * Length range of a secure-print PIN, filled into the "%1$s-%2$s digits" message.
     */
    private static final int MIN_PIN_LENGTH = 4;
    private static final int MAX_PIN_LENGTH = 10;

    /**
     * Asks for the secure-print PIN. Not cancelable: the dialog closes through OK with a PIN of
     * MIN_PIN_LENGTH to MAX_PIN_LENGTH digits, reported to onPasswordUpdated, or through Cancel,
     * reported to onCurrentPasswordCancelled. Returns null if the activity is finishing.
     */
    public static AlertDialog showPasswordRequestAlert(Activity activity, String message, OnPasswordUpdateListener listener) {
        SecurePrintLayoutXpsBinding binding = SecurePrintLayoutXpsBinding.inflate(LayoutInflater.from(activity));
        String rule = String.format(message, MIN_PIN_LENGTH, MAX_PIN_LENGTH);
        binding.infoMessageTv.setText(rule);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Alert_Permission);
        builder.setTitle(activity.getString(R.string.SDE_SECURE_PRINT));
        builder.setView(binding.getRoot());
        builder.setCancelable(false);
        // The real click handling of OK is attached after show() so the dialog stays open on an
        // invalid PIN.
        builder.setPositiveButton(activity.getString(R.string.SDE_OK), null);
        builder.setNegativeButton(activity.getString(R.string.SDE_CANCEL), (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCurrentPasswordCancelled();
            }
        });

        if (activity.isFinishing()) {
            return null;
        }
        AlertDialog alert = builder.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            binding.passwordInputLayout.setError(null);
            String pin = binding.etPassword.getText() == null ? "" : binding.etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(pin) || !TextUtils.isDigitsOnly(pin)
                    || pin.length() < MIN_PIN_LENGTH || pin.length() > MAX_PIN_LENGTH) {
                binding.passwordInputLayout.setError(rule);
            } else {
                alert.dismiss();
                if (listener != null) {
                    listener.onPasswordUpdated(pin);
                }
            }
        });
        return alert;
    }
}
