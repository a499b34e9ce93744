/*
 * Binds a LoginProfileInfoViewmodel to the fragment_login_not_available views. setInfoData, or
 * setVariable with id 10, stores the view model, sets a dirty bit and requests a rebind.
 * executeBindings then reads the view model's loginProfileData LiveData, registers it as observed
 * field 0, and pushes the current value's button text and visibility, image and spannable subtitle
 * to the views. When that LiveData emits, onFieldChange sets its bit so the next pass re-reads it.
 * Clicks on the negative button go through mCallback2 to _internalCallbackOnClick, which forwards
 * them to the view model with the current value's negative action.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class FragmentLoginNotAvailableBindingImpl extends FragmentLoginNotAvailableBinding implements com.cymelia.experience.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only empty_txt_view is looked up by id, into slot 4; mapBindings fills slots 0 to 3
        // (root, image, description, button) without an entry here.
        sViewsWithIds.put(R.id.empty_txt_view, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public FragmentLoginNotAvailableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLoginNotAvailableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single LiveData registered as field 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.btnNegativeAction.setTag(null);
        this.ivNotification.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription1.setTag(null);
        // The tags read by mapBindings are cleared above before the root is tagged with this
        // binding.
        setRootTag(root);
        // listeners
        mCallback2 = new com.cymelia.experience.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but the 0x7 masks in executeBindings include it, so a full
                // invalidate also recomputes every bound value and reattaches the click listener.
                mDirtyFlags = 0x4L;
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
        // 10: id of the infoData variable
        if (10 == variableId) {
            setInfoData((com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfoData(@Nullable com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel InfoData) {
        // The reference is stored before bit 0x2 is set, so the pass this schedules reads the new
        // view model; notifyPropertyChanged(10) then informs observers of this binding.
        this.mInfoData = InfoData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the LiveData registered by updateLiveDataRegistration(0, ...).
                return onChangeInfoDataLoginProfileData((androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoDataLoginProfileData(androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData> InfoDataLoginProfileData, int fieldId) {
        // 0: change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model, its LiveData or the
        // current value is null: null texts, image 0 and a hidden button.
        java.lang.String infoDataLoginProfileDataNegativeButtonText = null;
        int infoDataLoginProfileDataNegativeButtonVisibleInt = 0;
        java.lang.String infoDataLoginProfileDataSubtitle = null;
        com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData infoDataLoginProfileData = null;
        boolean infoDataLoginProfileDataNegativeButtonVisible = false;
        androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData> infoDataLoginProfileData1 = null;
        com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel InfoData = mInfoData;
        java.util.List<java.lang.String> infoDataLoginProfileDataSubTitleBoldText = null;
        int infoDataLoginProfileDataDpImage = 0;

        // 0x7 covers the LiveData change (0x1), a new view model (0x2) and a full invalidate
        // (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (InfoData != null) {
                    // read InfoData.loginProfileData
                    infoDataLoginProfileData1 = InfoData.getLoginProfileData();
                }
                // Called even when the LiveData is null, so replacing or clearing the view model
                // also drops observation of the previous LiveData.
                updateLiveDataRegistration(0, infoDataLoginProfileData1);


                if (infoDataLoginProfileData1 != null) {
                    // read InfoData.loginProfileData.getValue()
                    infoDataLoginProfileData = infoDataLoginProfileData1.getValue();
                }


                if (infoDataLoginProfileData != null) {
                    // read InfoData.loginProfileData.getValue().subTitleBoldText
                    infoDataLoginProfileDataSubTitleBoldText = infoDataLoginProfileData.getSubTitleBoldText();
                    // read InfoData.loginProfileData.getValue().negativeButtonText
                    infoDataLoginProfileDataNegativeButtonText = infoDataLoginProfileData.getNegativeButtonText();
                    // read InfoData.loginProfileData.getValue().dpImage
                    infoDataLoginProfileDataDpImage = infoDataLoginProfileData.getDpImage();
                    // read InfoData.loginProfileData.getValue().negativeButtonVisible
                    infoDataLoginProfileDataNegativeButtonVisible = infoDataLoginProfileData.getNegativeButtonVisible();
                    // read InfoData.loginProfileData.getValue().subtitle
                    infoDataLoginProfileDataSubtitle = infoDataLoginProfileData.getSubtitle();
                }
            // These bits record which branch of the visibility expression applies; they are set
            // only on the local copy.
            if((dirtyFlags & 0x7L) != 0) {
                if(infoDataLoginProfileDataNegativeButtonVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read InfoData.loginProfileData.negativeButtonVisible ? View.VISIBLE : View.GONE
                infoDataLoginProfileDataNegativeButtonVisibleInt = ((infoDataLoginProfileDataNegativeButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on a full invalidate, since mCallback2 itself never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnNegativeAction.setOnClickListener(mCallback2);
        }
        // Example: a value with negativeButtonVisible false gives the button View.GONE; a null
        // value passes a null text, image 0 and a null subtitle and bold list to the helpers.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNegativeAction, infoDataLoginProfileDataNegativeButtonText);
                this.btnNegativeAction.setVisibility(infoDataLoginProfileDataNegativeButtonVisibleInt);
            com.cymelia.experience.ui.utils.UiUtils.setImageResource(this.ivNotification, infoDataLoginProfileDataDpImage);
            com.cymelia.experience.ui.utils.UiUtils.setSpannableText(this.tvDescription1, infoDataLoginProfileDataSubtitle, infoDataLoginProfileDataSubTitleBoldText);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel InfoData = mInfoData;
        // InfoData != null
        boolean InfoDataJavaLangObjectNull = false;



        // Each link is checked, so a click with no view model, no LiveData or no current value
        // does nothing; sourceId is not consulted because mCallback2 is the only callback.
        InfoDataJavaLangObjectNull = (InfoData) != (null);
        if (InfoDataJavaLangObjectNull) {
            androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData> infoDataLoginProfileData = InfoData.getLoginProfileData();
            if (infoDataLoginProfileData != null) {
                com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData infoDataLoginProfileDataValue = infoDataLoginProfileData.getValue();
                if (infoDataLoginProfileDataValue != null) {
                    // The action comes from the LiveData value at click time, which may be newer
                    // than what the last pass displayed.
                    InfoData.onNegativeButtonClick(callbackArg_0, infoDataLoginProfileDataValue.getNegativeButtonAction());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoData.loginProfileData
        flag 1 (0x2L): infoData
        flag 2 (0x4L): null
        flag 3 (0x8L): infoData.loginProfileData.negativeButtonVisible ? View.VISIBLE : View.GONE
        flag 4 (0x10L): infoData.loginProfileData.negativeButtonVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
