/*
 * Fills the six view fields of the parent binding and keeps one text view up to date. The
 * constructor locates the views, passes them to the parent, and schedules a first rebind. A single
 * dirty bit drives the rest: invalidateAll raises it, hasPendingBindings reports it, and
 * executeBindings clears it and fills labelContinueAfterReboot with a formatted resource string.
 * No variables or observable fields are tracked, so that label is the only view ever bound.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public class FragmentFIKCompletedBindingImpl extends FragmentFIKCompletedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are left out because the
        // root and labelContinueAfterReboot are found through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_feature_installed, 2);
        sViewsWithIds.put(R.id.label_reboot_info, 3);
        sViewsWithIds.put(R.id.connectionStatusIcon, 4);
        sViewsWithIds.put(R.id.btn_continue_from_fik, 5);
    }

    public FragmentFIKCompletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 is the root, 1 is the bound label, and 2 to 5 come from
        // sViewsWithIds. A delegating constructor is used so the array exists before super runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFIKCompletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the marker tags that mapBindings used to find these two views, leaving the tags
        // free for other use.
        this.labelContinueAfterReboot.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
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
        // Bit 0x1 is the only flag. After invalidateAll it is 1, and 1 & 0x1 is nonzero, so the
        // first resource is used as a format and filled with the second once per rebind.
        if ((dirtyFlags & 0x1L) != 0) {
                TextViewBindingAdapter.setText(this.labelContinueAfterReboot, String.format(labelContinueAfterReboot.getResources().getString(R.string.SDE_AFTER_REBOOTING_PRINTER), labelContinueAfterReboot.getResources().getString(R.string.SDE_CONTINUE_UC)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
