/*
 * Concrete binding for the calibration layout. The static table assigns each id'd view a slot in
 * the array that mapBindings fills, and the private constructor passes those slots to the parent's
 * fields. No variables or observed fields exist, so the only state is mDirtyFlags. invalidateAll
 * sets the flag and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero. These methods touch the flag only while holding this object's lock.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class LayoutCalibrationWithActionsBindingImpl extends LayoutCalibrationWithActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so ids start at 1. These numbers must match the indices the
        // private constructor reads. For example, btn_print_test_page maps to 7, and bindings[7]
        // becomes the MaterialButton argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_collaboration, 1);
        sViewsWithIds.put(R.id.title_collaboration, 2);
        sViewsWithIds.put(R.id.subtitle_collaboration, 3);
        sViewsWithIds.put(R.id.test_print_progress_bar, 4);
        sViewsWithIds.put(R.id.icon_progress_collaboration, 5);
        sViewsWithIds.put(R.id.title_progress, 6);
        sViewsWithIds.put(R.id.btn_print_test_page, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutCalibrationWithActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 8: the root in slot 0 plus seven views in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutCalibrationWithActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 holds the root, which must be a ConstraintLayout or the cast fails. setRootTag
        // then tags root with this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the flag nonzero, so a rebind is pending from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Stores nothing because this binding has no variable fields. It returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into views, so running the bindings only clears the pending
        // flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
