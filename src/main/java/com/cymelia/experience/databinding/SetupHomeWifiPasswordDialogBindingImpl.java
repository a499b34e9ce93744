package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;

/**
 * Concrete binding for setup_home_wifi_password_dialog.
 */
public class SetupHomeWifiPasswordDialogBindingImpl extends SetupHomeWifiPasswordDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_message_tv, 1);
        sViewsWithIds.put(R.id.ssid_input_layout_til, 2);
        sViewsWithIds.put(R.id.ssid_input_et, 3);
        sViewsWithIds.put(R.id.password_input_layout_til, 4);
        sViewsWithIds.put(R.id.password_input_et, 5);
        sViewsWithIds.put(R.id.dialog_progress_view, 6);
        sViewsWithIds.put(R.id.progress_info_tv, 7);
    }

    public SetupHomeWifiPasswordDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SetupHomeWifiPasswordDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[2]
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
