/*
 * Pairs a fetched string value with the IP address it came from.
 */
package com.cymelia.experience.manager

data class Response(val value: String, val ipAddress: String)
