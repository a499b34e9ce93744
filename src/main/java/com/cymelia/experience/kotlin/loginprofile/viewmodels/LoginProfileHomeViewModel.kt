/*
 * Loads the stored login profiles and maps each login-profile screen tag to an action bar setup.
 * The repository is initialized when the view model is constructed, so it is ready before any
 * load. getAllProfiles queries the repository on the IO dispatcher and posts the result into a
 * LiveData that observers read through a read-only view. updateToolBarOnFragment picks a title
 * string, an optional close glyph and a help flag for the tag it receives, and posts them through
 * toolBarChange.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cymelia.experience.R
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileActionBar
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileFunctionalScreens
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType
import com.cymelia.experience.kotlin.loginprofile.data.WorkflowMonitor
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SingleLiveEvent
import com.cymelia.printerdb.database.LoginProfileRepository
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginProfileHomeViewModel : ViewModel() {
    /**
     * Stays null until the first load completes, and becomes null again if the repository returns
     * null.
     */
    private val _loginProfiles = MutableLiveData<List<LoginProfileEntity>?>()
    /**
     * Gets one LoginProfileActionBar for each tag that updateToolBarOnFragment matches; a tag that
     * matches no branch posts nothing.
     */
    val toolBarChange = SingleLiveEvent<LoginProfileActionBar>()
    /**
     * Read-only view of _loginProfiles, so only this class can post values to it.
     */
    private val loginProfiles: LiveData<List<LoginProfileEntity>?> get() = _loginProfiles

    init {
        // Runs during construction, so the repository has the application context before
        // getAllProfiles queries it.
        LoginProfileRepository.initialize(AppData.getInstance().application)
    }

    /**
     * These nullable fields start as null, and nothing in this class reads or writes them.
     */
    var firmwareVersion: String ?= null
    var serialNumber: String ?= null
    var ipAddress: String ?= null
    var sysObjectId: String ?= null
    var findByPrinterDeviceId: String ?= null

    /**
     * Each call starts a new load but always returns the same LiveData. Until the coroutine posts,
     * that LiveData holds the previous list, or null on the first call.
     */
    fun getAllProfiles(): LiveData<List<LoginProfileEntity>?> {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Fetch all Profiles"
        )
        // Launch a coroutine to fetch data
        viewModelScope.launch {
            // The repository query runs on the IO dispatcher. The coroutine then continues on the
            // dispatcher of viewModelScope to post the result.
            val loginUsers = withContext(Dispatchers.IO) {
                LoginProfileRepository.getLoginProfiles()
            }
            // Update LiveData on Main thread
            _loginProfiles.postValue(loginUsers)
            // If the repository returned null, the safe call yields null, and the message ends in
            // "null" instead of a count.
            LogUtils.log(
                "LoginStatusViewModel",
                Throwable().stackTrace[0].lineNumber,
                "No: of Profiles Fetched: " + loginUsers?.size
            )
        }
        // Returned before the load finishes. If the view model is cleared first, viewModelScope
        // cancels the coroutine and nothing is posted.
        return loginProfiles
    }

    /**
     * Tags from LoginProfileFunctionalScreens and LoginProfileInfoViewType are matched in one
     * when, so the first branch with an equal tag wins. workflowMonitor is consulted only for
     * ADD_PROFILE.
     */
    fun updateToolBarOnFragment(tag: String, workflowMonitor:Int) {
        LogUtils.log("LoginStatusViewModel",Throwable().stackTrace[0].lineNumber, "update toolbar $tag")
        when (tag) {
            // The profile listing gets the control panel title with the help option enabled.
            LoginProfileFunctionalScreens.PROFILE_LISTING.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_CONTROL_PANEL), helpOption = true)
                )
            }
            LoginProfileFunctionalScreens.ADD_PROFILE.tag() -> {
                if (workflowMonitor == WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.id) {
                    toolBarChange.postValue(
                        LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_ADD_LOGIN_PROFILE))
                    )
                } else {
                    toolBarChange.postValue(
                        LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_ADD_LOGIN_PROFILE))
                    )
                }
            }
            // Editing an existing profile shows the edit title with no icon or help option.
            LoginProfileFunctionalScreens.UPDATE_PROFILE.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_EDIT_PROFILE))
                )
            }
            LoginProfileFunctionalScreens.MANAGE_PROFILE.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_LOGIN_PROFILES))
                )
            }
            // Only this screen and the profile listing set helpOption; the info views below show the
            // same close glyph without it.
            LoginProfileFunctionalScreens.LOGIN_PROFILE_LISTING.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_LOG_INX),
                        R.drawable.xglyph_close, helpOption = true)
                )
            }
            LoginProfileFunctionalScreens.REGISTER_PRINTER_DISPLAY.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_REGISTER_PROFILE))
                )
            }
            LoginProfileInfoViewType.PROFILE_EMPTY_VIEW.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_LOG_INX),
                        R.drawable.xglyph_close)
                )
            }
            LoginProfileInfoViewType.CARD_DISABLED_INFO.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_LOG_INX),
                        R.drawable.xglyph_close)
                )
            }
            LoginProfileInfoViewType.FIRMWARE_NOT_SUPPORTED_INFO.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_LOG_INX),R.drawable.xglyph_close)
                )
            }
            LoginProfileInfoViewType.PROFILE_EMPTY_VIEW_NO_ACTION.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar("",R.drawable.xglyph_close)
                )
            }
            // The app-settings view with no profiles reuses the control panel title, without the
            // help option.
            LoginProfileInfoViewType.APP_SETTINGS_NO_PROFILE.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar(AppData.getInstance().application.getString(R.string.SDE_CONTROL_PANEL))
                )
            }
            // The title comes from formatting SDE_TAP_TO_PCT with the SDE_LOG_INX string as its
            // argument, and the close glyph is shown.
            LoginProfileFunctionalScreens.NFC_DISABLED_WARNING.tag() -> {
                toolBarChange.postValue(
                    LoginProfileActionBar(
                                    AppData.getInstance().application.getString(R.string.SDE_TAP_TO_PCT,
                        AppData.getInstance().application.getString(R.string.SDE_LOG_INX)), R.drawable.xglyph_close)
                )
            }
        }
    }
}
