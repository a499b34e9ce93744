/*
 * Binds the Wi-Fi error layout: it locates twelve views, passes them to the parent's fields, and
 * binds one computed value, the title text. State is a single dirty bit guarded by the instance
 * lock. invalidateAll sets the bit and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings copies and clears it before touching any view. There are no variables and no
 * observed fields, so later rebinds only repeat the title text.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;
import com.cymelia.experience.ui.view.cells.TwoLineCell;

public class FragmentHomeWifiErrorBindingImpl extends FragmentHomeWifiErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 11 are found by id. Slots 0 and 1, the root and tvTitle, are left out because
        // they carry binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ssid_input_layout_til, 2);
        sViewsWithIds.put(R.id.ssid_input_et, 3);
        sViewsWithIds.put(R.id.password_input_layout_til, 4);
        sViewsWithIds.put(R.id.password_input_et, 5);
        sViewsWithIds.put(R.id.wifi_security_mode, 6);
        sViewsWithIds.put(R.id.progress_view_pb, 7);
        sViewsWithIds.put(R.id.progress_info_tv, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.group_user_action, 10);
        sViewsWithIds.put(R.id.group_progress, 11);
    }

    public FragmentHomeWifiErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds twelve slots, numbered 0 to 11. The array is built here and passed on because
        // super must be the first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeWifiErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Group) bindings[11]
            , (Group) bindings[10]
            , (TextInputEditText) bindings[5]
            , (XeaTextInputLayout) bindings[4]
            , (TextView) bindings[8]
            , (ProgressBar) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextInputEditText) bindings[3]
            , (XeaTextInputLayout) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TwoLineCell) bindings[6]
            );
        // Only the root and tvTitle were tagged for binding, so only their tags are cleared once
        // the views are located.
        this.rootView.setTag(null);
        this.tvTitle.setTag(null);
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
            // Copying and zeroing the flags under the lock means an invalidateAll that runs at the
            // same time sets the flag again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // two_sentence is used as a format that receives SDE_WIFI_2 and
                // SDE_NETWORK_INFORMATION as its two arguments, in that order. String.format
                // ignores any arguments beyond the format's placeholders.
                TextViewBindingAdapter.setText(this.tvTitle, String.format(tvTitle.getResources().getString(R.string.two_sentence), tvTitle.getResources().getString(R.string.SDE_WIFI_2), tvTitle.getResources().getString(R.string.SDE_NETWORK_INFORMATION)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
