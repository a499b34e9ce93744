package com.cymelia.printer_adding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.printer_adding.R;

/**
 * Binding for activity_add_printer_xps. It declares no variables; the included action layout is
 * bound with its own view binding.
 */
public class ActivityAddPrinterXpsBindingImpl extends ActivityAddPrinterXpsBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot of each view found by id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.printer_around_me_title, 1);
        sViewsWithIds.put(R.id.action_layout, 2);
        sViewsWithIds.put(R.id.swipe_refresh_container, 3);
        sViewsWithIds.put(R.id.printers_around_me_rv, 4);
        sViewsWithIds.put(R.id.search_again, 5);
    }

    private long mDirtyFlags = -1L;

    public ActivityAddPrinterXpsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAddPrinterXpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[2] != null ? AddPrinterActionLayoutXpsBinding.bind((View) bindings[2]) : null
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This layout declares no variables, so one dirty bit means "rebind everything".
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
