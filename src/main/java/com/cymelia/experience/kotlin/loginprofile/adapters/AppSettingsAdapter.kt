/*
 * Feeds a RecyclerView from a nullable list of SmallCardContent and chooses a section header
 * layout or a two-line cell layout for each item from its cell_type. Creating the rows and wiring
 * their clicks is left to AppSettingsViewHolder. A null list is shown as an empty list.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.R
import com.cymelia.experience.ui.viewmodel.SmallCardContent

class AppSettingsAdapter(
    var menuItems: List<SmallCardContent>?,
    var onMenuClickListener: OnMenuClickListener?
) : RecyclerView.Adapter<AppSettingsViewHolder>() {
    /**
     * View type 0 inflates the section header layout. Every other type (1 or 3 from
     * getItemViewType) inflates the two-line cell. Both are wrapped as a generic ViewDataBinding
     * in the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppSettingsViewHolder {
        lateinit var viewDataBinding: ViewDataBinding
        if (viewType == 0) {
            viewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.section_header_device_settings, parent, false
            )
            return AppSettingsViewHolder(viewDataBinding)
        } else {
            viewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.two_line_cell_app_settings_layout, parent, false
            )
            return AppSettingsViewHolder(viewDataBinding)
        }
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so onBindViewHolder is never asked for a position.
        return menuItems?.size ?: 0
    }

    /**
     * Maps cell_type 0 to 0 and 1 to 1. Anything else, including a null item, maps to 3; for
     * example cell_type 2 gives 3, which is then laid out like type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (menuItems?.get(position)?.cell_type == 0) 0
        else if (menuItems?.get(position)?.cell_type == 1) 1
        else 3
    }

    override fun onBindViewHolder(holder: AppSettingsViewHolder, position: Int) {
        // Relies on getItemCount being non-zero only when menuItems is non-null.
        holder.bind(menuItems!![position], onMenuClickListener)
    }
}
