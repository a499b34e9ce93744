/*
 * Compound view for a paper tray that inflates tray_level_layout and shows a tray icon, an
 * optional text label styled small or large, and a warning icon. XML attributes from the
 * TrayLevelView styleable supply the initial icon, label and label size. setTrayView later swaps
 * the icon by tray type and by EMPTY or non-empty level, reapplies the label and its size style,
 * and hides the warning. Type, level, warning and label go into SavedStateValues and are replayed
 * through setTrayView on restore when all are present.
 */
package com.cymelia.experience.ui.view.cells;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.TrayLevelLayoutBinding;
import com.cymelia.experience.ui.utils.UiUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TrayLevelView extends ConstraintLayout {

    private TrayLevelLayoutBinding layoutBinding;

    private String trayType;
    private Integer trayLevel;
    private boolean showWarning;
    /**
     * Set from the label-size attribute and reused by setTrayView, so later updates keep the same
     * label style.
     */
    private boolean isLabelThemeSmallApplied;

    private String trayLabelText;

    /**
     * Set by the Context-only constructor and after a successful bind. setLabelSizeTheme converts
     * dp with it, and restore needs it to redraw.
     */
    private Context context;

    public TrayLevelView(Context context) {
        super(context);
        this.context = context;
        setSaveEnabled(true);
    }

    public TrayLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) initView(context, attrs);
    }

    public TrayLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View parentView = inflater.inflate(R.layout.tray_level_layout, this, true);
        View rootView = parentView.findViewById(R.id.root_view);
        layoutBinding = DataBindingUtil.bind(rootView);

        if (layoutBinding == null) return;
        this.context = context;
        setIconView(context, attrs);
        extractTrayLabel(context, attrs);
        extractLabelTextSize(context, attrs);
    }

    /**
     * Source-only constants. setTrayView compares only against EMPTY, so any non-zero level, such
     * as 1 or 5, shows the full icon.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrayLevel {
        int EMPTY = 0;
        int FULL = 1;
    }

    private void setIconView(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TrayLevelView, 0, 0);
        Drawable iconDrawable = a.getDrawable(0);
        setIconView(iconDrawable);
    }

    private void setIconView(Drawable iconDrawable) {
        if (layoutBinding == null) return;
        layoutBinding.trayBeakerIv.setImageDrawable(iconDrawable);
    }

    /**
     * Reads index 1 as text. A missing attribute gives null, which setTrayLabelText treats as
     * empty and hides the label.
     */
    public void extractTrayLabel(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TrayLevelView, 0, 0);
        CharSequence trayLabel = a.getText(1);
        String labelText = null;
        if (trayLabel != null) labelText = trayLabel.toString();
        setTrayLabelText(labelText);
    }

    /**
     * Stores the label even before the layout is bound, so it can still be saved. A null or empty
     * label hides the text view; any other label is shown.
     */
    public void setTrayLabelText(String label) {
        this.trayLabelText = label;
        if (layoutBinding == null) return;
        if (TextUtils.isEmpty(label)) {
            layoutBinding.trayText.setVisibility(GONE);
        } else {
            layoutBinding.trayText.setVisibility(VISIBLE);
            layoutBinding.trayText.setText(label);
        }
    }

    /**
     * Reads index 2 as a string. Only the exact value "1" selects the small style; anything else,
     * including a missing attribute, selects the large one.
     */
    private void extractLabelTextSize(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TrayLevelView, 0, 0);
        String labelTextSize = a.getString(2);
        boolean isSmallLabel = false;
        if (labelTextSize != null && labelTextSize.equals("1")) isSmallLabel = true;
        isLabelThemeSmallApplied = isSmallLabel;
        setLabelSizeTheme(isLabelThemeSmallApplied);
    }

    /**
     * The small style pads 1 dp on left, right and bottom. The large style pads 3 dp on left and
     * right with no bottom padding. Top padding is 0 in both cases.
     */
    private void setLabelSizeTheme(boolean isSmallLabel) {
        if (layoutBinding == null) return;
        int paddingDefault = new UiUtils().convertDpToPixels(3, context);
        int paddingSmall = new UiUtils().convertDpToPixels(1, context);
        if (isSmallLabel) {
            layoutBinding.trayText.setPadding(paddingSmall, 0, paddingSmall, paddingSmall);
        } else {
            layoutBinding.trayText.setPadding(paddingDefault, 0, paddingDefault, 0);
        }
        layoutBinding.trayText.setTextAppearance(isSmallLabel ? R.style.TrayLabelSmall : R.style.TrayLabelLarge);
    }

    /**
     * type must not be null and is matched case-insensitively against BYPASS and NORMAL; any other
     * type keeps the current icon. isLow is stored for saved state, and this method hides the
     * warning icon whatever its value.
     */
    public void setTrayView(Context context, String label, String type, int level, boolean isLow) {
        if (layoutBinding == null) return;
        this.trayType = type;
        this.trayLevel = level;
        this.showWarning = isLow;
        this.trayLabelText = label;

        Drawable iconDrawable = null;

        if (type.equalsIgnoreCase("BYPASS")) {
            if (level == TrayLevel.EMPTY) {
                iconDrawable = ContextCompat.getDrawable(context, R.drawable.xglyph_bypass_empty_48);
            } else {
                iconDrawable = ContextCompat.getDrawable(context, R.drawable.xglyph_bypass_paper_48);
            }
        } else if (type.equalsIgnoreCase("NORMAL")) {
            if (level == TrayLevel.EMPTY) {
                iconDrawable = ContextCompat.getDrawable(context, R.drawable.xglyph_empty_beaker);
            } else {
                iconDrawable = ContextCompat.getDrawable(context, R.drawable.xglyph_tray_full_48);
            }
        }

        if (iconDrawable != null) setIconView(iconDrawable);

        // Reapplies the label and its size style, so an update or restore shows the stored label
        // with the style chosen from the attributes.
        setTrayLabelText(trayLabelText);
        setLabelSizeTheme(isLabelThemeSmallApplied);

        layoutBinding.warningIv.setVisibility(View.GONE);

    }

    /**
     * Saves level, warning, label and type with the superclass state for onRestoreInstanceState.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedStateValues state = new SavedStateValues(superState);
        state.trayLevel = trayLevel;
        state.showWarning = showWarning;
        state.trayLabelText = trayLabelText;
        state.trayType = trayType;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable savedState) {
        if (savedState instanceof SavedStateValues) {
            SavedStateValues xwSavedState = (SavedStateValues) savedState;
            super.onRestoreInstanceState(xwSavedState.getSuperState());
            trayLevel = xwSavedState.trayLevel;
            showWarning = xwSavedState.showWarning;
            trayLabelText = xwSavedState.trayLabelText;
            trayType = xwSavedState.trayType;
            // Redraws only when a context exists and level, label and type were all restored. A
            // saved null level comes back as 0, which counts as EMPTY, and a null label skips the
            // redraw.
            if (context != null && trayLevel != null && trayLabelText != null && trayType != null)
                setTrayView(context, trayLabelText, trayType, trayLevel, showWarning);
        } else {
            super.onRestoreInstanceState(savedState);
        }
    }

    /**
     * The parcel holds int level, int warning, string label, string type and int size flag, in
     * that order. The reading constructor must mirror writeToParcel exactly, or the fields shift.
     */
    private static class SavedStateValues extends BaseSavedState {

        private Integer trayLevel;
        private boolean showWarning, isLabelThemeSmallApplied;
        private String trayLabelText, trayType;

        public SavedStateValues(Parcel in) {
            super(in);
            trayLevel = in.readInt();
            showWarning = in.readInt() == 1;
            trayLabelText = in.readString();
            trayType = in.readString();
            isLabelThemeSmallApplied = in.readInt() == 1;
        }

        public SavedStateValues(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(trayLevel == null ? 0 : trayLevel);
            dest.writeInt(showWarning ? 1 : 0);
            dest.writeString(trayLabelText);
            dest.writeString(trayType);
            dest.writeInt(isLabelThemeSmallApplied ? 1 : 0);
        }

        /**
         * Creator the framework calls to rebuild the saved state from a parcel.
         */
        public final static Parcelable.Creator<SavedStateValues> CREATOR = new Parcelable.Creator<SavedStateValues>() {
            public SavedStateValues createFromParcel(Parcel in) {
                return new SavedStateValues(in);
            }

            public SavedStateValues[] newArray(int size) {
                return new SavedStateValues[size];
            }
        };
    }

}
