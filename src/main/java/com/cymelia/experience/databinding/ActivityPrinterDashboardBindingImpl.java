/*
 * Concrete dashboard binding that stitches three included layouts into one tree and keeps them in
 * step with itself. Static setup records which layouts the ConstraintLayout in slot 1 includes and
 * where five id'd views go, and mapBindings fills a 10-slot array from that. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also call all three nested
 * bindings. Dirty bits 0x1, 0x2 and 0x4 record a change reported by each child, and 0x8 means a
 * full rebind.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;

public class ActivityPrinterDashboardBindingImpl extends ActivityPrinterDashboardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots: root 0, ConstraintLayout 1, includes 2 to 4, id'd views 5 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The three arrays line up by position. For example, login_status goes to slot 3 with
        // R.layout.login_status and becomes loginProfileView.
        sIncludes.setIncludes(1, 
            new String[] {"printer_info_layout", "login_status", "dashboard_card_list"},
            new int[] {2, 3, 4},
            new int[] {com.cymelia.experience.R.layout.printer_info_layout, com.cymelia.experience.R.layout.login_status, com.cymelia.experience.R.layout.dashboard_card_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_container, 5);
        sViewsWithIds.put(R.id.dashboard_scrollview, 6);
        sViewsWithIds.put(R.id.divider_below_printer_info, 7);
        sViewsWithIds.put(R.id.divider_below_login_profile_view, 8);
        sViewsWithIds.put(R.id.remove_printer_dashboard, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityPrinterDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The same count of 10 must match the IncludedLayouts size and the highest slot used plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPrinterDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching ids 0 to 2 in onFieldChange. Arguments follow the
        // parent's parameter order, not slot order, so slot 8 comes before slot 7.
        super(bindingComponent, root, 3
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.cymelia.experience.databinding.DashboardCardListBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (com.cymelia.experience.databinding.LoginStatusBinding) bindings[3]
            , (com.cymelia.experience.databinding.PrinterInfoLayoutBinding) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.collapsingContainer.setTag(null);
        // setContainedBinding registers each child with this binding, so a child's rebind request
        // is routed through this parent.
        setContainedBinding(this.dashboardCardView);
        setContainedBinding(this.loginProfileView);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.printerInfoView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L requests a full rebind. Children keep their own dirty flags, so each is
                // invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        printerInfoView.invalidateAll();
        loginProfileView.invalidateAll();
        dashboardCardView.invalidateAll();
        // Called after the children are invalidated, so one scheduled pass can cover all of them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each child in turn; any pending child makes the whole
        // binding pending.
        if (printerInfoView.hasPendingBindings()) {
            return true;
        }
        if (loginProfileView.hasPendingBindings()) {
            return true;
        }
        if (dashboardCardView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout declares no variables, yet true is returned for any id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each nested binding gets the same owner, so lifecycle-aware observation inside the
        // included layouts follows the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        printerInfoView.setLifecycleOwner(lifecycleOwner);
        loginProfileView.setLifecycleOwner(lifecycleOwner);
        dashboardCardView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 map to printerInfoView, loginProfileView and dashboardCardView.
        // Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangePrinterInfoView((com.cymelia.experience.databinding.PrinterInfoLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLoginProfileView((com.cymelia.experience.databinding.LoginStatusBinding) object, fieldId);
            case 2 :
                return onChangeDashboardCardView((com.cymelia.experience.databinding.DashboardCardListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrinterInfoView(com.cymelia.experience.databinding.PrinterInfoLayoutBinding PrinterInfoView, int fieldId) {
        // fieldId 0 is BR._all, sent when the whole child changed. Setting 0x1 and returning true
        // asks for a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginProfileView(com.cymelia.experience.databinding.LoginStatusBinding LoginProfileView, int fieldId) {
        if (fieldId == 0) {
            // Same rule as for the printer info child, using bit 0x2 for the login status child.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDashboardCardView(com.cymelia.experience.databinding.DashboardCardListBinding DashboardCardView, int fieldId) {
        if (fieldId == 0) {
            // Same rule again, using bit 0x4 for the card-list child.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under lock before the children run, so a change arriving during
            // the pass marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings immediately, in the order printer info, login status,
        // card list, so all three update in this same pass.
        executeBindingsOn(printerInfoView);
        executeBindingsOn(loginProfileView);
        executeBindingsOn(dashboardCardView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): printerInfoView
        flag 1 (0x2L): loginProfileView
        flag 2 (0x4L): dashboardCardView
        flag 3 (0x8L): null
    flag mapping end*/
}
