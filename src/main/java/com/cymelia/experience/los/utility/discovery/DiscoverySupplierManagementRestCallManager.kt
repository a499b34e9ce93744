/*
 * Talks to a device's supplier-management REST endpoint over an HTTP connection that
 * RestApiCallHelper builds. One suspend call reads the supplier data and returns it as a Result.
 * Two blocking calls post the primary supplier fields plus the newest order-history entry. Reads
 * hand the response stream to SupplierManagementXmlHelper for parsing, while writes drain the
 * response for logging and report the outcome through the OIDResultListener, tagged with the
 * request code given at construction. Every call opens its own connection and disconnects it in a
 * finally block, so the instance keeps no connection state between calls.
 */
package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.RestApiCallHelper
import com.cymelia.experience.los.utility.SupplierManagementXmlHelper
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.coroutineScope

/**
 * Holds the target address, the credentials, the device id and the request code echoed back to the
 * listener, all fixed for the life of the instance.
 */
class DiscoverySupplierManagementRestCallManager(
    val deviceId: String?,
    val ipAddress: String,
    private val oidResultListener: OIDResultListener,
    private val supplierDataRequestCode: String,
    val username: String?,
    val password: String?,
) {

    private val TAG = "DISCOVERY_SUPPLIER_MANAGEMENT_REST_CALL_MANAGER"

    /**
     * One helper per instance supplies the URLs, connections and request bodies for all three
     * calls.
     */
    private val restApiCallHelper = RestApiCallHelper()

    /**
     * Returns success with the parsed model only for HTTP 200; any exception, including a parse
     * error, becomes a failure Result instead of propagating, so callers must inspect the Result.
     */
    suspend fun getSupplierDetails(): Result<OrderSuppliesModel> {

        return coroutineScope {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Get Supplier Details Suspend function called"
            )

            // The endpoint URL comes from the helper, built from the device address and the
            // GET_SUPPLIER call type.
            val url = URL(restApiCallHelper.getUrl(ipAddress, SupplierManagementRestCallType.GET_SUPPLIER))

            val httpsURLConnection = restApiCallHelper.setHttpsURLConnection(username, password, url, "GET")

            try {
                // HttpURLConnection.getInputStream throws for status 400 and above, so those
                // responses end in the catch branch rather than the else branch below.
                val inputStream = BufferedInputStream(httpsURLConnection.inputStream)

                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Get Supplier Details Webservice call was success: Request Code: $supplierDataRequestCode, " +
                            "responseCode: ${httpsURLConnection.responseCode}, " +
                            "responseBody: ${httpsURLConnection.responseMessage}"
                )
                if (httpsURLConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    val obj = SupplierManagementXmlHelper(deviceId).parse(inputStream)
                    Result.success(obj)
                } else {
                    // Reached only for non-200 codes below 400, for example 204.
                    Result.failure(Exception("HTTP error code: ${httpsURLConnection.responseCode}"))
                }
            } catch (e: Exception) {
                LogUtils.logError(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Get Supplier Details Webservice call Thrown Exception: ${e.message}"
                )
                Result.failure(e)
            } finally {
                // Runs after the Result has been chosen, so the stream is fully parsed before the
                // connection is torn down.
                httpsURLConnection.disconnect()
            }
        }

    }

    /**
     * Posts the supplier fields, authenticating as AdminPasswordModel.DEFAULT_USERNAME with the
     * stored password rather than the username field; the outcome goes to the listener, not to the
     * caller.
     */
    fun setSupplierDetails(orderSuppliesModel: OrderSuppliesModel) {
        val url = URL(restApiCallHelper.getUrl(ipAddress, SupplierManagementRestCallType.SET_SUPPLIER))

        val httpsURLConnection = restApiCallHelper.setHttpsURLConnection(AdminPasswordModel.DEFAULT_USERNAME, password, url, "POST")

        try {
            // The body is written before connect() and before the response code is read, because
            // the body must go out before the response is requested. Only the last order-history
            // entry supplies notes and date: with three entries, the third one's values are sent,
            // and a null or empty list sends null for both.
            restApiCallHelper.getOutputStreamRequestBody(
                deviceId,
                httpsURLConnection,
                orderSuppliesModel.primarySupplierEntity?.primarySupplierName,
                orderSuppliesModel.primarySupplierEntity?.primaryContactInfo,
                orderSuppliesModel.primarySupplierEntity?.primaryPhoneNumber,
                orderSuppliesModel.primarySupplierEntity?.primaryWebsiteUrl,
                if (orderSuppliesModel.suppliesOrderHistoryEntityList?.isNotEmpty() == true) orderSuppliesModel.suppliesOrderHistoryEntityList?.last()?.notes else null,
                if (orderSuppliesModel.suppliesOrderHistoryEntityList?.isNotEmpty() == true) orderSuppliesModel.suppliesOrderHistoryEntityList?.last()?.lastOrderDate else null
            )
            httpsURLConnection.connect()
            val responseCode = httpsURLConnection.responseCode
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Set Supplier Api,  Response Code: $responseCode"
            )
            // For a 4xx or 5xx status this throws, so the catch branch reports the failure with
            // that code.
            val inputStream = BufferedInputStream(httpsURLConnection.inputStream)

            //Reading input stream
            val outputStream = ByteArrayOutputStream()
            // Copies the body one byte at a time until read() returns -1 at end of stream; the
            // buffered stream keeps each read from going to the socket.
            var ch = inputStream.read()
            while (ch != -1) {
                outputStream.write(ch.toByte().toInt())
                ch = inputStream.read()
            }

            // Decoded with the platform default charset and used only for logging.
            val responseBody = outputStream.toString()
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Set Supplier Response Code: $responseCode"
            )

            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Set Supplier Response result: $responseBody"
            )

            // 200 is the only status reported as success; any other code, such as 201, goes to
            // onSetOIDFailure.
            if (httpsURLConnection.responseCode == HttpURLConnection.HTTP_OK) {
                oidResultListener.onSetOIDSuccess(supplierDataRequestCode, httpsURLConnection.responseCode)
            } else {
                oidResultListener.onSetOIDFailure(supplierDataRequestCode, httpsURLConnection.responseCode)
            }

            inputStream.close()
            outputStream.close()

        } catch (ex: Exception) {
            LogUtils.logError(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "setSupplierDetails: Error: ${ex.message}"
            )
            // Reading the code can itself throw if no response was ever received, for example when
            // connecting failed; runCatching then reports -1 instead.
            oidResultListener.onSetOIDFailure(supplierDataRequestCode, runCatching { httpsURLConnection.responseCode }.getOrDefault(-1))
        } finally {
            httpsURLConnection.disconnect()
        }
    }

    /**
     * Same flow as setSupplierDetails, except that it authenticates with the username field and
     * logs under its own name.
     */
    fun setSuppliesDetails(orderSuppliesModel: OrderSuppliesModel) {
        val url = URL(restApiCallHelper.getUrl(ipAddress, SupplierManagementRestCallType.SET_SUPPLIER))

        val httpsURLConnection = restApiCallHelper.setHttpsURLConnection(username, password, url, "POST")

        try {
            restApiCallHelper.getOutputStreamRequestBody(
                deviceId,
                httpsURLConnection,
                orderSuppliesModel.primarySupplierEntity?.primarySupplierName,
                orderSuppliesModel.primarySupplierEntity?.primaryContactInfo,
                orderSuppliesModel.primarySupplierEntity?.primaryPhoneNumber,
                orderSuppliesModel.primarySupplierEntity?.primaryWebsiteUrl,
                if (orderSuppliesModel.suppliesOrderHistoryEntityList?.isNotEmpty() == true) orderSuppliesModel.suppliesOrderHistoryEntityList?.last()?.notes else null,
                if (orderSuppliesModel.suppliesOrderHistoryEntityList?.isNotEmpty() == true) orderSuppliesModel.suppliesOrderHistoryEntityList?.last()?.lastOrderDate else null
            )
            httpsURLConnection.connect()
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Set Supplies Api,  Response Code: ${httpsURLConnection.responseCode}"
            )
            val inputStream = BufferedInputStream(httpsURLConnection.inputStream)

            //Reading input stream
            val outputStream = ByteArrayOutputStream()
            var ch = inputStream.read()
            while (ch != -1) {
                outputStream.write(ch.toByte().toInt())
                ch = inputStream.read()
            }

            val responseBody = outputStream.toString()
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Set Supplier Response Code: ${httpsURLConnection.responseCode}"
            )

            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Set Supplier Response result: $responseBody"
            )

            // As in the other setter, only 200 counts as success.
            if (httpsURLConnection.responseCode == HttpURLConnection.HTTP_OK) {
                oidResultListener.onSetOIDSuccess(supplierDataRequestCode, httpsURLConnection.responseCode)
            } else {
                oidResultListener.onSetOIDFailure(supplierDataRequestCode, httpsURLConnection.responseCode)
            }

            inputStream.close()
            outputStream.close()

        } catch (ex: Exception) {
            LogUtils.logError(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "setSuppliesDetails: Error: ${ex.message}"
            )
            // As above, -1 stands for a response code that could not be read.
            oidResultListener.onSetOIDFailure(supplierDataRequestCode, runCatching { httpsURLConnection.responseCode }.getOrDefault(-1))
        } finally {
            httpsURLConnection.disconnect()
        }
    }
}
