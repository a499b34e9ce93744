/*
 * Hosts a single-choice picker for one advanced print setting: it lists the given menu items
 * through MoreOptionItemSelectionAdapter and reports the chosen value to a CustomDialogListener
 * when OK is pressed. The current choice lives in the companion selectedOption. initViews seeds it
 * from selectedSubItemVal, the adapter reads it while binding, onSelected updates it on each
 * check, and setItemSelected sends it on OK. onSaveInstanceState and onCreate carry the items,
 * screen and choice across recreation, and after recreation the listener is taken from the host
 * activity.
 */
package com.cymelia.xps.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.xps.R
import com.cymelia.xps.databinding.DialogMoreOptionsRadioSelectionXpsBinding
import com.cymelia.xps.ui.viewmodel.AdvancedPrintSettingsViewModel
import com.cymelia.xps.utils.SelectionDialogScreen

class MoreOptionsRadioSelectionDialog(
    private var items: List<AdvancedPrintSettingsViewModel.SettingsDisplayMenu>?,
    private var selectionDialogScreen: SelectionDialogScreen?,
    private var selectedSubItemVal: String?
) : XpsBaseDialogFragment(), MoreOptionItemSelectionAdapter.OnRadioButtonSelected {

    /**
     * Used when the system recreates the dialog; onCreate reads the values back from
     * onSaveInstanceState.
     */
    constructor() : this(null, null, null)

    val TAG = "MoreOptionsRadioSelectionDialog"
    private var listener: CustomDialogListener? = null

    lateinit var binding: DialogMoreOptionsRadioSelectionXpsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read back before the title is built. The host activity is the listener again.
        if (savedInstanceState != null) {
            // Items are rebuilt from their saved mValue strings alone, through
            // SettingsDisplayMenu's single-string constructor.
            items = savedInstanceState.getStringArrayList("items")
                ?.map { AdvancedPrintSettingsViewModel.SettingsDisplayMenu(it) }
            selectionDialogScreen =
                savedInstanceState.getString("selectionDialogScreen")?.let { SelectionDialogScreen.valueOf(it) }
            selectedSubItemVal = savedInstanceState.getString("selectedSubItemVal")
            // A listener set through setCustomDialogListener is not saved. After recreation, an
            // activity that does not implement CustomDialogListener leaves it null, and OK then
            // reports nothing.
            listener = activity as? CustomDialogListener
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("items", items?.mapTo(ArrayList()) { it.mValue })
        outState.putString("selectionDialogScreen", selectionDialogScreen?.name)
        // The option chosen so far, so that the recreated dialog shows it checked.
        outState.putString("selectedSubItemVal", selectedOption)
    }

    override fun getContentView(context: Context, root: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(
            R.layout.dialog_more_options_radio_selection_xps,
            root
        )
    }

    override fun getStyle() = R.style.AppTheme_Alert_ScanJobOutputSelection

    override fun getTitle(): String {
        // With no screen the title is empty, and setItemSelected later sends nothing.
        val selectionDialogScreen = selectionDialogScreen ?: return ""
        return when (selectionDialogScreen) {
            SelectionDialogScreen.COLOR -> getString(R.string.COLOR_PROMPT)
            SelectionDialogScreen.PAPER_TYPE -> getString(R.string.TYPE_PROMPT)
            SelectionDialogScreen.PRINT_QUALITY -> getString(R.string.PQ_PROMPT)
            SelectionDialogScreen.STAPLING -> getString(R.string.STAPLE_PROMPT)
        }
    }

    override fun getPositiveButton() = getString(R.string.SDE_OK)
    /**
     * Sends the current choice before dismissing. Cancel below dismisses without reporting, though
     * selectedOption keeps whatever was checked.
     */
    override fun onPositiveButtonClick(view: View) {
        setItemSelected()
        safeDismiss()
    }

    override fun getNegativeButton() = getString(R.string.SDE_CANCEL)
    override fun getNeutralButton() = ""
    override fun onNegativeButtonClick(view: View) {
        safeDismiss()
    }

    override fun onNeutralButtonClick(view: View) {
    }

    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        binding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view))!!
        // This must run before the adapter is created, since binding reads selectedOption to
        // decide which row is checked. It also replaces any value left over from an earlier
        // dialog.
        selectedOption = selectedSubItemVal
        // A null or empty list gets no adapter, so the dialog shows no rows and OK reports
        // selectedSubItemVal unchanged.
        if (items?.isNotEmpty() == true) {
            val adapter = MoreOptionItemSelectionAdapter(items, this, selectionDialogScreen)
            binding.rvSelection.adapter = adapter
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "initViews: Items are empty."
            )
        }
    }

    private fun setItemSelected() {
        val selectionDialogScreen = selectionDialogScreen ?: return
        // Each branch reports the same screen it matched. selectedOption may be null if no initial
        // value was given and nothing was checked.
        when (selectionDialogScreen) {
            SelectionDialogScreen.COLOR ->
                listener?.onDialogOkClicked(selectedOption, SelectionDialogScreen.COLOR)
            SelectionDialogScreen.PAPER_TYPE ->
                listener?.onDialogOkClicked(selectedOption, SelectionDialogScreen.PAPER_TYPE)
            SelectionDialogScreen.PRINT_QUALITY ->
                listener?.onDialogOkClicked(selectedOption, SelectionDialogScreen.PRINT_QUALITY)
            SelectionDialogScreen.STAPLING ->
                listener?.onDialogOkClicked(selectedOption, SelectionDialogScreen.STAPLING)
        }
    }

    fun setCustomDialogListener(listener: CustomDialogListener) {
        this.listener = listener
    }

    interface CustomDialogListener {
        fun onDialogOkClicked(
            itemName: String?,
            itemType: SelectionDialogScreen
        )
    }

    override fun onSelected(
        selectionDialogScreen: SelectionDialogScreen?,
        obj: AdvancedPrintSettingsViewModel.SettingsDisplayMenu
    ) {
        // This runs after the click handling returns. The notify only schedules a rebind, so
        // selectedOption already holds the new value when the rows bind again, which checks the
        // picked row and clears the others.
        binding.rvSelection.post {
            binding.rvSelection.adapter?.notifyDataSetChanged()
            obj ?: return@post
            selectedOption = obj.mValue
        }
    }

    companion object {
        // Option currently chosen in the open dialog, read by the adapter when binding rows
        var selectedOption : String?=null
    }
}
