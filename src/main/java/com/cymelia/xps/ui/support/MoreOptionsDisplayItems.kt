/*
 * Immutable row data: view type, icon id, optional label and default.
 */
package com.cymelia.xps.ui.support

data class MoreOptionsDisplayItems(
    val viewType: Int,
    val iconId: Int,
    val label: String?,
    val defaultValue: String?,
)
