/*
 * RecyclerView adapter that renders a settings list in two row layouts, chosen per item by its
 * viewType. Type 1 shows a title, subtitle and icon, and type 2 shows a title, icon and switch.
 * Taps on a whole row, or on a switch, go to onItemClick with the item, its position and the
 * tapped view. updateItems replaces the list and redraws every row.
 */
package com.cymelia.xps.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.cymelia.xps.R
import com.cymelia.xps.ui.support.MoreOptionsDisplayItems

class AdvancedSettingsAdapter(
    private var settingsList: List<MoreOptionsDisplayItems>,
    private val onItemClick: (item: MoreOptionsDisplayItems, position: Int, view: View) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View types: 1 = normal item with subtitle, 2 = item with a switch
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_normal_view, parent, false)
                NormalViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_with_switch, parent, false)
                SwitchViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int = settingsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = settingsList[position]
        // holder.itemViewType comes from getItemViewType for the same position, so each cast
        // matches the holder type that onCreateViewHolder built.
        when (holder.itemViewType) {
            1 -> {
                (holder as NormalViewHolder).apply {
                    titleText.text = item.label
                    subtitleText.text = item.defaultValue
                    defaultImage.setImageResource(item.iconId)
                }
            }

            2 -> {
                (holder as SwitchViewHolder).apply {
                    titleText.text = item.label
                    defaultImage.setImageResource(item.iconId)
                    // Only "true", in any letter case, checks the switch; values such as "on" or
                    // "1" leave it off.
                    switchIcon.isChecked = item.defaultValue.toBoolean()
                    // Hides the on/off text drawn on the switch.
                    switchIcon.showText = false
                    // Switch clicks report to the same callback as the item
                    switchIcon.setOnClickListener {
                        // The position is the one captured at bind time. It stays current because
                        // updateItems rebinds every row.
                        onItemClick(item, position, it)
                    }
                }
            }
        }

        // Set the on click listener for the entire item view
        holder.itemView.setOnClickListener {
            // The listener is replaced on every bind, so a recycled row reports its current item
            // rather than the previous one.
            onItemClick(item, position, it)
        }
    }

    override fun getItemViewType(position: Int): Int = settingsList[position].viewType

    fun updateItems(newItems: List<MoreOptionsDisplayItems>) {
        settingsList = newItems
        // This rebinds all rows with no per-item diff, which also refreshes the positions captured
        // in the click listeners.
        notifyDataSetChanged()
    }

    /**
     * Looks up its views once, when the holder is created, and reuses them on every bind.
     */
    inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleText: TextView = itemView.findViewById(R.id.title)
        var subtitleText: TextView = itemView.findViewById(R.id.sub_title)
        var defaultImage: ImageView = itemView.findViewById(R.id.listItem_imageViewHead)
    }

    inner class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleText: TextView = itemView.findViewById(R.id.title)
        var defaultImage: ImageView = itemView.findViewById(R.id.listItem_imageViewHead)
        var switchIcon: SwitchCompat = itemView.findViewById(R.id.toggle_button)
    }
}
