/*
 * Asks a printer over SNMP for its auth card registration status and reports the answer to a
 * caller-supplied listener. getAuthCardStatus stores the listener, builds a new SnmpGetExecutor
 * wired to the private response listener and fires one GET for a single OID. The response listener
 * turns the reply into a true/false status, or into a failure callback when the reply is empty or
 * the request fails. Listener and executor are kept per instance, so each request should use its
 * own helper.
 */
package com.cymelia.experience.utils

import com.cymelia.experience.interfaces.AuthCardRegistrationStatusListener

/**
 * helper class to get the auth card registration status for discovery devices
 */
class DiscoveryAuthCardRegistrationStatusHelper {
    /**
     * Replaced on every getAuthCardStatus call, so the getter returns the executor of the latest
     * request.
     */
    private var authCardRegistrationExecutor: SnmpGetExecutor? = null
    private var authCardRegistrationStatusListener: AuthCardRegistrationStatusListener? = null
    /**
     * requests the auth card registration status of the printer
     *
     * @param authCardRegistrationStatusListener interface listener
     */
    fun getAuthCardStatus(
        printerIPAddress: String,
        authCardRegistrationStatusListener: AuthCardRegistrationStatusListener
    ) {
        // The listener must be stored before execute, because the response callbacks dereference
        // it with !!.
        this.authCardRegistrationStatusListener = authCardRegistrationStatusListener
        authCardRegistrationExecutor = SnmpGetExecutor(snmpGetResponseListener)
        authCardRegistrationExecutor!!.execute(
            TARGET_CARD_REGISTRATION_STATUS,
            printerIPAddress,
            TARGET_CARD_REGISTRATION_STATUS_OID
        )
    }

    /**
     * get authCardRegistrationExecutor instance
     *
     * @return SnmpGetExecutor authCardRegistrationExecutor
     */
    fun getAuthCardRegistrationExecutor(): SnmpGetExecutor? {
        return authCardRegistrationExecutor
    }

    /**
     * snmp response listener for auth card registration status
     */
    private val snmpGetResponseListener: SnmpGetExecutor.SnmpGetResponseListener = object : SnmpGetExecutor.SnmpGetResponseListener {
        override fun onGetSNMPRequestSuccess(
            target: String,
            snmpResponseList: Map<String, String>
        ) {
            // An empty map counts as a failure, not as "not registered".
            if (!snmpResponseList.isEmpty()) {
                // The stdlib String?.equals returns false for a missing (null) value, so only an
                // exact "1" under this OID for this target gives true; for example, "0", "2" or an
                // absent key gives false.
                if (TARGET_CARD_REGISTRATION_STATUS == target &&
                    snmpResponseList[TARGET_CARD_REGISTRATION_STATUS_OID].equals("1", false)
                ) {
                    authCardRegistrationStatusListener!!.onDiscoveryCardRegistrationStatusReceived(true)
                } else {
                    authCardRegistrationStatusListener!!.onDiscoveryCardRegistrationStatusReceived(false)
                }
            } else {
                authCardRegistrationStatusListener!!.onDiscoveryCardRegistrationStatusFailed()
            }
        }

        // The SNMP response code is ignored; every failed request maps to the same failure
        // callback.
        override fun onGetSNMPRequestFailed(target: String, response: Int) {
            authCardRegistrationStatusListener!!.onDiscoveryCardRegistrationStatusFailed()
        }
    }

    /**
     * Each access to instance builds a new helper, so there is no shared state between callers.
     */
    companion object {
        const val TARGET_CARD_REGISTRATION_STATUS_OID = "1.3.6.1.4.1.253.8.74.6.2.1.7.6.101.143.8"
        private const val TARGET_CARD_REGISTRATION_STATUS = "target_card_registration"

        /**
         * get instance of DiscoveryAuthCardRegistrationStatusHelper
         *
         * @return DiscoveryAuthCardRegistrationStatusHelper
         */
        val instance: DiscoveryAuthCardRegistrationStatusHelper
            get() = DiscoveryAuthCardRegistrationStatusHelper()
    }
}
