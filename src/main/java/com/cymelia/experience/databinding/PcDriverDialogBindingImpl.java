/*
 * Holds the views of the dialog layout (an info text, an email input and its layout, a progress
 * bar and a progress text inside a ScrollView root) and runs the data binding cycle for it,
 * although no variables are bound. The public constructor has mapBindings fill a six-slot array.
 * The private constructor passes those slots to the superclass and then calls invalidateAll to
 * mark the binding dirty. A later rebind reaches executeBindings, which only clears the dirty
 * flags, so hasPendingBindings turns false.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class PcDriverDialogBindingImpl extends PcDriverDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is taken by the root ScrollView,
     * so these ids fill slots 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_message_tv, 1);
        sViewsWithIds.put(R.id.email_input_layout_til, 2);
        sViewsWithIds.put(R.id.email_input_et, 3);
        sViewsWithIds.put(R.id.progress_view_pb, 4);
        sViewsWithIds.put(R.id.progress_info_tv, 5);
    }

    public PcDriverDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the superclass parameter order, not in slot order: slot 3, the
     * email_input_et view, goes first as the auto-complete text field.
     */
    private PcDriverDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[3]
            , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            );
        // Clears the root's tag, then attaches this binding to the root view, before the first
        // invalidateAll requests a rebind.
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

    /**
     * Returns true for any id without storing anything, because this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returning false means no observed field change ever triggers a rebind; the superclass was
     * given 0 local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, running the bindings only resets the dirty flags, under the
     * same lock that invalidateAll and hasPendingBindings use.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
