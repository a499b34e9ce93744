/*
 * Remembers one host name or IP address that a user entered and picks a value to prefill from it.
 * Saving reduces an IP to its first three octets and leaves any name that contains a letter as it
 * is. The result is kept in a SharedPreferences string set under a single key. Reading returns the
 * last entry of that set, unless it equals the device's own Wi-Fi prefix. getDnsNameToPrePopulate
 * weighs that entry against the current Wi-Fi prefix. No state is held between calls: every read
 * and write goes through preferences obtained from the application context.
 */
package com.cymelia.printeradding.ui.utils

import android.os.Build
import android.util.Log
import com.cymelia.printeradding.utils.SharedPreferenceUtils
import com.cymelia.printeradding.utils.WifiUtil
import com.cymelia.printeradding.utils.XpsAppData
import java.util.regex.Pattern

class DNSNameStorageUtil {
    companion object {
        fun saveDnsAddedByUser(dnsName: String) {
            Log.e(TAG, "saveDnsAddedByUser: Dns Name: $dnsName")
            val context = XpsAppData.getInstance().application.applicationContext
            val prePopulateDnsName = getFirstThreeOctetsOrDnsNameOfLastStoredDns(dnsName)
            val storedDnsNames = SharedPreferenceUtils.getSetString(
                context,
                "user_recently_added_dns_name_or_ip"
            )

            // A new LinkedHashSet is built from the preference value, so the removal and addition
            // below work on a copy.
            val dnsNames = if (storedDnsNames.isNullOrEmpty()) {
                LinkedHashSet()
            } else {
                LinkedHashSet(storedDnsNames)
            }

            // Dropping the first element before adding keeps a one-entry set at one entry. Saving
            // the same value again leaves only that value.
            if (dnsNames.size >= 1) { // pop already saved dns name to maintain only one value to prepopulate
                dnsNames.remove(dnsNames.iterator().next())
            }
            dnsNames.add(prePopulateDnsName)

            SharedPreferenceUtils.setSetString(
                context,
                "user_recently_added_dns_name_or_ip",
                dnsNames
            )
        }

        private fun getFirstThreeOctetsOrDnsNameOfLastStoredDns(dnsName: String?): String {
            var firstThreeStoredOctetsOrDnsName = ""

            if (!dnsName.isNullOrEmpty()) {
                if (stringNotDigits(dnsName)) { // if it's not an IP return the whole dns name
                    return dnsName
                } else {
                    if (stringContainsOnlyDigits(dnsName.replace(".", ""))) {
                        // Trailing empty parts are dropped, so "10.0.0." splits into three octets
                        // and keeps all of them.
                        val octets = dnsName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "")

                        // keep only the first three octets of a full IP
                        val requiredOctets = if (octets.size == 4) {
                            octets.dropLast(1).toTypedArray()
                        } else {
                            octets
                        }

                        for (octet in requiredOctets) {
                            // Empty parts from doubled dots fail the digit check and are skipped,
                            // so "1..2" becomes "1.2.".
                            firstThreeStoredOctetsOrDnsName += if (stringContainsOnlyDigits(octet)) {
                                "${octet}."
                            } else {
                                ""
                            }
                        }
                    }
                }
            }

            return firstThreeStoredOctetsOrDnsName
        }

        private fun stringContainsOnlyDigits(octets: String?): Boolean {
            // matches() needs the whole string to be digits, so an empty string gives false.
            val pattern = Pattern.compile("[0-9]+")
            return if (octets == null) {
                false
            } else {
                pattern.matcher(octets).matches()
            }
        }

        private fun stringNotDigits(dnsName: String?): Boolean {
            // Returns true when at least one ASCII letter appears anywhere; this is how names are
            // told apart from IPs.
            val pattern = Pattern.compile(".*[a-zA-Z]+.*")
            return if (dnsName == null) {
                false
            } else {
                pattern.matcher(dnsName).matches()
            }
        }

        /**
         * Reduces the device Wi-Fi address the same way as saved input, so the two compare
         * directly.
         */
        private fun getCurrentWifiIp(): String {
            return getFirstThreeOctetsOrDnsNameOfLastStoredDns(
                WifiUtil.getInstance().getWifiIpAddress()
            )
        }

        /**
         * Prefers the current Wi-Fi prefix unless it is empty or matches the stored entry.
         * Otherwise it returns the last stored entry, or "" when neither exists. The Wi-Fi prefix
         * is read again at each check.
         */
        fun getDnsNameToPrePopulate(): String {
            val storedDnsNames = getStoredDnsNames()
            return if (getCurrentWifiIp().isNotEmpty() && storedDnsNames.isNotEmpty()) {
                if (storedDnsNames.filter { it == getCurrentWifiIp() }.isEmpty()) {
                    getCurrentWifiIp()
                } else {
                    storedDnsNames.last()
                }
            } else if (getCurrentWifiIp().isEmpty() && storedDnsNames.isNotEmpty()) {
                storedDnsNames.last()
            } else if (storedDnsNames.isEmpty() && getCurrentWifiIp().isNotEmpty()) {
                getCurrentWifiIp()
            } else {
                ""
            }
        }

        /**
         * Returns at most one item, the last element of the stored set. The list is empty when
         * nothing is stored or when that item equals the current Wi-Fi prefix.
         */
        fun getStoredDnsNames(): List<String> {
            val context = XpsAppData.getInstance().application.applicationContext
            val storedDnsNames = SharedPreferenceUtils.getSetString(
                context,
                "user_recently_added_dns_name_or_ip"
            )

            // Both branches build the same list; only the API 34+ path goes through Stream.toList.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                storedDnsNames?.stream()?.toList()?.takeLast(1)
                    ?.filter { it != getCurrentWifiIp() } ?: ArrayList()
            } else {
                storedDnsNames?.toList()?.takeLast(1)?.filter { it != getCurrentWifiIp() }
                    ?: ArrayList()
            }
        }
    }
}
