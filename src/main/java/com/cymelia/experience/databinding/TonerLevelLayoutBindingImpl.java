/*
 * Concrete binding for toner_level_layout: mapBindings walks the inflated tree once and fills an
 * array with the root view and the six views that carry ids, and the private constructor hands
 * those array slots to the abstract parent. The layout has no variables and no observed fields, so
 * the single long mDirtyFlags only records whether a binding pass is still pending. The
 * constructor marks that pass as needed and requests it, and executeBindings has nothing to write,
 * so it only clears the flag.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class TonerLevelLayoutBindingImpl extends TonerLevelLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root; for
     * example toner_level_pb goes to slot 1, which the constructor then casts to ProgressBar.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toner_level_pb, 1);
        sViewsWithIds.put(R.id.toner_beaker_iv, 2);
        sViewsWithIds.put(R.id.invisibleView2, 3);
        sViewsWithIds.put(R.id.invisibleView1, 4);
        sViewsWithIds.put(R.id.warning_iv, 5);
        sViewsWithIds.put(R.id.toner_percentage_tv, 6);
    }

    public TonerLevelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers slot 0 for the root plus the six mapped ids, whose highest slot is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TonerLevelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the parent constructor while each index must follow
        // sViewsWithIds; for example bindings[4] is passed first because invisibleView1 was mapped
        // to slot 4.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // Clears the tag left on the root view by the inflated layout, and setRootTag then records
        // this binding on root so a later bind on the same view can find it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing them and always reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
