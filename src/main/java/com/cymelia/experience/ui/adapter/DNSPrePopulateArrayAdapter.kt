/*
 * Feeds a fixed list of strings to a suggestion dropdown. Count, items and ids all come straight
 * from the list given at construction, and filtering never narrows that list.
 */
package com.cymelia.experience.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class DNSPrePopulateArrayAdapter(mContext: Context, resource: Int, val list: List<String>) : ArrayAdapter<String>(mContext, resource, list) {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): String? {
        return list[position]
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any?): CharSequence {
                // The chosen suggestion is written back as its own text, and a null result becomes
                // an empty string.
                return resultValue?.toString() ?: ""
            }

            // Always returns the full list, so every suggestion stays visible.
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                filterResults.values = list
                filterResults.count = list.size
                return filterResults
            }

            /**
             * Nothing is republished, so the adapter keeps showing the list unchanged whatever is
             * typed.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {}
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids follow position, so the item at index 2 has id 2.
        return position.toLong()
    }
}
