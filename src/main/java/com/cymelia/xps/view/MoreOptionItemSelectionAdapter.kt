/*
 * Shows a list of settings values as radio buttons, one row per item, each labelled with that
 * item's mValue. A row is checked when its mValue equals
 * MoreOptionsRadioSelectionDialog.selectedOption, so the adapter keeps no selection of its own.
 * Checking a row passes the item and the screen to the OnRadioButtonSelected callback, which
 * updates that shared value and refreshes the list so that the previously checked row clears.
 */
package com.cymelia.xps.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.xps.R
import com.cymelia.xps.ui.viewmodel.AdvancedPrintSettingsViewModel.SettingsDisplayMenu
import com.cymelia.xps.utils.SelectionDialogScreen

class MoreOptionItemSelectionAdapter(
    private val items: List<SettingsDisplayMenu>?,
    private val radioButtonOnSelection: OnRadioButtonSelected,
    private val selectionDialogScreen: SelectionDialogScreen?
) :
    RecyclerView.Adapter<MoreOptionItemSelectionAdapter.ItemRadioButtonViewHolder>() {

    private val TAG = "MORE_OPTION_ITEM_SELECTION_ADAPTER"
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRadioButtonViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.select_radio_button_xps, parent, false)
        return ItemRadioButtonViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so the list shows empty instead of failing.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemRadioButtonViewHolder, position: Int) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Selected Screen: ${selectionDialogScreen?.name}  " +
                    "Option: ${MoreOptionsRadioSelectionDialog.selectedOption}"
        )
        items ?: return
        holder.radioButton.text = getItemName(items[holder.adapterPosition])
        // Detach the listener so restoring the checked state does not report a selection
        holder.radioButton.setOnCheckedChangeListener(null)
        holder.radioButton.isChecked = getItemSelected(holder.adapterPosition)
        // Only a change to checked is reported. The old row is unchecked by the rebind that the
        // callback triggers, not here, because each row is a separate RadioButton with no group
        // linking them.
        holder.radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedPosition = holder.adapterPosition
                radioButtonOnSelection.onSelected(
                    selectionDialogScreen,
                    items[holder.adapterPosition]
                )
            }
        }
    }

    inner class ItemRadioButtonViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var radioButton: RadioButton

        init {
            radioButton = itemView.findViewById(R.id.text1)
        }
    }

    /**
     * Implemented by the dialog and called once each time the user checks a row, with that row's
     * item.
     */
    interface OnRadioButtonSelected {
        fun onSelected(selectionDialogScreen: SelectionDialogScreen?, obj: SettingsDisplayMenu)
    }

    private fun getItemName(item: SettingsDisplayMenu): String? {
        return item.mValue
    }

    private fun getItemSelected(adapterPosition: Int): Boolean {
        // Rows are matched by value. For example, with rows A and B and selectedOption B, row 1
        // binds checked and row 0 unchecked. If two rows share a value, both show checked.
        return if (items?.get(adapterPosition)?.mValue == MoreOptionsRadioSelectionDialog.selectedOption) {
            selectedPosition = adapterPosition
            true
        } else false
    }
}
