/*
 * Puts any object into the row's data binding under variable id 16, and for SmallCardContent items
 * sends root clicks to the listener with the clicked view and the item.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.ui.viewmodel.SmallCardContent

class AppSettingsViewHolder(var itemBinding: ViewDataBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(obj: Any?, onMenuClickListener: OnMenuClickListener?) {
        itemBinding.setVariable(16, obj)
        // Applies the new value right away, so a recycled row is not drawn with the previous
        // item's data.
        itemBinding.executePendingBindings()
        if (onMenuClickListener != null && obj is SmallCardContent) {
            itemBinding.root.setOnClickListener {
                onMenuClickListener.onClick(it, obj)
            }
        }
    }
}
