/*
 * Keeps a single user-entered DNS entry in shared preferences under DNS_NAME_LIST, normalized to
 * either a name kept as is or an IP prefix such as "192.168.1.". The current Wi-Fi address is
 * normalized the same way, so stored entries and the Wi-Fi prefix can be compared as strings.
 * saveDnsAddedByUser writes the entry, getStoredDnsNames reads it back without any entry equal to
 * the Wi-Fi prefix, and getDnsNameToPrePopulate chooses between the two. Every read and write goes
 * through the application context from AppData.
 */
package com.cymelia.experience.ui.utils

import android.os.Build
import android.util.Log
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SharedPreferenceUtils
import com.cymelia.experience.utils.WifiUtil
import java.util.regex.Pattern

/**
 * DNSNameStorageUtil
 * It has logic to Add a new DNS Name in local storage.
 * and then it will provides last added DNS.
 */
class DNSNameStorageUtil {
    companion object{
        /**
         * Stores the DNS Name added by the user, replacing the previously stored one.
         */
        fun saveDnsAddedByUser(dnsName: String) {
            Log.e("DNSNameStorageUtil", "saveDnsAddedByUser: Dns Name: $dnsName")
            val applicationContext = AppData.getInstance().application.applicationContext
            val dnsNameToStore = getFirstThreeOctetsOrDnsNameOfLastStoredDns(dnsName)
            val storedDnsSet = SharedPreferenceUtils.getSetString(applicationContext, DNS_NAME_LIST)
            // The entries are copied into a LinkedHashSet so they can be changed while keeping the
            // order in which they were read back.
            val storedDnsListThreeOctets: MutableSet<String> =
                if (storedDnsSet.isNullOrEmpty()) {
                    mutableSetOf()
                } else {
                    LinkedHashSet(storedDnsSet)
                }
            if (storedDnsListThreeOctets.size >= 1) {
                storedDnsListThreeOctets.remove(storedDnsListThreeOctets.iterator().next())
            }

            storedDnsListThreeOctets.add(dnsNameToStore)

            SharedPreferenceUtils.setSetString(
                applicationContext,
                DNS_NAME_LIST,
                storedDnsListThreeOctets
            )
        }

        /** Returns a name containing letters as is, or the first three octets of an IP address each followed by a dot **/
        private fun getFirstThreeOctetsOrDnsNameOfLastStoredDns(dnsName: String?): String {
            var firstThreeOctetsOrDnsName = ""
            if (dnsName?.isNotEmpty() == true) {
                if (stringNotDigits(dnsName)) {
                    return dnsName
                }
                if (stringContainsOnlyDigits(dnsName.replace(".", ""))) {
                    val dnsSplitOctets = dnsName.split("\\.".toRegex())
                    // At least one part is non-empty here because the digits-only check needs one
                    // digit, so the index is never -1.
                    val lastIndexOfEmptyStringInArray = dnsSplitOctets.indexOfLast { it.isNotEmpty() }
                    val dnsSetWithoutEmptyStrings: Array<String> =
                        dnsSplitOctets.take(lastIndexOfEmptyStringInArray + 1).toTypedArray()

                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "dnsSplitOctets: $dnsSetWithoutEmptyStrings"
                    )

                    // Only exactly four parts lose the last one; shorter or longer inputs keep
                    // every part.
                    val firstThreeOctetsOfDnsAsArray =
                        if (dnsSetWithoutEmptyStrings.size == 4) dnsSetWithoutEmptyStrings.dropLast(
                            1
                        ).toTypedArray() else dnsSetWithoutEmptyStrings


                    for (octet in firstThreeOctetsOfDnsAsArray.indices) {
                        val octetValue = firstThreeOctetsOfDnsAsArray[octet]
                        // Empty inner parts fail this check and are skipped, so "1..2" yields no
                        // empty octet.
                        if (stringContainsOnlyDigits(octetValue)) {
                            firstThreeOctetsOrDnsName += "$octetValue."
                        }
                    }
                }
            }
            return firstThreeOctetsOrDnsName
        }

        /**
         * matches() requires the whole string to be digits, so an empty string or null returns
         * false.
         */
        private fun stringContainsOnlyDigits(dnsOctets: String?): Boolean {
            val dnsNameRegex = "[0-9]+"
            val pattern = Pattern.compile(dnsNameRegex)
            return dnsOctets != null && pattern.matcher(dnsOctets).matches()
        }
        private fun stringNotDigits(dnsName: String?): Boolean {
            // The leading and trailing .* let a single letter anywhere in the name satisfy
            // matches().
            val dnsNameRegex = ".*[a-zA-Z]+.*"
            val pattern = Pattern.compile(dnsNameRegex)
            return dnsName != null && pattern.matcher(dnsName).matches()
        }

        private fun getCurrentWifiIp(): String {
            // A missing Wi-Fi address becomes "", which normalizes to "".
            val ipAddress: String = WifiUtil.getInstance().wifiIpAddress ?: ""
            return getFirstThreeOctetsOrDnsNameOfLastStoredDns(ipAddress)
        }

        /**
         * Get the DNS Name to prepopulate in DNS Editbox
         */
        fun getDnsNameToPrePopulate(): String {
            val storedDnsNames = getStoredDnsNames()
            val currentWifiIp = getCurrentWifiIp()
            // A Wi-Fi address of 0.0.0.x normalizes to "0.0.0." and is treated like having no
            // address.
            return if (currentWifiIp.isNotEmpty() && currentWifiIp != "0.0.0.") {
                if (storedDnsNames.isNotEmpty()) {
                    val matchingDnsNames =
                        storedDnsNames.filter { dnsName -> dnsName == currentWifiIp }
                    if (matchingDnsNames.isEmpty()) {
                        currentWifiIp
                    } else {
                        storedDnsNames.last()
                    }
                } else {
                    currentWifiIp
                }
            } else {
                if (storedDnsNames.isNotEmpty()) {
                    storedDnsNames.last()
                } else {
                    ""
                }
            }
        }

        /**
         * Get the recently added DNS Name list.
         */
        fun getStoredDnsNames(): List<String> {
            val applicationContext = AppData.getInstance().application.applicationContext
            val storedDnsNameSet =
                SharedPreferenceUtils.getSetString(applicationContext, DNS_NAME_LIST)
            val storedDnsNames = mutableListOf<String>()
            // Stream.toList exists only from API 34, so older versions use Kotlin's toList; both
            // branches produce the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (storedDnsNameSet != null && storedDnsNameSet.isNotEmpty()) {
                    // takeLast(1) keeps only the final element.
                    val reversedDnsList = storedDnsNameSet.stream().toList().takeLast(1)
                    reversedDnsList.forEach {
                        if (it != getCurrentWifiIp()) {
                            storedDnsNames.add(it)
                        }
                    }
                    return storedDnsNames
                }
            } else {
                if (storedDnsNameSet != null && storedDnsNameSet.isNotEmpty()) {
                    val reversedDnsList = storedDnsNameSet.toList().takeLast(1)
                    reversedDnsList.forEach {
                        if (it != getCurrentWifiIp()) {
                            storedDnsNames.add(it)
                        }
                    }
                    return storedDnsNames
                }
            }
            return storedDnsNames
        }
    }

}
