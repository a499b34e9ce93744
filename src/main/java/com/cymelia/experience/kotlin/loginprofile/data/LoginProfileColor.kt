/*
 * Defines four profile colors, each with an id, a display order, a hex code and a title string
 * resource.
 */
package com.cymelia.experience.kotlin.loginprofile.data

import com.cymelia.experience.R

enum class LoginProfileColor(val id: Int, val order: Int, val colorCode: String, val title: Int) {
    TEAL(1001, 1, "#8CC4C8", R.string.SDE_TEAL),
    BLUE(1002, 2, "#91B6EC", R.string.SDE_BLUE),
    PURPLE(1003, 3, "#BAA6DB", R.string.SDE_PURPLE),
    ORANGE(1004, 4, "#E6AF8F", R.string.SDE_ORANGE);

    companion object {
        /**
         * Checks the entries in declaration order by id; for example, 1003 gives PURPLE and an id
         * with no match gives null.
         */
        fun findColor(idToFind: Int): LoginProfileColor? {
            for (color in values()) {
                if (color.id == idToFind) {
                    return color
                }
            }
            return null
        }
    }
}
