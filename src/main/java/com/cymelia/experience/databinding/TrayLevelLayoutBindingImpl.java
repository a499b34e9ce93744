/*
 * Concrete binding for tray_level_layout: one mapBindings pass over the inflated tree fills a
 * six-slot array with the root and five views that carry ids, and the private constructor passes
 * those slots to the parent in its parameter order. No variables or observed fields exist, so
 * mDirtyFlags only shows whether the single binding pass is still due. The constructor sets it and
 * requests the pass, and executeBindings just resets it.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class TrayLevelLayoutBindingImpl extends TrayLevelLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its bindings slot, slot 0 being the root; tray_text is slot 5 and is
     * later cast to TextView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tray_beaker_iv, 1);
        sViewsWithIds.put(R.id.invisibleView2, 2);
        sViewsWithIds.put(R.id.invisibleView1, 3);
        sViewsWithIds.put(R.id.warning_iv, 4);
        sViewsWithIds.put(R.id.tray_text, 5);
    }

    public TrayLevelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus five mapped views numbered 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrayLevelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices come from sViewsWithIds and order from the parent constructor; invisibleView1 is
        // mapped to 3, so bindings[3] comes first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Removes the layout tag from the root view, then setRootTag ties this binding to root for
        // later lookups.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a binding pass is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
