/*
 * Asks a printer over SNMP which mobile authentication login method it uses and reports a yes/no
 * answer, or a failure, to a caller-supplied listener. getLocalAuth stores the listener and a mode
 * flag, builds a new SnmpGetExecutor bound to the private response listener and sends one GET for
 * a single OID. The response listener compares the returned string with the accepted login
 * methods, ignoring case, and picks between the success and failure callbacks. The flag and
 * listener live on the instance, so they must be set by getLocalAuth before any response arrives.
 */
package com.cymelia.experience.utils

import com.cymelia.experience.interfaces.LocalMobileAuthListener

/**
 * helper class to get mobile auth for discovery, sedona, versalink devices
 */
class DiscoveryMobileAuthHelper {
    private var getLocalAuthExecutor: SnmpGetExecutor? = null
    private var localMobileAuthListener: LocalMobileAuthListener? = null

    /**
     * When true, "network" and "externalauth" are accepted along with "local"; when false, only
     * "local" counts.
     */
    private var checkForAllTheSupportedMobileAuthSupportedLoginMethods = false

    /**
     * interface listener to to get mobile auth response for discovery, sedona, versalink devices
     *
     * @param localMobileAuthListener interface listener
     */
    fun getLocalAuth(
        printerIPAddress: String,
        localMobileAuthListener: LocalMobileAuthListener,
        checkForAllTheSupportedMobileAuthSupportedLoginMethods: Boolean = false
    ) {
        this.localMobileAuthListener = localMobileAuthListener
        // The flag is stored before execute because the response callback reads it.
        this.checkForAllTheSupportedMobileAuthSupportedLoginMethods =
            checkForAllTheSupportedMobileAuthSupportedLoginMethods
        getLocalAuthExecutor = SnmpGetExecutor(snmpGetResponseListener)
        getLocalAuthExecutor!!.execute(
            TARGET_MOBILE_AUTH,
            printerIPAddress,
            TARGET_MOBILE_AUTH_OID
        )
    }

    /**
     * snmp response listener for getting the mobile auth login method
     */
    private val snmpGetResponseListener: SnmpGetExecutor.SnmpGetResponseListener = object : SnmpGetExecutor.SnmpGetResponseListener {
        override fun onGetSNMPRequestSuccess(
            target: String,
            snmpResponseList: Map<String, String>
        ) {
            // An empty response map goes to onLocalMobileAuthFailed rather than to a false answer.
            if (!snmpResponseList.isEmpty()) {
                // Wider check used only in the all-methods mode; for example, the value "Network"
                // gives true here, but with the flag off it falls through and gives false.
                if ((checkForAllTheSupportedMobileAuthSupportedLoginMethods)
                    && TARGET_MOBILE_AUTH == target &&
                    (
                            snmpResponseList[TARGET_MOBILE_AUTH_OID].equals("local", true)
                            || snmpResponseList[TARGET_MOBILE_AUTH_OID].equals("network", true)
                            || snmpResponseList[TARGET_MOBILE_AUTH_OID].equals("externalauth", true)
                    )
                ) {
                    localMobileAuthListener!!.onLocalMobileAuthResponse(
                        true
                    )
                } else
                if (TARGET_MOBILE_AUTH == target &&
                    snmpResponseList[TARGET_MOBILE_AUTH_OID].equals("local", true)
                ) {
                    // Reached in either mode for "local" in any case, such as "LOCAL", so local
                    // auth is always accepted.
                    localMobileAuthListener!!.onLocalMobileAuthResponse(
                        true
                    )
                } else {
                    // Also covers a missing OID value, since a null receiver never equals these
                    // strings.
                    localMobileAuthListener!!.onLocalMobileAuthResponse(
                        false
                    )
                }
            } else {
                localMobileAuthListener!!.onLocalMobileAuthFailed()
            }
        }

        // The response code is not inspected; any failed request reports a failure.
        override fun onGetSNMPRequestFailed(target: String, response: Int) {
            localMobileAuthListener!!.onLocalMobileAuthFailed()
        }
    }

    companion object {
        const val TARGET_MOBILE_AUTH_OID = "1.3.6.1.4.1.253.8.74.6.2.1.9.6.101.136.1"
        private const val TARGET_MOBILE_AUTH = "target_mobile_auth"


        /**
         * get instance of DiscoveryMobileAuthHelper
         *
         * @return DiscoveryMobileAuthHelper
         */
        val instance: DiscoveryMobileAuthHelper
            get() = DiscoveryMobileAuthHelper()
    }
}
