package com.cymelia.xrx_slider.model

/**
 * ButtonOption parcels these by name, so renaming a constant breaks reading.
 */
enum class ButtonType(val type: Int) {
    // Default button type
    DEFAULT_BUTTON(0),

    // For no button needed
    NO_BUTTON(1),

    // For only text button needed
    TEXT_ONLY_BUTTON(2),

    // Outlined Button
    OUTLINED_BUTTON(3)
}
