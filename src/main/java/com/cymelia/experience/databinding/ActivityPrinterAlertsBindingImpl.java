/*
 * Concrete alerts binding that maps two views and stores one adapter variable. The root
 * SwipeRefreshLayout sits in slot 0 and the FrameLayout rootLayout in slot 1. Dirty bit 0x1 stands
 * for the adapter and 0x2 for a full rebind, and invalidateAll sets 0x2. The adapter setter only
 * stores the field and executeBindings only clears the flags, so assigning an adapter changes no
 * view here.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.adapter.PrinterAlertsAdapter;

public class ActivityPrinterAlertsBindingImpl extends ActivityPrinterAlertsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only rootLayout is listed by id. The SwipeRefreshLayout is the root and fills slot 0, so
        // the array size of 2 covers both.
        sViewsWithIds.put(R.id.root_layout, 1);
    }

    public ActivityPrinterAlertsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPrinterAlertsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects rootLayout before swipeRefreshContainer, so slot 1 is passed first
        // and slot 0 second.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Clears the root's layout marker before setRootTag stores this binding on it.
        swipeRefreshContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the "null" flag in the mapping below, a full rebind; bit 0x1 for the
                // adapter is left clear.
                mDirtyFlags = 0x2L;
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
        // 2 is the adapter's variable id. Any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (2 == variableId) {
            setPrinterAlertsAdapter((PrinterAlertsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrinterAlertsAdapter(@Nullable PrinterAlertsAdapter PrinterAlertsAdapter) {
        // Only the reference is stored; no dirty bit is set and requestRebind is not called.
        this.mPrinterAlertsAdapter = PrinterAlertsAdapter;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset and nothing is evaluated, because no expression in this layout reads
            // the adapter.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): printerAlertsAdapter
        flag 1 (0x2L): null
    flag mapping end*/
}
