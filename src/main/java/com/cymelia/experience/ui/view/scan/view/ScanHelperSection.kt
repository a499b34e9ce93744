/*
 * Section of the sectioned helper list that holds plain strings and refreshes its adapter when
 * they change. addItems notifies on the calling thread, whereas clearPrinterList empties
 * helperItems in place and posts its refresh to the activity's UI thread.
 */
package com.cymelia.experience.ui.view.scan.view

import android.app.Activity
import com.cymelia.sectionedlist.Section
import com.cymelia.sectionedlist.adapters.SectionAdapter

class ScanHelperSection(
  val context: Activity,
  val title: String,
  val adapter: SectionAdapter
) : Section(title) {
  var helperItems: MutableList<String> = mutableListOf()

  fun addItems(items: MutableList<String>) {
    helperItems = items
    setSectionItems(items)
    adapter.notifyDataSetChanged()
  }

  fun clearPrinterList() {
    helperItems.clear()
    notifyListUpdated()
  }

  private fun notifyListUpdated() {
    context.runOnUiThread {
      adapter.notifyDataSetChanged()
    }
  }
}
