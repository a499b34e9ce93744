package com.cymelia.ippclient.dataTypes.internal

// IPP status codes
object StatusCodes {
    // successful
    const val OK: Short = 0x0000 // successful-ok
    /**
     * Successes span 0x0000 to 0x00FF, so check the range rather than equality with OK; 0x0001 and
     * 0x0002 still mean the request worked.
     */
    const val OK_ConfictingAttributes: Short = 0x02
    const val OK_IgnoredSubAttributes: Short = 0x01// successful-ok-ignored-or-substituted-attributes

    const val ClientErrorAttrValuesNotSupported = 0x040b.toShort()  //FAILED = 'The printer or scanner
    // does not support the values of one or more attributes
    const val ClientErrorDocumentFormatNotSupported = 0x040A.toShort() // 'the printer or scanner
    // does not support the format given for the document'
    //================= IN CASE OF FAILURE
    // clientErrors
    const val ClientErrorBadRequest: Short = 0x0400
    /**
     * Client errors span 0x0400 to 0x04FF.
     */
    const val ClientErrorForbidden: Short = 0x0401
    const val ClientErrorNotAuthenticated: Short = 0x0402
    const val ClientErrorNotAuthorized: Short = 0x0403
    const val ClientErrorNotPosssible: Short = 0x0404
    const val ClientErrorTimeout: Short = 0x0405
    const val ClientErrorNotFound: Short = 0x0406
    const val ClientErrorGone: Short = 0x0407
    const val ClientErrorReqEntityTooLarge: Short = 0x0408

    // serverErrors; used for failures of the printer or scanner
    const val ServerErrorInternalError: Short = 0x0500
    /**
     * Server errors span 0x0500 to 0x05FF.
     */
    const val ServerErrorOperationNotSupported: Short = 0x0501
    const val ServerErrorServiceUnavailable = 0x0502.toShort()
    const val ServerErrorVersionNotSupported = 0x0503.toShort()
    const val ServerErrorDeviceError = 0x0504.toShort()
    const val ServerErrorTemporaryError = 0x0505.toShort()
    const val ServerErrorNotAcceptingJobs = 0x0506.toShort()
    /**
     * Busy and temporary errors may succeed if the same request is sent again later.
     */
    const val ServerErrorBusy = 0x0507.toShort()
    const val ServerErrorJobCanceled = 0x0508.toShort()
    const val ServerErrorMultipleDocumentJobsNotSupported = 0x0509.toShort()
}
