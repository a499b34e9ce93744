/*
 * Returns the current local date and time in the system default zone as text with milliseconds,
 * using the pattern yyyy-MM-dd HH:mm:ss.SSS.
 */
package com.cymelia.experience.utils

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class kotlinUtils {
    fun getCurrentTime(): String {
        val date = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
        return date.format(formatter)
    }
}
