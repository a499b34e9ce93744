/*
 * Sends a user-id login request as an XML POST over HTTPS, authorized by a header built from the
 * encrypted auth token, and turns the reply into an NFCAuthResponse. doRun writes the escaped id,
 * then branches on the HTTP status: a 200 body is parsed as XML by handleLoginResponse, a 403
 * error body as JSON by handleLoginErrorResponse, 503 maps to CARD_REGISTRATION_DISABLED, and any
 * other status maps to ERROR. Message strings are turned back into constants through
 * ResponseConstant.fromConstant. Any exception becomes an ERROR response with codes -1, and
 * onFinish hands non-null results to the IAuthResult callback.
 */
package com.brireno.authwebservice

import android.util.Log

import com.brireno.jwt.AppToken
import com.cymelia.commonasync.CoroutineAsync
import com.cymelia.sslcertificate.Validator

import java.io.BufferedReader
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.Proxy
import java.net.URL

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.SAXException

/**
 * This class helps to perform User id Authentication via Network calls
 */
class UserIdAuthRequest(hostName: String, userId: String, iAuthResult: IAuthResult, encryptedAuthToken: String, loginWorkflowConstant: LoginWorkflowConstant = LoginWorkflowConstant.AUTO_AUTHENTICATE_WORKFLOW) : CoroutineAsync<String?, Void?, NFCAuthResponse?>() {
    /**
     * These fields are copied from the constructor and never reassigned after init.
     */
    private var hostName: String
    private var userId: String
    private var iAuthResult: IAuthResult
    private var encryptedAuthToken: String
    private var loginWorkflowConstant: LoginWorkflowConstant
    /**
     * Initializes Login With User Id Request
     *
     *
     * **
     * NOTE : This will not initiate the request.
     * Request will be triggered an Asynchronous API
     *
     */
    init {
        this.hostName = hostName
        this.userId = userId
        this.iAuthResult = iAuthResult
        this.encryptedAuthToken = encryptedAuthToken
        this.loginWorkflowConstant = loginWorkflowConstant
    }

    /**
     * Hostname checks for this connection are delegated to Validator, and the !! operators throw
     * if either argument arrives null.
     */
    private val hostnameVerifier = HostnameVerifier { hostname, session ->
        val validator = Validator()
        validator.verifyHostname(hostname!!, session!!)
    }

    protected override fun doRun(vararg params: String?): NFCAuthResponse? {
        var conn: HttpsURLConnection? = null

        try {
            // hostName is inserted into the URL unchanged, so it may carry a port, as in
            // "example.org:8443".
            val requestURL = URL("https://" + hostName + "/ws/cardtap/LoginWithUserIDRequest")
            var responseConstant: ResponseConstant?
            var responseCode: Int
            var responseMsg: String
            var errorCode: Int

            Log.i(TAG, "Auth URL: " + requestURL.toURI())

            var validator: Validator = Validator()
            validator.initSSL(false, true)

            // NO_PROXY makes the connection go direct and ignore any system proxy settings.
            conn = requestURL.openConnection(Proxy.NO_PROXY) as HttpsURLConnection
            conn.hostnameVerifier = hostnameVerifier

            val appToken = AppToken()
            appToken.setMobileAuthData(encryptedAuthToken)
            conn.requestMethod = "POST"
            // The header value is the literal prefix "AppToken " followed by the JWT that AppToken
            // built from encryptedAuthToken.
            conn.setRequestProperty("Authorization", "AppToken " + appToken.jwt)
            conn.setRequestProperty("Content-Type", "application/xml");
            conn.doOutput = true

            // Escape XML special characters so the id cannot alter the request document
            val escapedUserId = userId.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

            // trimIndent removes the shared indentation, so the XML declaration starts the
            // document at column zero, as an XML prolog must.
            val xmlBuilder = """
                <?xml version="1.0" encoding="UTF-8"?>
                <CardTapWS>
                    <LoginWithUserIDRequest>
                        <id>${escapedUserId}</id>
                    </LoginWithUserIDRequest>
                </CardTapWS>
            """.trimIndent()


            // REGEX STRING TO PLACE AS A LITERAL FOR FILTERING OUT THE XML
            val regex = """
            [a-f0-9\-]{36}_
        """.trimIndent()
            // Mask matching ids before logging the request
            Log.d(TAG, "Sanitized Request XML: ${regex.toRegex().replace(xmlBuilder, "*****id****")}");

            val wr = OutputStreamWriter(conn.outputStream)
            wr.write(xmlBuilder)
            wr.flush()

            // Reading responseCode sends the written body and blocks until the status line
            // arrives.
            responseCode = conn.responseCode

            var errorResponse = ""

            when (responseCode) {
                HttpsURLConnection.HTTP_OK -> {
                    Log.i(TAG, "HTTP_RESPONSE CODE: " + responseCode)

                    // The whole body is read as text, and use closes the reader even if reading
                    // fails.
                    val loginResult = handleLoginResponse(conn.inputStream.bufferedReader().use(BufferedReader::readText))
                    errorCode = loginResult.first
                    responseMsg = loginResult.second
                    responseConstant = ResponseConstant.fromConstant(responseMsg)
                }

                HttpsURLConnection.HTTP_FORBIDDEN -> {
                    Log.i(TAG, "HTTP_RESPONSE CODE: " + responseCode)
                    // For error statuses the body is only available through errorStream, because
                    // inputStream throws.
                    errorResponse = conn.errorStream.bufferedReader().use(BufferedReader::readText)

                    val errorMessage = handleLoginErrorResponse(errorResponse)
                    errorCode = errorMessage.first
                    responseMsg = errorMessage.second
                    responseConstant = ResponseConstant.fromConstant(responseMsg)
                }

                HttpsURLConnection.HTTP_UNAVAILABLE -> {
                    Log.i(TAG, "HTTP_RESPONSE CODE: " + responseCode)
                    errorCode = 503
                    responseMsg = ResponseConstant.CARD_REGISTRATION_DISABLED.description()
                    responseConstant = ResponseConstant.CARD_REGISTRATION_DISABLED
                }

                else -> {
                    Log.i(TAG, "HTTP_RESPONSE CODE: " + responseCode)
                    errorResponse = conn.errorStream.bufferedReader().use(BufferedReader::readText)
                    Log.i(TAG, "Login Error Response: " + errorResponse)

                    // -200 marks an unexpected HTTP status, as opposed to the -1 used when an
                    // exception is thrown.
                    errorCode = -200
                    responseMsg = ResponseConstant.ERROR.description()
                    responseConstant = ResponseConstant.ERROR
                }
            }
            wr.close()

            // A null result makes onFinish skip the callback entirely.
            if (responseConstant != null) {
                return NFCAuthResponse(responseConstant, errorCode, responseCode, loginWorkflowConstant)
            }

            return null

        } catch (e: Exception) {
            // Network failures, XML parse errors from handleLoginResponse and JSONException from
            // handleLoginErrorResponse all end here.
            return NFCAuthResponse(ResponseConstant.ERROR, -1, -1, loginWorkflowConstant)
        } finally {
            // Runs on the success, null and exception paths alike, releasing the connection each
            // time.
            conn?.disconnect()
        }
    }

