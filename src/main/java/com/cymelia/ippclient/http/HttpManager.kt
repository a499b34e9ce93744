/*
 * Sends IPP requests over HTTP or HTTPS and hands back the response body as an InputStream.
 * Callers pass a parameter map keyed by the companion constants plus a body. httpRequest and
 * printHttpRequest take host, method and path out of that map, choose scheme and port from the SSL
 * flag, build the URL and go through the execute methods to one of two getActiveHttpConnection
 * overloads. The ByteArrayOutputStream overload buffers the whole response and disconnects, while
 * the SequenceInputStream overload streams the body in chunks and returns the live connection
 * stream. HTTPS connections first call Validator().initSSL and then use the shared hostname
 * verifier.
 */
package com.cymelia.ippclient.http

import android.text.TextUtils
import android.util.Log
import com.cymelia.ippclient.IPPService
import com.cymelia.sslcertificate.Validator
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.SequenceInputStream
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSession

class HttpManager {
    /**
     * Connect and read timeout in milliseconds, used only by the buffered overload; the streaming
     * overload sets its own 30000 ms values.
     */
    private var HTTP_TIMEOUT = 5000

    /**
     * Shared by every HTTPS connection this instance opens; the decision for each hostname and
     * session is handed to a new Validator.
     */
    private val hostnameVerifier =
        HostnameVerifier { hostname: String, session: SSLSession ->
            Validator().verifyHostname(
                hostname,
                session
            )
        }

    /**
     * Reads and removes DEST_HOST, HTTP_METHOD and URI from inParams, so the caller's map loses
     * those keys. DEVICE_SSL_CAPABLE stays in the map and must hold a Boolean, because a missing
     * or non-Boolean value fails the cast. Returns null without any network call when the method
     * is null or empty.
     */
    @Throws(IOException::class, SSLException::class)
    fun httpRequest(inParams: MutableMap<String?, Any?>, entityData: ByteArrayOutputStream): InputStream? {
        var uri: String? = null
        var httpMethod: String? = null
        var port = IPPService.IPP_PORT
        var protocolUsed = "http://"
        val destHost = inParams[DEST_HOST] as String?
        inParams.remove(DEST_HOST)
        httpMethod = inParams[HTTP_METHOD] as String?
        inParams.remove(HTTP_METHOD)

        uri = inParams[URI] as String?
        inParams.remove(URI)

        val deviceSSLCapable = inParams[DEVICE_SSL_CAPABLE] as Boolean
        if (deviceSSLCapable) {
            port = IPPService.IPPS_PORT
            protocolUsed = "https://"
        }

        return if (!TextUtils.isEmpty(httpMethod)) {
            val requestUrl = String.format(URL_FORMAT, protocolUsed, destHost, port, uri)
            this.executeHttpRequest(requestUrl, port, httpMethod, protocolUsed, entityData)
        } else {
            null
        }
    }

    /**
     * The ByteArrayOutputStream argument selects the buffered getActiveHttpConnection, which turns
     * any exception into an empty stream instead of throwing.
     */
    @Throws(IOException::class, SSLException::class)
    fun executeHttpRequest(
        url: String,
        port: Int,
        httpMethod: String?,
        protocolUsed: String,
        entityData: ByteArrayOutputStream
    ): InputStream {
        return getActiveHttpConnection(url, port, httpMethod, protocolUsed, entityData)
    }

    /**
     * Handles the map the same way as httpRequest, but the body is a SequenceInputStream that is
     * streamed rather than held as a byte array, and the result is the open connection stream.
     */
    @Throws(IOException::class)
    fun printHttpRequest(inParams: HashMap<String?, Any?>, entityData: SequenceInputStream): InputStream? {
        var uri: String? = null
        var httpMethod: String? = null
        var port = IPPService.IPP_PORT
        var protocolUsed = "http://"
        val destHost = inParams[DEST_HOST] as String?
        inParams.remove(DEST_HOST)
        httpMethod = inParams[HTTP_METHOD] as String?
        inParams.remove(HTTP_METHOD)

        uri = inParams[URI] as String?
        inParams.remove(URI)

        val deviceSSLCapable = inParams[DEVICE_SSL_CAPABLE] as Boolean
        if (deviceSSLCapable) {
            port = IPPService.IPPS_PORT
            protocolUsed = "https://"
        }

        return if (!TextUtils.isEmpty(httpMethod)) {
            val requestUrl = String.format(URL_FORMAT, protocolUsed, destHost, port, uri)
            this.executeHttpPrintRequest(requestUrl, port, httpMethod, protocolUsed, entityData)
        } else {
            null
        }
    }

    /**
     * The SequenceInputStream argument selects the streaming overload, whose failures are
     * rethrown.
     */
    @Throws(IOException::class, SSLException::class)
    fun executeHttpPrintRequest(
        url: String,
        port: Int,
        httpMethod: String?,
        protocolUsed: String,
        entityData: SequenceInputStream
    ): InputStream {
        return getActiveHttpConnection(url, port, httpMethod, protocolUsed, entityData)
    }

