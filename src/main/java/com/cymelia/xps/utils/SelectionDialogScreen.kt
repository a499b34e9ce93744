package com.cymelia.xps.utils

/**
 * Identifies which of four print settings a selection dialog presents.
 */
enum class SelectionDialogScreen {
    COLOR,
    PAPER_TYPE,
    PRINT_QUALITY,
    STAPLING
}
