/*
 * Concrete binding for the printer_info_layout panel, which has no variables to bind. mapBindings
 * fills nine slots: the root RelativeLayout at 0 and the eight id-mapped views at 1 to 8. The
 * private constructor forwards them to PrinterInfoLayoutBinding in its parameter order.
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears the
 * flag, so the cycle ends with hasPendingBindings false.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class PrinterInfoLayoutBindingImpl extends PrinterInfoLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot numbers; each id needs a distinct slot from 1 to 8 to
     * fit the nine-slot array passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.printer_icon, 1);
        sViewsWithIds.put(R.id.printer_detail, 2);
        sViewsWithIds.put(R.id.txt_name, 3);
        sViewsWithIds.put(R.id.txt_location, 4);
        sViewsWithIds.put(R.id.txt_ip_address, 5);
        sViewsWithIds.put(R.id.iv_printer_info, 6);
        sViewsWithIds.put(R.id.iv_printer_status_icon, 7);
        sViewsWithIds.put(R.id.txt_printer_status, 8);
    }

    public PrinterInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PrinterInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes detailsView, and printer_detail at slot 2 becomes
        // printerDetail; the text views are passed as slots 5, 4, 3 and 8 to match txtIpAddress,
        // txtLocation, txtName and txtPrinterStatus.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // detailsView is the root here, so this clears the root's tag before the binding is
        // attached to the root view.
        this.detailsView.setTag(null);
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

    /**
     * No expressions exist, so running the bindings amounts to resetting the dirty flags under the
     * same lock that invalidateAll uses.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
