/*
 * Pairs a scan source's display name and raw value with a fixed name for analytics.
 */
package com.cymelia.experience.ui.view.scan.view

data class ScanSource(val name: String, val rawValue: String, val analyticsName: String)
