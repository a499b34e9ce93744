/*
 * Concrete binding for the wifi-hardware-not-installed layout. Its public constructor asks
 * mapBindings to collect seven views into an array, and the private constructor hands them to the
 * abstract parent in parameter order. No variables or observable fields are bound, so the
 * dirty-flag cycle only marks the binding invalid at construction and clears it again in
 * executeBindings.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class FragmentWifiHardwareNotInstalledBindingImpl extends FragmentWifiHardwareNotInstalledBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root, so
     * the six children take slots 1 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_setup_first_printer, 1);
        sViewsWithIds.put(R.id.center_guide_line, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.help_me_install_wifi, 4);
        sViewsWithIds.put(R.id.btn_rescan, 5);
        sViewsWithIds.put(R.id.btn_continue_without_wifi, 6);
    }
    /**
     * Pending-rebind bits, read and written under synchronized(this); the constructor's
     * invalidateAll replaces the all-ones start value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWifiHardwareNotInstalledBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids in sViewsWithIds. Example:
        // btn_continue_without_wifi is put at 6, so bindings[6] becomes btnContinueWithoutWifi,
        // the first view argument passed below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWifiHardwareNotInstalledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag once mapBindings has matched it, then setRootTag links the root to
        // this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change notification ever
        // leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock makes hasPendingBindings report false
            // afterwards; no view is written in this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
