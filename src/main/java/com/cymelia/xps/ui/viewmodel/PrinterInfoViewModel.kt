/*
 * Fetches IPP device attributes for one printer and exposes them to the UI through LiveData,
 * together with a loading flag. Construction starts the first fetch over a secure connection, and
 * IPPManager answers through onGetDeviceAttributesComplete or onGetDeviceAttributesFailure. On
 * success the stored printer record supplies the friendly name before the info is posted and kept
 * in xeroxLocalDeviceInfo, which identifyPrinter depends on. An invalid-certificate failure starts
 * a new fetch without security. Printer icons are downloaded separately and cached by source path.
 */
package com.cymelia.xps.ui.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cymelia.ippclient.IPPClient
import com.cymelia.ippclient.dataTypes.external.IPPStatusCodes
import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.printeradding.ui.utils.PrinterUtil
import com.cymelia.printeradding.utils.AppUtil
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.AppDatabaseRepository
import com.cymelia.xps.manager.IPPManager

import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL

import javax.net.ssl.SSLException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrinterInfoViewModel(application: Application,ipAddressValue : String , printerId: String ) : AndroidViewModel(application),IPPClient.IPPGetDeviceAttributesCallback{

    private val TAG = "PrinterInfoViewModel"
    /**
     * Posted from the database lookup callback on success and set to null directly on failure.
     */
    val deviceInfoLiveData: MutableLiveData<XeroxLocalDeviceInfo> = MutableLiveData()
    /**
     * Latest successful result used by identifyPrinter; null until a fetch succeeds and reset to
     * null on every failure.
     */
    private var xeroxLocalDeviceInfo: XeroxLocalDeviceInfo? = null

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Holds at most 10 decoded icons, keyed by the path passed to printerIconDownloadTask (the
     * redirect location for followed redirects).
     */
    private val mPrinterIconCache = LruCache<String, Bitmap>(10)

    private var ippManager: IPPManager? = null
    private var printerDeviceId: String = ""
    private var ipAddress: String? = null

    init {

        // Loading starts true because the fetch begins immediately; value is set directly, so the
        // view model must be built on the main thread.
        _isLoading.value = true
        ippManager = IPPManager()
        printerDeviceId = printerId
        ipAddress = ipAddressValue
        // true requests a secure connection; this view model receives the result callbacks.
        ippManager!!.getPrinterAttributes(ipAddress!!, true, this, TAG, printerDeviceId, getApplication<Application>())
    }
    fun getPrinterAttributes()
    {
        // Repeats the secure fetch from init on a new IO-dispatcher scope; skipped if ippManager
        // is null.
        CoroutineScope(Dispatchers.IO).launch {
            if (ippManager != null)
                ippManager!!.getPrinterAttributes(ipAddress!!, true, this@PrinterInfoViewModel, TAG, printerDeviceId, getApplication<Application>())
        }
    }

    fun identifyPrinter() {
        // Does nothing before a successful fetch; after one, the address, identify actions and
        // device id are unwrapped with !!, so each must be present.
        if (xeroxLocalDeviceInfo != null) {
            val printerAddress = xeroxLocalDeviceInfo?.PrinterAddress
            val identifyActions = xeroxLocalDeviceInfo?.DeviceCapabilities?.DeviceIdentifyActionsSupported?.filterNotNull()
            // When the device reports no IPP port, 631 is used both here and in the identify call.
            val isSsl = AppUtil.isSSL(xeroxLocalDeviceInfo?.ServiceName, xeroxLocalDeviceInfo?.ippPort ?: 631)
            val deviceId = xeroxLocalDeviceInfo?.DeviceId
            ippManager?.identifyPrinter(
                printerAddress!!, identifyActions!!, false,
                isSsl, null, "",
                xeroxLocalDeviceInfo?.ippPort ?: 631,
                deviceId!!, getApplication<Application>()
            )

            AnalyticsWrapper.recordEvent(
                FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_ps_identify_printer")
            )
        }
    }



    /**
     * Returns the cached bitmap when present; otherwise issues a GET on the IO dispatcher and
     * decodes the body on HTTP 200. Other statuses, or a body that cannot be decoded, return null.
     */
    suspend fun printerIconDownloadTask(mSrcPath: String, doSecureConnection: Boolean): Bitmap? = withContext(Dispatchers.IO) {
        try {
            // Look up the printer icon in the cache first
            var mImage = mPrinterIconCache[mSrcPath]
            if (mImage == null) {
                // Use java.net.URL w/ explicit NO_PROXY config
                val noproxy: Proxy = Proxy.NO_PROXY
                (URL(getUrl(mSrcPath, doSecureConnection)).openConnection(noproxy) as HttpURLConnection)
                    .apply {
                        requestMethod = "GET"
                        doInput = true
                        useCaches = false
                        connect()

                        when (responseCode) {
                            HttpURLConnection.HTTP_OK -> {
                                mImage = BitmapFactory.decodeStream(inputStream)

                                if (mImage != null) {
                                    mPrinterIconCache.put(mSrcPath, mImage)
                                }
                            }

                            // For 302 or 301 the Location header is followed by recursion; a
                            // location containing :443/icon becomes :631/icon, and any other "443"
                            // text in it is replaced too.
                            HttpURLConnection.HTTP_MOVED_TEMP, 301 -> {
                                // Follow the redirect, mapping port 443 to the IPP port 631
                                var redirectLocation = getHeaderField("Location")!!
                                if(redirectLocation.contains("443")) {
                                 redirectLocation = redirectLocation.replace("443", "631")
                                }

                                // The redirect keeps the current security flag, and its icon is
                                // cached under the redirect location rather than the original
                                // path.
                                return@withContext printerIconDownloadTask(redirectLocation, doSecureConnection)
                            }
                        }
                    }
            }
            return@withContext mImage
        } catch (sslEx: SSLException) {
            // An SSL failure retries the same path with doSecureConnection false, which getUrl
            // turns into plain http.
            return@withContext printerIconDownloadTask(mSrcPath, false)
        }
    }


    // Fetch src url with optional override to http.
    private fun getUrl(url: String, doSecureConnection: Boolean): String {
        // Every "https" substring becomes "http", so the scheme changes while host, port and path
        // stay.
        return if (!doSecureConnection) {
            url.replace("https", "http")
        } else {
            url
        }

    }
    override fun onGetDeviceAttributesComplete(
        deviceInfo: XeroxLocalDeviceInfo?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?,
    ) {
        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"onGetDeviceAttributesFailure-Printer attributes fetched- " + deviceInfo?.PrinterAddress)

        // With a null deviceId nothing is posted, so isLoading stays true.
        if(deviceId!=null) {
            var model = this
            // The record is looked up by the cleaned device id; when both it and deviceInfo exist,
            // its friendly name replaces the one from the attributes.
            AppDatabaseRepository.getInstance(getApplication()).getXpsPrinter(
                PrinterUtil().getCleanDeviceId(
                    deviceId
                )) {
                if (it != null) {
                    if (deviceInfo != null) {
                        deviceInfo.printerFriendlyName = it.printerFriendlyName
                    }
                }
                // postValue can be called from any thread, and the three updates together end the
                // loading state.
                model.deviceInfoLiveData.postValue(deviceInfo)
                model.xeroxLocalDeviceInfo = deviceInfo
                model._isLoading.postValue(false)
            }
        }
    }

        override fun onGetDeviceAttributesFailure(
            address: String?,
            statusCode: Int,
            deviceId: String?,
            removeHandlerTag: String?,
        ) {

            // 1005: invalid certificate, retry over http
            if (statusCode == IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE) {
                // The retry uses the address and device id from the failure callback, with secure
                // set to false.
                if (address != null && deviceId != null) {
                    // Loading is set true again while the http retry runs.
                    _isLoading.value = true

                    ippManager?.getPrinterAttributes(address, false, this, TAG, deviceId, getApplication<Application>())
                    LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"onGetDeviceAttributesFailure-invalid certificate issue -  recalled with http")
                } else {
                    // Without an address or device id no retry can be made, so the state is
                    // cleared as for any other failure.
                    deviceInfoLiveData.value = null
                    xeroxLocalDeviceInfo = null

                    LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"onGetDeviceAttributesFailure-device attribute failed - ip or device id null")
                    _isLoading.value = false

                }
            } else {
                // Any other status ends loading and clears both the LiveData and the stored info,
                // which makes identifyPrinter a no-op.
                _isLoading.value = false
                deviceInfoLiveData.value = null
                xeroxLocalDeviceInfo = null

                LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"onGetDeviceAttributesFailure-failed printer attributes fetch ${address}")

            }

        }
    }
