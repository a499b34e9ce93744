/*
 * Four states for the progress of a request, each tied to a fixed integer code v.
 */
package com.cymelia.printeradding.enums

enum class XeroxLocalDeviceRequestState(val v: Int) {
    NOT_STARTED(0),
    IN_PROGRESS(1),
    COMPLETED(2),
    FAILED(3)
}
