/*
 * Keeps one process-wide IPPClient in a lazily built singleton manager, creating the client on the
 * first getIPPClient call and returning that same client afterwards.
 */
package com.cymelia.xps.manager

import android.content.Context
import com.cymelia.ippclient.IPPClient

class IPPClientManager private constructor() {
    private var ippClientInstance: IPPClient? = null

    companion object {
        private val ippClientManager: IPPClientManager by lazy { IPPClientManager() }

        fun getIPPClientManager(): IPPClientManager {
            return ippClientManager
        }
    }

    /**
     * Only the first call's context builds the client; later contexts are ignored.
     */
    fun getIPPClient(context: Context): IPPClient {
        if (ippClientInstance == null) {
            ippClientInstance = IPPClient(context)
        }
        return ippClientInstance!!
    }
}
