/*
 * Lists the scan sources, whose raw values for feeder and glass come from EsclInputSource's string
 * form.
 */
package com.cymelia.experience.ui.view.scan.view

import com.cymelia.scan.common.models.EsclInputSource

enum class ScanSources(val rawValue: String) {

    /**
     * This entry has no EsclInputSource counterpart, so its raw value is an app-defined key.
     */
    AUTOMATICALLY_DETECT("auto_detected_scan_source"),
    DOCUMENT_FEEDER(EsclInputSource.Feeder.toString()),
    SCANNER_GLASS(EsclInputSource.Platen.toString());

}
