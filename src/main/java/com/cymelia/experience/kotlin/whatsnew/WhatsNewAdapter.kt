package com.cymelia.experience.kotlin.whatsnew

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.databinding.WhatsNewItemBinding
import com.cymelia.experience.firebase.remoteconfig.parser.Item

/**
 * The items of a What's New or Coming Soon sheet: icon, title and description each. A null list
 * shows nothing.
 */
class WhatsNewAdapter(private val items: List<Item>?) : RecyclerView.Adapter<WhatsNewAdapter.WhatsNewViewHolder>() {

    class WhatsNewViewHolder(val binding: WhatsNewItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhatsNewViewHolder {
        return WhatsNewViewHolder(WhatsNewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: WhatsNewViewHolder, position: Int) {
        val item = items?.get(position) ?: return
        holder.binding.whatsNewIcon.setImageResource(item.icon)
        holder.binding.whatsNewTitle.text = item.title
        holder.binding.whatsNewDescription.text = item.description
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
