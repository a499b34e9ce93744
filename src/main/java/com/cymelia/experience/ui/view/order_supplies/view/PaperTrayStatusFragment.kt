/*
 * Displays the paper tray list for a device. The device given at construction is saved to and
 * restored from the instance state. Once the activity exists, a view model is asked for that
 * device's tray details, and the observed result fills the recycler view. The binding must be
 * inflated in onCreateView before any result arrives, because the adapter is set on it.
 */
package com.cymelia.experience.ui.view.order_supplies.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cymelia.experience.databinding.FragmentPaperTrayStatusBinding
import com.cymelia.experience.ui.adapter.TrayListAdapter
import com.cymelia.experience.ui.datamodel.TrayData
import com.cymelia.experience.ui.view.order_supplies.view_model.PaperTrayStatusViewModel
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

/**
 * Shows the paper tray list for one device. The device is fixed at construction and kept for the
 * fragment's whole lifetime; when the system recreates the fragment through the no-argument
 * constructor, it is read back from the saved state.
 */
class PaperTrayStatusFragment : Fragment {
    lateinit var binding: FragmentPaperTrayStatusBinding
    lateinit var localDeviceEntity: LocalDeviceEntity
    private lateinit var viewModel: PaperTrayStatusViewModel

    /**
     * The framework needs this constructor to recreate the fragment; localDeviceEntity then stays
     * uninitialized until onCreate reads it from the bundle.
     */
    constructor()

    constructor(localDeviceEntity: LocalDeviceEntity) {
        this.localDeviceEntity = localDeviceEntity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The non-null assertion throws if the bundle has no "LOCAL_DEVICE" entry, so this key
            // must match the one written in onSaveInstanceState.
            @Suppress("DEPRECATION")
            localDeviceEntity = savedInstanceState.getParcelable("LOCAL_DEVICE")!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading an uninitialized lateinit property throws, so the device must already have come
        // from the constructor or from restored state.
        outState.putParcelable("LOCAL_DEVICE", localDeviceEntity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaperTrayStatusBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so the same instance survives configuration
        // changes for as long as the fragment does.
        viewModel = ViewModelProvider(this).get(PaperTrayStatusViewModel::class.java)
        // If the view model returns null LiveData, nothing is observed and the list stays empty.
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.loadPaperTrayDetails(localDeviceEntity)?.observe(
                viewLifecycleOwner,
        ) {
            val trayDataList = it?.trayDataList;
            Log.e("TRAY_STATUS", "onActivityCreated: ${trayDataList?.size}", )
            if (it != null) {
                // Null or empty lists are skipped, so an adapter set by an earlier emission stays
                // in place rather than being cleared.
                if (it.trayDataList != null && it.trayDataList?.isNotEmpty() == true){
                    setTrayDataAdapter(it.trayDataList!!)
                }
            }
        }
    }

    private fun setTrayDataAdapter(trayDataList: ArrayList<TrayData>) {
        // Each non-empty emission builds a new adapter that replaces any earlier one.
        val trayAdapter = TrayListAdapter(trayDataList)
        binding.rvPaperTray.adapter = trayAdapter
    }


    companion object {
        fun newInstance(localDeviceEntity: LocalDeviceEntity): PaperTrayStatusFragment {
            return PaperTrayStatusFragment(localDeviceEntity)
        }
    }
}
