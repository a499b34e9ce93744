package com.cymelia.experience.kotlin.loginprofile.adapters.helper

/**
 * An interface implemented by viewholders to tell whether they can be dragged.
 *
 */
interface DragListenerOnViewHolder {

    /**
     * return true if this item is moveable or false.
     *
     * @return true if this item is moveable or false.
     */
    fun isDragAndDropAllowed(): Boolean

}
