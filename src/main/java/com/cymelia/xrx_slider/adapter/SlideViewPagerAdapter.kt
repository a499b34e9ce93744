/*
 * Binds a list of SlideItem objects to pager pages and turns button taps into IActionHandler
 * callbacks. Each page is inflated from the item layout, and its holder pushes the item into the
 * binding. onBindViewHolder then attaches two click listeners that report a SlideResultCode with
 * that page's item.
 */
package com.cymelia.xrx_slider.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.xrx_slider.constant.SlideResultCode
import com.cymelia.xrx_slider.databinding.SlideItemLayoutBinding
import com.cymelia.xrx_slider.listener.IActionHandler
import com.cymelia.xrx_slider.model.SlideItem

internal class SlideViewPagerAdapter(
    private val action: IActionHandler,
    private val data: List<SlideItem>
) :
    RecyclerView.Adapter<SlideViewPagerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: SlideItemLayoutBinding =
            SlideItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item)

        // Listeners are set again on every bind and capture the current item, so a recycled holder
        // reports the item it now shows.
        holder.binding.negativeHelpButton.setOnClickListener {
            // The negative button reports CREDENTIAL_NOT_AVAILABLE_CLICK only when the item
            // carries that tag; any other tag reports TEXT_BUTTON_CLICK.
            if (item.textButtonTag == SlideResultCode.CREDENTIAL_NOT_AVAILABLE_CLICK ){
                action.onActionOccurred(SlideResultCode.CREDENTIAL_NOT_AVAILABLE_CLICK,item)
            }else {
                action.onActionOccurred(SlideResultCode.TEXT_BUTTON_CLICK,item)
            }
        }
        holder.binding.positiveHelpButton.setOnClickListener {
            action.onActionOccurred(SlideResultCode.DEFAULT_BUTTON_CLICK,item)
        }

    }

    override fun getItemCount(): Int = data.size

    internal class ViewHolder(val binding: SlideItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(slideItem: SlideItem) {
            binding.data = slideItem
            // Applies the new item now rather than on the next frame, so the page is drawn with
            // its content.
            binding.executePendingBindings()
        }
    }
}
