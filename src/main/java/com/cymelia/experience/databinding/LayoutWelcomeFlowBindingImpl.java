/*
 * Builds the concrete welcome-flow binding. Static tables place the root in slot 0, an inner
 * ConstraintLayout in slot 1, the two included layouts in slots 2 and 3 and five id'd views in
 * slots 4 to 8, and mapBindings fills all nine. The nested bindings are registered as contained,
 * and invalidation, pending checks, lifecycle owner and execution are all forwarded to them. Three
 * dirty bits record a full invalidation and a change reported by either nested binding.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutWelcomeFlowBindingImpl extends LayoutWelcomeFlowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The includes sit under slot 1, the inner ConstraintLayout, not under the root. Entry i
        // of each array belongs together, so the quick-link layout fills slot 2 and the
        // calibration layout fills slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_quick_link_software_with_actions", "layout_calibration_with_actions"},
            new int[] {2, 3},
            new int[] {com.cymelia.experience.R.layout.layout_quick_link_software_with_actions,
                com.cymelia.experience.R.layout.layout_calibration_with_actions});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id'd views take slots 4 to 8. For example, btn_close_welcome_sheet in slot 8 becomes
        // the first constructor argument.
        sViewsWithIds.put(com.cymelia.experience.R.id.btn_skip, 4);
        sViewsWithIds.put(com.cymelia.experience.R.id.printer_icon, 5);
        sViewsWithIds.put(com.cymelia.experience.R.id.title_setup_first_printer, 6);
        sViewsWithIds.put(com.cymelia.experience.R.id.description_setup_first_printer, 7);
        sViewsWithIds.put(com.cymelia.experience.R.id.btn_close_welcome_sheet, 8);
    }
    /**
     * The inner ConstraintLayout that holds both includes. In the code shown it is used only to
     * clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LayoutWelcomeFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutWelcomeFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is layoutCalibration and local field 1 is layoutQuickLink, matching the
        // cases in onFieldChange. Arguments follow the parent's order, not slot order.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.cymelia.experience.databinding.LayoutCalibrationWithActionsBinding) bindings[3]
            , (com.cymelia.experience.databinding.LayoutQuickLinkSoftwareWithActionsBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // Both nested bindings are registered before invalidateAll runs, because invalidateAll
        // calls into them.
        this.setContainedBinding(this.layoutCalibration);
        this.setContainedBinding(this.layoutQuickLink);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the layout tags on the inner container and the root before setRootTag stores this
        // binding.
        this.mboundView1.setTag(null);
        this.rootBottomSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the bit for the whole layout. The nested bindings are invalidated
                // through their own calls below.
                mDirtyFlags = 0x4L;
        }
        layoutQuickLink.invalidateAll();
        layoutCalibration.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The sheet counts as pending if its own bits are set or if either nested binding still
        // has pending work.
        if (layoutQuickLink.hasPendingBindings()) {
            return true;
        }
        if (layoutCalibration.hasPendingBindings()) {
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
        // super runs first, then the same owner is passed to both nested bindings so that
        // everything observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutQuickLink.setLifecycleOwner(lifecycleOwner);
        layoutCalibration.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. Any id other than 0 or 1 is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCalibration((com.cymelia.experience.databinding.LayoutCalibrationWithActionsBinding) object, fieldId);
            case 1 :
                return onChangeLayoutQuickLink((com.cymelia.experience.databinding.LayoutQuickLinkSoftwareWithActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCalibration(com.cymelia.experience.databinding.LayoutCalibrationWithActionsBinding object, int fieldId) {
        // Only fieldId 0 marks the sheet dirty. Any other field id from the nested binding returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1. For example, with mDirtyFlags at 0, a calibration report makes
                    // it 0x1 and hasPendingBindings returns true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutQuickLink(com.cymelia.experience.databinding.LayoutQuickLinkSoftwareWithActionsBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x2. With both nested bindings reporting, mDirtyFlags becomes 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared before the nested bindings run, so a change reported while they
            // execute sets a bit that stays pending.
            mDirtyFlags = 0;
        }
        // Quick link runs before calibration, the same order used by invalidateAll and
        // hasPendingBindings.
        executeBindingsOn(layoutQuickLink);
        executeBindingsOn(layoutCalibration);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCalibration
        flag 1 (0x2L): layoutQuickLink
        flag 2 (0x4L): null
    flag mapping end*/
}
