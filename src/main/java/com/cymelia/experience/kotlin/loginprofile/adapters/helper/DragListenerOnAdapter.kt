package com.cymelia.experience.kotlin.loginprofile.adapters.helper

/**
 * An interface implemented by adapters whose items can be moved by drag & drop.
 *
 * To enable drag & drop, this interface must also be implemented by your Adapter.
 */
interface DragListenerOnAdapter {

    /**
     * move an item inside the adapter.
     *
     * @param from        start position
     * @param to          target position
     * @param isItemMoved true when the drag gesture has finished, false while the item is still being moved.
     */
    fun moveItem(from: Int, to: Int, isItemMoved: Boolean)

}
