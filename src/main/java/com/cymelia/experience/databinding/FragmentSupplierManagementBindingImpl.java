/*
 * Connects a SupplierManagementViewModel to the supplier management layout, driving the four
 * supplier text fields, their visibility and the remove button from the model's three LiveData
 * values. Setting the model or a LiveData change ORs a bit into mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later takes and clears those bits, re-reads only the
 * value groups whose bits are set, re-registers observers on the LiveData it reads, and then
 * writes to the views. Bits 0 to 2 stand for the three LiveData values, bit 3 for the model itself
 * and bit 4 for a full invalidate; higher bits record which side of a visibility choice was taken.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.order_supplies.view_model.SupplierManagementViewModel;

/**
 * Binding for the supplier form whose single variable is the supplier view model; all state that
 * decides what must be redrawn lives in mDirtyFlags.
 */
public class FragmentSupplierManagementBindingImpl extends FragmentSupplierManagementBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry an id but no binding expression to array slots 7 to 10, so mapBindings
     * still finds them; slots 0 to 6 hold the root and the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.supplier_name_input_layout_til, 7);
        sViewsWithIds.put(R.id.contact_info_input_layout_til, 8);
        sViewsWithIds.put(R.id.phn_no_input_layout_til, 9);
        sViewsWithIds.put(R.id.website_url_input_layout_til, 10);
    }

    public FragmentSupplierManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 11 slots, one more than the highest
        // index (10) used in sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSupplierManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching the three cases of onFieldChange
        // and the ids 0 to 2 given to updateLiveDataRegistration. Arguments follow the superclass
        // parameter order, not slot order: for example, slot 8 is passed second as the contact
        // info input layout.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[10]
            );
        // Clears the tags the layout put on the bound views so they could be located, leaving
        // those tags unset afterwards.
        this.contactInfoInputEt.setTag(null);
        this.rootView.setTag(null);
        this.nameInputEt.setTag(null);
        this.phnNoInputEt.setTag(null);
        this.removeSupplier.setTag(null);
        this.subtitleTv.setTag(null);
        this.websiteInputEt.setTag(null);
        // Records this binding on the root view so later lookups from that view return this
        // object.
        setRootTag(root);
        // Forces the first executeBindings pass to fill every bound view, even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is bit 4, which lies inside all three group masks (0x19, 0x1a, 0x1c), so
                // the next pass re-reads every value and rewrites every bound view.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it, so several invalidations made before
        // the pass are folded into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the only variable id this layout accepts; any other id returns false and leaves
        // the binding untouched.
        if (23 == variableId) {
            setSupplier((com.cymelia.experience.ui.view.order_supplies.view_model.SupplierManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupplier(@Nullable SupplierManagementViewModel Supplier) {
        // The model is stored before the bit is set, so a pass started by the flag always reads
        // the new model. Bit 0x8 lies inside all three group masks, so each LiveData is read again
        // from the new model and re-registered.
        this.mSupplier = Supplier;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners on this binding that variable 23 changed; it uses the same id
        // that setVariable checks.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is hasSupplierData, 1 is
        // supplierData and 2 is showProgressBar. A true result means a dirty bit was set and a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSupplierHasSupplierData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSupplierSupplierData((androidx.lifecycle.LiveData<com.cymelia.experience.ui.datamodel.OrderSuppliesModel>) object, fieldId);
            case 2 :
                return onChangeSupplierShowProgressBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSupplierHasSupplierData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Supplier, int fieldId) {
        // A LiveData change arrives with fieldId 0; any other fieldId is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only bit 0 is set, so the next pass re-runs just the hasSupplierData group
                    // (mask 0x19) and only the remove button visibility is rewritten.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupplierSupplierData(androidx.lifecycle.LiveData<com.cymelia.experience.ui.datamodel.OrderSuppliesModel> Supplier, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 selects mask 0x1a, so only the four text fields are rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupplierShowProgressBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Supplier, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 2 selects mask 0x1c, so only the visibility of the four fields and the
                    // subtitle is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The locals start as null or 0 so that a null model or null LiveData still gives defined
        // results: empty text, a hidden remove button and visible fields.
        long dirtyFlags = 0;
        int showProgressBarViewGONEViewVISIBLE = 0;
        java.lang.String supplierDataPrimarySupplierContactInfo = null;
        int hasSupplierDataViewGONEViewVISIBLE = 0;
        com.cymelia.experience.ui.datamodel.OrderSuppliesModel supplierData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> supplierHasSupplierData = null;
        java.lang.String supplierDataPrimarySupplierWebsiteUrl = null;
        java.lang.String supplierDataPrimaryPhoneNumber = null;
        androidx.lifecycle.LiveData<com.cymelia.experience.ui.datamodel.OrderSuppliesModel> supplierSupplierData = null;
        com.cymelia.printerdb.database.entity.PrimarySupplierEntity supplierDataPrimarySupplierEntity = null;
        java.lang.String supplierDataPrimarySupplierName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> supplierShowProgressBar = null;

        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cymelia.experience.ui.view.order_supplies.view_model.SupplierManagementViewModel supplier = mSupplier;

        // 0x1f covers bits 0 to 4; when none of them is set, no model value is read at all.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is bit 0, bit 3 or bit 4: the value changed, the model changed, or
            // everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (supplier != null) {
                        // read Supplier.hasSupplierData
                        supplierHasSupplierData = supplier.getHasSupplierData();
                    }
                    // Observes the LiveData in slot 0 so its later changes reach onFieldChange
                    // with localFieldId 0; the registration is renewed on each pass because a new
                    // model brings a new LiveData.
                    updateLiveDataRegistration(0, supplierHasSupplierData);


                    if((dirtyFlags & 0x19L) != 0) {
                        // safeUnbox turns null into false, so a missing model, a missing LiveData
                        // or an unset value all count as false. The bits set here (0x100 or 0x80)
                        // record the branch taken, as the flag mapping lists.
                        if(androidx.databinding.ViewDataBinding.safeUnbox(supplierHasSupplierData != null ? supplierHasSupplierData.getValue() : null)) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // true makes the remove button VISIBLE and false makes it GONE; for example, a
                    // null value unboxes to false, so the button is hidden.
                    if (androidx.databinding.ViewDataBinding.safeUnbox(supplierHasSupplierData != null ? supplierHasSupplierData.getValue() : null)) {
                        hasSupplierDataViewGONEViewVISIBLE = android.view.View.VISIBLE;
                    }
                    else {
                        hasSupplierDataViewGONEViewVISIBLE = android.view.View.GONE;
                    }
            }

            if ((dirtyFlags & 0x1aL) != 0) {


                    if (supplier != null) {
                        // read Supplier.supplierData
                        supplierSupplierData = supplier.getSupplierData();
                    }
                    updateLiveDataRegistration(1, supplierSupplierData);


                    // The current value is read once; it is null if the LiveData is missing or has
                    // no value yet.
                    supplierData = supplierSupplierData != null ? supplierSupplierData.getValue() : null;


                if ((dirtyFlags & 0x1aL) != 0) {

                    // Each step of the chain is null-checked; if the data or its primary supplier
                    // entity is null, all four strings stay null and the fields are set to empty
                    // text.
                    if (supplierData != null) {
                        // read Supplier.supplierData.primarySupplierEntity
                        supplierDataPrimarySupplierEntity = supplierData.getPrimarySupplierEntity();
                    }


                    if (supplierDataPrimarySupplierEntity != null) {
                        // read Supplier.supplierData.primarySupplierEntity.primaryContactInfo
                        supplierDataPrimarySupplierContactInfo = supplierDataPrimarySupplierEntity.getPrimaryContactInfo();
                        // read Supplier.supplierData.primarySupplierEntity.primaryPhoneNumber
                        supplierDataPrimaryPhoneNumber = supplierDataPrimarySupplierEntity.getPrimaryPhoneNumber();
                        // read Supplier.supplierData.primarySupplierEntity.primarySupplierName
                        supplierDataPrimarySupplierName = supplierDataPrimarySupplierEntity.getPrimarySupplierName();
                        // read Supplier.supplierData.primarySupplierEntity.primaryWebsiteUrl
                        supplierDataPrimarySupplierWebsiteUrl = supplierDataPrimarySupplierEntity.getPrimaryWebsiteUrl();
                    }
                }
            }

            // Mask 0x1c is bit 2, bit 3 or bit 4.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (supplier != null) {
                        // read Supplier.showProgressBar
                        supplierShowProgressBar = supplier.getShowProgressBar();
                    }
                    updateLiveDataRegistration(2, supplierShowProgressBar);


                    if((dirtyFlags & 0x1cL) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(supplierShowProgressBar != null ? supplierShowProgressBar.getValue() : null)) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // The choice is reversed from the one above: true (loading) hides the fields
                    // with GONE and false shows them, so a null value leaves the form visible.
                    if (androidx.databinding.ViewDataBinding.safeUnbox(supplierShowProgressBar != null ? supplierShowProgressBar.getValue() : null)) {
                        showProgressBarViewGONEViewVISIBLE = android.view.View.GONE;
                    }
                    else {
                        showProgressBarViewGONEViewVISIBLE = android.view.View.VISIBLE;
                    }
            }
        }
        // View writes come after all reads and use the same masks, so only groups that changed
        // touch their views. For example, flags 0x4 gives 0x4 & 0x1c != 0 but 0x4 & 0x1a == 0 and
        // 0x4 & 0x19 == 0, so only these five visibilities are set.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.contactInfoInputEt.setVisibility(showProgressBarViewGONEViewVISIBLE);
            this.nameInputEt.setVisibility(showProgressBarViewGONEViewVISIBLE);
            this.phnNoInputEt.setVisibility(showProgressBarViewGONEViewVISIBLE);
            this.subtitleTv.setVisibility(showProgressBarViewGONEViewVISIBLE);
            this.websiteInputEt.setVisibility(showProgressBarViewGONEViewVISIBLE);
        }
        // Null strings from the null-checked chain above reach the text fields here.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactInfoInputEt, supplierDataPrimarySupplierContactInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInputEt, supplierDataPrimarySupplierName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phnNoInputEt, supplierDataPrimaryPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.websiteInputEt, supplierDataPrimarySupplierWebsiteUrl);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The remove button is the only view tied to hasSupplierData.
            this.removeSupplier.setVisibility(hasSupplierDataViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Supplier.hasSupplierData
        flag 1 (0x2L): Supplier.supplierData
        flag 2 (0x4L): Supplier.showProgressBar
        flag 3 (0x8L): Supplier
        flag 4 (0x10L): null
        flag 5 (0x20L): Supplier.showProgressBar ? View.GONE : View.VISIBLE
        flag 6 (0x40L): Supplier.showProgressBar ? View.GONE : View.VISIBLE
        flag 7 (0x80L): Supplier.hasSupplierData ? View.VISIBLE : View.GONE
        flag 8 (0x100L): Supplier.hasSupplierData ? View.VISIBLE : View.GONE
    flag mapping end*/
}
