/*
 * Concrete binding for the search-complete layout, which has no variables or observed fields. The
 * public constructor maps the tree into a 4-slot array using the id table. The private constructor
 * passes slots 1 to 3 to the superclass and keeps the root ConstraintLayout privately, since the
 * abstract class does not expose it. executeBindings only clears the dirty flag, so the first pass
 * changes no view.
 */
package com.cymelia.printer_adding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.printer_adding.R;

public class UnboxSearchCompleteBindingImpl extends UnboxSearchCompleteBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, found by its layout tag rather than by id, so the array needs 4 entries.
     */
    private static final SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_progress_success, 1);
        sViewsWithIds.put(R.id.unbox_search_printer_complete, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so a pass is reported pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public UnboxSearchCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UnboxSearchCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        //3 is divider
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Keeps the root in a private field, clears the tag mapBindings used to find it, and then
        // records this binding on the root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, since nothing else can become dirty.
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

    /**
     * With a local field count of 0 nothing is registered, so this always returns false and never
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
