package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Dirty bits are 0x1 image, 0x2 steps, 0x4 rescanListener and 0x8 full invalidate. executeBindings
 * tests the masks 0x9 (image or full), 0xa (steps or full) and 0x8 (full only).
 */
public class StepsCardViewBindingImpl extends StepsCardViewBinding implements com.cymelia.experience.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the guideline is looked up by id, into slot 5. The other views fill slots 0–4 from
        // their binding tags, six slots in all.
        sViewsWithIds.put(R.id.guideline2, 5);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public StepsCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StepsCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on the bound views now that mapBindings has read them.
        this.addPrinterCardview.setTag(null);
        this.btnRescan.setTag(null);
        this.ivStepsImage.setTag(null);
        this.txtLabel.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // One shared click listener with source id 1. _internalCallbackOnClick ignores the id
        // because this is the only callback.
        mCallback3 = new com.cymelia.experience.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches every mask in executeBindings, so this pass rewrites all
                // views.
                mDirtyFlags = 0x8L;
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
        // These ids must equal the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (9 == variableId) {
            setImage((android.graphics.drawable.Drawable) variable);
        }
        else if (20 == variableId) {
            setSteps((com.cymelia.experience.ui.viewmodel.StepModel) variable);
        }
        else if (19 == variableId) {
            setRescanListener((com.cymelia.experience.ui.listener.ReScanQrCodeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable android.graphics.drawable.Drawable Image) {
        this.mImage = Image;
        synchronized(this) {
            // The flag is set under the lock before requestRebind, so the scheduled pass sees it.
            // The same lock guards the snapshot in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setSteps(@Nullable com.cymelia.experience.ui.viewmodel.StepModel Steps) {
        this.mSteps = Steps;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setRescanListener(@Nullable com.cymelia.experience.ui.listener.ReScanQrCodeListener RescanListener) {
        this.mRescanListener = RescanListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x4, so a new listener rewrites no view. The click
            // handler reads the field directly instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock. A setter that runs after this
        // keeps its bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable image = mImage;
        com.cymelia.experience.ui.viewmodel.StepModel steps = mSteps;
        java.lang.String stepsStepText = null;
        int stepsStepNo = 0;
        boolean stepsIsStepHasImage = false;
        int stepsIsStepHasImageViewGONE = 0;
        boolean stepsIsStepHasButton = false;
        int stepsIsStepHasButtonViewGONE = 0;
        com.cymelia.experience.ui.listener.ReScanQrCodeListener rescanListener = mRescanListener;
        java.lang.String stepsStepNoJavaLangObjectNullStepsStepNo = null;

        // For example, setSteps alone after the first pass gives flags 0x2. 0x2 & 0xa is nonzero
        // and 0x2 & 0x9 is zero, so the text and visibility update while the image is left as it
        // is.
        if ((dirtyFlags & 0xaL) != 0) {



                // With null steps the defaults stand: a null label, step 0 in the title, and both
                // the image and the button GONE.
                if (steps != null) {
                    // read steps.stepText
                    stepsStepText = steps.getStepText();
                    // read steps.stepNo
                    stepsStepNo = steps.getStepNo();
                    // read steps.isStepHasImage
                    stepsIsStepHasImage = steps.isStepHasImage();
                    // read steps.isStepHasButton
                    stepsIsStepHasButton = steps.isStepHasButton();
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(stepsIsStepHasImage) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(stepsIsStepHasButton) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // format steps.stepNo into the step title
                stepsStepNoJavaLangObjectNullStepsStepNo = java.lang.String.format(txtTitle.getResources().getString(R.string.SDE_STEPPCT), stepsStepNo);
                // read steps.isStepHasImage() ? View.VISIBLE : View.GONE
                stepsIsStepHasImageViewGONE = ((stepsIsStepHasImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read steps.isStepHasButton() ? View.VISIBLE : View.GONE
                stepsIsStepHasButtonViewGONE = ((stepsIsStepHasButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The callback object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnRescan.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnRescan.setVisibility(stepsIsStepHasButtonViewGONE);
            this.ivStepsImage.setVisibility(stepsIsStepHasImageViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLabel, stepsStepText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, stepsStepNoJavaLangObjectNullStepsStepNo);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivStepsImage, image);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.cymelia.experience.ui.listener.ReScanQrCodeListener rescanListener = mRescanListener;
        // rescanListener != null
        boolean rescanListenerJavaLangObjectNull = false;



        // A click before setRescanListener, or after the listener is set to null, does nothing.
        rescanListenerJavaLangObjectNull = (rescanListener) != (null);
        if (rescanListenerJavaLangObjectNull) {




            rescanListener.rescanQRCode();
        }
    }
}
