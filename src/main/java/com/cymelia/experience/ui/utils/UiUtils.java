/*
 * Mostly static view helpers, most of them data-binding adapters that layouts reach through the
 * attribute names in their @BindingAdapter annotations. The general helpers hide the soft
 * keyboard, toggle a card's enabled look, clear TextInputLayout errors while the user types, look
 * up a string in a chosen locale, and convert dp to pixels. The login-profile adapters find a
 * colour code by scanning LoginProfileColor by id and pick one of sixteen glyph drawables per size
 * from a colour-by-icon grid. Other adapters set a printer-count label, show or hide status text
 * by profile type, and bold chosen substrings. Most adapters return without touching the view when
 * it is null or when an id is 0.
 */
package com.cymelia.experience.ui.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.R;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileColor;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileIcon;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType;
import com.cymelia.printerdb.database.enums.LoginProfileType;

import java.util.List;
import java.util.Locale;

/**
 * Has no state; every member is static except convertDpToPixels.
 */
public class UiUtils {

    /**
     * Hide soft keyboard on the screen
     *
     * @param context current activity context
     * @param view    current window view
     */
    public static void hideOnScreenKeyboard(Context context, View view) {
        // Null context or view is ignored silently rather than raising an exception.
        if (context == null) return;
        if (view == null) return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The application window token lets any view attached to the window close the keyboard;
        // flags 0 means no special hide conditions.
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public static void setEnableOrDisableCard(CardView cardView, boolean isEnable) {

        if (cardView == null) return;

        // The disabled state gets a different background colour and also stops the card from
        // accepting clicks, so both the look and the behaviour change together.
        cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.getContext(), isEnable ? R.color.cardBackground : R.color.dashboard_disabled_card_color));
        cardView.setEnabled(isEnable);
    }

    @BindingAdapter("printerCardOpacity")
    public static void setCardOpacity(CardView cardView, float opacity) {

        if (cardView == null) return;

        // setAlpha expects 0 (transparent) to 1 (opaque).
        cardView.setAlpha(opacity);
    }

    /**
     * This Method used to attach an error-clearing TextWatcher to an EditText.
     * It listens for text changes in the EditText and clears any error
     * messages from the associated TextInputLayout.
     *
     * @param editText The EditText to which the TextWatcher will be attached. If null, nothing is attached.
     * @param textInputLayout The TextInputLayout containing the error to be cleared.
     *                        Can be null (in which case no error clearing will occur).
     */
    public static void attachErrorClearingTextWatcher(EditText editText, TextInputLayout textInputLayout) {
        // Each call adds a new watcher; calling twice on one EditText registers two.
        if (editText == null) return;

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The layout is captured once; the null check runs on every edit, so a null layout
                // just makes the watcher do nothing.
                if (textInputLayout != null) {
                    // Any edit, including a deletion, removes the error shown on the layout.
                    textInputLayout.setError(null);
                }
            }
        });
    }

    /**
     * This method returns the localized string value for a given string resource ID and locale.
     *
     * @param context        the context to use for accessing resources
     * @param stringId       the ID of the string resource to localize
     * @param localeString   the locale string to use for localization (such as "en", "fr", and so on)
     * @return a localized string value if the context is non-null, otherwise an empty string
     */
    public static String getLocalisedStringValue(Context context, int stringId, String localeString) {

        // Returns "" for a null context, so callers never get null.
        if (context == null) return "";

        // Copies the configuration so the caller's context and its resources keep their own
        // locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // localeString is used as a language code, e.g. "fr".
        configuration.setLocale(new Locale(localeString));
        // The derived context resolves resources for that locale only and is discarded after this
        // lookup.
        Context mContext = context.createConfigurationContext(configuration);

        // Resources.getString throws NotFoundException for an unknown id.
        return mContext.getResources().getString(stringId);
    }

    /**
     * Instance method, so callers need a UiUtils object.
     */
    public int convertDpToPixels(int value, Context context) {
        if (context == null || context.getResources() == null) {
            // Without resources the value is returned unconverted, i.e. treated as already in
            // pixels.
            return value;
        } else {
            // The int cast truncates: 16 dp at density 2.0 gives 32, and 15 dp at density 1.33
            // gives 19.95, which becomes 19.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * This method retrieves the color code for a given login color ID and sets it as the background color of the specified ImageView.
     *
     * @param imageView  the ImageView to apply the background color to
     * @param colorId    the ID of the color to be used
     */
    @BindingAdapter("loginProfileColor")
    public static void setLoginProfileColor(ImageView imageView, int colorId) {

        if (imageView == null) return;

        String colorCode = null;

        // Linear scan that stops at the first enum constant whose id equals colorId.
        for (LoginProfileColor loginProfileColor : LoginProfileColor.values()) {
            if (loginProfileColor.getId() == colorId) {
                colorCode = loginProfileColor.getColorCode();
                break;
            }
        }

        if (colorCode != null) {
            imageView.setBackgroundColor(Color.parseColor(colorCode));
        } else {
            // Ids with no matching colour fall back to a fixed gray resource colour.
            imageView.setBackgroundColor(ContextCompat.getColor(imageView.getContext(), R.color.xrx_gray_300));
        }
    }

    /**
     * This method sets the image drawable and background color for an ImageView based on the provided icon and color IDs for large size
     *
     * @param imageView  the ImageView to apply the image to
     * @param iconId     the ID of the icon to be displayed
     * @param colorId    the ID of the color to be used
     */
    @BindingAdapter(value = {"loginProfileIconLarge", "loginProfileColorLarge"})
    public static void setLoginProfileLargeDp(ImageView imageView, int iconId, int colorId) {

        // Zero ids are treated as unset, so the view keeps its current image and background.
        if (imageView == null || iconId == 0 || colorId == 0) return;

        String profileColorValue = null;
        // 1 marks that no colour-and-icon pair matched.
        int resourceId = 1;

        // The colour lookup is separate from the drawable choice: a colour id found in
        // LoginProfileColor but not among the four branches below still sets the background but
        // shows the add-new glyph.
        for (LoginProfileColor loginProfileColor : LoginProfileColor.values()) {
            if (loginProfileColor.getId() == colorId) {
                profileColorValue = loginProfileColor.getColorCode();
                break;
            }
        }
        // The four colours times four icons cover sixteen large drawables; an icon id outside the
        // four leaves the marker at 1.
        if (colorId == LoginProfileColor.BLUE.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_large_blue;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_large_blue;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_large_blue;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_large_blue;
            }
        } else if (colorId == LoginProfileColor.TEAL.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_large_teal;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_large_teal;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_large_teal;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_large_teal;
            }
        } else if (colorId == LoginProfileColor.PURPLE.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_large_purple;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_large_purple;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_large_purple;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_large_purple;
            }
        } else if (colorId == LoginProfileColor.ORANGE.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_large_orange;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_large_orange;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_large_orange;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_large_orange;
            }
        }
        if (resourceId == 1){
            // An unmatched pair shows the add-new-profile glyph instead.
            imageView.setImageResource(R.drawable.xglyph_add_new_profile);
        }else {
            imageView.setImageResource(resourceId);
        }
        // When colorId matches no colour, the earlier background is left as it was, which matters
        // for views that get reused.
        if (profileColorValue != null) {
            imageView.setBackgroundColor(Color.parseColor(profileColorValue));
        }
    }

    /**
     * This method sets the image drawable and background color for an ImageView based on the provided icon and color IDs for medium size
     *
     * @param imageView  the ImageView to apply the image to
     * @param iconId     the ID of the icon to be displayed
     * @param colorId    the ID of the color to be used for the icon
     */
    @BindingAdapter(value = {"loginProfileIconMedium", "loginProfileColorMedium"})
    public static void setLoginProfileMediumDp(ImageView imageView, int iconId, int colorId) {

        // Same logic as the large adapter, using the medium-size drawables.
        if (imageView == null || iconId == 0 || colorId == 0) return;

        String profileColorValue = null;
        int resourceId = 1;

        for (LoginProfileColor loginProfileColor : LoginProfileColor.values()) {
            if (loginProfileColor.getId() == colorId) {
                profileColorValue = loginProfileColor.getColorCode();
                break;
            }
        }
        // Same four-by-four grid with the medium glyphs.
        if (colorId == LoginProfileColor.BLUE.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_medium_blue;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_medium_blue;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_medium_blue;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_medium_blue;
            }
        } else if (colorId == LoginProfileColor.TEAL.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_medium_teal;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_medium_teal;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_medium_teal;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_medium_teal;
            }
        } else if (colorId == LoginProfileColor.PURPLE.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_medium_purple;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_medium_purple;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_medium_purple;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_medium_purple;
            }
        } else if (colorId == LoginProfileColor.ORANGE.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_medium_orange;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_medium_orange;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_medium_orange;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_medium_orange;
            }
        }
        // An unmatched pair falls back to the add-new-profile glyph.
        if (resourceId == 1){
            imageView.setImageResource(R.drawable.xglyph_add_new_profile);
        }else {
            imageView.setImageResource(resourceId);
        }
        if (profileColorValue != null) {
            imageView.setBackgroundColor(Color.parseColor(profileColorValue));
        }
    }

    /**
     * This method sets the image drawable and background color for an ImageView based on the provided icon and color IDs for small size
     *
     * @param imageView  the ImageView to apply the image to
     * @param iconId     the ID of the icon to be displayed
     * @param colorId    the ID of the color to be used for the icon
     */
    @BindingAdapter(value = {"loginProfileIconSmall", "loginProfileColorSmall"})
    public static void setLoginProfileSmallDp(ImageView imageView, int iconId, int colorId) {

        // Same logic as the large adapter, using the small-size drawables.
        if (imageView == null || iconId == 0 || colorId == 0) return;

        String profileColorValue = null;
        int resourceId = 1;

        for (LoginProfileColor loginProfileColor : LoginProfileColor.values()) {
            if (loginProfileColor.getId() == colorId) {
                profileColorValue = loginProfileColor.getColorCode();
                break;
            }
        }
        // Same four-by-four grid with the small glyphs.
        if (colorId == LoginProfileColor.BLUE.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_small_blue;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_small_blue;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_small_blue;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_small_blue;
            }
        } else if (colorId == LoginProfileColor.TEAL.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_small_teal;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_small_teal;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_small_teal;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_small_teal;
            }
        } else if (colorId == LoginProfileColor.PURPLE.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_small_purple;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_small_purple;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_small_purple;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_small_purple;
            }
        } else if (colorId == LoginProfileColor.ORANGE.getId()) {
            if (iconId == LoginProfileIcon.STAR.getId()) {
                resourceId = R.drawable.xglyph_login_profile_star_small_orange;
            } else if (iconId == LoginProfileIcon.LOCK.getId()) {
                resourceId = R.drawable.xglyph_login_profile_lock_small_orange;
            } else if (iconId == LoginProfileIcon.HEART.getId()) {
                resourceId = R.drawable.xglyph_login_profile_heart_small_orange;
            } else if (iconId == LoginProfileIcon.CARD.getId()) {
                resourceId = R.drawable.xglyph_login_profile_card_small_orange;
            }
        }
        // An unmatched pair falls back to the add-new-profile glyph.
        if (resourceId == 1){
            imageView.setImageResource(R.drawable.xglyph_add_new_profile);
        }else {
            imageView.setImageResource(resourceId);
        }
        if (profileColorValue != null) {
            imageView.setBackgroundColor(Color.parseColor(profileColorValue));
        }
    }

    @BindingAdapter("profilePrinterCount")
    public static void setProfilePrinterCount(TextView textView, int printerCount) {

        if (textView == null) return;

        String text;
        if (printerCount == 0) {
            // Zero printers shows no label at all.
            text = "";
        } else if (printerCount == 1) {
            // Singular form: "1" followed by the SDE_PRINTER string.
            text = "1" + " " + ContextCompat.getString(textView.getContext(), R.string.SDE_PRINTER);
        } else {
            // All other counts, negatives included, use the plural string, e.g. 3 becomes "3 "
            // plus the SDE_PRINTERS text.
            text = printerCount + " " + ContextCompat.getString(textView.getContext(), R.string.SDE_PRINTERS);
        }
        textView.setText(text);
    }

    @BindingAdapter("loginProfileEmptyIconVisibleType")
    public static void setLoginProfileEmptyVisible(View textView, LoginProfileInfoViewType loginProfileInfoViewType) {
        // Any other value, null included, hides the view.
        if (loginProfileInfoViewType == LoginProfileInfoViewType.PROFILE_EMPTY_VIEW) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("loginProfileEmptyIconImage")
    public static void setImageResource(ImageView imageView, int loginProfileEmptyIconImage) {
        // 0 means no resource, so the current image is kept.
        if (imageView == null || loginProfileEmptyIconImage == 0) return;
        imageView.setImageResource(loginProfileEmptyIconImage);
    }

    @BindingAdapter("loginProfileEmptyIconBackgroundImage")
    public static void setBackgroundResource(ImageView imageView, int loginProfileEmptyBackgroundIconImage) {
        if (imageView == null || loginProfileEmptyBackgroundIconImage == 0) return;
        // Replaces the whole background with the drawable, not just its colour.
        imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), loginProfileEmptyBackgroundIconImage));
    }

    @BindingAdapter(value = {"profilePanelIconColor", "profileRegistered"})
    public static void setProfileStatus(TextView itemLoginProfilePanelIconStatus, int profileType, Boolean isRegistered) {
        if (itemLoginProfilePanelIconStatus == null) return;

        // A registered profile shows the NFC-tap text only when isRegistered is true; otherwise
        // the label is hidden.
        if (profileType == LoginProfileType.REGISTERED_PROFILE_TYPES.getType()) {
            if (isRegistered) {
                itemLoginProfilePanelIconStatus.setText(itemLoginProfilePanelIconStatus.getContext().getString(R.string.SDE_DEFAULT_NFC_TAP));
                itemLoginProfilePanelIconStatus.setVisibility(View.VISIBLE);
            } else {
                itemLoginProfilePanelIconStatus.setVisibility(View.GONE);
            }

        } else if (profileType == LoginProfileType.OTHER_PROFILE_TYPES.getType()) {
            // Other profile types always show the not-registered text.
            itemLoginProfilePanelIconStatus.setText(itemLoginProfilePanelIconStatus.getContext().getString(R.string.SDE_NOT_REGISTERED));
            itemLoginProfilePanelIconStatus.setVisibility(View.VISIBLE);
        } else if (profileType == LoginProfileType.ADD_LOGIN_PROFILE_TYPES.getType()) {
            // Types other than these three leave the view's text and visibility unchanged.
            itemLoginProfilePanelIconStatus.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("profilePanelEmptyIconVisibleType")
    public static void setVisibilityForProfileType(View loginProfilePanelIcon, int loginProfileInfoViewType) {
        // Only the registered profile type shows the icon; every other type hides it.
        if (loginProfileInfoViewType == LoginProfileType.REGISTERED_PROFILE_TYPES.getType()) {
            loginProfilePanelIcon.setVisibility(View.VISIBLE);
        } else {
            loginProfilePanelIcon.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"spannableText", "spannableBoldText"})
    public static void setSpannableText(TextView textView, String text, List<String> beforeText) {
        // Null or empty text clears the view and skips the bold list entirely.
        if (text == null || text.isEmpty()) {
            textView.setText("");
            return;
        }
        SpannableString spannableString = new SpannableString(text);

        for (String beforeTexts : beforeText) {
            // indexOf finds only the first occurrence, so each string bolds at most one match;
            // matches may overlap.
            int start = text.indexOf(beforeTexts);
            if (start != -1) {
                // end is exclusive: in "Hello World", "World" gives start 6 and end 11.
                int end = start + beforeTexts.length();
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The spans are applied only when the whole SpannableString is set on the view at the end.
        textView.setText(spannableString);

    }
}
