/*
 * Holds the log tag that DNSNameStorageUtil passes to its logging calls.
 */
@file:JvmName("DNSNameStorageUtilKt")

package com.cymelia.printeradding.ui.utils

val TAG = "DNSNameStorageUtil"
