/*
 * A bottom sheet shown when leaving the scan preview, with three actions. Starting a new scan
 * dismisses the sheet and finishes the host activity. Going to the dashboard dismisses it and asks
 * the host, cast to ScanPreviewActivity, to navigate. Close only dismisses the sheet.
 */
package com.cymelia.experience.ui.view.scan.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cymelia.experience.databinding.ScanPreviewBackActionBottomSheetLayoutBinding

class ScanPreviewBackActionDialog : BottomSheetDialogFragment() {

    private val TAG = "ScanPreviewBackActionDialog"

    lateinit var binding: ScanPreviewBackActionBottomSheetLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScanPreviewBackActionBottomSheetLayoutBinding.inflate(inflater, container, false)
        binding.apply {
            tvStartNewScan.setOnClickListener {
                Log.e(TAG, "onCreateView: Start a new Scan is selected.")
                dismiss()
                // The sheet is dismissed first, then the whole host activity is finished rather
                // than just this dialog.
                requireActivity().finish()
            }

            tvTakeMeToDashboard.setOnClickListener {
                Log.e(TAG, "onCreateView: Return to Printer Dashboard.")
                // The activity?.apply block skips the action when the fragment is no longer
                // attached.
                activity?.apply {
                    dismiss()
                    // The cast throws a ClassCastException if the sheet is hosted by any activity
                    // other than ScanPreviewActivity.
                    with(requireActivity() as ScanPreviewActivity) {
                        navigateToPrinterDashBoard()
                    }
                }
            }

            ibClose.setOnClickListener {
                dismiss()
            }
        }
        return binding.rootView
    }
}
