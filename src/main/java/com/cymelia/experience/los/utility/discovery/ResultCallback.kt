/*
 * Callback contract delivering either a typed result or a possibly null failure cause.
 */
package com.cymelia.experience.los.utility.discovery

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(exception: Throwable?)
}
