/*
 * Runs a single-choice dialog for one scan setting and writes the chosen value into the
 * activity-scoped ScanJobViewModel only when OK is pressed. initViews copies the view model's
 * current value into the companion's selectedScanOption, and ScanItemSelectionAdapter reads it to
 * decide which row to check. Each tap replaces that pending value and rebinds the list. OK casts
 * the value to the screen's type and sets the matching LiveData, while Cancel only dismisses. On
 * recreation only the screen name is saved: onCreate rebuilds the items from the view model, and
 * initViews closes a restored dialog that ends up with none.
 */
package com.cymelia.experience.ui.view.scan.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.cymelia.experience.R
import com.cymelia.experience.databinding.DialogScanJobRadioSelectionBinding
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseDialogFragment
import com.cymelia.experience.ui.view.scan.ScannedFileFormat
import com.cymelia.experience.ui.view.scan.view_model.ScanJobViewModel
import com.cymelia.scan.common.models.PageSize

/**
 * Both the adapter and setItemSelected cast to the type named by selectionDialogScreen, so items
 * must match that screen.
 */
class ScanJobRadioSelectionDialog(
    private var selectionDialogScreen: SelectionDialogScreen,
    private var items: List<Any>
) : BaseDialogFragment(), ScanItemSelectionAdapter.OnRadioButtonSelected {

    /**
     * Used by the framework to restore the dialog; onCreate then sets the screen and items.
     */
    constructor() : this(SelectionDialogScreen.FORMAT, emptyList())

    lateinit var binding: DialogScanJobRadioSelectionBinding

    /**
     * Scoped to the host activity, so a value set on OK stays available to the screen that opened
     * the dialog after the dialog is gone.
     */
    private val sharedViewModel by activityViewModels<ScanJobViewModel>() //Shared viewModel

    override fun getContentView(context: Context, root: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_scan_job_radio_selection, root)
    }

    companion object {
        /**
         * Holds the pending choice for the open dialog. It is kept static so the adapter can read
         * it without a reference to the dialog. initViews seeds it, each tap replaces it, and
         * setItemSelected commits it.
         */
        var selectedScanOption: Any? = null

        private const val SCREEN_KEY = "selection_dialog_screen"
    }

    /**
     * A restored dialog reads its screen back and takes its items again from the view model, as
     * the activity chose them when it opened the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a restored instance carries SCREEN_KEY; a newly created dialog keeps its
        // constructor arguments.
        savedInstanceState?.getString(SCREEN_KEY)?.let {
            selectionDialogScreen = SelectionDialogScreen.valueOf(it)
            items = when (selectionDialogScreen) {
                SelectionDialogScreen.FORMAT -> sharedViewModel.getFileFormatsBasedOnScanSourceAndDuplex()
                SelectionDialogScreen.RESOLUTION -> sharedViewModel.getResolutionBasedOnScanSourceAndDuplexSelection()
                SelectionDialogScreen.COLOR -> sharedViewModel.getColorModesBasedOnScanSourceAndDuplexSelection()
                // Scan sources come from the loaded capabilities instead. While those are missing
                // the list is empty, and initViews then closes the dialog.
                SelectionDialogScreen.SCAN_SOURCE -> sharedViewModel.esclScanCapabilities.value?.scanCapabilities
                    ?.let { getListOfScanSources(it.isAdfSupported, it.isPlatenSupported) } ?: emptyList()
                SelectionDialogScreen.ORIGINAL_SIZE -> sharedViewModel.getPageSizesBasedOnScanSourceAndDuplexSelection()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The enum name is stored as a string and parsed back with valueOf in onCreate.
        outState.putString(SCREEN_KEY, selectionDialogScreen.name)
    }

    override fun getTitle(): String {
        return when (selectionDialogScreen) {
            SelectionDialogScreen.FORMAT -> getString(R.string.SDE_FORMAT)
            SelectionDialogScreen.RESOLUTION -> getString(R.string.SDE_RESOLUTION)
            SelectionDialogScreen.COLOR -> getString(R.string.SDE_COLOR)
            SelectionDialogScreen.SCAN_SOURCE -> getString(R.string.SDE_SCAN_SOURCE)
            SelectionDialogScreen.ORIGINAL_SIZE -> getString(R.string.SDE_ORIGINAL_SIZE)
        }
    }

    override fun getPositiveButton(): String {
        return getString(R.string.SDE_OK)
    }

    override fun onPositiveButtonClick(view: View?) {
        // The value is committed before dismissal, so the view model already holds the new setting
        // once the dialog closes.
        setItemSelected()
        safeDismiss()
    }

    override fun getNegativeButton(): String {
        return getString(R.string.SDE_CANCEL)
    }

    override fun getNeutralButton(): String {
        return ""
    }

    override fun getStyle(): Int {
        return R.style.AppTheme_Alert_ScanJobOutputSelection
    }

    override fun onNeutralButtonClick(view: View?) {
    }

    override fun onNegativeButtonClick(view: View?) {
        // Cancel leaves the view model untouched; the next dialog's initViews overwrites the
        // pending selectedScanOption.
        safeDismiss()
    }

    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        // The !! requires the content view to contain a data-binding layout at root_view.
        binding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view))!!
        // Restored with no items (the process came back before the capabilities did), it has
        // nothing to offer and closes.
        if (savedInstanceState != null && items.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // Seeds the pending choice with the current setting, so the first bind checks that row.
        selectedScanOption = getUserSelectedScanOptions()
        if (items.isNotEmpty()) {
            val adapter = ScanItemSelectionAdapter(items, this, selectionDialogScreen)
            binding.rvSelection.adapter = adapter
        } else {
            LogUtils.log("BASE_DIA_FRAG", Throwable().stackTrace[0].lineNumber, "initViews: Items are empty.")
        }
    }

    /**
     * Each LiveData must already hold a value; the !! throws otherwise.
     */
    private fun getUserSelectedScanOptions(): Any{
        return when (selectionDialogScreen) {
            SelectionDialogScreen.FORMAT -> sharedViewModel.mFormat.value!!
            SelectionDialogScreen.RESOLUTION -> sharedViewModel.mResolution.value!!
            SelectionDialogScreen.COLOR -> sharedViewModel.mColorMode.value!!
            SelectionDialogScreen.SCAN_SOURCE -> sharedViewModel.mScanSource.value!!
            SelectionDialogScreen.ORIGINAL_SIZE -> sharedViewModel.mOriginalSize.value!!
        }
    }

    override fun onSelected(selectionDialogScreen: SelectionDialogScreen, item: Any?) {
        // Posting moves the refresh out of the checked-change callback. The rebind happens on the
        // next layout, after this runnable has stored the new item, so the rebind sees it.
        binding.rvSelection.post {
            val adapter = binding.rvSelection.adapter
            adapter?.notifyDataSetChanged()
            // A null item keeps the previous pending choice.
            if (item != null) {
                selectedScanOption = item
            }
        }
    }

    /**
     * Each branch casts to its LiveData's type. If no row was tapped, the value is the one
     * initViews seeded, so pressing OK without a change sets the same setting again. setValue must
     * run on the main thread, where button clicks are delivered.
     */
    private fun setItemSelected() {
        when (selectionDialogScreen) {
            SelectionDialogScreen.FORMAT -> {
                sharedViewModel.mFormat.setValue(
                    selectedScanOption as ScannedFileFormat
                )
            }
            SelectionDialogScreen.RESOLUTION -> {
                sharedViewModel.mResolution.setValue(
                    selectedScanOption as Resolution
                )
            }
            SelectionDialogScreen.COLOR -> {
                sharedViewModel.mColorMode.setValue(
                    selectedScanOption as ColorMode
                )
            }
            SelectionDialogScreen.SCAN_SOURCE -> {
                sharedViewModel.mScanSource.setValue(
                    selectedScanOption as ScanSource
                )
            }
            SelectionDialogScreen.ORIGINAL_SIZE -> {
                sharedViewModel.mOriginalSize.setValue(
                    selectedScanOption as PageSize
                )
            }
        }
    }
}
