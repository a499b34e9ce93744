/*
 * Holds what an access-required screen shows: an optional title, the local device entity and a
 * screen-type code.
 */
package com.cymelia.experience.ui.datamodel

import com.cymelia.printerdb.database.entity.LocalDeviceEntity

data class AccessRequiredScreenDataModel(val title: String = "",
                                         val localDeviceEntity: LocalDeviceEntity,
                                         val screenType: Int)
