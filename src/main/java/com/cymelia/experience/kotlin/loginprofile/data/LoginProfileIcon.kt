package com.cymelia.experience.kotlin.loginprofile.data

import androidx.annotation.StringRes
import com.cymelia.experience.R

/**
 * The enum class which has entries of login profile icons
 *
 * @property id : Unique Id for each icon
 * @property order : Display order of the icon
 * @property title : Resource String Id for Icon Title
 */
enum class LoginProfileIcon(val id: Int, val order: Int, @StringRes val title: Int) {
    /**
     * LoginStatus.profileIconId holds id values, while order only sets display position.
     */
    STAR(2001, 1, R.string.SDE_STAR),
    LOCK(2002, 2, R.string.SDE_LOCK),
    HEART(2003, 3, R.string.SDE_HEART),
    CARD(2004, 4, R.string.SDE_CARD);

    companion object{
        /**
         * Pass the [LoginProfileIcon] details of idToFind
         *
         * @param idToFind :- IconId to be found
         * @return :- [LoginProfileIcon] which is found
         */
        fun findIcon(idToFind: Int): LoginProfileIcon?{
            // A linear scan where the first matching id wins. An id with no entry, such as 2005 or
            // 0, returns null.
            for(icon in values()){
                if(icon.id == idToFind)
                    return icon
            }
            return null
        }
    }
}
