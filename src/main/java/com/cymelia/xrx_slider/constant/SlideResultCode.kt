/*
 * Result codes reported to action handlers, each paired with a fixed integer value; UNKNOWN_ACTION
 * uses -1.
 */
package com.cymelia.xrx_slider.constant

enum class SlideResultCode(val resultCode: Int) {
    DEFAULT_BUTTON_CLICK(1101),
    TEXT_BUTTON_CLICK(3006),
    CREDENTIAL_NOT_AVAILABLE_CLICK(6167),
    CANCEL(1611),
    UNKNOWN_ACTION(-1),
    ROOTED_DEVICE(1204)

}
