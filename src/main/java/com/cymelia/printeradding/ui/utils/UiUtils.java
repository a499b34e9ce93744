/*
 * Small view helpers for hiding the soft keyboard and for setting a CardView's enabled look or its
 * opacity, each returning quietly on null input.
 */
package com.cymelia.printeradding.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.cymelia.printer_adding.R;

public class UiUtils {

    public static void hideOnScreenKeyboard(final Context context, final View view) {
        if (context == null) {
            return;
        }

        if (view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's application window token; flags of 0 ask for the keyboard to be hidden
        // without extra conditions.
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public static void setEnableOrDisableCard(final CardView cardView, final boolean isEnable) {
        if (cardView == null) {
            return;
        }

        // Background color and enabled state are changed together so a disabled card both looks
        // disabled and stops responding.
        cardView.setCardBackgroundColor
                (ContextCompat.getColor(cardView.getContext(), isEnable ?
                        R.color.cardBackground : R.color.dashboard_disabled_card_color));
        cardView.setEnabled(isEnable);
    }

    public static void setCardOpacity(final CardView cardView, final float opacity) {
        if (cardView == null) {
            return;
        }

        // View alpha runs from 0, fully transparent, to 1, fully opaque.
        cardView.setAlpha(opacity);
    }
}
