package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;

/**
 * Concrete binding for fragment_login_profile_info. The illustration, title, description and both
 * buttons follow infoData.loginProfileData; the add profile card shows only for the empty profile
 * view.
 */
public class FragmentLoginProfileInfoBindingImpl extends FragmentLoginProfileInfoBinding implements com.cymelia.experience.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rowFG, 7);
        sViewsWithIds.put(R.id.icon_iv, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentLoginProfileInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginProfileInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.btnNegativeAction.setTag(null);
        this.cardAddProfile.setTag(null);
        this.ivIllustration.setTag(null);
        this.learnMore.setTag(null);
        this.rootView.setTag(null);
        this.tvDescription1.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cymelia.experience.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.cymelia.experience.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (10 == variableId) {
            setInfoData((com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoData(@Nullable com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel InfoData) {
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
                return onChangeInfoDataLoginProfileData((androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoDataLoginProfileData(androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData> InfoDataLoginProfileData, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel infoData = mInfoData;
        androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData> infoDataLoginProfileData = null;
        com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData infoDataLoginProfileDataGetValue = null;
        int infoDataLoginProfileDataDpImage = 0;
        java.lang.String infoDataLoginProfileDataTitle = null;
        java.lang.String infoDataLoginProfileDataSubtitle = null;
        java.util.List<java.lang.String> infoDataLoginProfileDataSubTitleBoldText = null;
        com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType infoDataLoginProfileDataViewType = null;
        java.lang.String infoDataLoginProfileDataPositiveButtonText = null;
        java.lang.String infoDataLoginProfileDataNegativeButtonText = null;
        boolean infoDataLoginProfileDataPositiveButtonVisible = false;
        boolean infoDataLoginProfileDataNegativeButtonVisible = false;
        int infoDataLoginProfileDataPositiveButtonVisibleViewVISIBLEViewGONE = 0;
        int infoDataLoginProfileDataNegativeButtonVisibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                if (infoData != null) {
                    // read infoData.loginProfileData
                    infoDataLoginProfileData = infoData.getLoginProfileData();
                }
                // Registering null drops the observer of a replaced or cleared infoData.
                updateLiveDataRegistration(0, infoDataLoginProfileData);

                if (infoDataLoginProfileData != null) {
                    // read infoData.loginProfileData.getValue()
                    infoDataLoginProfileDataGetValue = infoDataLoginProfileData.getValue();
                }

                // Without a value the defaults stay: no texts, image 0, both buttons and the card hidden.
                if (infoDataLoginProfileDataGetValue != null) {
                    infoDataLoginProfileDataDpImage = infoDataLoginProfileDataGetValue.getDpImage();
                    infoDataLoginProfileDataTitle = infoDataLoginProfileDataGetValue.getTitle();
                    infoDataLoginProfileDataSubtitle = infoDataLoginProfileDataGetValue.getSubtitle();
                    infoDataLoginProfileDataSubTitleBoldText = infoDataLoginProfileDataGetValue.getSubTitleBoldText();
                    infoDataLoginProfileDataViewType = infoDataLoginProfileDataGetValue.getViewType();
                    infoDataLoginProfileDataPositiveButtonText = infoDataLoginProfileDataGetValue.getPositiveButtonText();
                    infoDataLoginProfileDataNegativeButtonText = infoDataLoginProfileDataGetValue.getNegativeButtonText();
                    infoDataLoginProfileDataPositiveButtonVisible = infoDataLoginProfileDataGetValue.getPositiveButtonVisible();
                    infoDataLoginProfileDataNegativeButtonVisible = infoDataLoginProfileDataGetValue.getNegativeButtonVisible();
                }
                // read infoData.loginProfileData.positiveButtonVisible ? View.VISIBLE : View.GONE
                infoDataLoginProfileDataPositiveButtonVisibleViewVISIBLEViewGONE = ((infoDataLoginProfileDataPositiveButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read infoData.loginProfileData.negativeButtonVisible ? View.VISIBLE : View.GONE
                infoDataLoginProfileDataNegativeButtonVisibleViewVISIBLEViewGONE = ((infoDataLoginProfileDataNegativeButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners read mInfoData when clicked, so they are attached once.
            this.btnNegativeAction.setOnClickListener(mCallback2);
            this.learnMore.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNegativeAction, infoDataLoginProfileDataNegativeButtonText);
            this.btnNegativeAction.setVisibility(infoDataLoginProfileDataNegativeButtonVisibleViewVISIBLEViewGONE);
            com.cymelia.experience.ui.utils.UiUtils.setLoginProfileEmptyVisible(this.cardAddProfile, infoDataLoginProfileDataViewType);
            com.cymelia.experience.ui.utils.UiUtils.setImageResource(this.ivIllustration, infoDataLoginProfileDataDpImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.learnMore, infoDataLoginProfileDataPositiveButtonText);
            this.learnMore.setVisibility(infoDataLoginProfileDataPositiveButtonVisibleViewVISIBLEViewGONE);
            com.cymelia.experience.ui.utils.UiUtils.setSpannableText(this.tvDescription1, infoDataLoginProfileDataSubtitle, infoDataLoginProfileDataSubTitleBoldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, infoDataLoginProfileDataTitle);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel infoData = mInfoData;
        // The view model, its LiveData and the current value are each checked; if any is null the
        // click does nothing.
        if (infoData == null) {
            return;
        }
        androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData> infoDataLoginProfileData = infoData.getLoginProfileData();
        com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData value = infoDataLoginProfileData != null ? infoDataLoginProfileData.getValue() : null;
        if (value == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                // learnMore: opens the positive action's page, or the firmware upgrade page when
                // the view model asks for it.
                com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel.LINK link = value.getPositiveButtonAction();
                com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase knowledgeBase = infoData.getFirmwareUpdateKnowledgeBase();
                if (link != null && knowledgeBase != null) {
                    infoData.onPositiveButtonClick(callbackArg_0, link, infoData.getUseFirmwareUpgradeKb(), knowledgeBase);
                }
                break;
            }
            case 2: {
                com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel.LINK link = value.getNegativeButtonAction();
                if (link != null) {
                    infoData.onNegativeButtonClick(callbackArg_0, link);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoData.loginProfileData
        flag 1 (0x2L): infoData
        flag 2 (0x4L): null
    flag mapping end*/
}
