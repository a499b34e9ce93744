package com.cymelia.experience.ui.view.order_supplies.view_model

import android.content.Context

/**
 * Resolves the plan's display string. METERED and PAGE_PACK give the same text.
 */
fun SuppliesType.getDisplayName(context: Context): String {
    return context.getString(suppliesPlanNameId)
}
