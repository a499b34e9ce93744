/*
 * Gives the scan-to-email screen its knowledge-base link settings and posts scan-to-email JSON
 * requests over HTTPS. getScanToEmailDetails reads the SCAN_TO_EMAIL_HELPER entry from
 * KnowledgeBaseModel and packs it into ScanToEmailData. sendScanToEmailRequest runs on the IO
 * dispatcher, sets up SSL and hostname checks through Validator, posts the JSON body with any
 * extra headers, and maps the outcome to ApiResult. Apart from the log tag the class keeps no
 * state, so each call stands alone.
 */
package com.cymelia.experience.ui.repository

import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.sslcertificate.Validator

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class ScanToEmailRepository {

    private val TAG = "ScanToEmailRepository"

    /**
     * Each field comes from a separate getLINK lookup on a fresh KnowledgeBaseModel, all for
     * SCAN_TO_EMAIL_HELPER.
     */
    fun getScanToEmailDetails():ScanToEmailData{
        val modelName = KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.SCAN_TO_EMAIL_HELPER).name
        val link = KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.SCAN_TO_EMAIL_HELPER)
        val isLinkLive = KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.SCAN_TO_EMAIL_HELPER).isLinkLive
        val showThisOption = KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.SCAN_TO_EMAIL_HELPER).isShowThisOption
        val id = KnowledgeBaseModel.LINK.SCAN_TO_EMAIL_HELPER

        // The getLINK result fills knowledgeBase, and the enum constant itself fills link.
        return ScanToEmailData(modelName, link, isLinkLive, showThisOption, id)
    }

    /**
     * Switches to Dispatchers.IO, so it can be called from a main-thread coroutine; failures
     * inside the try come back as ApiResult.Error rather than being thrown.
     */
    suspend fun  sendScanToEmailRequest(
        apiUrl: String,
        bodyParams: JSONObject,
        headerMap: Map<String,String> = emptyMap()
    ): ApiResult {
        return withContext(Dispatchers.IO) {
            var urlConnection: HttpsURLConnection? = null
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Trying to push data to server with url $apiUrl"
            )
            val url = URL(apiUrl)
            // Each hostname check builds a new Validator and returns its verifyHostname verdict.
            val hostnameVerifier = HostnameVerifier { hostname, session ->
                val certificatePinner = Validator()
                return@HostnameVerifier certificatePinner.verifyHostname(hostname, session)
            }
            Validator().initSSL(false, true)
            // Proxy.NO_PROXY connects directly. URL parsing and this cast sit outside the try, so
            // a malformed or non-HTTPS apiUrl throws to the caller instead of becoming
            // ApiResult.Error.
            urlConnection = url.openConnection(Proxy.NO_PROXY) as HttpsURLConnection
            urlConnection.hostnameVerifier = hostnameVerifier
            try {
                urlConnection.requestMethod = "POST"
                urlConnection.connectTimeout = 15000
                urlConnection.readTimeout = 15000
                urlConnection.doInput = true
                urlConnection.doOutput = true
                urlConnection.setRequestProperty("Content-Type", "application/json")
                urlConnection.setRequestProperty("Accept", "application/json")
                // Applied after the defaults, so a Content-Type or Accept entry here replaces
                // them.
                for (entry in headerMap.entries) {
                    urlConnection.setRequestProperty(entry.key, entry.value)
                }
                OutputStreamWriter(urlConnection.outputStream).use { outputStream ->
                    outputStream.write(bodyParams.toString())
                    outputStream.flush()
                }
                // Reading the status sends the request and waits, each phase bounded by the 15000
                // ms timeouts.
                val responseCode = urlConnection.responseCode
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Response code : $responseCode"
                )
                val responseBody = StringBuilder()
                // The errorStream can be null when the server sends no body; the reader then fails
                // and the catch returns Error.
                val inputStream = if (responseCode in 200..299) {
                    urlConnection.inputStream
                } else {
                    urlConnection.errorStream
                }
                // Lines are joined without separators; the body is only logged, never returned.
                BufferedReader(InputStreamReader(inputStream)).use { bufferedReader ->
                    var line: String?
                    while (bufferedReader.readLine().also { line = it } != null) {
                        responseBody.append(line)
                    }
                }

                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "response is ${responseBody.toString()}"
                )
                // Only exactly 200 counts as Success; 201 or 204 give Error("201") or
                // Error("204").
                if(responseCode==HttpURLConnection.HTTP_OK){
                    ApiResult.Success(responseCode.toString())
                }else{
                    ApiResult.Error(responseCode.toString())
                }

            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Exception caught while pushing scan to email data to server."
                )
                // Here the message is exception text, not a status code, and code stays null.
                ApiResult.Error(e.message ?: "Unknown error")
            } finally {
                // Runs on success, error and exception alike; urlConnection is always assigned
                // before the try.
                urlConnection?.disconnect()
            }
        }

    }

    // Define a result sealed class to handle success or error states
    sealed class ApiResult {
        data class Success(val data: String) : ApiResult()
        /**
         * code defaults to null and is never set in this class.
         */
        data class Error(val message: String, val code: Int? = null) : ApiResult()
    }
}
