/*
 * An observable model for a title, a subtitle and an icon used by the cell views through data
 * binding. When it has a Context, the icon getters fall back to default resources if nothing was
 * set; without one they return null instead.
 */
package com.cymelia.printeradding.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cymelia.printer_adding.R;

public class TwoLineCellViewModel extends BaseObservable {
    private Drawable iconDrawable;
    private Drawable iconBackgroundDrawable = null;
    private String title = "";
    private String subtitle = "";
    /**
     * This field stays null with the no-argument constructor, which turns off both resource
     * fallbacks.
     */
    private Context context;

    public TwoLineCellViewModel() {
    }

    public TwoLineCellViewModel(Context context) {
        this.context = context;
    }

    @Bindable
    public Drawable getIconDrawable() {
        // The fallback is looked up on each call and is never stored in iconDrawable.
        Drawable drawable = iconDrawable;
        if (drawable == null && context != null) {
            drawable = ContextCompat.getDrawable(context, R.drawable.xglyph_print_2t_48);
        }
        return drawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    @Bindable
    public Drawable getIconBackgroundDrawable() {
        Drawable drawable = iconBackgroundDrawable;
        if (drawable == null && context != null) {
            // A color resource is loaded through getDrawable and used as the default icon
            // background.
            drawable = ContextCompat.getDrawable(context, R.color.colorPrimary);
        }
        return drawable;
    }

    public void setIconBackgroundDrawable(Drawable iconBackgroundDrawable) {
        this.iconBackgroundDrawable = iconBackgroundDrawable;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * Setters fire no change notification; the cell views shown call setData on their binding
     * after each change.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
