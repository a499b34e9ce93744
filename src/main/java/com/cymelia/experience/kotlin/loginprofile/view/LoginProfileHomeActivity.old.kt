/*
 * Declares the IS_MANAGE_PROFILE and WORKFLOW_MONITOR keys and an activity that drives the
 * login-profile screens through a ProfileSettingsViewModel. onCreate reads a bundle flag to choose
 * manage-profiles mode or login mode. Each mode sets the title, observes login responses and
 * result events, and places a first fragment. A successful FetchAvailableProfilesRequest then
 * registers an observer on all user profiles, which swaps in ContentFragment or, in one print
 * case, MyPrintJobsFragment. mAppFlowActivity records the active flow and is passed on with the
 * analytics screen view.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.cymelia.experience.R
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.kotlin.loginprofile.viewmodels.ProfileSettingsViewModel
import com.cymelia.experience.ui.utils.ToastUtil
import com.cymelia.experience.ui.view.BaseActivity

const val IS_MANAGE_PROFILE = "is_manage_profile"
const val WORKFLOW_MONITOR = "workflow_monitor"

private const val TAG = "LoginProfileHomeActivity"

class LoginProfileHomeActivity : BaseActivity() {

    /**
     * The view model is built directly with its constructor rather than through a
     * ViewModelProvider, so each creation of the activity gets a new instance, and it is not kept
     * across configuration changes.
     */
    private var mLoginActivityViewModel = ProfileSettingsViewModel(true)

    private var isManageProfilesActivity = false
    /**
     * Starts as APP_FLOW_ACTIVITY_CP, and the init methods overwrite it for the manage, print, fax
     * and scan flows.
     */
    private var mAppFlowActivity = APP_FLOW_ACTIVITY_CP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Manage mode needs the BUNDLE extra to hold IS_MANAGE_PROFILE equal to
        // APP_FLOW_ACTIVITY_MANAGE_PROFILE; a missing bundle means login mode.
        val bundle = intent.getBundleExtra(BUNDLE)
        isManageProfilesActivity =
            bundle != null && bundle.getInt(IS_MANAGE_PROFILE, 0) == APP_FLOW_ACTIVITY_MANAGE_PROFILE
        updateTitle()
        if (isManageProfilesActivity) {
            initManageProfileUi()
        } else {
            // Only login mode also asks the application to fetch profiles while the activity is
            // being created.
            initLoginProfileUi()
            (application as BaseApplication).fetchAvailableUserProfiles()
        }
    }

    /**
     * The observers are registered before the first fragment is placed. A SUCCESS response shows
     * the success UI and fetches again, an admin profile without an account only fetches again,
     * and among ERROR responses only the two listed error types show a message.
     */
    private fun initManageProfileUi() {
        mAppFlowActivity = APP_FLOW_ACTIVITY_MANAGE_PROFILE
        mLoginActivityViewModel.getLoginLiveData()
            .observe(this, Observer { loginResponse: LoginResponse? ->
                if (loginResponse != null) {
                    hideProgress()
                    when (loginResponse.getLoginResponseStatus()) {
                        LoginResponse.LoginResponseStatus.SUCCESS -> {
                            (application as BaseApplication).showProfileSuccessUI()
                            (application as BaseApplication).fetchAvailableUserProfiles()
                        }
                        LoginResponse.LoginResponseStatus.SUCCESS_ADMIN_PROFILE_WITHOUT_ACCOUNT ->
                            (application as BaseApplication).fetchAvailableUserProfiles()
                        LoginResponse.LoginResponseStatus.ERROR -> {
                            if (loginResponse.getErrorType() == LoginResponse.AUTHENTICATION_ERROR) {
                                ToastUtil.showError(
                                    resources.getString(R.string.SDE_AUTHENTICATION_FAILED),
                                    null
                                )
                            } else if (loginResponse.getErrorType() == LoginResponse.GUEST_PROFILE_DISABLED) {
                                ToastUtil.showError(
                                    resources.getString(R.string.invalid_username_password),
                                    resources.getString(R.string.invalid_username_password_guest_disabled)
                                )
                            }
                        }
                    }
                }
            })
        // On a failure, progress is hidden and a generic error is shown; only a successful
        // FetchAvailableProfilesRequest goes on to the profile observer.
        mLoginActivityViewModel.getResultEvent()
            .observe(this, Observer { baseWrapperModel: BaseWrapperModel ->
                if (baseWrapperModel.isFailed) {
                    hideProgress()
                    ToastUtil.showError(
                        resources.getString(R.string.ui_error_message_something_went_wrong),
                        null
                    )
                } else if (baseWrapperModel.isSuccess) {
                    hideProgress()
                    if (baseWrapperModel.apiRequest is FetchAvailableProfilesRequest) {
                        disableGoBack()
                        // Earlier observers on the profile LiveData are removed before a new one
                        // is added, so repeated fetch results do not stack observers.
                        mLoginActivityViewModel.getAllUsersProfileLiveData().removeObservers(this)
                        mLoginActivityViewModel.getAllUsersProfileLiveData()
                            .observe(this, Observer { avalibleListModel: AbstractCardListViewModel? ->
                                if (avalibleListModel != null) {
                                    // The content fragment is swapped in only when the layout has
                                    // fragmentContainerView.
                                    if (findViewById<View?>(R.id.fragmentContainerView) != null) {
                                        replaceFragment(ContentFragment.newInstance(true))
                                    }
                                }
                            })
                    }
                }
            })
        val loginManageProfileFragment = LoginManageProfileFragment()
        replaceFragment(
            loginManageProfileFragment,
            LoginManageProfileFragment::class.java.simpleName
        )
    }

    /**
     * The title reflects the mode chosen in onCreate, so isManageProfilesActivity must be set
     * before this call.
     */
    private fun updateTitle() {
        if (isManageProfilesActivity) {
            this.setTitle(R.string.SDE_MANAGE_PROFILES)
        } else {
            this.setTitle(R.string.SDE_CP_LOGIN_PROFILES)
        }
    }

    /**
     * The PrintUtil flags are checked in the order print, fax, scan, and the first one that is
     * true sets the flow. For fax, a missing fax model value or an ERROR status opens an activity
     * and finishes; otherwise, when IS_FAX_SCAN_APPFLOWCOMPLETE is set, the home screen is
     * launched with slide_down.
     */
    private fun initLoginProfileUi() {
        if (PrintUtil.isPrintButtonClicked) {
            mAppFlowActivity =
                APP_FLOW_ACTIVITY_LOGIN_FOR_PRINT
        } else if (PrintUtil.isFaxButtonClicked) {
            mAppFlowActivity =
                APP_FLOW_ACTIVITY_LOGIN_FOR_FAX
            if (MenuData.getMyFaxesModel().getValue() == null || MenuData.getMyFaxesModel()
                    .getValue()!!.message.status == ERROR
            ) {
                val intent =
                    Intent(this, LoginProfileActivity::class.java)
                this.openActivity(this.intent.getStringExtra(NOTIFICATION_TEXT))
                // finish() does not return from this method, so the observers and the first
                // fragment below are still set up.
                this.finish()
            } else {
                val bundle = intent.getBundleExtra(BUNDLE)
                if (bundle != null && bundle.getBoolean(IS_FAX_SCAN_APPFLOWCOMPLETE, false)) {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    this.openActivity(intent)
                    this.overridePendingTransition(R.anim.stay, R.anim.slide_down)
                }
            }
        } else if (PrintUtil.isScanButtonClicked) {
            mAppFlowActivity =
                APP_FLOW_ACTIVITY_LOGIN_FOR_SCAN
            val intent = Intent(this, LoginProfileActivity::class.java)
            this.openActivity(this.intent.getStringExtra(NOTIFICATION_TEXT))
            this.finish()
        }
        // SUCCESS shows the success UI and closes the login activity; the two known error types
        // show a message and reset the menu service buttons. SUCCESS_ADMIN_PROFILE_WITHOUT_ACCOUNT
        // has no branch here, so that status does nothing in this mode.
        mLoginActivityViewModel.getLoginLiveData().observe(this) { loginResponse: LoginResponse? ->
            if (loginResponse != null) {
                hideProgress()
                when (loginResponse.getLoginResponseStatus()) {
                    LoginResponse.LoginResponseStatus.SUCCESS -> {
                        (this.application as BaseApplication).showProfileSuccessUI()
                        closeLoginActivity()
                    }
                    LoginResponse.LoginResponseStatus.ERROR -> {
                        if (loginResponse.getErrorType() == LoginResponse.AUTHENTICATION_ERROR) {
                            ToastUtil.showError(
                                resources.getString(R.string.SDE_AUTHENTICATION_FAILED),
                                null
                            )
                            resetMenuServiceButtons()
                        } else if (loginResponse.getErrorType() == LoginResponse.GUEST_PROFILE_DISABLED) {
                            ToastUtil.showError(
                                resources.getString(R.string.invalid_username_password),
                                resources.getString(R.string.invalid_username_password_guest_disabled)
                            )
                            resetMenuServiceButtons()
                        }
                    }
                }
            }
        }
        mLoginActivityViewModel.getResultEvent()
            .observe(this) { baseWrapperModel: BaseWrapperModel ->
                if (baseWrapperModel.isFailed) {
                    hideProgress()
                    ToastUtil.showError(
                        resources.getString(R.string.ui_error_message_something_went_wrong),
                        null
                    )
                } else if (baseWrapperModel.isSuccess) {
                    hideProgress()
                    if (baseWrapperModel.apiRequest is FetchAvailableProfilesRequest) {
                        disableGoBack()
                        mLoginActivityViewModel.getAllUsersProfileLiveData()
                            .observe(this) { allUserProfileModel: AbstractCardListViewModel? ->
                                if (allUserProfileModel != null) {
                                    if (findViewById<View?>(R.id.fragmentContainerView) != null) {
                                        // The fragment depends on the flow. Print shows
                                        // MyPrintJobsFragment when IS_FAX_RECEIVE_APPFLOWCOMPLETE
                                        // is set, otherwise ContentFragment only when
                                        // mCombiningToken is not null. Fax prefers the TOKEN extra
                                        // over mCombiningToken. Any other flow uses
                                        // mCombiningToken.
                                        if (PrintUtil.isPrintButtonClicked) {
                                            val bundle = intent.getBundleExtra(BUNDLE)
                                            if (bundle != null && bundle.getBoolean(
                                                    IS_FAX_RECEIVE_APPFLOWCOMPLETE,
                                                    false
                                                )
                                            ) {
                                                val myPrintJobsFragment =
                                                    MyPrintJobsFragment()
                                                this.replaceFragment(
                                                    myPrintJobsFragment,
                                                    MyPrintJobsFragment::class.java.simpleName
                                                )
                                            } else if (null != intent && mCombiningToken != null) {
                                                replaceFragment(
                                                    ContentFragment.newInstance(true, mCombiningToken),
                                                    ContentFragment::class.java.toString()
                                                )
                                            }
                                        } else if (PrintUtil.isFaxButtonClicked) {
                                            val IntentTokenResponse = intent.getStringExtra(TOKEN)
                                            if (null != IntentTokenResponse) {
                                                replaceFragment(
                                                    ContentFragment.newInstance(
                                                        true,
                                                        IntentTokenResponse
                                                    )
                                                )
                                            } else {
                                                if (null != intent) {
                                                    replaceFragment(
                                                        ContentFragment.newInstance(
                                                            true,
                                                            mCombiningToken
                                                        )
                                                    )
                                                }
                                            }
                                            // After the fax content is placed, the fax message
                                            // status goes back to IDLE and the fax button click is
                                            // recorded with the homepage location.
                                            MenuData.setMyFaxesMessageStatus(
                                                MyFaxesMessage.IDLE
                                            )
                                            val builder =
                                                FirebaseAnalyticsBuilder.Builder.newInstance()
                                                    .setButtonLocation(BUTTON_LOCATION_HOMEPAGE)
                                                    .setButtonText(FAX)
                                                    .setPrintAppFlow(PRINT_APP_FLOW)
                                            AnalyticsWrapper.recordButtonClickEvent(this, builder)
                                        } else {
                                            replaceFragment(
                                                ContentFragment.newInstance(true, mCombiningToken),
                                                ContentFragment::class.java.toString()
                                            )
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        // LoginProfileFragment fills the container at once, until a profile result replaces it.
        val loginProfileFragment = LoginProfileFragment()
        this.replaceFragment(
            loginProfileFragment,
            LoginProfileFragment::class.java.simpleName
        )
    }

    /**
     * The base is always told the view is recorded. The flow reported is whatever mAppFlowActivity
     * holds at call time, which is APP_FLOW_ACTIVITY_CP unless an init method has changed it.
     */
    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        super.setAnalyticsScreenView(true)
        LoginProfileUtil.setAnalyticsScreenView(this, javaClass.simpleName, mAppFlowActivity)
    }
}
