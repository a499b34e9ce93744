/*
 * Locates the NFC awareness views once and fills one text value whenever a rebind runs. The
 * constructor maps the view tree into a seven-slot array, hands the slots to the parent
 * constructor, tags the root and marks everything dirty. The library later calls executeBindings,
 * which reads and clears mDirtyFlags under the object lock and sets the continue button's label.
 * hasPendingBindings reports true while any dirty bit remains.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class FragmentNfcTapAwarenessBindingImpl extends FragmentNfcTapAwarenessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 (the ScrollView root) and 1
        // (the continue button) are not listed, and those are the two views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_nfc_settings, 2);
        sViewsWithIds.put(R.id.empty_txt_view, 3);
        sViewsWithIds.put(R.id.tv_description_1, 4);
        sViewsWithIds.put(R.id.btn_nfc_settings, 5);
        sViewsWithIds.put(R.id.btn_dont_remind, 6);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentNfcTapAwarenessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6, the highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentNfcTapAwarenessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull java.lang.Object[] bindings) {
        // Passes 0 local fields because no observable objects are watched, then hands over slots
        // in the parent's parameter order rather than slot order: 1, 6, 5, 3, 2, 4.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.bfnContinue.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so the library can find it from that view
        // again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the one bit executeBindings checks, replacing the all-ones
                // starting value.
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
            // Accepts any variable id and value and reports true without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing the flags inside the lock means an invalidateAll that runs
            // after this point sets a fresh bit and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Formats SDE_CONTINUE_PCTUC with app_name_caps as its argument; after invalidateAll
            // dirtyFlags is 0x1, 0x1 & 0x1 is nonzero, so the label is rebuilt from resources on
            // that pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bfnContinue, java.lang.String.format(bfnContinue.getResources().getString(R.string.SDE_CONTINUE_PCTUC), bfnContinue.getResources().getString(R.string.app_name_caps)));
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
