/*
 * Concrete binding for fragment_language_settings: the public constructor collects the root and
 * seven id-bearing views with mapBindings and passes them to the superclass constructor by array
 * slot. The layout observes no fields and binds no expressions, so the dirty-flag methods only
 * track a single bit: invalidateAll sets it, hasPendingBindings reports it and executeBindings
 * clears it. Every access to mDirtyFlags happens inside synchronized(this).
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class FragmentLanguageSettingsBindingImpl extends FragmentLanguageSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root
        // and needs no entry. The constructor's casts rely on these indexes, e.g. slot 5
        // (layout_alert_language) becomes the layoutAlertLanguage argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.language_settings_title_tv, 1);
        sViewsWithIds.put(R.id.layout_device_language, 2);
        sViewsWithIds.put(R.id.txt_title_device_language, 3);
        sViewsWithIds.put(R.id.txt_value_device_language, 4);
        sViewsWithIds.put(R.id.layout_alert_language, 5);
        sViewsWithIds.put(R.id.txt_title_alert_language, 6);
        sViewsWithIds.put(R.id.txt_value_alert_language, 7);
    }

    public FragmentLanguageSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 is the root slot plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLanguageSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag is cleared after mapBindings has read it, then setRootTag tags the root
        // with this binding.
        this.langSettingsRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings returns true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this layout has.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the flags, which makes hasPendingBindings
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
