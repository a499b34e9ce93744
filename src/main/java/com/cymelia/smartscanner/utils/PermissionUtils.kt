package com.cymelia.smartscanner.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Helper class to make permission management easier.
 */
class PermissionUtils {
       companion object {
           /**
            * Check if the given permission is denied.
            * @param context Calling context.
            * @param permission Permission to check
            * @return True if app doesn't have the given permission.
            */
           fun doesNotHavePermission(context: Context?, permission: String?): Boolean {
               // Both arguments are force-unwrapped, so a null context or permission throws
               // NullPointerException instead of returning false.
               return ContextCompat.checkSelfPermission(context!!, permission!!) != PackageManager.PERMISSION_GRANTED
           }
       }
}
