/*
 * Compound view that shows a toner level as a progress bar, a percentage label, an icon and a
 * warning icon, inflating toner_level_layout and configuring it from TonerLevelView attributes.
 * Callers push data through setTonerView or setTonerDetailView, which pick drawables by colour
 * name, store tone, level and warning flag, and then animate the bar through setTonerLevel. Those
 * stored fields, plus the percent-visibility flag, go into SavedStateValues on save and are
 * replayed through setTonerView on restore. Only constructors given non-null attrs inflate the
 * layout; otherwise the binding stays null and most methods return early.
 */
package com.cymelia.experience.ui.view.cells;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.TonerLevelLayoutBinding;

public class TonerLevelView extends ConstraintLayout {

    private TonerLevelLayoutBinding layoutBinding;

    /**
     * Last values passed to setTonerView or setTonerDetailView, kept so onSaveInstanceState can
     * store them.
     */
    private String colorTone;
    private Integer tonerLevel;
    private boolean showWarning;

    /**
     * Defaults to true and is overwritten from the styleable attribute at index 1, which also
     * defaults to true.
     */
    private boolean showTonerPercent = true;

    /**
     * Needed by onRestoreInstanceState to resolve drawables. It is set in the Context-only
     * constructor and after a successful bind in initView; otherwise it stays null, which skips
     * the restore redraw.
     */
    private Context context;

    public TonerLevelView(Context context) {
        super(context);
        this.context = context;
        setSaveEnabled(true);
    }

