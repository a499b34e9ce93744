/*
 * Copies a LoginProfileDetail model into a login profile list row. The name goes into the title,
 * while profile type, default state, icon and color go to the arrow, icon and subtitle through
 * UiUtils helpers. setModel sets a dirty bit and requests a rebind, and executeBindings later
 * reads all five values and writes all four bound views in one pass. No listeners are registered
 * on the model and no inverse bindings exist, so changes made inside a model reach the views only
 * through another setModel or invalidateAll.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class TwoLineCellLoginProfileListingLayoutBindingImpl extends TwoLineCellLoginProfileListingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-mapped views fill slots 5 to 9 of the ten passed to mapBindings. Slot 0 is the
        // root CardView, and slots 1 to 4 are the icon, title, subtitle and arrow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_view, 5);
        sViewsWithIds.put(R.id.rowFG, 6);
        sViewsWithIds.put(R.id.rowBG, 7);
        sViewsWithIds.put(R.id.delete_menu, 8);
        sViewsWithIds.put(R.id.img_delete, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public TwoLineCellLoginProfileListingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TwoLineCellLoginProfileListingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. Argument order follows the base constructor,
        // so rootView receives bindings[5], not the layout root.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.iconArrow.setTag(null);
        this.iconIv.setTag(null);
        // The layout root is kept here as a CardView, separate from rootView, which is the
        // ConstraintLayout at slot 5.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass writes every view even before
                // any model is set.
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
        // 16 is the id for the model variable in this layout; other ids return false.
        if (16 == variableId) {
            setModel((com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks the model bit; 0x1 also falls in the 0x3 mask, so every view is rewritten on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setModel during the pass sets fresh bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
        com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail model = mModel;
        // variable model.loginProfileType
        int modelLoginProfileType = 0;
        // variable model.name
        java.lang.String modelName = null;
        // variable model.isDefault
        java.lang.Boolean modelIsDefault = null;
        // variable model.colorId
        int modelColorId = 0;
        // variable model.iconId
        int modelIconId = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the values stay at 0, a null name and a null isDefault, and
                // these are still passed on to the views.
                if (model != null) {
                    // read model.loginProfileType
                    modelLoginProfileType = model.getLoginProfileType();
                    // read model.name
                    modelName = model.getName();
                    // read model.isDefault
                    modelIsDefault = model.isDefault();
                    // read model.colorId
                    modelColorId = model.getColorId();
                    // read model.iconId
                    modelIconId = model.getIconId();
                }
        }
        // Both blocks share the 0x3 mask, so any pending flag refreshes all four views together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.cymelia.experience.ui.utils.UiUtils.setVisibilityForProfileType(this.iconArrow, modelLoginProfileType);
            com.cymelia.experience.ui.utils.UiUtils.setLoginProfileMediumDp(this.iconIv, modelIconId, modelColorId);
            // modelIsDefault is a boxed Boolean and is null when no model is set; it is passed to
            // setProfileStatus as is.
            com.cymelia.experience.ui.utils.UiUtils.setProfileStatus(this.subtitleTv, modelLoginProfileType, modelIsDefault);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
