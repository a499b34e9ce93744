/*
 * Integer IPP job-state values from 3 (pending) to 9 (completed), with held, processing, stopped,
 * canceled and aborted in between.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPJobStateCodes {
    const val IPP_JOB_STATE_PENDING = 3
    const val IPP_JOB_STATE_PENDING_HELD = 4
    const val IPP_JOB_STATE_PROCESSING = 5
    const val IPP_JOB_STATE_PROCESSING_STOPPED = 6
    const val IPP_JOB_STATE_CANCELED = 7
    const val IPP_JOB_STATE_ABORTED = 8
    const val IPP_JOB_STATE_COMPLETED = 9
}
