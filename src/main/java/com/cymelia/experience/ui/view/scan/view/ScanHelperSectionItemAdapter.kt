package com.cymelia.experience.ui.view.scan.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymelia.experience.databinding.SingleItemWithDividerBinding
import com.cymelia.sectionedlist.adapters.ItemAdapter
import com.cymelia.sectionedlist.viewholder.ItemViewHolder

/**
 * The topics of one scanning help section, one line each; a tap reports the topic's text.
 */
class ScanHelperSectionItemAdapter(private val onItemClickListener: OnItemClickListener) : ItemAdapter() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    return ScanHelperSectionItemViewHolder(getView(parent), onItemClickListener)
  }

  override fun getView(parent: ViewGroup): View {
    return SingleItemWithDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
  }
}