    public TonerLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) initView(context, attrs);
    }

    public TonerLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View parentView = inflater.inflate(R.layout.toner_level_layout, this, true);
        View rootView = parentView.findViewById(R.id.root_view);
        layoutBinding = DataBindingUtil.bind(rootView);

        if (layoutBinding == null) return;
        this.context = context;
        setIconView(context, attrs);
        setProgressView(context, attrs);
    }

    private void setIconView(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TonerLevelView, 0, 0);
        Drawable iconDrawable = a.getDrawable(0);
        setIconView(iconDrawable);
    }

    private void setIconView(Drawable iconDrawable) {
        if (layoutBinding == null) return;
        layoutBinding.tonerBeakerIv.setImageDrawable(iconDrawable);
    }

    /**
     * Reads the percent-visibility flag and the progress drawable from indices 1 and 2. The flag
     * is stored in the field so a later save keeps it.
     */
    private void setProgressView(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TonerLevelView, 0, 0);
        showTonerPercent = a.getBoolean(1, true);
        Drawable progressDrawable = a.getDrawable(2);
        setProgressView(progressDrawable);
        setTonerPercentVisible(showTonerPercent);
    }

    private void setProgressView(Drawable progressDrawable) {
        if (layoutBinding == null) return;
        layoutBinding.tonerLevelPb.setProgressDrawable(progressDrawable);
    }

    private void setTonerPercentVisible(boolean visible) {
        if (layoutBinding == null) return;
        layoutBinding.tonerPercentageTv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Reads the bar's current progress, so during an animation it returns an intermediate value
     * rather than the target.
     */
    public int getTonerLevel() {
        return layoutBinding.tonerLevelPb.getProgress();
    }

    /**
     * The label text changes at once, while the bar, when animated, moves from its current
     * progress over 500 ms. For example, 42 shows "42%" straight away. tonerLevel is unboxed, so
     * it must not be null.
     */
    public void setTonerLevel(Integer tonerLevel, boolean animated) {
        if (layoutBinding == null) return;
        if (animated) {
            ObjectAnimator animator = ObjectAnimator.ofInt(layoutBinding.tonerLevelPb, "progress", tonerLevel);
            animator.setDuration(500);
            animator.start();
        } else {
            layoutBinding.tonerLevelPb.setProgress(tonerLevel);
        }
        String tonerLevelText = tonerLevel + "%";
        layoutBinding.tonerPercentageTv.setText(tonerLevelText);
    }

    /**
     * Summary variant: the icon is always the empty beaker, and only the progress drawable depends
     * on the colour, matched case-insensitively against Cyan, Magenta, Yellow and Black. toner
     * must not be null. Any other name leaves both current drawables in place, while the level and
     * warning still update.
     */
    public void setTonerView(Context context, String toner, Integer level, boolean isLow) {
        if (layoutBinding == null) return;
        this.colorTone = toner;
        this.tonerLevel = level;
        this.showWarning = isLow;

        Drawable iconDrawable = ContextCompat.getDrawable(context, R.drawable.xglyph_empty_beaker);
        Drawable progressDrawable = null;

        if (toner.equalsIgnoreCase("Cyan")) {
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.toner_progress_cyan);
        } else if (toner.equalsIgnoreCase("Magenta")) {
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.toner_progress_magenta);
        } else if (toner.equalsIgnoreCase("Yellow")) {
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.toner_progress_yellow);
        } else if (toner.equalsIgnoreCase("Black")) {
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.toner_progress_black);
        }

        // Applies the pair only when both resolved, so an unknown colour keeps the previous look.
        if (iconDrawable != null && progressDrawable != null) {
            setIconView(iconDrawable);
            setProgressView(progressDrawable);
        }

        setTonerLevel(level, true);

        layoutBinding.warningIv.setVisibility(isLow ? VISIBLE : GONE);
    }

    /**
     * Detail variant of setTonerView with the same matching and state updates, except that each
     * colour also selects its own toner icon instead of the empty beaker.
     */
    public void setTonerDetailView(Context context, String toner, Integer level, boolean isLow) {

        if (layoutBinding == null) return;
        this.colorTone = toner;
        this.tonerLevel = level;
        this.showWarning = isLow;

        Drawable iconDrawable = null;
        Drawable progressDrawable = null;

        if (toner.equalsIgnoreCase("Cyan")) {
            iconDrawable = ContextCompat.getDrawable(context, R.drawable.xglyph_toner_cyan_dialog_2t_48);
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.toner_progress_cyan);
        } else if (toner.equalsIgnoreCase("Magenta")) {
            iconDrawable = ContextCompat.getDrawable(context, R.drawable.xglyph_toner_magenta_dialog_2t_48);
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.toner_progress_magenta);
        } else if (toner.equalsIgnoreCase("Yellow")) {
            iconDrawable = ContextCompat.getDrawable(context, R.drawable.xglyph_toner_yellow_dialog_2t_48);
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.toner_progress_yellow);
        } else if (toner.equalsIgnoreCase("Black")) {
            iconDrawable = ContextCompat.getDrawable(context, R.drawable.xglyph_toner_black_dialog_2t_48);
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.toner_progress_black);
        }

        if (iconDrawable != null && progressDrawable != null) {
            setIconView(iconDrawable);
            setProgressView(progressDrawable);
        }

        setTonerLevel(level, true);

        layoutBinding.warningIv.setVisibility(isLow ? VISIBLE : GONE);
    }

    public void showTonerPercent(boolean show) {
        if (layoutBinding == null) return;
        this.showTonerPercent = show;
        layoutBinding.tonerPercentageTv.setVisibility(show ? VISIBLE : GONE);
    }


    /**
     * Stores tone, level, warning and percent flag alongside the superclass state;
     * onRestoreInstanceState reads all four back.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedStateValues state = new SavedStateValues(superState);
        state.colorTone = colorTone;
        state.tonerLevel = tonerLevel;
        state.showWarning = showWarning;
        state.showTonerPercent = showTonerPercent;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if(state instanceof SavedStateValues) {
            SavedStateValues xwSavedState = (SavedStateValues) state;
            super.onRestoreInstanceState(xwSavedState.getSuperState());
            colorTone = xwSavedState.colorTone;
            tonerLevel = xwSavedState.tonerLevel;
            showWarning = xwSavedState.showWarning;
            showTonerPercent = xwSavedState.showTonerPercent;
            // Redraws only when a tone was stored and a context is known. A null level is written
            // as 0, so a restored view with a tone shows 0%.
            if (context != null && colorTone != null && tonerLevel != null) setTonerView(context, colorTone, tonerLevel, showWarning);
            // Reapplies the label's visibility separately, because setTonerView only sets the
            // label's text.
            showTonerPercent(showTonerPercent);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * The parcel holds string tone, int level, int warning and int percent flag, in that order.
     * The reading constructor must keep exactly the order writeToParcel uses.
     */
    private static class SavedStateValues extends BaseSavedState {

        String colorTone;
        Integer tonerLevel;
        boolean showWarning, showTonerPercent;

        public SavedStateValues(Parcel in) {
            super(in);
            colorTone = in.readString();
            tonerLevel = in.readInt();
            // Booleans travel as ints, 1 for true and 0 for false.
            showWarning = in.readInt() == 1;
            showTonerPercent = in.readInt() == 1;
        }

        public SavedStateValues(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(colorTone);
            dest.writeInt(tonerLevel == null ? 0 : tonerLevel);
            dest.writeInt(showWarning ? 1 : 0);
            dest.writeInt(showTonerPercent ? 1 : 0);
        }

        /**
         * Static creator the framework uses to rebuild SavedStateValues from a parcel.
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
