package com.cymelia.experience.ui.datamodel

/**
 * A printer's SNMP sysObjectID and sysDescr, or the error to show when they could not be read.
 */
data class SysObjAndDescData(
    var sysObjId: String? = null,
    var sysDescString: String? = null,
    var isError: Boolean = false,
    var errorMessage: String? = null
)
