/*
 * Implements the profile row binding. It finds the row's views by position and keeps a bit set of
 * pending changes in mDirtyFlags. When executeBindings runs, it copies the LoginProfileEntity's
 * name, icon, colour and printer count into the views. setModel sets bit 0x1 and invalidateAll
 * sets bit 0x2, and each then asks for a rebind. executeBindings takes and clears the bits under
 * the object's lock, and it touches views only when either of those bits is set. A null model
 * leaves the defaults in place: null title text, zero icon and colour ids, and a hidden subtitle.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class TwoLineCellProfileListingLayoutBindingImpl extends TwoLineCellProfileListingLayoutBinding {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id resources to slots 4 to 8 of the bindings array. Slots 0 to 3 are filled
     * without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rowFG, 4);
        sViewsWithIds.put(R.id.icon_arrow, 5);
        sViewsWithIds.put(R.id.rowBG, 6);
        sViewsWithIds.put(R.id.delete_menu, 7);
        sViewsWithIds.put(R.id.img_delete, 8);
    }

    public TwoLineCellProfileListingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, with one slot for each view from index 0 (the root)
        // to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TwoLineCellProfileListingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes must match sViewsWithIds and the layout. For example, slot 7 is delete_menu,
        // slot 1 is the icon and slot 0 is the ConstraintLayout root. A different order would cast
        // the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the markers these views carried in the layout, now that they are held in fields.
        this.iconIv.setTag(null);
        this.rootView.setTag(null);
        this.subtitleTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the row is filled even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending 0x1 bit is dropped, but executeBindings
                // tests 0x3, so a full rebind still covers the model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the model's leaves variableSet false, which tells the caller this
        // layout has no such variable.
        boolean variableSet = true;
        // 16 is the binding id of the "model" variable
        if (16 == variableId) {
            setModel((com.cymelia.printerdb.database.entity.LoginProfileEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.cymelia.printerdb.database.entity.LoginProfileEntity Model) {
        // The field is stored first, so the executeBindings pass that requestRebind schedules
        // reads the new entity.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to track (the local field count is 0), so no field change
        // ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock. A change made during this pass then sets
        // fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cymelia.printerdb.database.entity.LoginProfileEntity model = mModel;
        int subtitleVisibleInt = 0;
        int modelPrinterCount = 0;
        java.lang.Integer modelColorId1 = null;
        java.lang.Integer modelIconId1 = null;
        boolean subtitleVisible = false;
        java.lang.String modelProfileName1 = null;
        // safeUnbox turns a null Integer into 0, so a model with no colour or icon id still passes
        // plain ints below.
        int androidxDatabindingViewDataBindingSafeUnboxModelColorId1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelIconId1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, all four values keep their defaults of 0 and null.
                if (model != null) {
                    // read model.printersCount
                    modelPrinterCount = model.getPrintersCount();
                    // read model.colorId
                    modelColorId1 = model.getColorId();
                    // read model.iconId
                    modelIconId1 = model.getIconId();
                    // read model.profileName
                    modelProfileName1 = model.getProfileName();
                }

                // read model.printersCount > 0
                subtitleVisible = (modelPrinterCount) > (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(model.colorId)
                androidxDatabindingViewDataBindingSafeUnboxModelColorId1 = androidx.databinding.ViewDataBinding.safeUnbox(modelColorId1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(model.iconId)
                androidxDatabindingViewDataBindingSafeUnboxModelIconId1 = androidx.databinding.ViewDataBinding.safeUnbox(modelIconId1);
            // Bit 0x8 marks the true branch of printersCount > 0 and bit 0x4 the false one. Both
            // are set only on the local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(subtitleVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read model.printersCount > 0 ? View.VISIBLE : View.GONE
                subtitleVisibleInt = ((subtitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // For example, printersCount 3 makes the subtitle VISIBLE, while 0 or any negative count
        // makes it GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon view receives the unboxed icon and colour ids. The subtitle gets the raw
            // count, and its visibility is set right after that call.
            com.cymelia.experience.ui.utils.UiUtils.setLoginProfileMediumDp(this.iconIv, androidxDatabindingViewDataBindingSafeUnboxModelIconId1, androidxDatabindingViewDataBindingSafeUnboxModelColorId1);
            com.cymelia.experience.ui.utils.UiUtils.setProfilePrinterCount(this.subtitleTv, modelPrinterCount);
            this.subtitleTv.setVisibility(subtitleVisibleInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, modelProfileName1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
