/*
 * Lists state reason keywords as compile-time string constants, each holding the exact hyphenated
 * lowercase text it names. The set mixes a neutral none value, outcome reasons for cancellation
 * and completion, progress reasons for a job in flight, and error reasons for format, compression,
 * signature or resource problems. Because they are const vals, the strings are inlined at every
 * use, so renaming a constant changes no behaviour, while changing a string changes what every use
 * carries.
 */
package com.cymelia.printingmanager.typecodes

object PrinterStateReasonsCodes {
    /**
     * This is the only value here that names no condition.
     */
    const val PRINTER_STATE_REASONS_NONE = "none" //none
    const val PRINTER_STATE_REASONS_ABORTED_BY_SYSTEM = "aborted-by-system" //aborted-by-system
    const val PRINTER_STATE_REASONS_COMPRESSION_ERROR = "compression-error" //compression-error
    const val PRINTER_STATE_REASONS_CONTEXT_BASED_RESTRICTIONS_VIOLATED = "context-based-restrictions-violated" //context-based-restrictions-violated
    const val PRINTER_STATE_REASONS_DIGITAL_SIGNATURE_DID_NOT_VERIFY = "digital-signature-did-not-verify" //digital-signature-did-not-verify
    const val PRINTER_STATE_REASONS_DIGITAL_SIGNATURE_TYPE_NOT_SUPPORTED = "digital-signature-type-not-supported" //digital-signature-type-not-supported
    const val PRINTER_STATE_REASONS_DOCUMENT_ACCESS_ERROR = "document-access-error" //document-access-error
    const val PRINTER_STATE_REASONS_DOCUMENT_FORMAT_ERROR = "document-format-error" //document-format-error
    /**
     * Together with the by-operator and by-user entries, this gives three cancellation sources,
     * each a distinct string.
     */
    const val PRINTER_STATE_REASONS_JOB_CANCELED_AT_DEVICE = "job-canceled-at-device"
    const val PRINTER_STATE_REASONS_JOB_CANCELED_BY_OPERATOR = "job-canceled-by-operator" //job-canceled-by-operator
    const val PRINTER_STATE_REASONS_JOB_CANCELED_BY_USER = "job-canceled-by-user" //job-canceled-by-user
    /**
     * The three completion outcomes differ only in their suffix, so matching any completed job
     * takes a check against all three strings.
     */
    const val PRINTER_STATE_REASONS_JOB_COMPLETED_SUCCESSFULLY = "job-completed-successfully" //job-completed-successfully
    const val PRINTER_STATE_REASONS_JOB_COMPLETED_WITH_ERRORS = "job-completed-with-errors" //job-completed-with-errors
    const val PRINTER_STATE_REASONS_JOB_COMPLETED_WITH_WARNINGS = "job-completed-with-warnings" //job-completed-with-warnings
    const val PRINTER_STATE_REASONS_JOB_DATA_INSUFFICIENT = "job-data-insufficient" //job-data-insufficient
    const val PRINTER_STATE_REASONS_JOB_DIGITAL_SIGNATURE_WAIT = "job-digital-signature-wait" //job-digital-signature-wait
    const val PRINTER_STATE_REASONS_JOB_HELD_ON_CREATE = "job-held-on-create" //job-held-on-create
    const val PRINTER_STATE_REASONS_JOB_HOLD_UNTIL_SPECIFIED = "job-hold-until-specified" //job-hold-until-specified
    /**
     * The progress reasons from job-incoming through job-transforming each name one step a job can
     * be in.
     */
    const val PRINTER_STATE_REASONS_JOB_INCOMING = "job-incoming" //job-incoming
    const val PRINTER_STATE_REASONS_JOB_INTERPRETING = "job-interpreting" //job-interpreting
    const val PRINTER_STATE_REASONS_JOB_OUTGOING = "job-outgoing" //job-outgoing
    const val PRINTER_STATE_REASONS_JOB_PRINTING = "job-printing" //job-printing
    const val PRINTER_STATE_REASONS_JOB_QUEUED = "job-queued" //job-queued
    const val PRINTER_STATE_REASONS_JOB_QUEUED_FOR_MARKER = "job-queued-for-marker" //job-queued-for-marker
    const val PRINTER_STATE_REASONS_JOB_RESTARTABLE = "job-restartable" //job-restartable
    const val PRINTER_STATE_REASONS_JOB_RESUMING = "job-resuming" //job-resuming
    const val PRINTER_STATE_REASONS_JOB_SAVE_ERROR = "job-save-error" //job-save-error
    const val PRINTER_STATE_REASONS_JOB_SAVING = "job-saving" //job-saving
    const val PRINTER_STATE_REASONS_JOB_SCHEDULING = "job-scheduling" //job-scheduling
    const val PRINTER_STATE_REASONS_JOB_SPOOLING = "job-spooling" //job-spooling
    const val PRINTER_STATE_REASONS_JOB_STREAMING = "job-streaming" //job-streaming
    /**
     * Suspension is split by who caused it, operator, system or user, with each a separate value.
     */
    const val PRINTER_STATE_REASONS_JOB_SUSPENDED_BY_OPERATOR = "job-suspended-by-operator" //job-suspended-by-operator
    const val PRINTER_STATE_REASONS_JOB_SUSPENDED_BY_SYSTEM = "job-suspended-by-system" //job-suspended-by-system
    const val PRINTER_STATE_REASONS_JOB_SUSPENDED_BY_USER = "job-suspended-by-user" //job-suspended-by-user
    const val PRINTER_STATE_REASONS_JOB_TRANSFORMING = "job-transforming" //job-transforming
    const val PRINTER_STATE_REASONS_MANUAL_CHECK_REQUESTED = "manual-check-requested" //manual-check-requested
    /**
     * Printer-stopped and printer-stopped-partly are separate strings, so a check for the first
     * does not match the partial case.
     */
    const val PRINTER_STATE_REASONS_PRINTER_STOPPED = "printer-stopped" //printer-stopped
    const val PRINTER_STATE_REASONS_PRINTER_STOPPED_PARTLY = "printer-stopped-partly"
    /**
     * The value here is job-suspended and the next line's is job-suspending, and these strings,
     * not the constant names, are what any use carries.
     */
    const val PRINTER_STATE_REASONS_PRINTER_SUSPENDED = "job-suspended"
    const val PRINTER_STATE_REASONS_PRINTER_SUSPENDING = "job-suspending"
    const val PRINTER_STATE_REASONS_PROCESSNIG_TO_STOP_POINT = "processing-to-stop-point"
    const val PRINTER_STATE_REASONS_PROOF_PRINT_WAIT = "proof-print-wait" //proof-print-wait
    const val PRINTER_STATE_REASONS_QUEUED_IN_DEVICE = "queued-in-device" //queued-in-device
    const val PRINTER_STATE_REASONS_RESOURCES_ARE_NOT_READY = "resources-are-not-ready" //resources-are-not-ready
    const val PRINTER_STATE_REASONS_RESOURCES_ARE_NOT_SUPPORTED = "resources-are-not-supported" //resources-are-not-supported
    const val PRINTER_STATE_REASONS_SAVE_PASSWROD_NOT_SUPPLIED = "save-password-not-supplied" //save-password-not-supplied
    const val PRINTER_STATE_REASONS_SERVICE_OFF_LINE = "service-off-line" //service-off-line
    /**
     * Unsupported-compression and unsupported-document-format sit beside compression-error and
     * document-format-error above, and each pair holds two distinct strings.
     */
    const val PRINTER_STATE_REASONS_SUBMISSION_INTERRUPTED = "submission-interrupted" //submission-interrupted
    const val PRINTER_STATE_REASONS_UNSUPPORTED_COMPRESSION = "unsupported-compression" //unsupported-compression
    const val PRINTER_STATE_REASONS_UNSUPPORTED_DOCUMENT_FORMAT = "unsupported-document-format" //unsupported-document-format
    /**
     * This is a reason of its own, separate from job-completed-with-warnings.
     */
    const val PRINTER_STATE_REASONS_WARNINGS_DETECTED = "warnings-detected" //warnings-detected
}
