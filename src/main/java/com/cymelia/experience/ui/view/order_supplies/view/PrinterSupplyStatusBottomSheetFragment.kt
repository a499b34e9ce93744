/*
 * Shows a device's supply status in an expanded bottom sheet. Creating the view embeds a toner
 * status fragment and a paper tray fragment into two containers of the layout, and the close
 * button dismisses the sheet. Both child fragments get the device from localDeviceEntity, so it
 * must be set, by the constructor or by restored state, before onCreateView runs.
 */
package com.cymelia.experience.ui.view.order_supplies.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cymelia.experience.databinding.FragmentPrinterStatusBottomSheetBinding
import com.cymelia.experience.ui.view.TonerStatusFragment
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

/**
 * Bottom sheet that hosts the toner and paper tray fragments for one device as child fragments.
 * When the system recreates it through the no-argument constructor, the device is read back from
 * the saved state.
 */
class PrinterSupplyStatusBottomSheetFragment : BottomSheetDialogFragment {
    lateinit var binding: FragmentPrinterStatusBottomSheetBinding
    lateinit var localDeviceEntity: LocalDeviceEntity

    /**
     * The framework recreates the sheet through this constructor; onCreate then fills
     * localDeviceEntity from the saved bundle.
     */
    constructor()

    constructor(localDeviceEntity: LocalDeviceEntity){
        this.localDeviceEntity = localDeviceEntity;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The non-null assertion throws if "LOCAL_DEVICE" is missing; the key must match the
            // one written in onSaveInstanceState.
            @Suppress("DEPRECATION")
            localDeviceEntity = savedInstanceState.getParcelable("LOCAL_DEVICE")!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("LOCAL_DEVICE", localDeviceEntity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrinterStatusBottomSheetBinding.inflate(inflater, container, false)
        // These transactions run after inflation because the container ids come from the binding.
        // Using replace means a recreated sheet swaps fresh children into each container instead
        // of adding a second one.
        showTonerStatus()
        showPaperTrayStatus()
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener { dismiss() }
        // BottomSheetDialogFragment supplies a BottomSheetDialog as its dialog, which makes this
        // cast hold. Setting the state to expanded skips the collapsed peek height.
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }

    private fun showTonerStatus() {
        // The toner fragment receives the model name, the serial number, the device itself and a
        // true flag.
        val fragment = TonerStatusFragment.newInstance(
            localDeviceEntity.deviceModelName,
            localDeviceEntity.serialNumber,localDeviceEntity, true
        )
        childFragmentManager
            .beginTransaction()
            .replace(binding.viewTonerStatus.id, fragment, "TONER_STATUS")
            .commitAllowingStateLoss()
    }

    /**
     * Wraps DialogFragment.show with the fixed tag "BOTTOM_SHEET", so the sheet can later be found
     * in that manager by its tag.
     */
    fun show(fragmentManager: FragmentManager) {
        fragmentManager.let { show(it, "BOTTOM_SHEET") }
    }

    private fun showPaperTrayStatus() {
        val fragment = PaperTrayStatusFragment.newInstance(localDeviceEntity)
        childFragmentManager
            .beginTransaction()
            .replace(binding.viewPaperTrayStatus.id, fragment, "PAPER_TRAY_STATUS")
            .commitAllowingStateLoss()
    }

    companion object {
        fun newInstance(localDeviceEntity: LocalDeviceEntity): PrinterSupplyStatusBottomSheetFragment {
            return PrinterSupplyStatusBottomSheetFragment(localDeviceEntity)
        }
    }
}