    fun CloseRequestConnection() {
    }

    /**
     * The returned stream reads straight from the connection, which is not disconnected here, so
     * the caller has to read and close it. A failure while connecting or transferring is logged
     * and rethrown to the caller.
     */
    private fun getActiveHttpConnection(
        requestUrl: String,
        port: Int,
        httpMethod: String?,
        protocolUsed: String,
        entityData: SequenceInputStream
    ): InputStream {
        var inputStream: InputStream
        try {
            val url = URL(requestUrl)
            val connection: HttpURLConnection

            if (protocolUsed.contains(HTTPS_STRING, ignoreCase = true)) {
                Validator().initSSL(false, true)
                val httpsConnection = url.openConnection(Proxy.NO_PROXY) as HttpsURLConnection
                httpsConnection.setHostnameVerifier(hostnameVerifier)
                connection = httpsConnection
            } else {
                connection = url.openConnection(Proxy.NO_PROXY) as HttpURLConnection
            }

            // A null method falls back to POST, and the equals checks below treat null as neither
            // GET nor PUT, so the body is still sent.
            connection.requestMethod = httpMethod ?: "POST"
            connection.doInput = true
            connection.useCaches = false

            if (!httpMethod.equals("GET", ignoreCase = true)) {
                connection.doOutput = true
                // Sends the body in chunks of at most 8192 bytes, so the total length need not be
                // known and the print data is never held in memory all at once; this must be set
                // before the output stream is opened.
                connection.setChunkedStreamingMode(8192) // allows streaming
            }

            if (httpMethod.equals(HTTP_PUT, ignoreCase = true)) {
                connection.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, "text/utf-8")
            } else {
                connection.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, HTTP_HEADER_CONTENT_TYPE_IPP_VALUE)
            }

            connection.setRequestProperty("Accept-Encoding", HTTP_HEADER_ENCODING_VALUE)
            connection.setRequestProperty(HTTP_HEADER_AGENT, "AndroidPrintClient/1.0")
            connection.setRequestProperty(HTTP_HEADER_CONNECTION, "Keep-Alive")
            connection.setRequestProperty(HTTP_HEADER_ALIVE, "timeout=5, max=100")
            connection.setRequestProperty(HTTP_HEADER_HOST, url.host + ":" + port)

            // Longer than HTTP_TIMEOUT, giving a print job 30 seconds to connect and 30 seconds
            // between reads.
            connection.connectTimeout = 30000
            connection.readTimeout = 30000

