/*
 * Concrete binding for the toner status layout, which has no variables and no observed fields, so
 * its only work is finding the 26 identified views plus the root and handing them to the base
 * constructor in its parameter order. mDirtyFlags uses a single bit for a full invalidate, and
 * executeBindings clears it without writing to any view.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;

/**
 * All views here carry ids only, so every one of them is found through sViewsWithIds.
 */
public class FragmentTonerStatusBindingImpl extends FragmentTonerStatusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout order: 1 is the subtitle, 2 the loading indicator, then one
        // block of six per color (cyan 3 to 8, magenta 9 to 14, yellow 15 to 20, black 21 to 26),
        // each block ordered as container, level view, title, subtitle, cartridge image, divider.
        sViewsWithIds.put(R.id.sub_title_toner_status, 1);
        sViewsWithIds.put(R.id.toner_loading, 2);
        sViewsWithIds.put(R.id.toner_layout_cyan, 3);
        sViewsWithIds.put(R.id.toner_info_cyan, 4);
        sViewsWithIds.put(R.id.tv_title_cyan, 5);
        sViewsWithIds.put(R.id.tv_sub_title_cyan, 6);
        sViewsWithIds.put(R.id.iv_cart_cyan, 7);
        sViewsWithIds.put(R.id.divider_cyan_toner, 8);
        sViewsWithIds.put(R.id.toner_layout_magenta, 9);
        sViewsWithIds.put(R.id.toner_info_magenta, 10);
        sViewsWithIds.put(R.id.tv_title_magenta, 11);
        sViewsWithIds.put(R.id.tv_sub_title_magenta, 12);
        sViewsWithIds.put(R.id.iv_cart_magenta, 13);
        sViewsWithIds.put(R.id.divider_magenta_toner, 14);
        sViewsWithIds.put(R.id.toner_layout_yellow, 15);
        sViewsWithIds.put(R.id.toner_info_yellow, 16);
        sViewsWithIds.put(R.id.tv_title_yellow, 17);
        sViewsWithIds.put(R.id.tv_sub_title_yellow, 18);
        sViewsWithIds.put(R.id.iv_cart_yellow, 19);
        sViewsWithIds.put(R.id.divider_yellow_toner, 20);
        sViewsWithIds.put(R.id.toner_layout_black, 21);
        sViewsWithIds.put(R.id.toner_info_black, 22);
        sViewsWithIds.put(R.id.tv_title_black, 23);
        sViewsWithIds.put(R.id.tv_sub_title_black, 24);
        sViewsWithIds.put(R.id.iv_cart_black, 25);
        sViewsWithIds.put(R.id.divider_black_toner, 26);
    }

    public FragmentTonerStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root in slot 0 plus the 26 ids mapped above, up to index 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentTonerStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's alphabetical order, not slot order; for
        // example, the first argument, dividerBlackToner, is slot 26, the last entry of the black
        // block.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.cymelia.experience.ui.view.cells.TonerLevelView) bindings[22]
            , (com.cymelia.experience.ui.view.cells.TonerLevelView) bindings[4]
            , (com.cymelia.experience.ui.view.cells.TonerLevelView) bindings[10]
            , (com.cymelia.experience.ui.view.cells.TonerLevelView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            );
        // Only the root carried a tag here, since no other view has a binding expression.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a pass runs once; with no expressions it only clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single full-invalidate bit listed in the flag mapping.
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
        // Accepts any variable id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever requests a rebind from here.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; after it hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
