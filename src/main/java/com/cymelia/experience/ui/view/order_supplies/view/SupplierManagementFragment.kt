/*
 * Shows, edits and removes the primary supplier record for one device. newInstance puts a
 * LocalDeviceEntity into the arguments, and onCreate reads it back. onViewCreated builds the
 * helper and view model, then waits for the fetchData callback before it binds the layout, wires
 * the remove button, the observers and the text watchers on the UI thread. Each edit compares the
 * four fields against the loaded supplier to show or hide the host activity's Done button. Saving
 * goes through the public addOrUpdateSupplierDetails, and its result comes back through
 * isSupplierDataAdded, which clears the back stack and asks the host activity to refresh through
 * SetupPrinterDataCallback.
 */
package com.cymelia.experience.ui.view.order_supplies.view

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentSupplierManagementBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.interfaces.SetupPrinterDataCallback
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.BaseFragment
import com.cymelia.experience.ui.view.DeviceSettingsActivity
import com.cymelia.experience.ui.view.TonerStatusActivity
import com.cymelia.experience.ui.view.order_supplies.view_model.GetSupplierManagementViewModelFactory
import com.cymelia.experience.ui.view.order_supplies.view_model.SupplierManagementViewModel
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SupplierManagementHelper
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.entity.PrimarySupplierEntity

class SupplierManagementFragment : BaseFragment() {
    private val TAG: String = "SUPPLIER_MANAGEMENT_SCREEN"
    private lateinit var viewModel: SupplierManagementViewModel
    private lateinit var binding: FragmentSupplierManagementBinding
    private  lateinit var   supplierManagementHelper: SupplierManagementHelper
    /**
     * Set only in onCreate, and only when arguments exist. onViewCreated reads it unconditionally,
     * so the fragment must be built through newInstance or the lateinit access throws.
     */
    lateinit var localDeviceEntity: LocalDeviceEntity

