/*
 * Section row holder for the helper list. Each time the base class asks for an item adapter, it
 * builds a new ScanHelperSectionItemAdapter wired to the click listener, loads it with the
 * section's items and keeps it in itemAdapter, replacing the previous one.
 */
package com.cymelia.experience.ui.view.scan.view

import android.view.View
import android.view.ViewGroup
import com.cymelia.sectionedlist.Section
import com.cymelia.sectionedlist.adapters.ItemAdapter
import com.cymelia.sectionedlist.viewholder.SectionViewHolder

class ScanHelperViewHolder(
  val parent: ViewGroup,
  val view: View,
  val subtitle2Listitemtitle: Int,
  val itemChangeListener: SectionViewHolder.ItemChangeListener,
  val onItemClickListener: OnItemClickListener
) :
  SectionViewHolder(parent, view, subtitle2Listitemtitle, itemChangeListener) {
  lateinit var itemAdapter: ScanHelperSectionItemAdapter
  override fun getItemAdapter(section: Section?): ItemAdapter {
    itemAdapter = ScanHelperSectionItemAdapter(onItemClickListener)
    // Both branches load sectionItems the same way; a null section passes null to setItems.
    when (section) {
      is ScanHelperSection -> {
        itemAdapter.setItems(section.sectionItems)
      }
      else -> {
        itemAdapter.setItems(section?.sectionItems)
      }
    }
    return itemAdapter
  }
}
