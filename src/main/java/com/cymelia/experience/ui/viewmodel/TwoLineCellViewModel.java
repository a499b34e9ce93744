/*
 * Supplies the icon, icon background, title and subtitle of a two-line cell to data binding. When
 * no drawable has been set, the icon getters fall back to resources loaded through the stored
 * context. With the no-argument constructor the context is null, so those getters return null
 * instead. The setters only store values; none calls notifyPropertyChanged.
 */
package com.cymelia.experience.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cymelia.experience.R;

public class TwoLineCellViewModel extends BaseObservable {
    private Context context;

    public TwoLineCellViewModel() {
    }

    public TwoLineCellViewModel(Context context) {
        this.context = context;
    }

    private Drawable iconDrawable;
    @Bindable
    public Drawable getIconDrawable() {
        // Fallback icon is returned without being stored in the field
        Drawable drawable = iconDrawable;
        if (drawable == null && context != null) {
            drawable = ContextCompat.getDrawable(context, R.drawable.xglyph_print_2t_48);
        }
        return drawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    private Drawable iconBackgroundDrawable = null;
    @Bindable
    public Drawable getIconBackgroundDrawable() {
        // Fallback background is returned without being stored in the field
        Drawable drawable = iconBackgroundDrawable;
        if (drawable == null && context != null) {
            // A color resource passed to getDrawable comes back as a ColorDrawable, giving a plain
            // colorPrimary background.
            drawable = ContextCompat.getDrawable(context, R.color.colorPrimary);
        }
        return drawable;
    }

    public void setIconBackgroundDrawable(Drawable iconBackgroundDrawable) {
        this.iconBackgroundDrawable = iconBackgroundDrawable;
    }

    /**
     * Starts as "" so an unset title binds as empty text rather than null; it becomes null only if
     * null is set explicitly.
     */
    private String title = "";
    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String subtitle = "";
    @Bindable
    public String getSubtitle() {

        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
