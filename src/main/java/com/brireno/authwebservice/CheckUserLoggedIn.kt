package com.brireno.authwebservice

import android.util.Log
import com.brireno.jwt.AppToken
import com.cymelia.commonasync.CoroutineAsync
import com.cymelia.sslcertificate.Validator
import java.io.ByteArrayInputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.xml.parsers.DocumentBuilderFactory
import org.json.JSONObject

/**
 * This class is responsible for verify if the user associated with the provided user identifier is currently logged in
 */
class CheckUserLoggedIn(hostName: String,
                        userId: String,
                        iAuthStatus: IAuthStatus,
                        encryptedAuthToken: String,
                        shouldVerifyRegistration: Boolean,
                        loginWorkflowConstant: LoginWorkflowConstant) :
    CoroutineAsync<String, Void, NFCAuthStatus>() {

    private val TAG: String = "CheckUserLoggedIn"
    private val hostName = hostName
    private val userId = userId
    private val iAuthStatus = iAuthStatus
    private val encryptedAuthToken = encryptedAuthToken
    private val shouldVerifyRegistration = shouldVerifyRegistration
    private val loginWorkflowConstant = loginWorkflowConstant

    /**
     * Assigning this replaces the default host name check with Validator's on every connection
     * opened here.
     */
    private val hostnameVerifier = HostnameVerifier { hostname, session ->
        Validator().verifyHostname(hostname, session)
    }

    /**
     * Performs the user authentication request by making an HTTP POST request to the server.
     * Handles the server's response and returns the authentication status.
     *
     * @param params An array of strings representing parameters (not used).
     * @return NFCAuthStatus object representing the result of the authentication request.
     */
    override fun doRun(vararg params: String?): NFCAuthStatus {
        // Any exception from building the URL, connecting or doing I/O becomes ERROR with codes
        // -1/-1, so callers never see a throw.
        return try {
            // Create the URL for the API endpoint
            val url = URL("https://$hostName/ws/cardtap/IsUserIDLoggedInRequest")
            Log.i(TAG, "Auth URL: ${url.toURI()}")
            // Initialize SSL settings
            Validator().initSSL(false,true)

            // Open a connection to the URL with no proxy
            val connection = url.openConnection(Proxy.NO_PROXY) as HttpsURLConnection
            // Set before any stream is touched, because the TLS handshake that consults the
            // verifier starts on first access.
            connection.hostnameVerifier = hostnameVerifier
            try {
                //Create App Token
                val appToken = AppToken()
                // The Authorization header below reads appToken.jwt only after the encrypted token
                // has been set.
                appToken.setMobileAuthData(encryptedAuthToken)

                // Configure connection settings
                connection.requestMethod = "POST"
                connection.setRequestProperty("Authorization", "AppToken ${appToken.jwt}")
                connection.setRequestProperty("Content-Type", "application/xml")
                // Without this, connection.outputStream cannot be obtained for the POST body.
                connection.doOutput = true

                // Construct the XML request body
                val xmlRequest = buildRequestXml()
                // Runs of 36 lowercase hex or dash characters followed by '_' are masked so the id
                // is not written to the log.
                Log.d(
                    TAG,
                    "Sanitized Request XML: ${xmlRequest.replace("[a-f0-9\\-]{36}_".toRegex(), "*****id****")}"
                )

                // Write the XML request to the output stream
                val writer = OutputStreamWriter(connection.outputStream)
                writer.write(xmlRequest)
                // Flush pushes the body out; reading responseCode next completes the exchange.
                writer.flush()
                // Get the HTTP response code
                val responseCode = connection.responseCode
                Log.i(TAG, "HTTP_RESPONSE CODE: $responseCode")
                // Handle the response based on the response code
                val result = when (responseCode) {
                    // A 200 body is read from inputStream, while a 403 body is read from
                    // errorStream, because inputStream throws for error codes.
                    HttpURLConnection.HTTP_OK -> {
                        val response = connection.inputStream.bufferedReader().use { it.readText() }
                        handleResponse(responseCode, response)
                    }

                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        val errorResponse = connection.errorStream.bufferedReader().use { it.readText() }
                        handleResponse(responseCode, errorResponse)
                    }
                    // A 503 maps to CARD_REGISTRATION_DISABLED without reading any body.
                    HttpURLConnection.HTTP_UNAVAILABLE->{
                        NFCAuthStatus( false, ResponseConstant.CARD_REGISTRATION_DISABLED, -200, responseCode,loginWorkflowConstant)
                    }

                    else -> {
                        // If the server sends no error body, errorStream is null and this throws,
                        // so the outer catch returns -1/-1 ERROR.
                        val errorResponse = connection.errorStream.bufferedReader().use { it.readText() }
                        Log.i(TAG, "Error Response: $errorResponse")
                        // Here -200 marks a non-parsed failure, while httpResultCode keeps the
                        // real HTTP code, e.g. 500.
                        NFCAuthStatus( false, ResponseConstant.ERROR, -200, responseCode,loginWorkflowConstant)
                    }
                }

                result
            } finally {
                // Disconnect the connection
                connection.disconnect()
            }
        } catch (e: Exception) {
            // Log the exception and return an error response
            Log.e(TAG, "Error during authentication", e)
            // Using -1 in both code fields marks a failure with no usable HTTP response.
            NFCAuthStatus(false, ResponseConstant.ERROR, -1, -1,loginWorkflowConstant)
        }
    }

    /**
     * Builds the XML request body for the authentication request.
     *
     * @return A string containing the XML request body.
     */
    private fun buildRequestXml(): String = """
            <?xml version="1.0" encoding="UTF-8"?>
            <CardTapWS>
                <IsUserIDLoggedInRequest>
                    <id>${userId}</id>
                </IsUserIDLoggedInRequest>
            </CardTapWS>
        """.trimIndent()

    /**
     * Handles the response from the server based on the response code.
     *
     * @param responseCode The HTTP response code.
     * @param response The raw response body from the server.
     * @return NFCAuthStatus object representing the parsed response.
     */
    private fun handleResponse(responseCode: Int, response: String): NFCAuthStatus {
        // doRun only calls this with 200 or 403; the else branch is a fallback.
        return when (responseCode) {
            HttpURLConnection.HTTP_OK -> handleIsLoggedInResponse(response)
            HttpURLConnection.HTTP_FORBIDDEN -> handleLoginErrorResponse(response)
            else -> NFCAuthStatus( false, ResponseConstant.ERROR, -200, responseCode,loginWorkflowConstant)
        }
    }

    /**
     * Parses the XML response from the server and extracts relevant information.
     *
     * @param response The raw XML response from the server.
     * @return NFCAuthStatus object representing the parsed response.
     */
    private fun handleIsLoggedInResponse(response: String): NFCAuthStatus {
        Log.i(TAG, "Parsing response: $response")
        return try {
            val factory = DocumentBuilderFactory.newInstance()
            // Do not expand entity references from the response
            factory.isExpandEntityReferences = false
            //Create document builder to parse XML
            val builder = factory.newDocumentBuilder()
            // Convert response string to InputStream
            val ins = ByteArrayInputStream(response.toByteArray())
            // Parse XML and get document element
            val document = builder.parse(ins).also { it.documentElement.normalize() }
            // Extract the loggedIn flag from the XML response
            val loggedInNode = document.getElementsByTagName("loggedIn").item(0)
            // A missing <loggedIn> element or any text other than "true" (trimmed,
            // case-insensitive) counts as not logged in.
            val isLoggedIn =
                loggedInNode?.textContent?.trim().equals("true", ignoreCase = true)

            // Initialize response access granted to false
            var responseAccessGranted = false
            // Only a logged-in user grants access; otherwise shouldVerifyRegistration chooses
            // between not registered and not logged in.
            val authState: ResponseConstant = if (isLoggedIn) {
                // If the user is logged in, set responseAccessGranted to true
                responseAccessGranted = true
                ResponseConstant.LOGIN_SUCCESS
            } else if (shouldVerifyRegistration){
                ResponseConstant.USER_ACCOUNT_NOT_REGISTERED

            }else{
                ResponseConstant.NOT_LOGGED_IN
            }

            // A value of 200 in both fields marks a successfully parsed 200 response, whatever the
            // login state.
            NFCAuthStatus(responseAccessGranted, authState, 200, 200,loginWorkflowConstant)

        } catch (e: Exception) {

            // Log the error and return an error status
            Log.e(TAG, "Error parsing response", e)
            // Unparseable XML keeps httpResultCode 200 but sets xeaResultCode to -200 with ERROR.
            NFCAuthStatus( false, ResponseConstant.ERROR, -200, 200,loginWorkflowConstant)
        }
    }

    /**
     * Handles the error response from the server when the response code is HTTP_FORBIDDEN.
     *
     * @param response The raw error response from the server.
     * @return NFCAuthStatus object representing the parsed error response.
     */
    private fun handleLoginErrorResponse(response: String): NFCAuthStatus {
        Log.i(TAG, "Handling login error response: $response")
        return try {
            val jsonObject = JSONObject(response)
            val message = jsonObject.optString("message", "")
            // A message that matches NONCE_TIME_ERROR's description exactly is singled out; a
            // missing message defaults to "" and maps to ERROR.
            val loginState = if (message == ResponseConstant.NONCE_TIME_ERROR.description()) {
                ResponseConstant.NONCE_TIME_ERROR
            } else {
                ResponseConstant.ERROR
            }
            NFCAuthStatus( false,loginState,403, 403,loginWorkflowConstant)
        } catch (e: Exception) {
            Log.e(TAG, "Error handling login error response", e)
            // A 403 body that is not JSON still reports 403 in both code fields.
            NFCAuthStatus( false, ResponseConstant.ERROR, 403, 403,loginWorkflowConstant)
        }
    }

    /**
     * Callback function called when the coroutine finishes execution.

     * @param result NFCAuthStatus object representing the result of the authentication request.
     */
    override fun onFinish(result: NFCAuthStatus?) {
        super.onFinish(result)
        // A null result is never forwarded to the listener.
        result?.let { iAuthStatus.onAuthStatusResult(it) }
    }
}
