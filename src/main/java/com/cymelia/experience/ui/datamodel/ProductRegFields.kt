/*
 * Describes one registration field; every property is a nullable, reassignable string.
 */
package com.cymelia.experience.ui.datamodel

data class ProductRegFields(
    var apiName: String?,
    var componentType: String?,
    var label: String?,
    var querryKey: String?,
    var value: String?,
    var defaultValue: String?
)
