/*
 * Holds one module-internal string key, SLIDER_BUILDER_DATA, shared across the module.
 */
package com.cymelia.xrx_slider.constant

internal object SliderIntentConst {
    const val SLIDER_BUILDER_DATA = "slider_builder_intent"
}
