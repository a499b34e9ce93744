package com.cymelia.experience.enums

/**
 * XeroxLocalDeviceRequestState is an enumeration indicating the state of a
 * local device request.
 */
enum class XeroxLocalDeviceRequestState(val v: Int) {
    /**
     * States carry fixed codes in v, independent of the entries' declaration order.
     */
    NOT_STARTED(0),
    IN_PROGRESS(1),
    COMPLETED(2),
    FAILED(3),
}
