/*
 * Prepares HTTPS calls to a device's supplier-details web service. A caller builds the endpoint
 * with getUrl and opens a connection with setHttpsURLConnection, which sets the method, hostname
 * check and XML headers. For a set request it then writes the XML body with
 * getOutputStreamRequestBody. The body text comes from SupplierManagementXmlHelper, so the element
 * names sent here are the same constants that helper parses. No state is kept between calls apart
 * from the log tag.
 */
package com.cymelia.experience.los.utility

import com.cymelia.conn_support.UrlConnectionClient
import com.cymelia.experience.los.utility.discovery.SupplierManagementRestCallType
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.sslcertificate.Validator

import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.ProtocolException
import java.net.Proxy
import java.net.URL

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

class RestApiCallHelper {

    private val TAG = "REST_API_CALL_HELPER"

    /**
     * Writes the set-supplier XML as the UTF-8 request body. Null fields are left out of the XML
     * rather than sent empty. Call it after setHttpsURLConnection, because opening the output
     * stream connects, and request headers can no longer be set once connected.
     */
    @Throws(IOException::class)
    fun getOutputStreamRequestBody(
        deviceId: String?,
        httpCon: HttpsURLConnection,
        primarySupplierName: String?,
        primarySupplierContact: String?,
        primarySupplierPhone: String?,
        primarySupplierWebsite: String?,
        notes: String?,
        lastOrderDate: String?
    ) {
        // doOutput must be true before outputStream is requested, or the connection will not hand
        // out a writable stream.
        httpCon.doOutput = true
        val os: OutputStream = httpCon.outputStream
        val writer = OutputStreamWriter(os, "UTF-8")

        writer.write(
            SupplierManagementXmlHelper(deviceId).generateSetSupplierXMlRequestData(
            primarySupplierName, primarySupplierContact, primarySupplierPhone,
            primarySupplierWebsite, notes, lastOrderDate))

        // Flush pushes any characters still buffered in the writer into os before the streams are
        // closed.
        writer.flush()
        writer.close()
        os.close()
    }

    /**
     * Maps the call type to its endpoint and inserts ipAddress verbatim as the host. Because the
     * when is used as an expression, it must cover every SupplierManagementRestCallType constant,
     * so a new constant needs a branch here.
     */
    fun getUrl(
                ipAddress: String,
                supplierManagementRestCallType: SupplierManagementRestCallType
    ): String {
        return when(supplierManagementRestCallType) {
            SupplierManagementRestCallType.GET_SUPPLIER -> {
                "https://$ipAddress/ws/ConfigServerWS/GetSupplierDetails"
            }
            SupplierManagementRestCallType.SET_SUPPLIER -> {
                "https://$ipAddress/ws/ConfigServerWS/SetSupplierDetails"
            }
        }
    }

    /**
     * Both requests exchange XML, so Content-Type and Accept are set to application/xml.
     * Credentials travel as plain Username and Password headers, and each is added only when
     * non-null.
     */
    private fun setHeaders(username: String?, password: String?, connect: HttpsURLConnection):HttpsURLConnection {
        connect.setRequestProperty(UrlConnectionClient.HTTP_CONTENT_TYPE, "application/xml")
        connect.setRequestProperty(UrlConnectionClient.HTTP_ACCEPT, "application/xml")
        if (username != null) {
            connect.setRequestProperty("Username", username)
        }
        if (password != null) {
            connect.setRequestProperty("Password", password)
        }
        return connect
    }


    /**
     * Opens the connection directly to the host, bypassing any system proxy. The cast throws
     * ClassCastException if url is not https. The log line records the username but not the
     * password.
     */
    @Throws(ProtocolException::class)
    fun setHttpsURLConnection(username: String?, password: String?, url: URL, requestMethod: String):HttpsURLConnection {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,
            "Url: $url, RequestMethod: $requestMethod, Username: $username")
        val connect = url.openConnection(Proxy.NO_PROXY) as HttpsURLConnection
        connect.requestMethod = requestMethod

        // Hostname checks are passed to verifyHostname on a new Validator created for each check.
        val allowAllHostnames = HostnameVerifier { hostname, session ->
            val validator: Validator = Validator()
            return@HostnameVerifier validator.verifyHostname(hostname, session)
        }
        val validator = Validator()
        val allow_self_signed_cert = false
        val filterCertExp = true
        // initSSL is called with allow_self_signed_cert false and filterCertExp true, on a
        // different Validator from the one used by the hostname check.
        validator.initSSL(allow_self_signed_cert, filterCertExp)

        connect.hostnameVerifier = allowAllHostnames

        return setHeaders(username, password, connect)
    }

}
