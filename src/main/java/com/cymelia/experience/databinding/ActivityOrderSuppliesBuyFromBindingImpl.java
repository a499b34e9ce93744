/*
 * Supplies the concrete binding for activity_order_supplies_buy_from. It maps the layout's views
 * into a 19-slot array, hands them to the parent constructor and keeps one dirty-flag word for
 * rebinding. The layout has no variables, observed fields or includes, so setVariable,
 * onFieldChange and executeBindings have nothing to compute. The flag only records that a rebind
 * was requested: construction sets it and schedules a rebind, and executeBindings clears it.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class ActivityOrderSuppliesBuyFromBindingImpl extends ActivityOrderSuppliesBuyFromBinding {

    /**
     * Stays null because this layout has no include tags, so there is no included-layout table to
     * hand to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the ids take slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.txtLearnMore, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.ivSustainability, 4);
        sViewsWithIds.put(R.id.middleLayout, 5);
        sViewsWithIds.put(R.id.supplier_details_layout, 6);
        sViewsWithIds.put(R.id.txtSupplierDetails, 7);
        sViewsWithIds.put(R.id.supplies_plan_layout, 8);
        sViewsWithIds.put(R.id.txtSupplyPlan, 9);
        sViewsWithIds.put(R.id.printer_model_layout, 10);
        sViewsWithIds.put(R.id.txtPrinterModel, 11);
        sViewsWithIds.put(R.id.consider_ordering_layout, 12);
        sViewsWithIds.put(R.id.txtConsiderOrdering, 13);
        sViewsWithIds.put(R.id.bottom_layout, 14);
        sViewsWithIds.put(R.id.iv_xerox_logo, 15);
        sViewsWithIds.put(R.id.btn_supplier_website, 16);
        sViewsWithIds.put(R.id.btn_cancel, 17);
        sViewsWithIds.put(R.id.dialog_progress_view, 18);
    }

    public ActivityOrderSuppliesBuyFromBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and fills the array; its size, 19, must exceed
        // the highest slot used, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityOrderSuppliesBuyFromBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then casts each slot to the parent's parameter type. For
        // example, slot 14, mapped from R.id.bottom_layout, becomes bottomLayout as a
        // LinearLayoutCompat.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag; setRootTag then records this binding on root so it can be found
        // from the view later.
        this.rootView.setTag(null);

        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so executeBindings runs once on the next
        // rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings resets the flag to 0, and false
            // after that.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Declares no variables; returns true for any id without reading the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observed fields (count 0), so it has no field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Has no expressions to evaluate. Clearing the flag under the same lock that invalidateAll
        // uses keeps hasPendingBindings consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
