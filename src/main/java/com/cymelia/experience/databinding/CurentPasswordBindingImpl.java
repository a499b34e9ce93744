/*
 * Subclass that wires the current-password layout. A static id table assigns slots, mapBindings
 * fills a six-slot array from the view tree, and the private constructor casts each slot to the
 * parent's field type. Rebinding uses one dirty bit: invalidateAll sets it and requests a rebind,
 * and executeBindings only clears it.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class CurentPasswordBindingImpl extends CurentPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1. For example, current_password takes slot 3 and
        // becomes the TextInputEditText field currentPassword, and progress_info_tv takes slot 5
        // for progressInfoTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_message_tv, 1);
        sViewsWithIds.put(R.id.current_password_input_layout, 2);
        sViewsWithIds.put(R.id.current_password, 3);
        sViewsWithIds.put(R.id.progress_view_pb, 4);
        sViewsWithIds.put(R.id.progress_info_tv, 5);
    }
    /**
     * Every bit starts set, so a pending rebind is reported from the moment the object exists.
     */
    private long mDirtyFlags = -1L;
    public CurentPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CurentPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, which is why onFieldChange returns false for every change.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            );
        // Clears the root view's tag before setRootTag associates the root with this binding.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
