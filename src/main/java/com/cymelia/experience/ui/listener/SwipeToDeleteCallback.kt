/*
 * Callback receiving the RecyclerView view holder of a swiped item.
 */
package com.cymelia.experience.ui.listener

import androidx.recyclerview.widget.RecyclerView

interface SwipeToDeleteCallback {
  fun onSwipeHolder(holder:RecyclerView.ViewHolder)
}
