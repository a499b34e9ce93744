/*
 * Applies a LoginStatusViewModel to the login status row and forwards clicks on that row to the
 * model. Changes are recorded as bits in mDirtyFlags: 0x1 when the model's loginStatusData
 * LiveData reports a change, 0x2 when setLoginModel assigns a model, and 0x4 on invalidateAll.
 * requestRebind schedules executeBindings, which takes and clears those bits, reads the current
 * LoginStatus from the LiveData, and sets visibilities, the profile image and the message text.
 * The LiveData is observed under local field 0, so its change notices return through onFieldChange
 * to the same flag word.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;

public class LoginStatusBindingImpl extends LoginStatusBinding implements com.cymelia.experience.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots in the bindings array to views that executeBindings never updates but that still
     * need fields. Slots 5, 6 and 7 here match the indexes the private constructor reads for
     * printerIcon, statusImageLayout and iconArrow.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.printer_icon, 5);
        sViewsWithIds.put(R.id.status_image_layout, 6);
        sViewsWithIds.put(R.id.icon_arrow, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Built once, with this binding as its Listener and source id 1. executeBindings sets it on
     * the root row only when bit 0x4 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings fills an 8-slot array from the inflated root. Slot 0 is the root RelativeLayout,
     * slots 1 to 4 are the views executeBindings updates, and slots 5 to 7 come from
     * sViewsWithIds.
     */
    public LoginStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, used for the LiveData. Each cast
        // pairs an array slot with the matching superclass parameter; for example, slot 7 becomes
        // iconArrow, matching the icon_arrow entry above.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.iconIv.setTag(null);
        this.loginProgress.setTag(null);
        this.loginStatusIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtLoginStatus.setTag(null);
        // Stores this binding as a tag on the root view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.cymelia.experience.generated.callback.OnClickListener(this, 1);
        // Field initialization has already set mDirtyFlags to all ones. invalidateAll replaces
        // that with 0x4 alone, and the first pass still applies every value and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone passes both the 0x7 test for values
                // and the 0x4 test for the listener, so any pending 0x1 or 0x2 bit is covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit waits for executeBindings, which clears all bits at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted, the same id setLoginModel notifies. Any other id
        // returns false and changes nothing.
        if (15 == variableId) {
            setLoginModel((com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoginModel(@Nullable com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginStatusViewModel LoginModel) {
        // The model itself is not registered for observation, only its LiveData, which
        // executeBindings registers on its next pass.
        this.mLoginModel = LoginModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, the LiveData registered in executeBindings, so
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginModelLoginStatusData((androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginModelLoginStatusData(androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginStatus> LoginModelLoginStatusData, int fieldId) {
        // Field id 0 sets 0x1 so the next pass rereads the value. Returning true tells
        // ViewDataBinding to schedule that rebind.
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
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the model, its LiveData or its value is null: booleans
        // false, ids and message null.
        int iconVisibility = 0;
        java.lang.Integer loginModelLoginStatusProfileColorId = null;
        boolean loginModelLoginStatusLoginVisibility = false;
        java.lang.String loginModelLoginStatusFinalMessageName = null;
        int loginStatusIconViewVisibility = 0;
        java.lang.Integer loginModelLoginStatusProfileIconId = null;
        int loginModelLoginStatusProfileColorIdLoginVisibilityViewGONEViewVISIBLE = 0;
        int loginModelLoginStatusProfileColorIdInt0 = 0;
        boolean loginModelLoginStatusStatusIconVisibility = false;
        int loginModelLoginStatusProfileIconIdInt0 = 0;
        boolean loginModelLoginStatusStatusProgress = false;
        com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginStatusViewModel loginModel = mLoginModel;
        com.cymelia.experience.kotlin.loginprofile.data.LoginStatus loginModelLoginStatus = null;
        int loginLoginProgressProgressBarGONEViewProgressBarVISIBLELoginModelLoginStatusStatusProgressProgressBarGONEViewProgressBarVISIBLE = 0;
        androidx.lifecycle.LiveData<com.cymelia.experience.kotlin.loginprofile.data.LoginStatus> loginModelLoginStatusData = null;

        // Any of the three bits rereads everything, since every value comes from the same
        // LoginStatus.
        if ((dirtyFlags & 0x7L) != 0) {
                if (loginModel != null) {
                    // read loginModel.loginStatusData
                    loginModelLoginStatusData = loginModel.getLoginStatusData();
                }
                // Runs even when the LiveData is null, so slot 0 follows whichever LiveData the
                // current model supplies.
                updateLiveDataRegistration(0, loginModelLoginStatusData);


                if (loginModelLoginStatusData != null) {
                    // read loginModel.loginStatusData.getValue()
                    loginModelLoginStatus = loginModelLoginStatusData.getValue();
                }


                // With a null LoginStatus every field keeps its default. The status icon, the
                // progress bar and the whole row are then hidden, iconIv is shown, and 0 is passed
                // for both profile ids.
                if (loginModelLoginStatus != null) {
                    // read loginModel.loginStatus.statusIconVisibility
                    loginModelLoginStatusStatusIconVisibility = loginModelLoginStatus.getStatusIconVisibility();
                    // read loginModel.loginStatus.loginVisibility
                    loginModelLoginStatusLoginVisibility = loginModelLoginStatus.getLoginVisibility();
                    // read loginModel.loginStatus.profileColorId
                    loginModelLoginStatusProfileColorId = loginModelLoginStatus.getProfileColorId();
                    // read loginModel.loginStatus.profileIconId
                    loginModelLoginStatusProfileIconId = loginModelLoginStatus.getProfileIconId();
                    // read loginModel.loginStatus.statusProgress
                    loginModelLoginStatusStatusProgress = loginModelLoginStatus.getStatusProgress();
                    // read loginModel.loginStatus.finalMessageName
                    loginModelLoginStatusFinalMessageName = loginModelLoginStatus.getFinalMessageName();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if(loginModelLoginStatusStatusIconVisibility) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(loginModelLoginStatusLoginVisibility) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(loginModelLoginStatusStatusProgress) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }


                // read loginModel.loginStatus.statusIconVisibility ? View.VISIBLE : View.GONE
                loginStatusIconViewVisibility = (loginModelLoginStatusStatusIconVisibility) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read loginModel.loginStatus.loginVisibility ? View.VISIBLE : View.GONE
                loginModelLoginStatusProfileColorIdLoginVisibilityViewGONEViewVISIBLE = (loginModelLoginStatusLoginVisibility) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(loginModel.loginStatus.profileColorId)
                loginModelLoginStatusProfileColorIdInt0 = androidx.databinding.ViewDataBinding.safeUnbox(loginModelLoginStatusProfileColorId);
                // read androidx.databinding.ViewDataBinding.safeUnbox(loginModel.loginStatus.profileIconId)
                loginModelLoginStatusProfileIconIdInt0 = androidx.databinding.ViewDataBinding.safeUnbox(loginModelLoginStatusProfileIconId);
                // read loginModel.loginStatus.statusProgress ? View.GONE : View.VISIBLE
                iconVisibility = (loginModelLoginStatusStatusProgress) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read loginModel.loginStatus.statusProgress ? View.VISIBLE : View.GONE
                loginLoginProgressProgressBarGONEViewProgressBarVISIBLELoginModelLoginStatusStatusProgressProgressBarGONEViewProgressBarVISIBLE = (loginModelLoginStatusStatusProgress) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // statusProgress drives two views in opposite ways: true shows loginProgress and hides
        // iconIv, false does the reverse. loginVisibility shows or hides the root row itself.
        // safeUnbox has already turned null profile ids into 0 before they reach
        // setLoginProfileSmallDp.
        if ((dirtyFlags & 0x7L) != 0) {

            this.iconIv.setVisibility(iconVisibility);
            com.cymelia.experience.ui.utils.UiUtils.setLoginProfileSmallDp(this.iconIv, loginModelLoginStatusProfileIconIdInt0, loginModelLoginStatusProfileColorIdInt0);
            this.loginProgress.setVisibility(loginLoginProgressProgressBarGONEViewProgressBarVISIBLELoginModelLoginStatusStatusProgressProgressBarGONEViewProgressBarVISIBLE);
            this.loginStatusIcon.setVisibility(loginStatusIconViewVisibility);
            this.mboundView0.setVisibility(loginModelLoginStatusProfileColorIdLoginVisibilityViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLoginStatus, loginModelLoginStatusFinalMessageName);
        }
        // The click listener is set only when 0x4 is set, such as by the constructor's
        // invalidateAll. Model changes alone keep the listener already on the root.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // loginModel
        com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginStatusViewModel loginModel = mLoginModel;
        // loginModel != null
        boolean loginModelJavaLangObjectNull = false;



        // With no model set, a click does nothing. sourceId is not checked, since mCallback4 is
        // the only callback this class creates.
        loginModelJavaLangObjectNull = (loginModel) != (null);
        if (loginModelJavaLangObjectNull) {




            loginModel.onClickLoginStatus();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
