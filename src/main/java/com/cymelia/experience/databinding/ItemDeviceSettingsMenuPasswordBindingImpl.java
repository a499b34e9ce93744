/*
 * Binds SmallCardContent onto the password settings row, writing the title, subtitle, icon and
 * icon background but never touching the show-or-hide image. The constructor maps five views,
 * clears the tags on the four bound ones and marks everything dirty. setModel and invalidateAll
 * set bits and request a rebind. executeBindings takes and clears the bits under the lock before
 * updating the views.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDeviceSettingsMenuPasswordBindingImpl extends ItemDeviceSettingsMenuPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The show-or-hide image has an id but no binding expression, so this table tells
        // mapBindings to place it in slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelia.experience.R.id.iv_show_or_hide, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDeviceSettingsMenuPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the icon, 2 the title, 3 the subtitle and 4 the
        // show-or-hide image found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSettingsMenuPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.faultDescription.setTag(null);
        this.faultName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The show-or-hide image is skipped here because it was placed by id, not by tag.
        this.settingsIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending 0x1 from setModel is folded into this
                // full rebind, which re-reads the model anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // A non-null object that is not a SmallCardContent fails this cast; null passes and
            // clears the model.
            setModel((com.cymelia.experience.ui.viewmodel.SmallCardContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.cymelia.experience.ui.viewmodel.SmallCardContent Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take the flags, so a
            // concurrent pass either sees this bit or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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

        // Both flags share mask 0x3. With flags 0x2 after construction and no model, 0x2 & 0x3 = 2
        // enters the block, but the null check leaves the texts null and the drawable ids 0.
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

            // Subtitle and title go to separate views; both are written on every pass that enters
            // this block, even when only one changed.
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
