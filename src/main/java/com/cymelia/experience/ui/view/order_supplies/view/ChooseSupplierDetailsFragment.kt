/*
 * Shows one device's supplier details from two sources side by side, the printer card and the
 * local card, and lets the user keep one of them. onCreate reads the device entity from the
 * arguments. onViewCreated starts the progress indicator and has a SupplierManagementHelper fetch
 * the data. When the fetch calls back, it builds the ChooseSupplierDetailsViewModel on the main
 * thread, sets up the views and subscribes to its LiveData. Those observers fill each card,
 * recolour the fields that differ, toggle progress, and navigate once the chosen source has been
 * saved. The binding, localDeviceEntity and viewModel fields are lateinit and must be set in that
 * order before any view code reads them.
 */
package com.cymelia.experience.ui.view.order_supplies.view

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentChooseSupplierDetailsBinding
import com.cymelia.experience.interfaces.SetupPrinterDataCallback
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.BaseFragment
import com.cymelia.experience.ui.view.DeviceSettingsActivity
import com.cymelia.experience.ui.view.TonerStatusActivity
import com.cymelia.experience.ui.view.order_supplies.view_model.ChooseSupplierDetailsViewModel
import com.cymelia.experience.ui.view.order_supplies.view_model.GetChooseSupplierViewModelFactory
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SupplierDataSource
import com.cymelia.experience.utils.SupplierManagementHelper
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

/**
 * Navigation and button handling branch on the host being TonerStatusActivity or
 * DeviceSettingsActivity. Any other BaseActivity host still gets the toolbar and FAB setup, but
 * its buttons and update results lead nowhere.
 */
class ChooseSupplierDetailsFragment : BaseFragment() {
    private val TAG = "CHOOSE_SUPPLIER_DETAILS"
    companion object {
        /**
         * The device is stored under the "LOCAL_DEVICE" key, which onCreate reads back. Both sides
         * must use the same key, or onCreate's non-null assertion throws.
         */
        fun newInstance(localDeviceEntity: LocalDeviceEntity): ChooseSupplierDetailsFragment {
            val myFragment = ChooseSupplierDetailsFragment()
            val args = Bundle()
            args.putParcelable("LOCAL_DEVICE", localDeviceEntity)
            myFragment.arguments = args
            return myFragment
        }
    }
    /**
     * Stays null if the host does not implement SetupPrinterDataCallback, because onAttach
     * swallows the failed cast.
     */
    private var setupPrinterDataCallback: SetupPrinterDataCallback? = null

    private lateinit var binding: FragmentChooseSupplierDetailsBinding

    /**
     * Assigned in onCreate from the arguments. Reading it before then, or when the fragment was
     * made without arguments, throws UninitializedPropertyAccessException.
     */
    lateinit var localDeviceEntity: LocalDeviceEntity

    /**
     * Created anew in each onViewCreated. It is passed to the ViewModel factory, so the ViewModel
     * works on the helper whose fetch has just completed.
     */
    private lateinit var supplierManagementHelper: SupplierManagementHelper

