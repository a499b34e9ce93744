/*
 * Takes the result of the HR device index lookup and starts the next connectivity step on the
 * shared helper. It stores the index on the helper, then either clears Wi-Fi table rows
 * (post-install) or sets the SSID from the Wi-Fi model. A failed lookup is reported to the
 * helper's listener with a fixed request code and 404.
 */
package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.interfaces.HrDeviceIndexListener
import com.cymelia.experience.ui.utils.LogUtils

class ConnectivityDetailsHrDeviceIndexListener(
    private val wifiModel: WifiModel?,
    private val helper: DiscoveryConnectivityOIDHelper,
    private val isPostInstall: Boolean
) : HrDeviceIndexListener {

    override fun getDeviceIndexSuccess(requestCode: String, hrDevIndex: String) {
        LogUtils.log("WIFI_HELPER_DISCOVERY", Throwable().stackTrace[0].lineNumber, "Connectivity HR Index Success. Request code: $requestCode hrDeviceIndex: $hrDevIndex")
        LogUtils.log("WIFI_HELPER_DISCOVERY", Throwable().stackTrace[0].lineNumber, "WiFi Model value" + wifiModel?.toString())
        val hrDeviceIndex = hrDevIndex
        // Set before the branch, so the helper holds the index when either follow-up call runs.
        helper.hrDeviceIndex = hrDeviceIndex

        if (isPostInstall) {
            helper.clearWifiTableRowsCommandOne()
        } else {
            // Outside post-install, wifiModel must be non-null, or !! throws here.
            helper.setSSID(wifiModel!!.ssid)
        }
    }

    override fun getDeviceIndexFailure(errorCode: String) {
        LogUtils.log("WIFI_HELPER_DISCOVERY", Throwable().stackTrace[0].lineNumber, "Failed to load HR device index.")
        helper.listener!!.onSetOIDFailure("connectivity_request_code", 404)
    }
}
