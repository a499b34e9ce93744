/*
 * Locates the order-supplies details views without binding any values. It fills a thirteen-slot
 * array from the view tree, turns the four include slots into nested bindings and stores
 * everything through the parent constructor. executeBindings only clears the dirty flags, so
 * hasPendingBindings turns false after the first pass.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class FragmentOrderSuppliesDetailsBindingImpl extends FragmentOrderSuppliesDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null even though the layout has included sections; those are found through their ids in
        // sViewsWithIds and bound afterwards in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 2 because slot 0 holds the root ConstraintLayout and slot 1 the
        // main LinearLayout, the two views whose tags are cleared later.
        sViewsWithIds.put(R.id.include_primary_supplier, 2);
        sViewsWithIds.put(R.id.include_secondary_supplier, 3);
        sViewsWithIds.put(R.id.include_supply_plan, 4);
        sViewsWithIds.put(R.id.include_last_date, 5);
        sViewsWithIds.put(R.id.sub_title_buy_from, 6);
        sViewsWithIds.put(R.id.sub_title_supply_plan, 7);
        sViewsWithIds.put(R.id.sub_title_notes, 8);
        sViewsWithIds.put(R.id.notes_til, 9);
        sViewsWithIds.put(R.id.notes_et, 10);
        sViewsWithIds.put(R.id.printer_supply_status, 11);
        sViewsWithIds.put(R.id.dialog_progress_view, 12);
    }

    public FragmentOrderSuppliesDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12, matching the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentOrderSuppliesDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull java.lang.Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slots are read out of
        // order: for example, dialogProgressView comes from 12 and rootView from 0. Each include
        // slot is bound with its own binding class only when a view was found there; otherwise
        // null is passed.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[12]
            , bindings[5] != null ? com.cymelia.experience.databinding.IncludeLayoutSupplierManagementNewBinding.bind((View) bindings[5]) : null
            , bindings[2] != null ? com.cymelia.experience.databinding.IncludeLayoutSupplierManagementBinding.bind((View) bindings[2]) : null
            , bindings[3] != null ? com.cymelia.experience.databinding.IncludeLayoutSupplierManagementBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? com.cymelia.experience.databinding.IncludeLayoutSupplierManagementNewBinding.bind((View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mainLayout.setTag(null);
        this.rootView.setTag(null);
        // Associates this binding with root so the library can retrieve it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit so a rebind is pending, replacing the all-ones initial value;
                // requestRebind then schedules the pass.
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
            // Accepts any id and reports true without storing a value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so a pass only resets the flags, which is what makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
