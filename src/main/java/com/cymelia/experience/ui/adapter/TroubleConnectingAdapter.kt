/*
 * Shows a mixed RecyclerView list of section headings and large option cards. getItemViewType
 * turns each model's content type into an int, and onCreateViewHolder maps that int back to a
 * layout. Every holder is then bound with its model and the one click listener passed in at
 * construction.
 */
package com.cymelia.experience.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.R
import com.cymelia.experience.enums.LargeCardContentType
import com.cymelia.experience.ui.viewholder.TroubleConnectingViewHolder
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel

class TroubleConnectingAdapter(
    private val largeCardOptionModels: List<LargeCardOptionModel>,
    private val onMenuClickListener: OnMenuClickListener
) : RecyclerView.Adapter<TroubleConnectingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TroubleConnectingViewHolder {

        // viewType is read as an index into LargeCardContentType's declared order, and an
        // out-of-range value throws ArrayIndexOutOfBoundsException.
        when (LargeCardContentType.values()[viewType]) {
            LargeCardContentType.CARD_CONTENT -> {
                // attachToRoot is false because RecyclerView attaches the inflated view itself.
                val binding: ViewDataBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.list_item_large_card, parent, false
                    )
                return TroubleConnectingViewHolder(binding)
            }
            LargeCardContentType.HEADING -> {
                val binding: ViewDataBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.section_header_large_card, parent, false
                    )
                return TroubleConnectingViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: TroubleConnectingViewHolder, position: Int) {
        // The listener goes along with the model so the holder can report clicks for this
        // position.
        holder.bind(largeCardOptionModels[position], onMenuClickListener)
    }

    override fun getItemCount(): Int = largeCardOptionModels.size

    override fun getItemViewType(position: Int): Int {
        // Any content type other than CARD_CONTENT is treated as HEADING, so one of the two
        // layouts covers every model.
        return (if (largeCardOptionModels[position].largeCardContentType == LargeCardContentType.CARD_CONTENT)
            LargeCardContentType.CARD_CONTENT else LargeCardContentType.HEADING).v
    }

    /**
     * Receives the tapped view together with the model it was bound to.
     */
    interface OnMenuClickListener {
        fun onClick(view: View, largeCardOptionModel: LargeCardOptionModel)
    }

}
