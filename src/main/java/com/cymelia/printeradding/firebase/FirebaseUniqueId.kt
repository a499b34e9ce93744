/*
 * Fetches the Firebase Analytics app instance ID asynchronously and hands the result to a
 * UniqueIdGenerateListener.
 */
package com.cymelia.printeradding.firebase

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.cymelia.printeradding.firebase.listener.UniqueIdGenerateListener

class FirebaseUniqueId {


    companion object {
        /**
         * Returns at once, and the listener is called once when the instance-ID task completes.
         */
        fun getMyFirebaseUniqueId(context: Context, uniqueIdGenerateListener: UniqueIdGenerateListener) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            mFirebaseAnalytics.appInstanceId.addOnCompleteListener { task: Task<String?> ->
                if (task.isSuccessful && task.result != null) {
                    uniqueIdGenerateListener.onIdGenerateResult(task.result.toString())
                } else {
                    // A failed task and a null result both arrive as "error_tag", so a caller
                    // never receives null from this method and must check for this string instead.
                    uniqueIdGenerateListener.onIdGenerateResult("error_tag")
                }

            }
        }
    }


}
