/*
 * Implements the slide-page binding by copying a SlideItem's icon, texts, button labels and button
 * tags into the views whenever the model is replaced. setData stores the model, sets dirty bit 0x1
 * and requests a rebind. executeBindings then takes the mask, reads every SlideItem property and
 * derives each button's visibility from whether its label is both non-null and non-empty. No
 * observable fields are watched, so later changes inside the same SlideItem show only after
 * setData or invalidateAll runs again. Each button's tag is set to the SlideResultCode the item
 * supplies for it.
 */
package com.cymelia.xrx_slider.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.xrx_slider.BR;
import com.cymelia.xrx_slider.R;

public class SlideItemLayoutBindingImpl extends SlideItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the scroll view is found by id. The other six slots are the root and the five views
        // carrying binding expressions, which are found by their tags.
        sViewsWithIds.put(R.id.scrollView, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SlideItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SlideItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: nothing is ever registered, and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            );
        this.helperImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.negativeHelpButton.setTag(null);
        this.pageMainContent.setTag(null);
        this.pageSubContent.setTag(null);
        this.positiveHelpButton.setTag(null);
        setRootTag(root);
        // Makes the first pass run. If no SlideItem has been set, it clears the views and hides
        // both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag. Both it and the model flag 0x1 fall within the 0x3
                // mask that drives the whole update.
                mDirtyFlags = 0x2L;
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
        // Rejects any other variable id by returning false.
        if (BR.data == variableId) {
            setData((com.cymelia.xrx_slider.model.SlideItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.cymelia.xrx_slider.model.SlideItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so there is no field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setData that races with this pass leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataDefaultButtonText = null;
        com.cymelia.xrx_slider.model.SlideItem data = mData;
        java.lang.String dataTextButtonText = null;
        android.text.SpannableString dataMainTextContent = null;
        com.cymelia.xrx_slider.constant.SlideResultCode dataDefaultButtonTag = null;
        android.text.SpannableString dataSubTextContent = null;
        com.cymelia.xrx_slider.constant.SlideResultCode dataTextButtonTag = null;
        android.graphics.drawable.Drawable dataHelperIcon = null;
        boolean dataDefaultButtonTextNotNull = false;
        int dataDefaultButtonTextNotNullViewVISIBLEViewGONE = 0;
        int dataTextButtonTextNotNullViewVISIBLEViewGONE = 0;
        boolean dataTextButtonTextNotNull = false;
        boolean dataDefaultButtonTextIsEmpty = false;
        boolean dataTextButtonTextIsEmpty = false;
        boolean dataDefaultButtonTextNotEmpty = false;
        boolean dataTextButtonTextNotEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every property stays null, so the views below are cleared and
                // both buttons are hidden.
                if (data != null) {
                    // read data.defaultButtonText
                    dataDefaultButtonText = data.getDefaultButtonText();
                    // read data.defaultButtonTag
                    dataDefaultButtonTag = data.getDefaultButtonTag();
                    // read data.mainTextContent
                    dataMainTextContent = data.getMainTextContent();
                    // read data.subTextContent
                    dataSubTextContent = data.getSubTextContent();
                    // read data.textButtonTag
                    dataTextButtonTag = data.getTextButtonTag();
                    // read data.helperIcon
                    dataHelperIcon = data.getHelperIcon();
                    // read data.textButtonText
                    dataTextButtonText = data.getTextButtonText();
                }


                // read data.defaultButtonText != null
                dataDefaultButtonTextNotNull = (dataDefaultButtonText) != (null);
                // read data.textButtonText != null
                dataTextButtonTextNotNull = (dataTextButtonText) != (null);
            // Bits 0x10 and 0x20 (and 0x4 and 0x8 below) record which branch of each null test was
            // taken. The isEmpty checks further down therefore run only for labels that are
            // non-null.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataTextButtonTextNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataDefaultButtonTextNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Runs only when the negative button's label is non-null; otherwise
        // dataTextButtonTextNotEmpty keeps its false default.
        if ((dirtyFlags & 0x20L) != 0) {

                if (dataTextButtonText != null) {
                    // read data.textButtonText.empty
                    dataTextButtonTextIsEmpty = dataTextButtonText.isEmpty();
                }
                // read !(data.textButtonText.empty)
                dataTextButtonTextNotEmpty = !(dataTextButtonTextIsEmpty);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (dataDefaultButtonText != null) {
                    // read data.defaultButtonText.empty
                    dataDefaultButtonTextIsEmpty = dataDefaultButtonText.isEmpty();
                }
                // read !(data.defaultButtonText.empty)
                dataDefaultButtonTextNotEmpty = !(dataDefaultButtonTextIsEmpty);
        }

        // Folds the null and empty tests together. An empty label passes the null test but ends
        // with notEmpty false. A null label takes the false branch of the ternary without isEmpty
        // ever being called.
        if ((dirtyFlags & 0x3L) != 0) {

                // read data.defaultButtonText != null ? !(data.defaultButtonText.empty) : false
                dataDefaultButtonTextNotEmpty = ((dataDefaultButtonTextNotNull) ? (dataDefaultButtonTextNotEmpty) : (false));
                // read data.textButtonText != null ? !(data.textButtonText.empty) : false
                dataTextButtonTextNotEmpty = ((dataTextButtonTextNotNull) ? (dataTextButtonTextNotEmpty) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(dataDefaultButtonTextNotEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataTextButtonTextNotEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // a button is shown only when its text is neither null nor empty
                dataDefaultButtonTextNotNullViewVISIBLEViewGONE = ((dataDefaultButtonTextNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataTextButtonTextNotNullViewVISIBLEViewGONE = ((dataTextButtonTextNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Worked case: a SlideItem with defaultButtonText "OK" and a null textButtonText shows the
        // positive button labelled OK. The negative button gets null text and is set GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.helperImage, dataHelperIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeHelpButton, dataTextButtonText);
            // The tag is set even when the button is hidden, so a GONE button still carries the
            // item's SlideResultCode, or null.
            this.negativeHelpButton.setTag(dataTextButtonTag);
            this.negativeHelpButton.setVisibility(dataTextButtonTextNotNullViewVISIBLEViewGONE);
            // Passing the SpannableString keeps any spans the SlideItem put on its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageMainContent, dataMainTextContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageSubContent, dataSubTextContent);
            this.positiveHelpButton.setTag(dataDefaultButtonTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveHelpButton, dataDefaultButtonText);
            this.positiveHelpButton.setVisibility(dataDefaultButtonTextNotNullViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