    /**
     * Set only inside the fetch callback. initViews and every button listener depend on it, so
     * none of them may run before that callback.
     */
    private lateinit var viewModel: ChooseSupplierDetailsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws ClassCastException when the activity does not implement the
            // interface. That exception is caught and logged, and the fragment keeps working with
            // a null callback.
            setupPrinterDataCallback = activity as SetupPrinterDataCallback
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach() {
        super.onDetach()
        try {
            // Dropping the reference on detach keeps the fragment from holding the old activity
            // after it is gone.
            setupPrinterDataCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentChooseSupplierDetailsBinding.inflate(inflater, container, false)
        // The binding is assigned here, before onViewCreated, and setDifferenceColor and both load
        // methods write to it without any check.
        return binding.rootViewChooseSupplier
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and above use the typed getParcelable overload; older versions read an
            // untyped Parcelable and cast it. In both branches a missing entry fails at the
            // non-null assertion. If arguments is null, the field is left unset.
            localDeviceEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("LOCAL_DEVICE", LocalDeviceEntity::class.java)!! else it.getParcelable<Parcelable>("LOCAL_DEVICE")!! as LocalDeviceEntity
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The indicator stays up until the ViewModel's showProgressBar emits false, because its
        // observer is the only place here that stops it.
        onAppProgressStart()

        supplierManagementHelper =
            SupplierManagementHelper(requireContext(), localDeviceEntity)
        // The success flag passed to the callback is not checked, so the same setup runs whatever
        // the fetch result is.
        supplierManagementHelper.fetchData { success ->
            // Update UI on the main thread
            if (isFragmentPresent()) {
                // Views, the ViewModelProvider and the LiveData observers must be used on the main
                // thread. runOnUiThread makes that true whichever thread delivers the callback.
                requireActivity().runOnUiThread {
                    // Scoped to the fragment's viewModelStore. If the view is recreated while the
                    // fragment lives, the existing ViewModel is returned and the factory, with its
                    // new helper, is not used again.
                    this.viewModel = ViewModelProvider(
                        viewModelStore,
                        GetChooseSupplierViewModelFactory(
                            supplierManagementHelper, localDeviceEntity
                        )
                    ).get(ChooseSupplierDetailsViewModel::class.java)

                    // Must come after the ViewModel assignment above, since initViews reads
                    // viewModel for the toolbar, FAB and title. It must also come before the
                    // observers, so the static labels exist when data arrives.
                    initViews()

                    // Both data observers recompute the highlighting from getCombinedData. The
                    // colours then reflect whichever source arrived most recently, against the
                    // current value of the other source.
                    this.viewModel.supplierDataFromLocalDb.observe(viewLifecycleOwner) { result ->
                        loadLocalDbSupplierDetails(result)
                        setDifferenceColor(this.viewModel.getCombinedData())
                    }

                    // This mirrors the local observer for the printer card. Observing with
                    // viewLifecycleOwner removes both observers when the view is destroyed.
                    this.viewModel.supplierDataFromPrinterLui.observe(viewLifecycleOwner) { result ->
                        loadPrinterLUISupplierDetails(result)
                        setDifferenceColor(this.viewModel.getCombinedData())
                    }

                    // Emits after a source is chosen through updateSupplierDataFrom. True leaves
                    // this screen in a way that depends on the host; false only writes an error
                    // log.
                    this.viewModel.dataUpdatedSuccessfully.observe(viewLifecycleOwner) { result ->
                        if (result) {
                            // On TonerStatusActivity the host switches to its order supplies
                            // screen. On DeviceSettingsActivity this fragment is popped from the
                            // back stack instead.
                            if (activity is TonerStatusActivity) {
                                (activity as TonerStatusActivity).showOrderSuppliesScreen()
                            } else if (activity is DeviceSettingsActivity) {
                                parentFragmentManager.popBackStack()
                            }
                        }
                        else {
                            Log.e(TAG, "onViewCreated: Data not Updated.")
                        }
                    }

                    // True shows and false hides the shared progress indicator, including the one
                    // started before the fetch.
                    this.viewModel.showProgressBar.observe(viewLifecycleOwner) { result ->
                        if (result) {
                            this.onAppProgressStart()
                        } else {
                            this.onAppProgressStop()
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares six fields of the two models held by the pair's LiveData values. A field that
     * differs is drawn in the error colour and underlined on both cards; a matching field gets the
     * subtitle colour with its underline bit cleared. Comparison uses Kotlin's != (equals), so two
     * nulls count as a match. For example, names "A" and "B" turn both name values red and
     * underlined, and a later "A" against "A" turns them grey again.
     */
    private fun setDifferenceColor(response: Pair<LiveData<OrderSuppliesModel>, LiveData<OrderSuppliesModel>>?) {
        // Supplier Name
        if (response!!.first.value?.primarySupplierEntity?.primarySupplierName != response.second.value?.primarySupplierEntity?.primarySupplierName) {
            // The pair itself must be non-null, or the first access asserts and throws. Its
            // LiveData values may be null, and the comparison then treats every field as null on
            // that side. If the fragment has no activity, getColor is skipped and neither branch
            // changes the views.
            activity?.getColor(R.color.errorTextColor)?.let {
                binding.includePrinterSupplierData.includeSupplierName.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSupplierName.tvValue.setTextColor(it)
                binding.includePrinterSupplierData.includeSupplierName.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSupplierName.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.includeLocalSupplierData.includeSupplierName.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSupplierName.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } else {
            // On a match only the underline bit is cleared, so the other paint flags on these
            // views are kept.
            // This keeps a field that later becomes equal from staying underlined.
            activity?.getColor(R.color.subtitle_black_40_color)?.let {
                binding.includePrinterSupplierData.includeSupplierName.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSupplierName.tvValue.setTextColor(
                    it
                )
                binding.includePrinterSupplierData.includeSupplierName.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSupplierName.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                binding.includeLocalSupplierData.includeSupplierName.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSupplierName.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }


        // Supplier Contact Info
        if (response.first.value?.primarySupplierEntity?.primaryContactInfo != response.second.value?.primarySupplierEntity?.primaryContactInfo) {
            // Contact info follows the same rule as the name: highlight on both cards when the
            // values differ, plain when they are equal.
            activity?.getColor(R.color.errorTextColor)?.let {
                binding.includePrinterSupplierData.includeSupplierContactInfo.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSupplierContactInfo.tvValue.setTextColor(
                    it
                )
                binding.includePrinterSupplierData.includeSupplierContactInfo.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSupplierContactInfo.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.includeLocalSupplierData.includeSupplierContactInfo.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSupplierContactInfo.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } else {
            activity?.getColor(R.color.subtitle_black_40_color)?.let {
                binding.includePrinterSupplierData.includeSupplierContactInfo.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSupplierContactInfo.tvValue.setTextColor(
                    it
                )
                binding.includePrinterSupplierData.includeSupplierContactInfo.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSupplierContactInfo.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                binding.includeLocalSupplierData.includeSupplierContactInfo.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSupplierContactInfo.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }

        // Supplier Phone Number
        if (response.first.value?.primarySupplierEntity?.primaryPhoneNumber != response.second.value?.primarySupplierEntity?.primaryPhoneNumber) {
            // Phone numbers are compared as the same property values the load methods display, so
            // the highlight matches the text on the cards.
            activity?.getColor(R.color.errorTextColor)?.let {
                binding.includePrinterSupplierData.includeSupplierPhone.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSupplierPhone.tvValue.setTextColor(
                    it
                )
                binding.includePrinterSupplierData.includeSupplierPhone.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSupplierPhone.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.includeLocalSupplierData.includeSupplierPhone.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSupplierPhone.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } else {
            activity?.getColor(R.color.subtitle_black_40_color)?.let {
                binding.includePrinterSupplierData.includeSupplierPhone.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSupplierPhone.tvValue.setTextColor(
                    it
                )
                binding.includePrinterSupplierData.includeSupplierPhone.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSupplierPhone.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                binding.includeLocalSupplierData.includeSupplierPhone.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSupplierPhone.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }

        // Supplier Website or URL
        if (response.first.value?.primarySupplierEntity?.primaryWebsiteUrl != response.second.value?.primarySupplierEntity?.primaryWebsiteUrl) {
            // Website values are compared the same way. An unset website on both sides counts as
            // equal.
            activity?.getColor(R.color.errorTextColor)?.let {
                binding.includePrinterSupplierData.includeSupplierWebsite.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSupplierWebsite.tvValue.setTextColor(
                    it
                )
                binding.includePrinterSupplierData.includeSupplierWebsite.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSupplierWebsite.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.includeLocalSupplierData.includeSupplierWebsite.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSupplierWebsite.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } else {
            activity?.getColor(R.color.subtitle_black_40_color)?.let {
                binding.includePrinterSupplierData.includeSupplierWebsite.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSupplierWebsite.tvValue.setTextColor(
                    it
                )
                binding.includePrinterSupplierData.includeSupplierWebsite.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSupplierWebsite.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                binding.includeLocalSupplierData.includeSupplierWebsite.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSupplierWebsite.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }

        // Supplies Last Order Date
        if (response.first.value?.suppliesOrderHistoryEntityList?.lastOrNull()?.lastOrderDate != response.second.value?.suppliesOrderHistoryEntityList?.lastOrNull()?.lastOrderDate) {
            // Only the last entry of each order history list is compared. An empty list and a null
            // list both yield null here, so a side with no history matches another side with no
            // history. For example, [d1, d2] against [d2] compares d2 with d2 and shows no
            // highlight.
            activity?.getColor(R.color.errorTextColor)?.let {
                binding.includePrinterSupplierData.includeSuppliesLastOrdered.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSuppliesLastOrdered.tvValue.setTextColor(
                    it
                )
                binding.includePrinterSupplierData.includeSuppliesLastOrdered.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSuppliesLastOrdered.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.includeLocalSupplierData.includeSuppliesLastOrdered.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSuppliesLastOrdered.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } else {
            // The statements here are ordered differently from the other fields, but each only
            // sets the colour or clears the underline bit on one view, so the result is the same.
            activity?.getColor(R.color.subtitle_black_40_color)?.let {
                binding.includePrinterSupplierData.includeSuppliesLastOrdered.tvValue.setTextColor(
                    it
                )
                binding.includePrinterSupplierData.includeSuppliesLastOrdered.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSuppliesLastOrdered.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                binding.includeLocalSupplierData.includeSuppliesLastOrdered.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSuppliesLastOrdered.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSuppliesLastOrdered.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }

        // Supplies Last Order Notes
        if (response.first.value?.suppliesOrderHistoryEntityList?.lastOrNull()?.notes != response.second.value?.suppliesOrderHistoryEntityList?.lastOrNull()?.notes) {
            // Notes are compared from the same last history entry as the date. A differing note is
            // highlighted even when the dates match.
            activity?.getColor(R.color.errorTextColor)?.let {
                binding.includePrinterSupplierData.includeSuppliesNotes.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSuppliesNotes.tvValue.setTextColor(
                    it
                )
                binding.includePrinterSupplierData.includeSuppliesNotes.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSuppliesNotes.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.includeLocalSupplierData.includeSuppliesNotes.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSuppliesNotes.tvValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } else {
            activity?.getColor(R.color.subtitle_black_40_color)?.let {
                binding.includePrinterSupplierData.includeSuppliesNotes.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSuppliesNotes.tvValue.setTextColor(
                    it
                )
                binding.includeLocalSupplierData.includeSuppliesNotes.tvValue.paintFlags =
                    binding.includeLocalSupplierData.includeSuppliesNotes.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                binding.includePrinterSupplierData.includeSuppliesNotes.tvValue.paintFlags =
                    binding.includePrinterSupplierData.includeSuppliesNotes.tvValue.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }
    }

    /**
     * Fills only the printer card. A null model, a null supplier entity or a null or empty history
     * leaves the matching views with whatever text they already had; nothing is cleared.
     */
    private fun loadPrinterLUISupplierDetails(orderSuppliesModel: OrderSuppliesModel?) {
        // Printer LUI supplier details
        if (orderSuppliesModel != null) {
            // The four supplier fields are written together. They are all skipped only when the
            // entity itself is missing.
            val primarySupplierEntity = orderSuppliesModel.primarySupplierEntity
            if (primarySupplierEntity != null) {
                binding.includePrinterSupplierData.includeSupplierName.tvValue.text =
                    primarySupplierEntity.primarySupplierName
                binding.includePrinterSupplierData.includeSupplierContactInfo.tvValue.text =
                    primarySupplierEntity.primaryContactInfo
                binding.includePrinterSupplierData.includeSupplierPhone.tvValue.text =
                    primarySupplierEntity.primaryPhoneNumber
                binding.includePrinterSupplierData.includeSupplierWebsite.tvValue.text =
                    primarySupplierEntity.primaryWebsiteUrl
            }

            val suppliesOrderHistoryEntityList =
                orderSuppliesModel.suppliesOrderHistoryEntityList
            if (suppliesOrderHistoryEntityList != null) {
                // lastOrNull covers an empty list, so the date and notes are written only when at
                // least one history entry exists.
                val lastOrderHistory = suppliesOrderHistoryEntityList.lastOrNull()
                lastOrderHistory?.let {
                    binding.includePrinterSupplierData.includeSuppliesLastOrdered.tvValue.text =
                        lastOrderHistory.lastOrderDate
                    binding.includePrinterSupplierData.includeSuppliesNotes.tvValue.text =
                        lastOrderHistory.notes
                }
            }
        }
    }

    /**
     * Fills only the local card, using the same skip rules as the printer loader. Missing data
     * leaves the earlier text in place.
     */
    private fun loadLocalDbSupplierDetails(orderSuppliesModel: OrderSuppliesModel?) {
        if (orderSuppliesModel != null) {
            val primarySupplierEntity = orderSuppliesModel.primarySupplierEntity
            if (primarySupplierEntity != null) {
                binding.includeLocalSupplierData.includeSupplierName.tvValue.text =
                    primarySupplierEntity.primarySupplierName
                binding.includeLocalSupplierData.includeSupplierContactInfo.tvValue.text =
                    primarySupplierEntity.primaryContactInfo
                binding.includeLocalSupplierData.includeSupplierPhone.tvValue.text =
                    primarySupplierEntity.primaryPhoneNumber
                binding.includeLocalSupplierData.includeSupplierWebsite.tvValue.text =
                    primarySupplierEntity.primaryWebsiteUrl
            }

            val suppliesOrderHistoryEntityList =
                orderSuppliesModel.suppliesOrderHistoryEntityList
            // isNullOrEmpty smart-casts the list to non-null, and it guarantees that last() below
            // cannot throw on an empty list.
            if (!suppliesOrderHistoryEntityList.isNullOrEmpty()) {
                val lastOrderHistory = suppliesOrderHistoryEntityList.last()
                binding.includeLocalSupplierData.includeSuppliesLastOrdered.tvValue.text =
                    lastOrderHistory.lastOrderDate
                binding.includeLocalSupplierData.includeSuppliesNotes.tvValue.text =
                    lastOrderHistory.notes
            }
        }
    }

    /**
     * Requires both binding and viewModel to be initialised, which the fetch callback in
     * onViewCreated ensures. Each call sets the toolbar and FAB on the host again and replaces the
     * click listeners.
     */
    fun initViews() {
        showOrHideExpandedToolbar()
        manageNextButton()
        setActionBarTitle()

        // The two string resources are joined into one format template. The two app_name arguments
        // fill its placeholders in order.
        binding.tvDescription.text = String.format(
            getString(R.string.SDE_INFORMATION_PRINTER_DIFFERENT) + getString(R.string.SDE_SELECTED_SUPPLIER_WILL),
            getString(R.string.app_name),
            getString(R.string.app_name)
        )

        // The static labels are filled before the observers can write values, and each card uses
        // the same label strings except for its title and button text.
        setupPrinterCardStaticLabels()

        setupSupplierCardStaticLabels()

        // The printer card's button selects SupplierDataSource.PRINTER for both known hosts. For
        // any other host it does nothing. The result arrives through the dataUpdatedSuccessfully
        // observer.
        binding.includePrinterSupplierData.btnChooseSupplier.setOnClickListener {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Printer Supplier is selected.")
            activity?.let {
                if (it is TonerStatusActivity) {
                    viewModel.updateSupplierDataFrom(
                        SupplierDataSource.PRINTER
                    )
                } else if (it is DeviceSettingsActivity) {
                    viewModel.updateSupplierDataFrom(
                        SupplierDataSource.PRINTER
                    )
                }
            }
        }

        // The local card's button selects SupplierDataSource.EASY_ASSIST, again only for the two
        // known hosts.
        binding.includeLocalSupplierData.btnChooseSupplier.setOnClickListener {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Local Supplier is selected.")
            activity?.let {
                if (it is TonerStatusActivity) {
                    viewModel.updateSupplierDataFrom(
                        SupplierDataSource.EASY_ASSIST
                    )
                } else if (it is DeviceSettingsActivity) {
                    viewModel.updateSupplierDataFrom(
                        SupplierDataSource.EASY_ASSIST
                    )
                }
            }
        }

        // TonerStatusActivity opens its own supplier management screen. DeviceSettingsActivity is
        // given a new SupplierManagementFragment for the same device through
        // onFragmentChangeCallback.
        binding.btnEditSupplier.setOnClickListener {
            if (activity is TonerStatusActivity) {
                (activity as TonerStatusActivity).showSupplierManagementScreen()
            } else if (activity is DeviceSettingsActivity) {
                val detailsFragment =
                    SupplierManagementFragment.newInstance(localDeviceEntity)
                (activity as DeviceSettingsActivity).onFragmentChangeCallback(
                    detailsFragment,
                    true
                )
            }
        }

        // The root is made visible only after the labels, listeners and host setup are done.
        binding.rootViewChooseSupplier.visibility = View.VISIBLE
    }

    /**
     * Sets the label texts and the "use supplier" button text on the printer card. Values are
     * written later by loadPrinterLUISupplierDetails.
     */
    private fun setupPrinterCardStaticLabels() {
        binding.includePrinterSupplierData.tvTitle.text = getString(R.string.SDE_PRINTER)
        binding.includePrinterSupplierData.includeSupplierName.tvLabel.text =
            getString(R.string.SDE_SUPPLIER_NAME)
        binding.includePrinterSupplierData.includeSupplierContactInfo.tvLabel.text =
            getString(R.string.SDE_CONTACT_INFORMATION)
        binding.includePrinterSupplierData.includeSupplierPhone.tvLabel.text =
            getString(R.string.SDE_PHONE_NUMBER)
        binding.includePrinterSupplierData.includeSupplierWebsite.tvLabel.text =
            getString(R.string.SDE_WEBSITE_URL)
        binding.includePrinterSupplierData.includeSuppliesLastOrdered.tvLabel.text =
            getString(R.string.SDE_LAST_ORDERED_DATE)
        binding.includePrinterSupplierData.includeSuppliesNotes.tvLabel.text =
            getString(R.string.SDE_DETAILS)
        binding.includePrinterSupplierData.btnChooseSupplier.text =
            getString(R.string.SDE_USE_SUPPLIER)
    }

    /**
     * Same labels as the printer card, except that the title is the app name and the button reads
     * "keep supplier".
     */
    private fun setupSupplierCardStaticLabels() {
        binding.includeLocalSupplierData.tvTitle.text = getString(R.string.app_name)
        binding.includeLocalSupplierData.includeSupplierName.tvLabel.text =
            getString(R.string.SDE_SUPPLIER_NAME)
        binding.includeLocalSupplierData.includeSupplierContactInfo.tvLabel.text =
            getString(R.string.SDE_CONTACT_INFORMATION)
        binding.includeLocalSupplierData.includeSupplierPhone.tvLabel.text =
            getString(R.string.SDE_PHONE_NUMBER)
        binding.includeLocalSupplierData.includeSupplierWebsite.tvLabel.text =
            getString(R.string.SDE_WEBSITE_URL)
        binding.includeLocalSupplierData.includeSuppliesLastOrdered.tvLabel.text =
            getString(R.string.SDE_LAST_ORDERED_DATE)
        binding.includeLocalSupplierData.includeSuppliesNotes.tvLabel.text =
            getString(R.string.SDE_DETAILS)
        binding.includeLocalSupplierData.btnChooseSupplier.text =
            getString(R.string.SDE_KEEP_SUPPLIER_UC)
    }

    /**
     * Leaves without choosing a source. TonerStatusActivity goes to its order supplies screen.
     * DeviceSettingsActivity pops this fragment and then opens SupplierManagementFragment for the
     * same device.
     */
    fun skipChoosingSupplier() {
        activity?.let {
            if (it is TonerStatusActivity) {
                it.showOrderSuppliesScreen()
            } else if (it is DeviceSettingsActivity) {
                // The replacement fragment is created before the pop, so it only needs
                // localDeviceEntity, which is already set in onCreate.
                val viewResetChangesFragment = SupplierManagementFragment.newInstance(localDeviceEntity)
                parentFragmentManager.popBackStack()
                (activity as DeviceSettingsActivity).onFragmentChangeCallback(
                    viewResetChangesFragment,
                    true
                )
            }
        }
    }

    /**
     * Applies the ViewModel's toolbar expansion flag to any BaseActivity host. A null flag leaves
     * the toolbar as it is.
     */
    private fun showOrHideExpandedToolbar() {
        if (activity is BaseActivity) {
            viewModel.isExpandedToolbarEnabled.value?.let {
                (activity as BaseActivity).enableToolbarExpansion(it)
            }
        }
    }

    /**
     * The title comes from viewModel.screenTitle and is set only for the two known hosts.
     */
    private fun setActionBarTitle() {
        if (activity is TonerStatusActivity) {
            (activity as TonerStatusActivity).title = viewModel.screenTitle
        } else if (activity is DeviceSettingsActivity) {
            (activity as DeviceSettingsActivity).title = viewModel.screenTitle
        }
    }

    /**
     * Shows the FAB with the skip label when enableNextButton is true and hides it otherwise. A
     * null value counts as false, so the FAB is hidden. The label is read through AppData's
     * application context, not the fragment's.
     */
    private fun manageNextButton() {
        if (activity is BaseActivity) {
            if (viewModel.enableNextButton.value == true) {
                (activity as BaseActivity).enableFabMenu(
                    View.VISIBLE,
                    AppData.getInstance().application.applicationContext.getString(
                        R.string.SDE_SKIP_UC
                    )
                )
            } else {
                (activity as BaseActivity).enableFabMenu(
                    View.GONE,
                    AppData.getInstance().application.applicationContext.getString(
                        R.string.SDE_SKIP_UC
                    )
                )
            }
        }
    }
}
