package com.cymelia.experience.utils

import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

/**
 * Root detection for the app, with the same checks as the slide library's SecurityUtils.
 */
object SecurityUtils {

    /**
     * Any single true check reports rooted. Evaluation stops at the first hit, so later process
     * launches and file checks run only when earlier checks fail.
     */
    @JvmStatic
    fun isRooted(): Boolean =
        checkBuildTags() || checkRootWhichSuperUser("/system/xbin/which su") || checkRootWhichSuperUser("/system/bin/which su") || checkRootWhichSuperUser("which su") || isRootBinariesFound()

    private fun checkBuildTags(): Boolean {
        val tags = Build.TAGS
        return tags != null && tags.contains("test-keys")
    }

    /**
     * True when the command prints at least one line. A failed launch counts as false, and the
     * process is always destroyed.
     */
    private fun checkRootWhichSuperUser(command: String): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(command)
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            process?.destroy()
        }
    }

    private fun isRootBinariesFound(): Boolean {
        val rBinaries = arrayOf(
            "/data/local/bin/su",
            "/data/local/su",
            "/data/local/xbin/su",
            "/sbin/su",
            "/su/bin/su",
            "/system/app/Superuser.apk",
            "/system/bin/failsafe/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/xbin/su"
        )
        // Only existence is tested, not whether the file is executable.
        return rBinaries.any { path -> File(path).exists() }
    }
}
