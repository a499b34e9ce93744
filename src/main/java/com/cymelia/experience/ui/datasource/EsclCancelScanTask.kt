/*
 * Cancels the eSCL scan job at a given location and reports the outcome to a
 * ScanJobCancelledListener. doRun wraps the cancel result, or the caught exception's message, in a
 * StatusResponse. onFinish turns that response into exactly one listener call.
 */
package com.cymelia.experience.ui.datasource

import android.content.Context

import com.cymelia.commonasync.CoroutineAsync
import com.cymelia.scan.common.exceptions.ScanAuthorizationException
import com.cymelia.scan.manager.EsclScanManager
import com.cymelia.scan.soap.models.UserAuthenticationType

class EsclCancelScanTask(
    var context: Context,
    private var location: String,
    val authenticationType: UserAuthenticationType,
    val username: String,
    val password: String,
    private var scanJobCancelledListener: EsclScanManager.ScanJobCancelledListener
) : CoroutineAsync<String, Void, StatusResponse>()
{
    private var exceptionMessage: String? = null

    override fun doRun(vararg strings: String?): StatusResponse {
        return try {
            // A new EsclScanManager is built from the stored credentials on each run, and the
            // vararg strings are ignored.
            val result = EsclScanManager(authenticationType, username, password).cancelScanJob(location)
            StatusResponse.Success(result)
        } catch (e: ScanAuthorizationException) {
            StatusResponse.Error(e.errorMessage)
        } catch (e: Exception) {
            exceptionMessage = e.message
            StatusResponse.Error(e.message ?: "Unknown error")
        }
    }

    override fun onFinish(result: StatusResponse?) {
        // A null result falls to the else branch and is reported to the listener as an unknown
        // error.
        when (result) {
            is StatusResponse.Success -> scanJobCancelledListener.scanJobCancelled(result.hasData)
            is StatusResponse.Error -> scanJobCancelledListener.scanJobCancelledException(result.errorMessage)
            else -> scanJobCancelledListener.scanJobCancelledException("Unknown error")
        }
    }
}