    override fun onFinish(result: NFCAuthResponse?) {
        super.onFinish(result)

        if (result != null) {
            iAuthResult.onAuthenticationResult(result)
        }
    }

    /**
     * Returns (200, "Success") only when the root element is CardTapWS and a
     * LoginWithUserIDResponse element exists beneath it. Any other well-formed document keeps the
     * default (-200, "Error"), and malformed XML throws to the caller.
     */
    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    private fun handleLoginResponse(loginResponseString: String): Pair<Int, String> {

        //handle into pair of integer and String object
        Log.i(TAG, "LoginWithUserIDRequest : " + loginResponseString)

        var responseCode = -200
        var response = ResponseConstant.ERROR.description()

        val factory = DocumentBuilderFactory.newInstance()
        // Reject DOCTYPE declarations so the response cannot reference external entities
        try {
            // If the parser rejects this feature, the exception is swallowed and parsing continues
            // without the restriction.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        } catch (e: ParserConfigurationException) {
            // The parser does not support this feature
        }
        val builder = factory.newDocumentBuilder()

        val document = builder.parse(loginResponseString.byteInputStream())

        val rootElement = document.documentElement

        // Check if the root element matches the expected tag
        if (rootElement.nodeName == "CardTapWS") {
            // getElementsByTagName searches all descendants, so the response element may be nested
            // at any depth under the root.
            val loginNode = rootElement.getElementsByTagName("LoginWithUserIDResponse").item(0)

            if (loginNode != null) {
                // The login was successful
                println("Login successful!")
                responseCode = 200
                response = ResponseConstant.SUCCESS.description()
            }
        }

        return Pair(responseCode, response)
    }

    /**
     * Always returns code 403. The message becomes NONCE_TIME_ERROR only when the JSON "message"
     * field equals that description exactly, as in {"message":"Nonce Created Time is Not Valid"}.
     * A non-blank body that is not JSON throws JSONException.
     */
    @Throws(JSONException::class)
    private fun handleLoginErrorResponse(loginErrorResponse: String): Pair<Int, String> {

        Log.i(TAG, "Login Error Response: " + loginErrorResponse)

        // variable for response constants
        var responseMessage = ResponseConstant.ERROR.description()
        // The returned Pair is (code, message), defaulting to (403, ERROR).
        var responseCode = 403


        // Empty or whitespace-only bodies skip parsing and keep the (403, "Error") default.
        if (!loginErrorResponse.isEmpty() and loginErrorResponse.trim().isNotEmpty()) {
            val json = JSONObject(loginErrorResponse)
            if(json.has("message")){
                if(json.getString("message") == ResponseConstant.NONCE_TIME_ERROR.description())
                {
                    responseMessage = ResponseConstant.NONCE_TIME_ERROR.description()
                    responseCode = 403
                }
            }
        }
        return Pair(responseCode, responseMessage)
    }
}

/**
 * File-level tag shared by every log call in this request class.
 */
private const val TAG = "Login_With_User_ID_Request"
