/*
 * Runs the scan-to-email screen: it reads the feature's data from ScanToEmailRepository once, at
 * construction, and exposes screen state to the view through LiveData flags. A setup-instructions
 * tap checks the network and then raises either the no-internet flag or the email-entry flag. When
 * the view hands back an email, requestScanToEmailDocument reads the URL and parameter lists from
 * remote config, fills them from ScanToEmailDataSource through createScanToEmailRequestParams, and
 * sends the request on an IO coroutine. The result is reported by posting the loading, success and
 * error LiveData values. localDeviceEntity and ipAddress must be assigned before a request is
 * made.
 */
package com.cymelia.experience.ui.viewmodel

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cymelia.experience.R
import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase
import com.cymelia.experience.ui.datamodel.ScanToEmail
import com.cymelia.experience.ui.datamodel.ScanToEmailPostParams
import com.cymelia.experience.ui.datasource.ScanToEmailDataSource
import com.cymelia.experience.ui.repository.ScanToEmailData
import com.cymelia.experience.ui.repository.ScanToEmailRepository
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.KnowledgeBaseLocalWebPageActivity
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.AssetUtil
import com.cymelia.experience.utils.GifAnimator
import com.cymelia.experience.utils.WifiUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ScanToEmailViewModel : ViewModel(), GifAnimator.GIFLoadListener {
    private val scanToEmailRepository = ScanToEmailRepository()

    /**
     * Resolved once, when the view model is created, from the application context, so it does not
     * follow later locale changes during this instance's life.
     */
    val actionBarTitle : String = AppData.getInstance().application.applicationContext.getString(R.string.SDE_EMAIL2)

    private val _isExpandedToolbarEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    fun isExpandedToolbarEnabled(): LiveData<Boolean> = _isExpandedToolbarEnabled

    /**
     * Fetched a single time at construction; showTheSetupInstructions below is copied from it then
     * and is not recomputed.
     */
    private val _scanToEmailData : ScanToEmailData = scanToEmailRepository.getScanToEmailDetails()
    val showTheSetupInstructions: Boolean = _scanToEmailData.showThisOption

    private var _showNoInternetConnectivityPopUp: MutableLiveData<Boolean> = MutableLiveData(false)
    var showNoInternetConnectivityPopUp: MutableLiveData<Boolean> = _showNoInternetConnectivityPopUp

    private var _showEmailEnteringDialog: MutableLiveData<Boolean> = MutableLiveData(false)
    var showEmailEnteringDialog: MutableLiveData<Boolean> = _showEmailEnteringDialog

    var showLoadingScreen: MutableLiveData<Boolean> = MutableLiveData(false)
    var showSuccessScreen: MutableLiveData<Boolean> = MutableLiveData(false)
    var showErrorMessage: MutableLiveData<String> = MutableLiveData("")

    var isLaunchedThroughSetupFlow = false
    var screenType: Int = -1

    var localDeviceEntity : LocalDeviceEntity? = null
    var ipAddress : String? = null
    var isConnectedThroughWifiD : Boolean = false

    /**
     * Called when setup instructions are clicked.
     * Opens the email entering dialog.
     */
    fun onSetupInstructionsClick(view: View) {
        // Each log call passes the line number of the current frame, taken from a fresh
        // Throwable's stack trace.
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Open Link for KB Article")
        openEmailEnterDialog(view)
    }

    /**
     * Loads and displays the animated GIF demonstrating scan to email.
     *
     * @param view ImageView to show the GIF
     */
    fun setGitImage(view: ImageView) {
        val inputStream = AppData.getInstance().application.applicationContext.resources.openRawResource(R.raw.scan_to_email)
        // The view model registers itself as the GIF listener, so onGifFileLoadedSuccessfully
        // below receives the load callback.
        GifAnimator(this).showGifImage(inputStream, view, false)
    }

    /**
     * Joins heading and description with a newline and styles each part separately; for example,
     * heading "Tip" and description "Scan" give "Tip\nScan", with the header style on 0 to 3 and
     * the description style on 4 to 8.
     */
    fun setCustomSpannableTextForScreenItems(heading: String, description: String): SpannableString {
        val context = AppData.getInstance().application.applicationContext
        val text = String.format("%s\n%s", heading, description)
        val spannableText = SpannableString(text)

        spannableText.setSpan(
            TextAppearanceSpan(context, R.style.Header6_CareArListText), 0, heading.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The start is offset by one to skip the newline, so the two spans never overlap and
        // neither styles the line break.
        spannableText.setSpan(
            TextAppearanceSpan(context, R.style.SubTitle3_CareARDescription),
            heading.length + 1,
            heading.length + 1 + description.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableText
    }

    override fun onGifFileLoadedSuccessfully() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Scan to Email - GIF File Loaded Successfully")
    }

    /**
     * Opens the knowledge base for scan to email setup.
     * If KB is unavailable, only logs it.
     */
    private fun openLink(view : View) {
        // The view's context is cast to BaseActivity further down, so this path expects the view
        // to belong to a BaseActivity.
        val context = view.context
        val knowledgeBase : KnowledgeBase? = _scanToEmailData.knowledgeBase

        KnowledgeBaseModel().getKbLocale(context.getString(R.string.locale_name))

        LogUtils.log("LoginStatusViewModel", Throwable().stackTrace[0].lineNumber, "Trying to open the KB Article for Scan to Email Setup Instructions.")
        if (knowledgeBase != null) {
            // Clears any earlier no-internet flag before the article opens; openEmailEnterDialog
            // sets this flag but does not reset it.
            _showNoInternetConnectivityPopUp.value = false
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Local KB Article is Load for Scan to Email")
            // The URL is stored in a static field of KnowledgeBaseLocalWebPageActivity, which the
            // same URL argument passed below also points to. It is built from the fallback link as
            // a local asset page.
            KnowledgeBaseLocalWebPageActivity.url = AssetUtil.getKnowledgeBasePageLocal(
                context, _scanToEmailData.link.fallbackLink)

            (context as BaseActivity).openWebPageInWebView(
                view, context.getString(R.string.SDE_EMAIL2), true, KnowledgeBaseLocalWebPageActivity.url, null,
                KnowledgeBaseLocalWebPageActivity::class.java
            )
        }
        else {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Knowledge Base is null for Scan to Email ")
        }
    }

    /**
     * Opens a dialog to enter the user's email address.
     * If no network, shows no internet pop-up.
     */
    private fun openEmailEnterDialog(view: View) {
        val context = view.context
        // Network check
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "No Internet pop-up shown")
            _showNoInternetConnectivityPopUp.value = true
            return
        }

        _showEmailEnteringDialog.value = true
    }

    /**
     * Sends the scan-to-email document request using the provided email.
     * Prepares parameters and triggers the API call.
     *
     * @param email Recipient email address
     */
    fun requestScanToEmailDocument(email : String) {
        val configWrapper = RemoteConfigWrapper.getScanToEmailConfig()
        val baseUrl = configWrapper.scanToEmailBaseUrl
        val path = configWrapper.scanToEmailUrlPath
        // A missing base URL or path ends the call before the loading flag is raised, so the view
        // gets no loading, success or error signal in that case.
        if (baseUrl.isNullOrEmpty() || path.isNullOrEmpty()) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Empty base url or url path")
            return
        }
        else {
            // Uses postValue here and in the coroutine below because the result arrives on an IO
            // thread, where setValue is not allowed.
            showLoadingScreen.postValue(true)
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Base url : ${baseUrl} & path : ${path}")
            // The URL is plain concatenation, so any separator between base URL and path must
            // already be present in the config values.
            val url = baseUrl + path
            CoroutineScope(Dispatchers.IO).launch {
                val dataSource = ScanToEmailDataSource()
                val scanToEmailParams = dataSource.getScanToEmailPostParams(
                    AppData.getInstance().application.applicationContext, localDeviceEntity, email, ipAddress!!)
                val bodyParams = configWrapper.getBodyParams()
                // Body and header lists go through the same builder, so a header entry can carry
                // device or email data in the same way as a body entry.
                val modifiedBodyParams = createScanToEmailRequestParams(bodyParams, scanToEmailParams)
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "body params are $modifiedBodyParams")

                val headerParams = configWrapper.getHeaderParams()
                val modifiedHeaderParams = createScanToEmailRequestParams(headerParams, scanToEmailParams)
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "header params are $modifiedHeaderParams")

                // Flattens the header JSON into a string map, one entry per key that survived the
                // filtering in createScanToEmailRequestParams.
                val headers = mutableMapOf<String, String>().apply {
                    for (key in modifiedHeaderParams.keys()) {
                        put(key, modifiedHeaderParams.getString(key))
                    }
                }
                val response = scanToEmailRepository.sendScanToEmailRequest(url, modifiedBodyParams, headers)
                // Loading is cleared before the result is checked, so it is hidden whether the
                // call succeeded or failed.
                showLoadingScreen.postValue(false)
                if (response is ScanToEmailRepository.ApiResult.Success) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Success")
                    showSuccessScreen.postValue(true)
                }
                else if (response is ScanToEmailRepository.ApiResult.Error) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Error")
                    // Every Error result is shown as the same network-failure message; the error's
                    // own details are not passed to the view.
                    showErrorMessage.postValue(AppData.getInstance().application.getString(R.string.SDE_NETWORK_CONNECTION_FAILED))
                }
            }
        }
    }

    /**
     * Creates a JSONObject for scan-to-email request parameters based on configuration.
     *
     * @param paramsList List of parameter mappings
     * @param scanToEmailData Data to populate parameters
     * @return JSONObject with filled parameters
     */
    private fun createScanToEmailRequestParams(
        paramsList: ArrayList<ScanToEmail>, scanToEmailData: ScanToEmailPostParams):
    JSONObject {
        // Builds a fresh object on each call; entries are added in list order, and a later entry
        // with the same key overwrites an earlier one.
        val jsonObject = JSONObject()
        for (i in 0..<paramsList.size) {
            //if key is not supported - ignore it
            if (!paramsList[i].isSupported || paramsList[i].key.isNullOrEmpty()) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "parameter ${paramsList[i].apiName} is not supported")
            } else {
                LogUtils.log(TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "parameter ${paramsList[i].apiName ?: paramsList[i].key} is supported"
                )
                // When sendAsReceived is true, the configured defaultValue is sent unchanged and
                // apiName is not consulted.
                if (paramsList[i].sendAsReceived == true) {
                    LogUtils.log(TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "send as received true for ${paramsList[i].key}"
                    )
                    jsonObject.put(paramsList[i].key!!, paramsList[i].defaultValue)
                }
                else {
                    // apiName selects which field of the device data fills the value. For example,
                    // an entry with apiName "model" and key "printerModel" yields {"printerModel":
                    // model}. An apiName not listed here adds nothing to the object.
                    when(paramsList[i].apiName) {
                        "locale" -> {
                            jsonObject.put(paramsList[i].key!!, scanToEmailData.locale)
                        }
                        "firmware_version" -> {
                            jsonObject.put(paramsList[i].key!!, scanToEmailData.firmwareVersion)
                        }
                        "controller_type" -> {
                            jsonObject.put(paramsList[i].key!!, scanToEmailData.controllerType)
                        }
                        "sys_object_id" -> {
                            jsonObject.put(paramsList[i].key!!, scanToEmailData.sysObjectId)
                        }
                        "model" -> {
                            jsonObject.put(paramsList[i].key!!, scanToEmailData.model)
                        }
                        "serial_number" -> {
                            jsonObject.put(paramsList[i].key!!, scanToEmailData.serialNumber)
                        }
                        "email_id" -> {
                            jsonObject.put(paramsList[i].key!!, scanToEmailData.emailId)
                        }
                        "device_address" -> {
                            // The "device_address" name maps to the ipAddress field of the post
                            // params, which comes from this view model's ipAddress.
                            jsonObject.put(paramsList[i].key!!, scanToEmailData.ipAddress)
                        }
                    }
                }
            }
        }
        return jsonObject
    }

    companion object {
        private const val TAG : String = "TroubleConnectingHelper"
    }
}
