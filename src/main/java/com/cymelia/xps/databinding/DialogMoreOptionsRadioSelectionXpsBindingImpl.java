/*
 * Concrete binding for the radio selection dialog. mapBindings fills a two-slot array: slot 0
 * holds the root and slot 1 the RecyclerView found by id. The private constructor passes both
 * slots to the parent. With no variables or observed fields, invalidateAll sets one dirty bit and
 * requests a rebind, executeBindings only clears that bit, and hasPendingBindings reports whether
 * the clear has happened yet.
 */
package com.cymelia.xps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.xps.R;

@SuppressWarnings("unused")
public class DialogMoreOptionsRadioSelectionXpsBindingImpl extends DialogMoreOptionsRadioSelectionXpsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by its id and stored in slot 1; the 2 passed to mapBindings
        // covers slots 0 and 1.
        sViewsWithIds.put(R.id.rv_selection, 1);
    }
    // all bits set: everything is dirty until the first executeBindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogMoreOptionsRadioSelectionXpsBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2  , sIncludes, sViewsWithIds));
    }

    private DialogMoreOptionsRadioSelectionXpsBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root,0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // initialize components
        this.rootView.setTag(null);
        // Marks root with this binding so the library reuses it instead of binding the view again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
