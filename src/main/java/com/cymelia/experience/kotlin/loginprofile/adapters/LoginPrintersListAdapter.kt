/*
 * Shows a fixed list of LoginPrintersListItem rows, each with a printer image looked up through
 * PrinterUtil by device id, the printer name and an optional location line. The view holder is an
 * inner class of the adapter, and each bind rewrites all three views for the new item.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.databinding.DialogLoginPrintersListItemBinding
import com.cymelia.experience.kotlin.loginprofile.data.LoginPrintersListItem
import com.cymelia.experience.ui.utils.PrinterUtil

class LoginPrintersListAdapter(
    private val items: List<LoginPrintersListItem>
) : RecyclerView.Adapter<LoginPrintersListAdapter.LoginPrintersListViewHolder>() {

    inner class LoginPrintersListViewHolder(private val itemBinding: DialogLoginPrintersListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: LoginPrintersListItem) {

            // A new PrinterUtil is created on every bind. The bitmap comes back through the
            // callback rather than as a return value, and the callback sets it on the icon.
            PrinterUtil().getPrinterImage(null, item.deviceId) {
                itemBinding.printerIcon.setImageBitmap(it)
            }

            itemBinding.printerNameTv.text = item.printerName

            // Hiding the location when it is null or empty, and showing it again otherwise, keeps
            // a recycled row from carrying over the previous item's state.
            if (item.printerLocation.isNullOrEmpty()) {
                itemBinding.printerLocationTv.visibility = View.GONE
            } else {
                itemBinding.printerLocationTv.visibility = View.VISIBLE
                itemBinding.printerLocationTv.text = item.printerLocation
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginPrintersListViewHolder {
        return LoginPrintersListViewHolder(
            DialogLoginPrintersListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LoginPrintersListViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
