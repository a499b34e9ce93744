/*
 * A two-value enum naming a data source, PRINTER or EASY_ASSIST, with no fields or behavior.
 */
package com.cymelia.experience.utils

enum class SupplierDataSource {
    PRINTER,
    EASY_ASSIST
}
