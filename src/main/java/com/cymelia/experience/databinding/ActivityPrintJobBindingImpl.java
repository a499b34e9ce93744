/*
 * Builds the concrete binding for activity_print_job and ties the included content binding to it.
 * The parent observes the child as local field 0. It also forwards invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings to the child. Its own dirty word has
 * two bits: 0x1 is set when the child reports a whole-object change, and 0x2 is set by a full
 * invalidate. executeBindings clears the word and then runs the child's pending bindings.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.BR;
import com.cymelia.experience.R;

public class ActivityPrintJobBindingImpl extends ActivityPrintJobBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Allocates two slots, 0 for the root and 1 for the include. setIncludes(0, ...) declares
        // that the view in slot 0 contains an include of activity_print_job_content whose binding
        // goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"activity_print_job_content"},
            new int[] {1},
            new int[] {R.layout.activity_print_job_content});
        // No view besides the include needs an id slot.
        sViewsWithIds = null;
    }

    public ActivityPrintJobBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPrintJobBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observed field, the included binding. Slot 1 holds that binding object and slot
        // 0 holds the root view.
        super(bindingComponent, root, 1
            , (com.cymelia.experience.databinding.ActivityPrintJobContentBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Records this binding as the one containing includeContent, so the child's rebinds are
        // driven from this binding's executeBindings.
        setContainedBinding(this.includeContent);
        this.rootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; the child is invalidated as well so both redo
                // their bindings.
                mDirtyFlags = 0x2L;
        }
        includeContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here. For example, if this binding's own
        // flags are 0 but the child is dirty, the result is still true.
        if (includeContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the child uses the same lifecycle owner as this binding.
        includeContent.setLifecycleOwner(lifecycleOwner);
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
                // Local field 0 is includeContent, the only observed field.
                return onChangeIncludeContent((com.cymelia.experience.databinding.ActivityPrintJobContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeContent(com.cymelia.experience.databinding.ActivityPrintJobContentBinding IncludeContent, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
        // leaves the flags alone and returns false.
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
        // Flags are cleared before the child runs, so a child change that arrives during the pass
        // sets a flag again and a later rebind still sees it.
        executeBindingsOn(includeContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeContent
        flag 1 (0x2L): null
    flag mapping end*/
}