            if (!httpMethod.equals("GET", ignoreCase = true)) {
                // use closes the SequenceInputStream, and with it its component streams, after
                // copying, even if a write fails; asking for outputStream connects implicitly.
                entityData.use { input ->
                    connection.outputStream.use { output ->
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            output.write(buffer, 0, bytesRead)
                        }
                        output.flush()
                    }
                }
            }

            // Reading the status completes the request, so the server's reply to the whole upload
            // arrives here.
            val responseCode = connection.responseCode
            Log.d("HttpConnection", "Status Code: $responseCode, Message: ${connection.responseMessage}")

            // Only 200 through 299 count as success. A 404, for example, returns the error body,
            // or a fixed message when the server sent none, so the caller always gets a non-null
            // stream.
            inputStream = if (responseCode in HTTP_RESULT_200..HTTP_RESULT_299) {
                connection.inputStream!!
            } else {
                connection.errorStream ?: ByteArrayInputStream("Error with no response body".toByteArray())
            }

        } catch (e: Exception) {
            // The exception is logged and rethrown unchanged; this path does not call disconnect.
            Log.e("HttpConnection", "Connection failed: ${e.message}", e)
            throw e
        }

        return inputStream
    }

    /**
     * Connects explicitly, writes the whole byte array in one call, then reads the full response
     * into memory, so the connection can be disconnected in finally before the caller reads. Any
     * exception, including a handshake or timeout failure, yields an empty stream instead of being
     * thrown, so callers cannot tell a failure from an empty body.
     */
    @Throws(IOException::class, SSLHandshakeException::class, SSLException::class)
    private fun getActiveHttpConnection(
        requestUrl: String,
        port: Int,
        httpMethod: String?,
        protocolUsed: String,
        entityData: ByteArrayOutputStream
    ): InputStream {
        var url: URL? = null
        var connection: HttpURLConnection? = null
        try {
            url = URL(requestUrl)

            // This check is case-sensitive, unlike the one in the streaming overload.
            if (protocolUsed.contains(HTTPS_STRING)) {
                Validator().initSSL(false, true)
                val httpsConnection = url.openConnection(Proxy.NO_PROXY) as HttpsURLConnection

                httpsConnection.setHostnameVerifier(hostnameVerifier)
                connection = httpsConnection
            } else {
                connection = url.openConnection(Proxy.NO_PROXY) as HttpURLConnection
            }

            // No chunked or fixed-length mode is set, so HttpURLConnection buffers the body to
            // work out its length.
            connection.requestMethod = httpMethod
            connection.setDoInput(true)
            connection.useCaches = false
            if (!httpMethod.equals(HTTP_GET, ignoreCase = true)) {
                connection.setDoOutput(true)
            }

            if (httpMethod.equals(HTTP_PUT, ignoreCase = true)) {
                connection.setRequestProperty(
                    HTTP_HEADER_CONTENT_TYPE,
                    HTTP_HEADER_CONTENT_TYPE_UTF_VALUE
                )
            } else {
                connection.setRequestProperty(
                    HTTP_HEADER_CONTENT_TYPE,
                    HTTP_HEADER_CONTENT_TYPE_IPP_VALUE
                )
            }

            connection.setRequestProperty(HTTP_HEADER_ENCODING, HTTP_HEADER_ENCODING_VALUE)
            connection.setRequestProperty(HTTP_HEADER_AGENT, HTTP_HEADER_AGENT_VALUE)
            connection.setRequestProperty(HTTP_HEADER_CONNECTION, "Keep-Alive")
            connection.setRequestProperty(HTTP_HEADER_ALIVE, HTTP_HEADER_ALIVE_VALUE)

            val hostName = String.format(URL_HOST_FORMAT, url.host, port)
            connection.setRequestProperty(HTTP_HEADER_HOST, hostName)
            connection.setConnectTimeout(HTTP_TIMEOUT)
            connection.setReadTimeout(HTTP_TIMEOUT)
            connection.connect()

            if (!httpMethod.equals(HTTP_GET, ignoreCase = true)) {
                connection.outputStream.write(entityData.toByteArray())
                connection.outputStream.flush()
                connection.outputStream.close()
            }

            // Read response
            val responseCode = connection.responseCode
            Log.e(TAG, TAG + connection.responseMessage)
            val inputStream: InputStream
            // A reply outside 2xx reads errorStream; when that is null the read below throws, and
            // the catch returns an empty stream.
            if (responseCode >= HTTP_RESULT_200 && responseCode <= HTTP_RESULT_299) {
                inputStream = connection.inputStream
            } else {
                inputStream = connection.errorStream
            }

            // Drains the response in 1024-byte reads until read returns -1; a 2500-byte body takes
            // reads of 1024, 1024 and 452 bytes, then -1.
            val bos = ByteArrayOutputStream()
            val buf = ByteArray(1024)
            var n: Int
            while (true) {
                n = inputStream.read(buf)
                if (n > -1) {
                    bos.write(buf, 0, n)
                } else {
                    break
                }
            }

            bos.flush()

            return ByteArrayInputStream(bos.toByteArray())
        } catch (e: Exception) {
            return ByteArrayInputStream(ByteArrayOutputStream().toByteArray())
        } finally {
            if (connection != null) {
                // Runs only after the body has been copied, so the returned ByteArrayInputStream
                // stays readable after the disconnect.
                connection.disconnect()
            }
        }
    }

    companion object {
        /**
         * Map keys that httpRequest and printHttpRequest read and then remove.
         */
        const val HTTP_METHOD = "http_method"


        const val URI = "uri"

        private const val HTTP_RESULT_200 = 200
        private const val HTTP_RESULT_299 = 299

        const val DEST_HOST: String = "dest_host"
        const val DEVICE_SSL_CAPABLE: String = "device_ssl_capable"
        private const val HTTP_GET = "GET"
        private const val HTTP_PUT = "PUT"
        private const val HTTP_HEADER_CONTENT_TYPE = "Content-Type"
        private const val HTTP_HEADER_CONTENT_TYPE_IPP_VALUE = "application/ipp"
        private const val HTTP_HEADER_CONTENT_TYPE_UTF_VALUE =
            "application/x-www-form-urlencoded; charset=UTF-8"
        private const val HTTP_HEADER_ENCODING = "Accept-encoding"
        private const val HTTP_HEADER_ENCODING_VALUE = "identity"
        private const val HTTP_HEADER_AGENT = "User-Agent"
        private const val HTTP_HEADER_AGENT_VALUE = "CUPS/2.2.4"
        private const val HTTP_HEADER_HOST = "Host"
        private const val HTTP_HEADER_CONNECTION = "Connection"
        private const val HTTP_HEADER_ALIVE = "Keep-Alive"
        private const val HTTP_HEADER_ALIVE_VALUE = "timeout=5"
        const val REQUEST_STRING: String = "request_string"
        const val PORT: String = "port"

        /**
         * Joins scheme, host, port and path, with a colon only between host and port.
         */
        private const val URL_FORMAT = "%1\$s%2\$s:%3\$s%4\$s"
        private const val URL_HOST_FORMAT = "%1\$s:%2\$s"

        private const val TAG = "HttpManager"
        private const val HTTPS = "https://"
        private const val HTTP = "http://"
        private const val HTTPS_STRING = "https"
    }
}
