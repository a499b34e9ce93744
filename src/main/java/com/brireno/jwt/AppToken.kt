package com.brireno.jwt

import java.util.Base64
import org.json.JSONObject

/**
 * The token sent as "Authorization: AppToken <jwt>" to the printer's card tap web services. The
 * callers give no signing key, so it is an unsigned JWT (alg none) whose one claim is the
 * encrypted mobile auth data they set.
 */
class AppToken {

    private var mobileAuthData: String? = null

    fun setMobileAuthData(mobileAuthData: String) {
        this.mobileAuthData = mobileAuthData
    }

    /**
     * Built on each read from the data set so far; the signature part stays empty.
     */
    val jwt: String
        get() {
            val header = JSONObject().put("alg", "none").put("typ", "JWT")
            val payload = JSONObject().put("mobileAuthData", mobileAuthData ?: JSONObject.NULL)
            return "${encode(header)}.${encode(payload)}."
        }

    private fun encode(json: JSONObject): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().toByteArray(Charsets.UTF_8))
}
