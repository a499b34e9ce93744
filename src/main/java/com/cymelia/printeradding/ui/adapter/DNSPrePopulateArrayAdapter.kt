package com.cymelia.printeradding.ui.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * Suggestions for the address field: the stored host names and address prefixes. Filtering never
 * narrows the list, so every stored entry stays offered whatever is typed.
 */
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
                return resultValue?.toString() ?: ""
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                filterResults.values = list
                filterResults.count = list.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {}
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
