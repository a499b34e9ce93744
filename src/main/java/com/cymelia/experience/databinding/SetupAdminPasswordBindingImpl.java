package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;

/**
 * Concrete binding for setup_admin_password.
 */
public class SetupAdminPasswordBindingImpl extends SetupAdminPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subtitle_tv, 1);
        sViewsWithIds.put(R.id.username_view, 2);
        sViewsWithIds.put(R.id.current_password_view, 3);
        sViewsWithIds.put(R.id.password_input_layout_til, 4);
        sViewsWithIds.put(R.id.password_input_et, 5);
        sViewsWithIds.put(R.id.confirm_password_input_layout_til, 6);
        sViewsWithIds.put(R.id.confirm_password_input_et, 7);
        sViewsWithIds.put(R.id.footer_tv, 8);
        sViewsWithIds.put(R.id.dialog_progress_view, 9);
        sViewsWithIds.put(R.id.progress_info_tv, 10);
    }

    public SetupAdminPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SetupAdminPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.cymelia.experience.ui.view.cells.TwoLineCell) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.cymelia.experience.ui.view.cells.TwoLineCell) bindings[2]
            );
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
