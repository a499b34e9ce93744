/*
 * Section adapter for the scanning helper list that builds a ScanHelperViewHolder for every row,
 * whatever the view type. It hands on the title style resource, the item change listener and the
 * click listener so that each section's items can report taps.
 */
package com.cymelia.experience.ui.view.scan.view

import android.app.Activity
import android.view.ViewGroup
import com.cymelia.sectionedlist.adapters.SectionAdapter
import com.cymelia.sectionedlist.viewholder.SectionViewHolder

class ScanHelperSectionAdapter(
  val activityContext: Activity,
  private val sectionTitleStyleResId: Int,
  private val itemChangeListener: SectionViewHolder.ItemChangeListener,
  private val onItemClickListener: OnItemClickListener
) : SectionAdapter(sectionTitleStyleResId, itemChangeListener) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
    val view = getView(parent)
    return ScanHelperViewHolder(parent, view, sectionTitleStyleResId, itemChangeListener, onItemClickListener)
  }
}
