package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Binding for activity_access_required. It declares no variables; it only maps the three help
 * screens, their buttons and the loading view into fields.
 */
public class ActivityAccessRequiredBindingImpl extends ActivityAccessRequiredBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollAdminPermissionNotEnabled, 1);
        sViewsWithIds.put(R.id.topLayoutadminPermission, 2);
        sViewsWithIds.put(R.id.ivAdminPermissionNotEnabled, 3);
        sViewsWithIds.put(R.id.txtAdminPermissionNotEnabledTitle, 4);
        sViewsWithIds.put(R.id.txtDescAdminPermissionNotEnabled1, 5);
        sViewsWithIds.put(R.id.txtDescAdminPermissionNotEnabled2, 6);
        sViewsWithIds.put(R.id.txtDescAdminPermissionNotEnabled3, 7);
        sViewsWithIds.put(R.id.btnAdminPermissionNotEnabledGotToPrinterWebsite, 8);
        sViewsWithIds.put(R.id.btnAdminPermissionNotEnabledNeedFurtherAssistance, 9);
        sViewsWithIds.put(R.id.btnAdminPermissionNotEnabledRetry, 10);
        sViewsWithIds.put(R.id.scrollNoAdminAccount, 11);
        sViewsWithIds.put(R.id.topNoAdminAccount, 12);
        sViewsWithIds.put(R.id.ivNoAdminAccount, 13);
        sViewsWithIds.put(R.id.txtNoAdminAccount, 14);
        sViewsWithIds.put(R.id.txtDescNoAdminAccount1, 15);
        sViewsWithIds.put(R.id.txtDescNoAdminAccount2, 16);
        sViewsWithIds.put(R.id.txtDescNoAdminAccount3, 17);
        sViewsWithIds.put(R.id.btnNoAdminAccountGoToPrinterWebsite, 18);
        sViewsWithIds.put(R.id.btnNoAdminAccountNeedFurtherAssistance, 19);
        sViewsWithIds.put(R.id.btnNoAdminAccountRetry, 20);
        sViewsWithIds.put(R.id.scrollUnableToLogin, 21);
        sViewsWithIds.put(R.id.topLayoutUnableToLogin, 22);
        sViewsWithIds.put(R.id.ivUnableToLogin, 23);
        sViewsWithIds.put(R.id.txtUnableToLoginTitle, 24);
        sViewsWithIds.put(R.id.txtUnableToLoginDesc1, 25);
        sViewsWithIds.put(R.id.txtUnableToLoginDesc2, 26);
        sViewsWithIds.put(R.id.txtUnableToLoginDesc3, 27);
        sViewsWithIds.put(R.id.btnUnableToLoginGotToPrinterWebsite, 28);
        sViewsWithIds.put(R.id.btnUnableToLoginNeedFurtherAssistance, 29);
        sViewsWithIds.put(R.id.btnUnableToLoginRetry, 30);
        sViewsWithIds.put(R.id.loadingLayout, 31);
        sViewsWithIds.put(R.id.progress, 32);
        sViewsWithIds.put(R.id.setupInProgress, 33);
    }
    private long mDirtyFlags = -1L;

    public ActivityAccessRequiredBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityAccessRequiredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ProgressBar) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.ScrollView) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            );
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
}
