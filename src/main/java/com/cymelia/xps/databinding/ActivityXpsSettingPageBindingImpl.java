/*
 * Concrete binding for the settings page. The public constructor has mapBindings fill a seven-slot
 * array from the view tree, and the private constructor hands those slots to the parent's fields,
 * binding the three included sections through their own bind methods. The layout holds no
 * expressions or variables, so the dirty-flag cycle only clears a flag. invalidateAll marks work
 * and requestRebind schedules it, executeBindings resets the flag, and hasPendingBindings reports
 * whether that reset has happened yet.
 */
package com.cymelia.xps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.xps.R;

@SuppressWarnings("unused")
public class ActivityXpsSettingPageBindingImpl extends ActivityXpsSettingPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for views found by id. Slot 0 is the root and slot 1 the tagged
        // LinearLayout, so the array needs slots 0 to 6, and the count of 7 passed to mapBindings
        // matches.
        sViewsWithIds.put(R.id.clear_printer_layout, 2);
        sViewsWithIds.put(R.id.license_agreement_layout, 3);
        sViewsWithIds.put(R.id.privacy_statement_layout, 4);
        sViewsWithIds.put(R.id.tv_version, 5);
        sViewsWithIds.put(R.id.tv_copy_right, 6);
    }
    // all bits set: everything is dirty until the first executeBindings
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityXpsSettingPageBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7  , sIncludes, sViewsWithIds));
    }

    private ActivityXpsSettingPageBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // The last two arguments are slot 6 and then slot 5 because the parent constructor takes
        // tvCopyRight before tvVersion.
        super(bindingComponent, root,0
                , bindClearPrinterLayout(bindings)
                , bindLicenseAgreementLayout(bindings)
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , bindPrivacyStatementLayout(bindings)
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // initialize components
        mainContainer.setTag(null);
        mboundView1 = (android.widget.LinearLayout) bindings[1];
        mboundView1.setTag(null);
        // Stores this binding on the root so the library returns it for root later instead of
        // binding the view again.
        setRootTag(root);
        invalidateAll();
    }

    private static com.cymelia.xps.databinding.ClearPrinterLayoutBinding bindClearPrinterLayout(Object[] bindings) {
        // A null slot means no view with that id was found; the field is then left null instead of
        // failing.
        Object view = bindings[2];
        return view != null  ? com.cymelia.xps.databinding.ClearPrinterLayoutBinding.bind((android.view.View)view) : null;
    }

    private static com.cymelia.xps.databinding.LicenseAgreementLayoutBinding bindLicenseAgreementLayout(Object[] bindings) {
        Object view = bindings[3];
        return view != null  ? com.cymelia.xps.databinding.LicenseAgreementLayoutBinding.bind((android.view.View)view) : null;
    }

    private static com.cymelia.xps.databinding.PrivacyStatementLayoutBinding bindPrivacyStatementLayout(Object[] bindings) {
        Object view = bindings[4];
        return view != null  ? com.cymelia.xps.databinding.PrivacyStatementLayoutBinding.bind((android.view.View)view) : null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only one flag bit is used because the layout has no variables or observed
                // fields.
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
            // There is nothing to push to views; clearing the flag is the only thing that makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
