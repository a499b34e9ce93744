/*
 * Binds the setup-printer permission dialog layout to typed view references, with no bound
 * variables. The public constructor has mapBindings walk the inflated tree into a 7-slot array,
 * using the static id table. The private constructor then passes those slots to the superclass
 * fields. Because nothing is bound, the dirty flag only records that the first binding pass is
 * still pending, and executeBindings clears it without touching any view.
 */
package com.cymelia.printer_adding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.printer_adding.R;

public class SetupPrinterPermissionDialogBindingImpl extends SetupPrinterPermissionDialogBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root ScrollView, which is
     * found as the root rather than by id, so the array needs 7 entries (0 to 6).
     */
    private static final SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_icon, 1);
        sViewsWithIds.put(R.id.dialog_text, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.title_allow, 4);
        sViewsWithIds.put(R.id.divider_1, 5);
        sViewsWithIds.put(R.id.title_deny, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass;
     * invalidateAll later sets just bit 1.
     */
    private long mDirtyFlags = -1L;

    public SetupPrinterPermissionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slots are passed in the superclass parameter order, not slot order: the two dividers (slots
     * 3 and 5) come before the root (slot 0), and the buttons (slots 4 and 6) come last.
     */
    private SetupPrinterPermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        //3 is divider
        //5 is divider_1
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[5]
                , (ScrollView) bindings[0]
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[6]
        );
        // Clears the tag that let mapBindings locate the root, then setRootTag records this
        // binding on the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which only resets the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
     * The local field count is 0, so no observed object exists and this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
