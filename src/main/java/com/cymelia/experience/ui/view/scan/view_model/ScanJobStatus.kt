/*
 * Scan progress states: Loading with optional text and visibility, or Response with the scanned
 * files.
 */
package com.cymelia.experience.ui.view.scan.view_model

import java.io.File

sealed class ScanJobStatus {
    class Loading(val title: String? = null, val message: String? = null, val isVisible: Boolean = false) : ScanJobStatus()
    class Response(val data: List<File>?) : ScanJobStatus()
}
