/*
 * Holds the state for a login-profile info screen. It turns a numeric view type into screen
 * content and opens a knowledge-base article when the user taps a dialog button. configureViewType
 * asks the repository for data and publishes it through loginProfileData. Both button handlers go
 * through openLink, which picks a knowledge-base entry and records an analytics event. That event
 * carries the device fields as they stand at click time. openLink then shows either the live
 * article in a custom tab or a bundled local page in a web view.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cymelia.experience.R
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel
import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel.LINK
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType
import com.cymelia.experience.kotlin.loginprofile.repository.LoginProfileInfoRepository
import com.cymelia.experience.ui.utils.CustomTabManager
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.KnowledgeBaseLocalWebPageActivity
import com.cymelia.experience.utils.AssetUtil

class LoginProfileInfoViewmodel: ViewModel() {
    var useFirmwareUpgradeKb = false
    private val loginProfileInfoRepository = LoginProfileInfoRepository()
    /**
     * Only this class writes the data; observers get the read-only view below. Assigning value, as
     * configureViewType does, requires the main thread.
     */
    private val _loginProfileData = MutableLiveData<LoginProfileData>()
    val loginProfileData: LiveData<LoginProfileData> = _loginProfileData
    var firmwareVersion: String? = null
    var serialNumber: String? = null
    var sysObjectId: String ? = null
    /**
     * configureViewType reads this only for the firmware-not-supported view, so assign it before
     * that call. It starts as a new empty KnowledgeBase rather than null.
     */
    var firmwareUpdateKnowledgeBase : KnowledgeBase? = KnowledgeBase()


    /**
     * When useFirmwareUpgradeKb is true, the supplied entry replaces the one that would be looked
     * up from link. Both its analytics branch and its URL then come from that entry.
     */
    fun onPositiveButtonClick(view: View, link: LINK, useFirmwareUpgradeKb : Boolean, firmwareUpdateKnowledgeBase: KnowledgeBase) {
        openLink(view, link, useFirmwareUpgradeKb, firmwareUpdateKnowledgeBase)
    }

    /**
     * Always uses the entry looked up from link.
     */
    fun onNegativeButtonClick(view: View, link: LINK) {
        openLink(view, link, false)
    }

    private fun openLink(view: View, link: LINK, useFirmwareUpgradeKb: Boolean, knowledgeBase: KnowledgeBase? = null) {
        val context = view.context
        val firmwareUpgradeKbLink = knowledgeBase
        // This local shadows the parameter. Either way the result may be null, and then neither
        // block below records an event or opens anything.
        val knowledgeBase = if(useFirmwareUpgradeKb) firmwareUpgradeKbLink else  KnowledgeBaseModel().getLINK(link)
        val kbLocale = KnowledgeBaseModel().getKbLocale(context.getString(R.string.locale_name))
        val TAG = "LoginStatusViewModel"
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Showing Unable to connect To Scanner Pop-up"
        )
        knowledgeBase?.let {
            // Matching is on the entry's name, not on link. Any name other than the two listed,
            // including a firmware-upgrade entry, records the firmware-upgrade event.
            when(knowledgeBase.name){
                KnowledgeBaseModel.LINK.NO_AUTH_PROFILE.keyName ->
                    AnalyticsWrapper.recordEvent(
                        FirebaseAnalyticsBuilder.Builder.newInstance()
                            .setItemName("xea3a_open_kb_no_login_profile")

                    )
                KnowledgeBaseModel.LINK.MOBILE_AUTH_CARD_REGISTRATION_DISABLED.keyName ->
                    AnalyticsWrapper.recordLoginBuilder(
                        FirebaseAnalyticsBuilder.FADeviceDetailBuilder.newInstance()
                            .setItemName("xea3a_open_kb_login_method_disabled")
                            .setSerialNumber(serialNumber)
                            .setFirmwareVersion(firmwareVersion)
                            .sysObject(sysObjectId)
                    )
                else ->
                    AnalyticsWrapper.recordLoginBuilder(
                        FirebaseAnalyticsBuilder.FADeviceDetailBuilder.newInstance()
                            .setItemName("xea3a_open_kb_firmware_upgrade")
                            .setSerialNumber(serialNumber)
                            .setFirmwareVersion(firmwareVersion)
                            .sysObject(sysObjectId)
                    )
            }
        }

        knowledgeBase?.let {
            if (it.isLinkLive) {
                // The entry's url is a format pattern, and the locale value from the locale_name
                // string resource fills its placeholder.
                val url = String.format(it.url, kbLocale.value)
                CustomTabManager.openUrlInCustomTab(view, context, url)
            } else {
                // The fallback page and its title both come from link, even when the entry came
                // from the firmware knowledge base. The cast below needs the view's context to be
                // a BaseActivity, or it throws ClassCastException.
                val localUrl = AssetUtil.getKnowledgeBasePageLocal(context, link.fallbackLink)
                KnowledgeBaseLocalWebPageActivity.url = localUrl
                (context as BaseActivity).openWebPageInWebView(
                    view,
                    getKbArticleLocalHtmlTitle(link, context),
                    true,
                    localUrl,
                    null,
                    KnowledgeBaseLocalWebPageActivity::class.java
                )
            }
        }
    }

    /**
     * Keyed on link, so, for example, MOBILE_AUTH_CARD_REGISTRATION_DISABLED gives the
     * SDE_LOGIN_METHODS title. Every key other than the two listed gets SDE_LOG_INX.
     */
    private fun getKbArticleLocalHtmlTitle(link: LINK, context: Context): String {
        return when(link.keyName) {
            LINK.NO_AUTH_PROFILE.keyName -> context.getString(R.string.SDE_CONTROL_PANEL)
            LINK.MOBILE_AUTH_CARD_REGISTRATION_DISABLED.keyName -> context.getString(R.string.SDE_LOGIN_METHODS)
            else -> context.getString(R.string.SDE_LOG_INX)
        }
    }

    fun configureViewType(viewType: Int) {
        val TAG = "LoginStatusViewModel"
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "configure view type $viewType")

        // An id that matches none of the five types leaves the current value, and so the screen,
        // unchanged.
        if (viewType ==  LoginProfileInfoViewType.PROFILE_EMPTY_VIEW.id){
            _loginProfileData.value = loginProfileInfoRepository.getLoginProfileListEmptyData()
        }
        else if(viewType == LoginProfileInfoViewType.PROFILE_EMPTY_VIEW_NO_ACTION.id) {
            _loginProfileData.value = loginProfileInfoRepository.getLoginProfileNoActionEmptyData()
        }
        else if(viewType == LoginProfileInfoViewType.APP_SETTINGS_NO_PROFILE.id) {
            _loginProfileData.value = loginProfileInfoRepository.getAppSettingNoProfileData()
        }
        else if(viewType == LoginProfileInfoViewType.CARD_DISABLED_INFO.id){
            _loginProfileData.value = loginProfileInfoRepository.getCardDisabledData()
        }
        else if(viewType == LoginProfileInfoViewType.FIRMWARE_NOT_SUPPORTED_INFO.id){
            // Passes the field's current value, which may be the initial empty KnowledgeBase if
            // the caller never assigned one.
            _loginProfileData.value = loginProfileInfoRepository.getFirmwareUpdateData(firmwareUpdateKnowledgeBase)
        }
    }
}
