/*
 * Concrete binding for the printer_around_me layout, which has no variables. The public
 * constructor lets mapBindings collect five slots: the root at 0 and four id-mapped views at 1 to
 * 4. The private constructor hands these slots to PrinterAroundMeBinding. invalidateAll sets a
 * dirty bit and requests a rebind, and executeBindings only clears the bits, after which
 * hasPendingBindings reports false.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class PrinterAroundMeBindingImpl extends PrinterAroundMeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot; the array size of 5 passed to mapBindings equals the
     * root slot plus these four entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.printer_icon_iv, 1);
        sViewsWithIds.put(R.id.printer_name_tv, 2);
        sViewsWithIds.put(R.id.printer_info_tv, 3);
        sViewsWithIds.put(R.id.printer_state, 4);
    }

    public PrinterAroundMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PrinterAroundMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order: slot 3 (printer_info_tv) is passed before
        // slot 2 (printer_name_tv), to match printerInfoTv and then printerNameTv.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag on the root ConstraintLayout, then attaches this binding to the root view
        // before the first rebind is requested.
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
        // Accepts any id without storing a value, because the layout declares no variables.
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
}
