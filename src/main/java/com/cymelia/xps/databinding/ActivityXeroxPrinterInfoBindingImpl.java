package com.cymelia.xps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.xps.R;

/**
 * Concrete binding of the printer information screen. The layout has no variables or
 * expressions, so it keeps only one dirty flag.
 */
@SuppressWarnings("unused")
public class ActivityXeroxPrinterInfoBindingImpl extends ActivityXeroxPrinterInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_printer_friendly_name, 1);
        sViewsWithIds.put(R.id.identify_printer, 2);
        sViewsWithIds.put(R.id.location, 3);
        sViewsWithIds.put(R.id.location_label, 4);
        sViewsWithIds.put(R.id.model_name, 5);
        sViewsWithIds.put(R.id.model_name_label, 6);
        sViewsWithIds.put(R.id.printer_address, 7);
        sViewsWithIds.put(R.id.printer_address_label, 8);
        sViewsWithIds.put(R.id.printer_icon, 9);
        sViewsWithIds.put(R.id.printer_name, 10);
        sViewsWithIds.put(R.id.printer_name_label, 11);
        sViewsWithIds.put(R.id.printer_status, 12);
    }
    // all bits set: everything is dirty until the first executeBindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityXeroxPrinterInfoBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13  , sIncludes, sViewsWithIds));
    }

    private ActivityXeroxPrinterInfoBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root,0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
        );
        // initialize components
        contentContainerMain.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
