/*
 * Shows one helper item as text and forwards taps to the listener. The click reports the
 * TextView's current text, so it returns whatever bind last set; items that are not Strings leave
 * the earlier text in place.
 */
package com.cymelia.experience.ui.view.scan.view

import android.view.View
import android.widget.TextView
import com.cymelia.experience.R
import com.cymelia.sectionedlist.viewholder.ItemViewHolder

class ScanHelperSectionItemViewHolder(
  itemView: View,
  private val onItemClickListener: OnItemClickListener
) :
  ItemViewHolder(itemView) {
  private lateinit var itemName: TextView
  override fun initViews(itemView: View) {
    itemName = itemView.findViewById(R.id.tv_item_name)
    itemName.setOnClickListener {
      onItemClickListener.onItemClicked(itemView, itemName.text.toString())
    }
  }

  override fun bind(position: Int, item: Any?) {
    if (item is String) {
      itemName.text = item
    }
  }
}