        /**
         * Holds the host activity when it implements SetupPrinterDataCallback and null otherwise,
         * which is why every call on it uses ?.
         */
        private var setupPrinterDataCallback: SetupPrinterDataCallback? = null
        override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host activity that does not implement the interface makes this cast throw
            // ClassCastException. The exception is caught, and the callback stays null.
            setupPrinterDataCallback = activity as SetupPrinterDataCallback
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach() {
        super.onDetach()
        try {
            // Cleared on detach so that no later LiveData or click callback reaches an activity
            // the fragment has left.
            setupPrinterDataCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSupplierManagementBinding.inflate(inflater, container, false)
        return binding.rootView
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            localDeviceEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the typed overload, older versions the deprecated one. In
                // both cases !! throws if the LOCAL_DEVICE key is missing.
                args.getParcelable(LOCAL_DEVICE, LocalDeviceEntity::class.java)!!
            } else {
                @Suppress("DEPRECATION") args.getParcelable(LOCAL_DEVICE)!!
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress indicator starts before the asynchronous fetch. The onAppProgressStop at
        // the end of the callback is its matching stop.
        onAppProgressStart()
        supplierManagementHelper = SupplierManagementHelper(requireContext(), localDeviceEntity)

        val factory = GetSupplierManagementViewModelFactory(localDeviceEntity, supplierManagementHelper)
        viewModel = ViewModelProvider(this, factory)[SupplierManagementViewModel::class.java]
        // Everything that depends on the loaded supplier is set up inside this callback. The
        // callback is posted with runOnUiThread, and isFragmentPresent is checked first so that
        // requireActivity is not called after the fragment is gone.
        viewModel.fetchData {
            if (!isFragmentPresent()) return@fetchData
            requireActivity().runOnUiThread {
                // The view model is bound only after the fetch, so data-binding expressions see
                // loaded data. The lifecycle owner lets LiveData used in the layout update the
                // views.
                binding.supplier = viewModel
                binding.lifecycleOwner = this
                showOrHideExpandedToolbar()
                setActionBarTitle()
                viewModel.getSupplierDetails()
                binding.removeSupplier.setOnClickListener {
                    val serialNumber: String = localDeviceEntity.serialNumber
                    // Removal builds a form with the device serial number and empty strings for
                    // name, contact, phone and website. The screen is then popped and the host
                    // refreshed right away, without waiting for any result.
                    val formdata: PrimarySupplierEntity = viewModel.getSupplierFormData(serialNumber, "", "", "", "")
                    viewModel.removeSupplier(localDeviceEntity, formdata)
                    parentFragmentManager.popBackStack()
                    setupPrinterDataCallback?.updateData()
                }
                viewModel.isSupplierDataAdded.observe(viewLifecycleOwner) {isAdded ->
                    if (isAdded != null) {
                        if (isAdded) {
                            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the
                            // parent manager's back stack, not only this fragment.
                            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            setupPrinterDataCallback?.updateData()
                            AnalyticsWrapper.recordEvent(
                                FirebaseAnalyticsBuilder.Builder
                                    .newInstance()
                                    .setItemName("xea2a_supplier_profile_update_success")
                            )
                        } else {
                            AnalyticsWrapper.recordEvent(
                                FirebaseAnalyticsBuilder.Builder
                                    .newInstance()
                                    .setItemName("xea2b_supplier_profile_update_failure")
                            )
                            AlertDialogUtil.showAlert(requireContext(), getString(R.string.SDE_UPDATING_PRINTER_INFORMATION), getString(R.string.SDE_OK)) { dialog: DialogInterface, i: Int ->
                                dialog.dismiss()
                            }
                        }
                    }
                }
                viewModel.showProgressBar.observe(viewLifecycleOwner) { showProgressBar ->
                    if (showProgressBar) {
                        // Progress state is forwarded only when the host is a
                        // DeviceSettingsActivity or a TonerStatusActivity. Any other host shows
                        // nothing.
                        if (activity is DeviceSettingsActivity) {
                            (activity as DeviceSettingsActivity).onAppProgressStart()
                        } else if (activity is TonerStatusActivity) {
                            (activity as TonerStatusActivity).onAppProgressStart()
                        }
                    } else {
                        if (activity is DeviceSettingsActivity) {
                            (activity as DeviceSettingsActivity).onAppProgressStop()
                        } else if (activity is TonerStatusActivity) {
                            (activity as TonerStatusActivity).onAppProgressStop()
                        }
                    }
                }

                // All four watchers do the same thing. After each edit they recompute
                // hasDataChanged and show the Done button only when some field differs from the
                // stored supplier.
                binding.nameInputEt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                    override fun afterTextChanged(p0: Editable?) {
                        val showDoneButton: Boolean = hasDataChanged()
                        manageNextButton(showDoneButton)
                    }
                })
                binding.contactInfoInputEt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                    override fun afterTextChanged(p0: Editable?) {
                        val showDoneButton: Boolean = hasDataChanged()
                        manageNextButton(showDoneButton)
                    }
                })
                binding.phnNoInputEt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                    override fun afterTextChanged(p0: Editable?) {
                        val showDoneButton: Boolean = hasDataChanged()
                        manageNextButton(showDoneButton)
                    }
                })
                binding.websiteInputEt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                    override fun afterTextChanged(p0: Editable?) {
                        val showDoneButton: Boolean = hasDataChanged()
                        manageNextButton(showDoneButton)
                    }
                })
                onAppProgressStop()
            }
        }
    }

    /**
     * Each field's text is turned into a String and compared with the stored value. For example, a
     * stored name "Acme" and a typed "Acme " differ, so the result is true. While supplierData or
     * its entity is null, each right side is null, so any field text counts as changed.
     */
    internal fun hasDataChanged(): Boolean {
        // Check if any field has changed
        return "${binding.nameInputEt.text}" != viewModel.supplierData.value?.primarySupplierEntity?.primarySupplierName ||

                "${binding.contactInfoInputEt.text}" != viewModel.supplierData.value?.primarySupplierEntity?.primaryContactInfo ||

                "${binding.phnNoInputEt.text}" != viewModel.supplierData.value?.primarySupplierEntity?.primaryPhoneNumber ||

                "${binding.websiteInputEt.text}" != viewModel.supplierData.value?.primarySupplierEntity?.primaryWebsiteUrl
    }

    /**
     * The phone field feeds supplierContact and the contact-info field feeds supplierEmail. Both
     * are passed to getSupplierFormData in the order shown. A name that is empty or only
     * whitespace blocks the save and sets an error on the name input layout. The save result
     * arrives later through isSupplierDataAdded.
     */
    fun addOrUpdateSupplierDetails() {
        val supplierName = "${binding.nameInputEt.text}"
        val supplierContact = "${binding.phnNoInputEt.text}"
        val supplierEmail = "${binding.contactInfoInputEt.text}"
        val websiteUrl = "${binding.websiteInputEt.text}"

        if (supplierName.isNotBlank()) {
            val serialNumber: String = localDeviceEntity.serialNumber
            val supplierFormData: PrimarySupplierEntity = viewModel.getSupplierFormData(serialNumber, supplierName, supplierContact, supplierEmail, websiteUrl)
            viewModel.saveSupplierDetails(supplierFormData, localDeviceEntity)
            // Throwable().stackTrace[0].lineNumber gives the source line of this statement, which
            // is logged with the message. The success path is logged at error level too.
            LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "Save Supplier Details.")
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4a_save_primary_supplier"))
        } else {
            LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "Tried adding Supplier but failed due to Supplier Name was Blank")
            binding.supplierNameInputLayoutTil?.error = getString(R.string.SDE_ENTER_VALID_SUPPLIER)
        }
    }

    /**
     * The flag is read once, when setup runs. A null value leaves the host toolbar as it is.
     */
    private fun showOrHideExpandedToolbar() {
        if (activity is BaseActivity) {
            val isExpandedToolbarEnabled = viewModel.isExpandedToolbarEnabled.value
            if (isExpandedToolbarEnabled != null) {
                (activity as BaseActivity).enableToolbarExpansion(isExpandedToolbarEnabled)
            }
        }
    }

    /**
     * Both branches pass the same Done label; only the visibility changes, between VISIBLE and
     * GONE.
     */
    internal fun manageNextButton(showDoneButton: Boolean) {
        if (activity is BaseActivity) {
            if (showDoneButton) {
                (activity as BaseActivity).enableFabMenu(View.VISIBLE, AppData.getInstance().application.applicationContext.getString(R.string.SDE_DONE_UC))
            } else {
                (activity as BaseActivity).enableFabMenu(View.GONE, AppData.getInstance().application.applicationContext.getString(R.string.SDE_DONE_UC))
            }
        }
    }

    private fun setActionBarTitle() {
        activity?.setTitle(R.string.SDE_SUPPLIER_PROFILE)

    }
    override fun onResume() {
        super.onResume()
         // The Done button is hidden on every resume. It reappears only after a later edit makes
         // hasDataChanged return true.
         manageNextButton(false)
    }

    companion object {
        const val LOCAL_DEVICE = "LOCAL_DEVICE"
        /**
         * Stores the entity under LOCAL_DEVICE, the key onCreate reads to fill localDeviceEntity.
         */
        fun newInstance(localDeviceEntity: LocalDeviceEntity): SupplierManagementFragment {
            val fragment = SupplierManagementFragment()
            val args = Bundle()
            args.putParcelable(LOCAL_DEVICE, localDeviceEntity)
            fragment.arguments = args
            return fragment
        }
    }

}
