/*
 * Carries one full set of scan choices; format, resolution and duplex are always set, while color
 * mode, source and page size may be null.
 */
package com.cymelia.experience.ui.view.scan.utils

import com.cymelia.experience.ui.view.scan.ScannedFileFormat
import com.cymelia.experience.ui.view.scan.view.ColorMode
import com.cymelia.experience.ui.view.scan.view.Resolution
import com.cymelia.experience.ui.view.scan.view.ScanSource
import com.cymelia.scan.common.models.PageSize

data class ScanSettingsOptions(
    val format: ScannedFileFormat,
    val resolution: Resolution,
    val colorType: ColorMode?,
    val scanSource: ScanSource?,
    val isDuplex: Boolean,
    val pageSize: PageSize?
)
