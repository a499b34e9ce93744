package com.cymelia.experience.kotlin.loginprofile.adapters.helper

/**
 * An interface implemented to start dragging an item.
 */
interface ItemDragHandler{
    /**
     * Should be called when the drag gesture begins.
     */
    fun onStartDrag(position: Int)
}
