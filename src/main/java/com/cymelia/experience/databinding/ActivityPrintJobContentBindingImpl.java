/*
 * Builds the concrete binding for activity_print_job_content from a 16-slot array of mapped views.
 * The selected-printer info include arrives already bound and is observed as local field 0. Its
 * invalidation, pending state, lifecycle owner and rebinds pass through this binding. Five other
 * included layouts arrive as plain views and are wrapped with their own static bind. A dirty word
 * with bits 0x1 (child changed) and 0x2 (full rebind) tracks pending work, and executeBindings
 * clears it before running the child.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.BR;
import com.cymelia.experience.R;

public class ActivityPrintJobContentBindingImpl extends ActivityPrintJobContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Allocates 16 slots: 0 is the root, 1 the inner contentRoot, and 2 to 15 the other views.
        // setIncludes(1, ...) puts the include inside the view in slot 1 and its binding in slot
        // 7, which is why slot 7 is missing from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"activity_print_job_selected_printer_info"},
            new int[] {7},
            new int[] {R.layout.activity_print_job_selected_printer_info});
        // Slots 2 to 6 are found by view id and come back as views, not bindings; the constructor
        // wraps them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_layout, 2);
        sViewsWithIds.put(R.id.page_range, 3);
        sViewsWithIds.put(R.id.copies, 4);
        sViewsWithIds.put(R.id.color, 5);
        sViewsWithIds.put(R.id.media_type, 6);
        sViewsWithIds.put(R.id.label_selected_network, 8);
        sViewsWithIds.put(R.id.label_settings, 9);
        sViewsWithIds.put(R.id.separator_page_range, 10);
        sViewsWithIds.put(R.id.print_color_divider, 11);
        sViewsWithIds.put(R.id.swt_duplex, 12);
        sViewsWithIds.put(R.id.print_duplex_divider, 13);
        sViewsWithIds.put(R.id.swt_staple, 14);
        sViewsWithIds.put(R.id.print_stable_divider, 15);
    }

    public ActivityPrintJobContentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes an array size of 16, one more than the highest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPrintJobContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Included plain layouts arrive as views and are bound here when present
        super(bindingComponent, root, 1
            , bindings[5] != null ? com.cymelia.experience.databinding.PrintColorLayoutBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , bindings[4] != null ? com.cymelia.experience.databinding.CopiesAddMinusLayoutBinding.bind((android.view.View) bindings[4]) : null
            , bindings[2] != null ? com.cymelia.experience.databinding.PrintFileLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , bindings[6] != null ? com.cymelia.experience.databinding.ExposedDropDownMenuBinding.bind((android.view.View) bindings[6]) : null
            , bindings[3] != null ? com.cymelia.experience.databinding.AppTextInputEdittextBinding.bind((android.view.View) bindings[3]) : null
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cymelia.experience.databinding.ActivityPrintJobSelectedPrinterInfoBinding) bindings[7]
            , (android.view.View) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[12]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[14]
            );
        // Clears the tags of both the inner view (slot 1) and the outer root (slot 0).
        this.contentRoot.setTag(null);
        this.rootView.setTag(null);
        // Only selectedPrinter becomes a contained child. The five bindings made by static bind
        // are not observed, invalidated or rebound here.
        setContainedBinding(this.selectedPrinter);

        setRootTag(root);
        // Sets the flags to 0x2, invalidates the child and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; the child is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        selectedPrinter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child makes this binding report pending work even when its own flags are 0.
        if (selectedPrinter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so selectedPrinter uses the same lifecycle owner.
        selectedPrinter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Declares no variables; returns true for any id without reading the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is selectedPrinter, the only observed field.
                return onChangeSelectedPrinter((com.cymelia.experience.databinding.ActivityPrintJobSelectedPrinterInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedPrinter(com.cymelia.experience.databinding.ActivityPrintJobSelectedPrinterInfoBinding SelectedPrinter, int fieldId) {
        // Only BR._all sets bit 0x1. For example, the flags are 0x2 after construction, a BR._all
        // from selectedPrinter makes them 0x3, and executeBindings resets them to 0. Any other
        // field id returns false and leaves them unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Runs after the flags are cleared, so a child change during this pass marks the binding
        // dirty again.
        executeBindingsOn(selectedPrinter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedPrinter
        flag 1 (0x2L): null
    flag mapping end*/
}
