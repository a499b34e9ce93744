/*
 * Mutable holder for one setting's apiName, key, support flag, untyped defaultValue and optional
 * sendAsReceived flag.
 */
package com.cymelia.experience.ui.datamodel

data class ScanToEmail(var apiName: String?,
                       var key: String?,
                       var isSupported: Boolean,
                       var defaultValue:Any?,
                       var sendAsReceived: Boolean?)
