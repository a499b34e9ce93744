/*
 * Names which scan setting a selection dialog is showing.
 */
package com.cymelia.experience.ui.view.scan.view

enum class SelectionDialogScreen {
    FORMAT,
    RESOLUTION,
    COLOR,
    SCAN_SOURCE,
    ORIGINAL_SIZE,
}
