/*
 * Binds a SmallCardContent model onto a settings-menu row. The constructor maps the row's four
 * views, clears their tags and marks everything dirty. setModel and invalidateAll set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes those bits under the lock, reads
 * the model's title, subtitle, icon and icon background once, and pushes them into the two text
 * views and the icon. hasPendingBindings reports whether any bit is still waiting for that pass.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDeviceSettingsMenuBindingImpl extends ItemDeviceSettingsMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDeviceSettingsMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a four-slot array, matching the casts below: slot 0 is
        // the ConstraintLayout root, 1 the icon, 2 the title text and 3 the subtitle text. Both
        // lookup tables are null, so views are found only through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSettingsMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.faultDescription.setTag(null);
        this.faultName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsIcon.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting value with 0x2
        // and queues the first pass, which binds whatever model is set, possibly null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setModel (0x1) or invalidateAll (0x2), means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id of the "model" variable
        if (16 == variableId) {
            setModel((com.cymelia.experience.ui.viewmodel.SmallCardContent) variable);
        }
        else {
            // Any other id is left to the caller, which sees false; for id 16, an object that is
            // not a SmallCardContent fails the cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.cymelia.experience.ui.viewmodel.SmallCardContent Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        // The field is stored before the bit is set, so the coming pass reads the new model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cymelia.experience.ui.viewmodel.SmallCardContent Model = mModel;
        int modelIconBackgroundDrawable = 0;
        java.lang.String modelTitle = null;
        java.lang.String modelSubTitle = null;
        int modelIconDrawable = 0;

        // Mask 0x3 covers both flags. For example, after setModel alone the flags are 0x1, and 0x1
        // & 0x3 = 1, so the model is read. With a null model both texts stay null and both
        // drawable ids stay 0, and those values are still written below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Model != null) {
                    // read model.iconBackgroundDrawable
                    modelIconBackgroundDrawable = Model.getIconBackgroundDrawable();
                    // read model.iconDrawable
                    modelIconDrawable = Model.getIconDrawable();
                    // read model.title
                    modelTitle = Model.getTitle();
                    // read model.subTitle
                    modelSubTitle = Model.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faultDescription, modelSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faultName, modelTitle);
            com.cymelia.experience.ui.utils.UiUtils.setBackgroundResource(this.settingsIcon, modelIconBackgroundDrawable);
            com.cymelia.experience.ui.utils.UiUtils.setImageResource(this.settingsIcon, modelIconDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
