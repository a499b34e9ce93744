/*
 * Subclass that maps the printer connection layout's views to fields. A static table gives each
 * non-root view with an id a slot, mapBindings fills a six-slot array from the tree, and the
 * private constructor hands those slots to the parent's fields. A single dirty bit drives the
 * rebind cycle: invalidateAll sets it, executeBindings clears it, and nothing is written to the
 * views in between.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class ConnectToPrinterBindingImpl extends ConnectToPrinterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids are numbered from 1. For example, connect_qr_code_entry goes
        // to slot 4, which the constructor casts to MaterialButton for connectQrCodeEntry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_title_tv, 1);
        sViewsWithIds.put(R.id.connectionStatusIcon, 2);
        sViewsWithIds.put(R.id.info_message_tv, 3);
        sViewsWithIds.put(R.id.connect_qr_code_entry, 4);
        sViewsWithIds.put(R.id.connect_using_manual_entry, 5);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ConnectToPrinterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConnectToPrinterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, which matches onFieldChange below returning false for every
        // change.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root view's tag; setRootTag then links the root back to this binding.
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

    /**
     * Accepts any variable id and stores nothing, because this class holds no variable fields.
     */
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
