/*
 * Binds a SmallCardContent model onto a row that shows only a title and an icon. The constructor
 * maps three views, clears their tags and marks everything dirty. setModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock, then copies the title, icon and icon background into the views. Unlike the two-line
 * settings row, no subtitle is read.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDeviceSettingsMenuOneItemBindingImpl extends ItemDeviceSettingsMenuOneItemBinding {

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

    public ItemDeviceSettingsMenuOneItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the ConstraintLayout root, 1 the icon and 2 the title. With null
        // lookup tables, only tagged views are placed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSettingsMenuOneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.faultName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsIcon.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and queues the first pass, so the row is
        // bound once even if setModel is never called.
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
            variableSet = false;
        }
            // True only for id 16; callers use false to know the variable belongs to no field of
            // this row.
            return variableSet;
    }

    public void setModel(@Nullable com.cymelia.experience.ui.viewmodel.SmallCardContent Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed: the local field count passed to super is
        // 0, so only setModel and invalidateAll cause rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together under the lock means a setModel that runs during this
            // pass sets a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        com.cymelia.experience.ui.viewmodel.SmallCardContent Model = mModel;
        int modelIconBackgroundDrawable = 0;
        java.lang.String modelTitle = null;
        int modelIconDrawable = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the title null and both drawable ids 0, and those values are
                // still passed to the views below.
                if (Model != null) {
                    // read model.iconBackgroundDrawable
                    modelIconBackgroundDrawable = Model.getIconBackgroundDrawable();
                    // read model.iconDrawable
                    modelIconDrawable = Model.getIconDrawable();
                    // read model.title
                    modelTitle = Model.getTitle();
                }
        }
        // For example, flags 0x2 from construction give 0x2 & 0x3 = 2, so the views are written
        // even though only invalidateAll ran.
        if ((dirtyFlags & 0x3L) != 0) {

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
