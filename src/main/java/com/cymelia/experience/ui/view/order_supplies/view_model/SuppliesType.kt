/*
 * Maps each supply plan code reported for a device to a string resource naming that plan, with
 * UNKNOWN as the fallback.
 */
package com.cymelia.experience.ui.view.order_supplies.view_model

import com.cymelia.experience.R

enum class SuppliesType(val suppliesPlanValue: String, val suppliesPlanNameId: Int) {
    METERED("3", R.string.METERING),
    LEARNING("100", R.string.SDE_LEARNING_MODE),
    SOLD("0", R.string.SDE_SOLD),
    THIRD_PARTY("2", R.string.SDE_THIRD_PARTY),
    PAGE_PACK("4", R.string.METERING),
    EMM("6", R.string.SDE_EMM_EXTENDED_METER),
    UNKNOWN("-100", R.string.SDE_UNKNOWN)
}
