/*
 * Builds the concrete scan-to-email entry binding. A static table gives each id'd view a slot,
 * mapBindings fills six slots from the inflated tree, and the private constructor casts them into
 * the parent's fields. No variables are bound, so one dirty bit only records that a rebind was
 * requested and executeBindings clears it.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutScanToEmailEnterBindingImpl extends LayoutScanToEmailEnterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 5 and the root ScrollView takes slot 0, giving the 6 slots requested
        // from mapBindings. For example, progress_info_tv lands in slot 5, which the constructor
        // casts to TextView as progressInfoTv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cymelia.experience.R.id.info_message_tv, 1);
        sViewsWithIds.put(com.cymelia.experience.R.id.email_input_layout_til, 2);
        sViewsWithIds.put(com.cymelia.experience.R.id.email_input_et, 3);
        sViewsWithIds.put(com.cymelia.experience.R.id.progress_view_pb, 4);
        sViewsWithIds.put(com.cymelia.experience.R.id.progress_info_tv, 5);
    }

    public LayoutScanToEmailEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutScanToEmailEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 3 comes first as
        // emailInputEt and slot 0 comes last as rootView.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[3]
            , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            );
        // Clears the layout tag on the root before setRootTag stores this binding there.
        this.rootView.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only bit, so 0x1 marks the whole layout dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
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
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, running the bindings is just clearing the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
