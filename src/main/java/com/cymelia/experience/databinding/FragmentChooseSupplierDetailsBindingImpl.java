package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;

/**
 * Concrete binding for fragment_choose_supplier_details.
 */
public class FragmentChooseSupplierDetailsBindingImpl extends FragmentChooseSupplierDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_choose_supplier_details_card_view", "item_choose_supplier_details_card_view"},
            new int[] {2, 3},
            new int[] {com.cymelia.experience.R.layout.item_choose_supplier_details_card_view, com.cymelia.experience.R.layout.item_choose_supplier_details_card_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_description, 1);
        sViewsWithIds.put(R.id.btn_edit_supplier, 4);
    }

    public FragmentChooseSupplierDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChooseSupplierDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.cymelia.experience.databinding.ItemChooseSupplierDetailsCardViewBinding) bindings[3]
            , (com.cymelia.experience.databinding.ItemChooseSupplierDetailsCardViewBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        setContainedBinding(this.includePrinterSupplierData);
        setContainedBinding(this.includeLocalSupplierData);
        this.rootViewChooseSupplier.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includePrinterSupplierData.invalidateAll();
        includeLocalSupplierData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includePrinterSupplierData.hasPendingBindings()) {
            return true;
        }
        if (includeLocalSupplierData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includePrinterSupplierData.setLifecycleOwner(lifecycleOwner);
        includeLocalSupplierData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePrinterSupplierData((com.cymelia.experience.databinding.ItemChooseSupplierDetailsCardViewBinding) object, fieldId);
            case 1 :
                return onChangeIncludeLocalSupplierData((com.cymelia.experience.databinding.ItemChooseSupplierDetailsCardViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePrinterSupplierData(com.cymelia.experience.databinding.ItemChooseSupplierDetailsCardViewBinding IncludePrinterSupplierData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLocalSupplierData(com.cymelia.experience.databinding.ItemChooseSupplierDetailsCardViewBinding IncludeLocalSupplierData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includePrinterSupplierData);
        executeBindingsOn(includeLocalSupplierData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePrinterSupplierData
        flag 1 (0x2L): includeLocalSupplierData
        flag 2 (0x4L): null
    flag mapping end*/
}
