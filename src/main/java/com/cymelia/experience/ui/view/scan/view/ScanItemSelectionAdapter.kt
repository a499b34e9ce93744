/*
 * Shows scan options as a list of radio buttons and checks each row whose item matches the
 * dialog's shared selectedScanOption. onBindViewHolder labels a row through getItemName and sets
 * its checked state through getItemSelected. A tap records selectedPosition and hands the item to
 * the OnRadioButtonSelected callback. The callback updates selectedScanOption and rebinds the
 * rows, and that rebind is what clears the previously checked button. Items arrive as Any, and the
 * SelectionDialogScreen, not the item's runtime type, decides which comparison applies.
 */
package com.cymelia.experience.ui.view.scan.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.R
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.scan.ScannedFileFormat
import com.cymelia.scan.common.models.PageSize

/**
 * Every item must be of the type that selectionDialogScreen stands for, because getItemSelected
 * casts each one to that type.
 */
class ScanItemSelectionAdapter(
    private val items: List<Any>,
    private val radioButtonOnSelection: OnRadioButtonSelected,
    private val selectionDialogScreen: SelectionDialogScreen
) : RecyclerView.Adapter<ScanItemSelectionAdapter.ItemRadioButtonViewHolder>() {

    private val TAG = "SCAN_ITEM_SELECTION_ADAPTER"

    inner class ItemRadioButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout's view with this id has to be a RadioButton, or the assignment fails when
         * the holder is built.
         */
        var radioButton: RadioButton = itemView.findViewById(R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRadioButtonViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.select_radio_button, parent, false)
        return ItemRadioButtonViewHolder(v)
    }

    /**
     * Holds the row last matched by getItemSelected or last tapped, and stays NO_POSITION until
     * either happens.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun onBindViewHolder(holder: ItemRadioButtonViewHolder, position: Int) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Selected Screen: ${selectionDialogScreen.name} Scan Option: ${ScanJobRadioSelectionDialog.selectedScanOption}"
        )
        holder.radioButton.text = getItemName(items[holder.adapterPosition])
        holder.radioButton.isChecked = getItemSelected(holder.adapterPosition)
        // The listener is attached after isChecked is set, so restoring the bound state does not
        // report a selection through this binding's listener.
        holder.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedPosition = holder.adapterPosition
                radioButtonOnSelection.onSelected(selectionDialogScreen, items[holder.adapterPosition])
            }
        }
    }

    /**
     * The label depends on the runtime type: displayName for ScannedFileFormat, detailName for
     * PageSize, and name for Resolution, ColorMode and ScanSource. Any other type is logged and
     * gets an empty label.
     */
    private fun getItemName(item: Any): String {
        return if (item is ScannedFileFormat)
            item.displayName
        else if (item is Resolution)
            item.name
        else if (item is ColorMode)
            item.name
        else if (item is ScanSource)
            item.name
        else if (item is PageSize)
            item.detailName
        else {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "getItemName: Not expected data")
            ""
        }
    }

    /**
     * Each screen compares its own key instead of the whole object, except FORMAT, which uses
     * equals. For example, a Resolution item of 300 x 600 is checked when the selected option's
     * discreteResolution is also 300 x 600, whatever its other fields hold. A match also moves
     * selectedPosition to this row. The casts throw if an item or selectedScanOption is not of the
     * screen's type.
     */
    private fun getItemSelected(position: Int): Boolean {
        var selectedState = false
        when (selectionDialogScreen) {
            SelectionDialogScreen.FORMAT -> {
                if (items[position] == ScanJobRadioSelectionDialog.selectedScanOption) {
                    selectedState = true
                    selectedPosition = position
                }
            }
            SelectionDialogScreen.RESOLUTION -> {
                if ((items[position] as Resolution).discreteResolution.xResolution == (ScanJobRadioSelectionDialog.selectedScanOption as Resolution).discreteResolution.xResolution
                    && (items[position] as Resolution).discreteResolution.yResolution == (ScanJobRadioSelectionDialog.selectedScanOption as Resolution).discreteResolution.yResolution
                ) {
                    selectedState = true
                    selectedPosition = position
                }
            }
            SelectionDialogScreen.COLOR -> {
                if ((items[position] as ColorMode).colorModeRawValue == (ScanJobRadioSelectionDialog.selectedScanOption as ColorMode).colorModeRawValue) {
                    selectedState = true
                    selectedPosition = position
                }
            }
            SelectionDialogScreen.SCAN_SOURCE -> {
                if (((items[position] as ScanSource).rawValue) == ((ScanJobRadioSelectionDialog.selectedScanOption as ScanSource).rawValue)) {
                    selectedState = true
                    selectedPosition = position
                }
            }
            SelectionDialogScreen.ORIGINAL_SIZE -> {
                if (((items[position] as PageSize).name) == ((ScanJobRadioSelectionDialog.selectedScanOption as PageSize).name)) {
                    selectedState = true
                    selectedPosition = position
                }
            }
            else -> return false
        }
        return selectedState
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Because every position has its own view type, RecyclerView never reuses a holder from one
     * row for a different row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Receives the screen and the item each time a row becomes checked by the user.
     */
    interface OnRadioButtonSelected {
        fun onSelected(selectionDialogScreen: SelectionDialogScreen, item: Any?)
    }
}
