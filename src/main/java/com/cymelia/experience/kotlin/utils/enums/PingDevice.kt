package com.cymelia.experience.kotlin.utils.enums

import com.cymelia.experience.ui.utils.LogUtils
import java.net.InetAddress

class PingDevice {

    private val TIME_INTERVEL_SHORT: Int = 5000 // five seconds
    private val TIME_INTERVEL_LONG: Int = 10000 // ten seconds

    interface IPingResult {
        /**
         *  Ping devices success callback to be invoked from any calling place to get the result of given Ip.
         */
        fun pingStatus(isReachable: Boolean)
    }

    /**
     * The result is delivered on a new background thread, not the caller's; any failure, including
     * an unresolvable host, reports false.
     */
    fun isReachable(ipAddress: String, useShortTimeOut: Boolean, iPingResult: IPingResult) {
            Thread(Runnable {
                try {
                    // Timeout is in milliseconds: 5000 when useShortTimeOut is set, otherwise
                    // 10000.
                    val res = InetAddress.getByName(ipAddress).isReachable(if (useShortTimeOut) TIME_INTERVEL_SHORT else TIME_INTERVEL_LONG)
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Ping device IpAddress: $ipAddress Status: $res")
                    iPingResult.pingStatus(res)
                } catch (e: Exception) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Failed to reach device")
                    iPingResult.pingStatus(false)
                }
            }).start()
    }
}
