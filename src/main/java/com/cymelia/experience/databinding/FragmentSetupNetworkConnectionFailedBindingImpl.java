/*
 * Concrete binding for the network-connection-failed layout: it finds the layout's views once,
 * hands them to the abstract parent, and on the first binding pass fills the two subtitle
 * TextViews with formatted strings. No variables or observed objects exist, so a single dirty bit,
 * 0x1, is the only state. invalidateAll sets that bit and executeBindings clears it, both under
 * the object lock. The constructor ends with invalidateAll, so the subtitles are written on the
 * first rebind.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class FragmentSetupNetworkConnectionFailedBindingImpl extends FragmentSetupNetworkConnectionFailedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array that mapBindings fills. For example,
        // R.id.btn_advanced_trouble_shooting goes to slot 7, which is why the constructor reads
        // bindings[7] for that button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_connection_failed, 3);
        sViewsWithIds.put(R.id.iv_network_connection, 4);
        sViewsWithIds.put(R.id.title_network_connection, 5);
        sViewsWithIds.put(R.id.btn_retry_password, 6);
        sViewsWithIds.put(R.id.btn_advanced_trouble_shooting, 7);
        sViewsWithIds.put(R.id.btn_remind_me_later, 8);
        sViewsWithIds.put(R.id.layout_home_wifi_connection_failed, 9);
        sViewsWithIds.put(R.id.iv_home_network_connection, 10);
        sViewsWithIds.put(R.id.title_home_network_connection, 11);
        sViewsWithIds.put(R.id.btn_confirm_wifi_info, 12);
    }

    public FragmentSetupNetworkConnectionFailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, one more than the highest slot index, 12, so every cast in the
        // private constructor has a slot to read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSetupNetworkConnectionFailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Slots 0 to 2 (the root and both subtitle TextViews) are missing from sViewsWithIds
        // because mapBindings finds them by their binding tags. Those tags are cleared here, and
        // setRootTag then stores this binding on the root so DataBindingUtil.getBinding can find
        // it from the view.
        this.rootView.setTag(null);
        this.subtitleHomeNetworkConnection.setTag(null);
        this.subtitleNetworkConnection.setTag(null);
        setRootTag(root);
        // Without this call the subtitles would keep their layout text until something else
        // invalidated the binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work even before the
            // constructor's invalidateAll narrows it to 0x1.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock keeps any flag set during the view
            // updates below for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each subtitle is a format string with the SDE_WIFI_2 string substituted as its
            // argument. Both strings come from the target view's own Resources, so they follow
            // that view's configuration.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleHomeNetworkConnection, java.lang.String.format(this.subtitleHomeNetworkConnection.getResources().getString(com.cymelia.experience.R.string.SDE_PROBLEM_COMMONLY_CAUSED2), this.subtitleHomeNetworkConnection.getResources().getString(com.cymelia.experience.R.string.SDE_WIFI_2)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleNetworkConnection, java.lang.String.format(this.subtitleNetworkConnection.getResources().getString(com.cymelia.experience.R.string.SDE_PROBLEM_COMMONLY_CAUSED4), this.subtitleNetworkConnection.getResources().getString(com.cymelia.experience.R.string.SDE_WIFI_2)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
