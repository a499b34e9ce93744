/*
 * Scan output formats, each pairing a short display label with its MIME type.
 */
package com.cymelia.experience.ui.view.scan

enum class ScannedFileFormat(val displayName: String, val rawValue: String) {
    PDF("PDF", "application/pdf"),
    JPEG("JPG", "image/jpeg")
}
