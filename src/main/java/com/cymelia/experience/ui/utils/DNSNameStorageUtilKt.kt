/*
 * Preference key and log tag used by DNSNameStorageUtil.
 */
package com.cymelia.experience.ui.utils

 const val DNS_NAME_LIST = "user_recently_added_dns_name_or_ip"
val TAG = "DNSNameStorageUtil"
