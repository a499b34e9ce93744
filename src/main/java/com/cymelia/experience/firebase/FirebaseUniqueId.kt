package com.cymelia.experience.firebase

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.cymelia.experience.firebase.listener.UniqueIdGenerateListener

/***
 * FirebaseUniqueId is used for getting unique id associated with firebase
 */
class FirebaseUniqueId {
    companion object{
        /***
         * This method is used for getting the unique id associated with firebase
         * @param context The context in which this method is called
         * @param uniqueIdGenerateListener Listener used to get the final id
         */
        fun getMyFirebaseUniqueId(context: Context, uniqueIdGenerateListener: UniqueIdGenerateListener) {
            // The listener fires asynchronously, once the task completes, whether it succeeded or
            // failed.
            FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(
                OnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        uniqueIdGenerateListener.onIdGenerateResult(task.result.toString())
                    } else {
                        // Failure and a null result both report the fixed string "error_tag", so
                        // the listener always receives a non-null id.
                        uniqueIdGenerateListener.onIdGenerateResult("error_tag")
                    }
                })

        }
    }
}
