/*
 * Shows and edits a printer's supply-ordering details: the last ordered date, free-text notes, the
 * supply plan, and cards for a primary and a secondary supplier. The device arrives through
 * fragment arguments and is read in onCreate. The SupplierManagementHelper is built in
 * onViewCreated. Each onResume calls fetchData, which creates the view model once the helper
 * finishes and then registers observers, click listeners and text watchers again on the UI thread.
 * Observed supplier data fills the cards, notes and date. Edits go through hasDataChanged and
 * manageNextButton to toggle the save button. The code casts its host activity to
 * TonerStatusActivity in several places, so it expects to be hosted by one.
 */
package com.cymelia.experience.ui.view.order_supplies.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentOrderSuppliesDetailsBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.PrinterUtil
import com.cymelia.experience.ui.utils.ToastUtil
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.BaseFragment
import com.cymelia.experience.ui.view.DeviceSettingsActivity
import com.cymelia.experience.ui.view.OrderSuppliesBuyFromActivity
import com.cymelia.experience.ui.view.TonerStatusActivity
import com.cymelia.experience.ui.view.order_supplies.view_model.GetOrderSuppliesViewModelFactory
import com.cymelia.experience.ui.view.order_supplies.view_model.OrderSuppliesDetailsViewModel
import com.cymelia.experience.ui.view.order_supplies.view_model.SuppliesType
import com.cymelia.experience.ui.view.order_supplies.view_model.getDisplayName
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SupplierManagementHelper
import com.cymelia.experience.utils.WifiUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.entity.PrimarySupplierEntity
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity
import com.cymelia.printerdb.database.enums.SupplierType
import java.util.Calendar
import java.util.TimeZone

class OrderSuppliesDetailsFragment: BaseFragment() {

    /**
     * Log tag passed to both LogUtils and android.util.Log throughout this fragment.
     */
    private val TAG = "ORDER_SUPPLIES_DETAILS_SCREEN"

    companion object{
        /**
         * Stores the device under the "LOCAL_DEVICE" key that onCreate reads back. If the fragment
         * is created without these arguments, onCreate never assigns the lateinit
         * localDeviceEntity, and the first later access throws
         * UninitializedPropertyAccessException.
         */
        fun newInstance(localDeviceEntity: LocalDeviceEntity): OrderSuppliesDetailsFragment {
            val orderSuppliesNotesFragment = OrderSuppliesDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable("LOCAL_DEVICE", localDeviceEntity)
            orderSuppliesNotesFragment.arguments = bundle
            return orderSuppliesNotesFragment
        }
    }

    lateinit var localDeviceEntity : LocalDeviceEntity

    /**
     * Notes text last generated from the order history by getNotesFieldText. setNotes and the
     * focus listener use it to clear untouched history text, and
     * addOrUpdateOrderNotesAndLastOrderedDate uses it to save unchanged history as empty notes.
     */
    private var oldSuppliesHistoryData : String = ""
    /**
     * Assigned only in initialiseViewModel, inside the fetchData callback, so hasDataChanged,
     * manageNextButton and the save path must not run before the first fetch completes.
     */
    private lateinit var viewModel : OrderSuppliesDetailsViewModel
    lateinit var binding: FragmentOrderSuppliesDetailsBinding
    /**
     * Single slot for the simple alerts on this screen. Each caller dismisses the current dialog
     * before storing a new one, so at most one stays visible, and onStop dismisses it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Kept apart from alertDialog so showOrderSuppliesAlert can check isShowing and avoid stacking
     * a second copy of the three-button alert.
     */
    private var orderSuppliesAlert: AlertDialog? = null
    private lateinit var supplierManagementHelper: SupplierManagementHelper
    /**
     * Both watchers are remembered so fetchData can remove them before adding fresh ones on every
     * resume; otherwise each resume would add another listener to the same views.
     */
    private var dateTextWatcher: TextWatcher? = null
    private var notesTextWatcher: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderSuppliesDetailsBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and above use the typed getParcelable overload; older versions fall back to the
        // untyped one. Both results are force-cast to a non-null LocalDeviceEntity.
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                localDeviceEntity = arguments?.getParcelable(
                    "LOCAL_DEVICE",
                    LocalDeviceEntity::class.java
                ) as LocalDeviceEntity
            } else {
                localDeviceEntity = arguments?.getParcelable<LocalDeviceEntity?>(
                    "LOCAL_DEVICE"
                ) as LocalDeviceEntity
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsWrapper.recordCustomScreenView(
            FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("order_supplies_notes_screen")
                .setScreenClass(this.javaClass.simpleName)
        )
        // Built here because it needs both a context and the device from onCreate. fetchData uses
        // the same instance on every resume, and it is also handed to the view model factory.
        supplierManagementHelper = SupplierManagementHelper(requireContext(), localDeviceEntity)
    }

    /**
     * Fills the static headers of the date and supply-plan rows. It runs before the main layout is
     * made visible, either from setPrimarySupplierDetails or from showOrderSuppliesAlert.
     */
    private fun initView(){
        binding.includeLastDate.tvTitle.text = getString(R.string.SDE_LAST_ORDERED_DATE)
        if (activity != null) {
            binding.includeLastDate.ivCart.setImageDrawable(requireContext().getDrawable(R.drawable.order_supplies_calendar_icon))
        }
        binding.includeSupplyPlan.ivCart.visibility = View.GONE
        binding.includeSupplyPlan.tvTitle.text = getString(R.string.SDE_PLAN)
    }

    /**
     * Relays the view model's progress flag to the host activity's progress indicator.
     */
    private fun showOrHideProgressBar(showProgressBar: Boolean) {
        if (showProgressBar) {
            (activity as TonerStatusActivity).onAppProgressStart()
        } else {
            (activity as TonerStatusActivity).onAppProgressStop()
        }
    }

    /**
     * Returns false until supplier history has been loaded. Otherwise it returns true when the
     * shown date differs from the last history entry's date (checked only for a non-empty list) or
     * when the notes field differs from the text getNotesFieldText builds for the same history.
     * For example, with an empty history and an empty notes field, both sides are "" and the
     * result is false.
     */
    internal fun hasDataChanged(): Boolean {
        val suppliesHistory = viewModel.supplierData.value?.suppliesOrderHistoryEntityList ?: return false
        return if ((suppliesHistory.isNotEmpty() && binding.includeLastDate.tvSubTitle.text.toString() != suppliesHistory.last().lastOrderDate)
            || binding.notesEt.text.toString() != getNotesFieldText(suppliesHistory.toList())) {
            true
        } else {
            false
        }
    }

    /**
     * Acts only when the host is a BaseActivity. Save is enabled only when the caller passes true
     * and the date text is present and is not the "select date" placeholder; every other case
     * disables it.
     */
    internal fun manageNextButton(showDoneButton:Boolean) {
        if (activity is BaseActivity) {
            val text = binding.includeLastDate.tvSubTitle.text
            if(!text.isNullOrBlank() && !text.contentEquals(getString(R.string.SDE_SELECT_DATE)) && showDoneButton) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "manageNextButton: Select Date.")
                viewModel.orderLastOrderedDateChanged(true)
            } else {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "manageNextButton: Valid date: $text")
                viewModel.orderLastOrderedDateChanged(false)
            }
        }
    }

    /**
     * Shows the placeholder when there is no history or the last entry's date is an empty string.
     * A null date is not matched by the check and falls to the else branch. Each call builds a new
     * picker and replaces the calendar icon's click listener.
     */
    private fun setLastOrderDate(suppliesHistory: List<SuppliesOrderHistoryEntity>?) {
        if (suppliesHistory.isNullOrEmpty() || suppliesHistory.last().lastOrderDate?.isEmpty() == true) {
            binding.includeLastDate.tvSubTitle.text = getString(R.string.SDE_SELECT_DATE)
        } else {
            binding.includeLastDate.tvSubTitle.text = suppliesHistory.last().lastOrderDate
        }
        binding.includeLastDate.tvSubTitle.visibility = View.VISIBLE

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.SDE_SELECT_DATE))
            .setTheme(R.style.MaterialDatePickerTheme)
            .build()

        binding.includeLastDate.ivCart.setOnClickListener {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Order Supplies - Last Ordered Date Calendar is Clicked.")
            // show() can throw IllegalStateException, for example when the fragment manager has
            // already saved its state, so the error is logged instead of crashing.
            try {
                datePicker.show(
                    parentFragmentManager,
                    "MATERIAL_DATE_PICKER"
                )
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Illegal state exception.${ex.message}")
            }
        }
        datePicker.addOnPositiveButtonClickListener {
            // The picker returns UTC milliseconds for the chosen day, so reading them in UTC keeps
            // the same calendar day in any local time zone. Calendar.MONTH is zero-based, hence
            // the +1. For example, MONTH 2 and day 7 produce "3/7/" followed by the year, without
            // zero padding.
            val timeZone = TimeZone.getTimeZone("UTC")
            val materialCalendar = Calendar.getInstance(timeZone)
            materialCalendar.timeInMillis = it
            val year = materialCalendar[Calendar.YEAR]
            val month = materialCalendar[Calendar.MONTH] + 1
            val day = materialCalendar[Calendar.DAY_OF_MONTH]

            val selectedString = "$month/$day/$year"
            binding.includeLastDate.tvSubTitle.text = selectedString

            // Enables save directly after a pick. The date text watcher also fires on the change
            // above and re-evaluates through hasDataChanged.
            viewModel.orderLastOrderedDateChanged(true)
        }
    }

    /**
     * Builds the notes text from history in one of two modes. When isSupplierDataFetchFromLui is
     * true and the list is non-empty, it returns only the last entry's notes, or "". Otherwise it
     * takes up to three entries newest first and appends a newline plus "date - notes", notes
     * alone, or date alone, skipping entries that have neither. For example, [A(d1,"x"),
     * B(d2,null)] gives "\nd2\nd1 - x".
     */
    private fun getNotesFieldText(suppliesHistory: List<SuppliesOrderHistoryEntity>) : String {
        var notesFieldText: String = ""
        val isDataFetchFromLui = viewModel.isSupplierDataFetchFromLui.value!!
        if(isDataFetchFromLui && !suppliesHistory.isNullOrEmpty()){
            val notesFieldTemp = suppliesHistory
                .lastOrNull()
                ?.notes ?:""
            notesFieldText = notesFieldTemp.ifEmpty {
                notesFieldText
            }
        }
        else{
            suppliesHistory.asReversed().take(3).forEach { suppliesHistoryEntity ->
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"suppliesHistory: Last Ordered Date:${suppliesHistoryEntity.lastOrderDate} ")
                // Only show the last 3 entries
                if ((!suppliesHistoryEntity.notes.isNullOrBlank()) && !suppliesHistoryEntity.lastOrderDate.isNullOrBlank()) {
                    notesFieldText = notesFieldText + "\n" + suppliesHistoryEntity.lastOrderDate + " - " + suppliesHistoryEntity.notes
                }else if(!suppliesHistoryEntity.notes.isNullOrBlank()){
                    notesFieldText = notesFieldText + "\n" + suppliesHistoryEntity.notes
                }else if(!suppliesHistoryEntity.lastOrderDate.isNullOrBlank()){
                    notesFieldText = notesFieldText + "\n" + suppliesHistoryEntity.lastOrderDate
                }
            }
        }
        return notesFieldText
    }

    /**
     * Does nothing for empty history, so earlier field contents stay. It stores the generated text
     * for later comparison. On the first focus while the field still holds exactly that text, the
     * field is cleared so the user starts new notes instead of editing the history summary.
     */
    private fun setNotes(suppliesHistory: List<SuppliesOrderHistoryEntity>?) {
        if (suppliesHistory.isNullOrEmpty()) return
        binding.notesEt.setText(getNotesFieldText(suppliesHistory))
        oldSuppliesHistoryData = getNotesFieldText(suppliesHistory)
        binding.notesEt.clearFocus()
        binding.notesEt.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus && !(view as EditText).text.isNullOrBlank() && view.text.toString() == oldSuppliesHistoryData) {
                binding.notesEt.text?.clear()
            }
        }
    }

    /**
     * Shows the plan subtitle only for non-empty text; null or empty leaves the subtitle as it
     * was.
     */
    private fun setSupplyPlan(suppliesPlan: String?) {
        if (suppliesPlan?.isNotEmpty() == true) {
            binding.includeSupplyPlan.tvSubTitle.visibility = View.VISIBLE
            binding.includeSupplyPlan.tvSubTitle.text = suppliesPlan
        }
    }

    /**
     * Hides the "buy from" subtitle and the secondary card when there is no entity or the name is
     * blank. A null name does not satisfy the check, so the card is shown with a null title.
     */
    private fun setSecondarySupplierDetails(supplierData: XeroxRetailSupplierEntity?){
        if(supplierData == null || supplierData.secondarySupplierName?.isBlank() == true) {
            binding.subTitleBuyFrom.setVisibility(View.GONE)
            binding.includeSecondarySupplier.root.setVisibility(View.GONE)
        }else{
            binding.subTitleBuyFrom.setVisibility(View.VISIBLE)
            binding.includeSecondarySupplier.root.setVisibility(View.VISIBLE)
            binding.includeSecondarySupplier.tvTitle.text = supplierData.secondarySupplierName
        }
    }

    /**
     * Without usable primary data the card is hidden. The three-button alert opens only when the
     * view model has not flagged showAlertDialog, the message is non-blank and the activity's
     * tempShowAlertDialog is still true. In every other case the main layout is revealed directly.
     */
    private fun setPrimarySupplierDetails(supplierData: PrimarySupplierEntity?){
        if(supplierData == null || supplierData.isEmpty()){
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "supplier data fetched is null")
            binding.includePrimarySupplier.root.visibility = View.GONE
            val message = viewModel.getOrderingSuppliesDialogMessage()
            if (activity != null) {
                if(viewModel.showAlertDialog.value == true || message.isBlank() || (activity as TonerStatusActivity).tempShowAlertDialog.not()){
                    initView()
                    binding.mainLayout.visibility = View.VISIBLE
                }else{
                    // Action to show alert
                    showOrderSuppliesAlert(message)
                }
            }
        }else{
            if(supplierData.primarySupplierName.isNullOrBlank()){
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Supplier Name is empty.")
                // Falls back to the view model's YOUR_SUPPLIER label when the entity exists but
                // has no name.
                binding.includePrimarySupplier.tvTitle.text = viewModel.YOUR_SUPPLIER
                binding.includePrimarySupplier.root.visibility = View.VISIBLE
            }else {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Supplier Name is ${supplierData.primarySupplierName}.")
                binding.includePrimarySupplier.tvTitle.text = supplierData.primarySupplierName
                binding.includePrimarySupplier.root.visibility = View.VISIBLE
            }
            initView()
            binding.mainLayout.visibility = View.VISIBLE
        }
    }
    /**
     * Prepares the headers and dismisses any simple alert first. It returns early if this alert is
     * already visible. Each of the three buttons clears the activity's tempShowAlertDialog, so the
     * alert is not offered again while that activity lives, and each reveals the main layout that
     * was left hidden.
     */
    private fun showOrderSuppliesAlert(message: String) {
        initView()
        alertDialog?.dismiss()
        if (orderSuppliesAlert?.isShowing == true) {
            return
        } else {
            orderSuppliesAlert = AlertDialogUtil.showAlertWithThreeButtons(
                requireContext(),
                getString(R.string.SDE_ORDERING_SUPPLIES),
                message,
                getString(R.string.SDE_DONT_REMIND_ME), { orderSuppliesAlert, _ ->
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Don't Remind Me button Clicked."
                )
                activity?.let {
                    (it as TonerStatusActivity).tempShowAlertDialog = false
                }
                // "Don't remind me" also persists the choice through the view model, keyed by the
                // printer's serial number.
                val serialNumber = localDeviceEntity.serialNumber
                viewModel.setHideAlert(serialNumber, true)
                binding.mainLayout.visibility = View.VISIBLE
                orderSuppliesAlert.dismiss()
                },
                getString(R.string.SDE_ADD_SUPPLIER), { orderSuppliesAlert, _ ->
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Add Supplier button Clicked."
                )
                activity?.let {
                    (it as TonerStatusActivity).tempShowAlertDialog = false
                }
                binding.mainLayout.visibility = View.VISIBLE
                orderSuppliesAlert.dismiss()
                // Dismisses the alert before leaving for device settings, where a supplier can be
                // added.
                navigateToDeviceSettings()
                },
                getString(R.string.SDE_CONTINUE_UC), { orderSuppliesAlert, _ ->
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Continue button Clicked."
                )
                activity?.let {
                    (it as TonerStatusActivity).tempShowAlertDialog = false
                }
                binding.mainLayout.visibility = View.VISIBLE
                orderSuppliesAlert.dismiss()
                }
            )
        }
    }


    /**
     * Passes the device, its name, serial number and fax capability to DeviceSettingsActivity as
     * extras.
     */
    private fun navigateToDeviceSettings() {
        val intent = Intent(requireContext(), DeviceSettingsActivity::class.java)
        intent.putExtra("DEVICE_NAME", localDeviceEntity.name)
        intent.putExtra("LOCAL_DEVICE", localDeviceEntity)
        intent.putExtra("DEVICE_SERIAL_NUMBER", localDeviceEntity.serialNumber)
        intent.putExtra("device_capable_of_fax", localDeviceEntity.isPrinterFaxCapable)
        startActivity(intent)
    }

    /**
     * Updates or adds new order details (last order date and notes) for the currently selected printer.
     * If the last order date is missing, a prompt is shown to select a valid date.
     * If the notes field is unchanged from previous supplier-fetched data, it is saved as empty.
     */
    fun addOrUpdateOrderNotesAndLastOrderedDate(){
        // Compares against the same placeholder string setLastOrderDate shows, so a date must have
        // been picked or loaded before anything is saved.
        val lastOrderedDate = binding.includeLastDate.tvSubTitle.text.toString()
        if(lastOrderedDate == getString(R.string.SDE_SELECT_DATE)) {
            ToastUtil.showToastLongMessage(requireContext(), getString(R.string.SDE_PLEASE_SELECT_VALID))
            return
        }
        var notes = binding.notesEt.text.toString()
        // Untouched history text is saved as empty notes, so the generated summary of earlier
        // entries is not stored again as a new note.
        if(notes == oldSuppliesHistoryData){
            notes = ""
        }
        // The outcome is reported asynchronously through the isSuppliesDataAdded observer
        // registered in fetchData.
        viewModel.saveSuppliesDetails(lastOrderedDate, notes, localDeviceEntity)
        AnalyticsWrapper.recordEvent(
            FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea4a_order_supplier_notes_saved")
        )
        // Hides the save button until the next edit.
        manageNextButton(false)
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: ")
        // The progress started here stops only inside the fetchData callback.
        onAppProgressStart()
        fetchData()
        setTitle()
        if(activity is BaseActivity) {
            (activity as BaseActivity).setAppbarSubTitle(getString(R.string.SDE_ORDER_SUPPLIES))
            (activity as BaseActivity).allowExpandableAppbar()
        }
    }

    private fun fetchData() {
        // The callback may arrive off the main thread, which is why UI work below is posted with
        // runOnUiThread. It returns early when isFragmentPresent() is false.
        supplierManagementHelper.fetchData { updated ->
            if (!isFragmentPresent()) return@fetchData
            Log.e(TAG, "onResume: SupplierManagementHelper HasCOde: ${supplierManagementHelper.hashCode()}", )
            // ViewModelProvider returns the instance already held in this fragment's store, so the
            // factory only takes effect on the first fetch; later resumes reuse the same view
            // model.
            initialiseViewModel()
            requireActivity().runOnUiThread {
                onAppProgressStop()

                // Observers are cleared before being added again, because fetchData runs on every
                // resume and repeated observe calls would otherwise deliver each change several
                // times.
                viewModel.showProgressBar.removeObservers(viewLifecycleOwner)
                viewModel.enableNextButton.removeObservers(viewLifecycleOwner)
                viewModel.supplyPlan.removeObservers(viewLifecycleOwner)
                viewModel.supplierData.removeObservers(viewLifecycleOwner)
                viewModel.isSuppliesDataAdded.removeObservers(viewLifecycleOwner)
                viewModel.showProgressBar.observe(viewLifecycleOwner) {
                    showOrHideProgressBar(it)
                }
                // Shows the host's FAB with a "save" label when true and hides it otherwise.
                viewModel.enableNextButton.observe(viewLifecycleOwner){
                    Log.e(TAG, "onResume: enableOrDisableNextBtn: $it")
                    (activity as BaseActivity).enableFabMenu(when (it) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    },AppData.getInstance().application.applicationContext.getString(R.string.SDE_SAVE_UC))
                }
                // A null or error plan shows an error dialog whose OK pops the back stack and
                // finishes the activity. A valid plan requests supplier details, which then arrive
                // through supplierData.
                viewModel.supplyPlan.observe(viewLifecycleOwner) { data ->
                    if(data == null || data.isError){
                        alertDialog?.dismiss()
                        alertDialog = AlertDialogUtil.showAlert(
                            requireContext(),
                            data?.errorMessage,
                            getString(R.string.SDE_OK)
                        ) { dialog, _ ->
                            dialog.dismiss()
                            parentFragmentManager.popBackStack()
                            activity?.finish()
                        }
                    } else {
                        viewModel.getSupplierDetails()
                        val suppliesPlanType = viewModel.parseSupplyPlan()
                        setSupplyPlan(suppliesPlanType.getDisplayName(requireContext()))
                    }
                }
                // Skipped when detached. Notes are filled before the date, so once watchers exist,
                // the date watcher's hasDataChanged check finds the notes already matching the
                // history.
                viewModel.supplierData.observe(viewLifecycleOwner) { supplierModel ->
                    if (activity != null) {
                        Log.e(
                            TAG,
                            "Supplier Data Observer Primary Supplier : ${supplierModel?.primarySupplierEntity}:  "
                        )
                        setPrimarySupplierDetails(supplierModel?.primarySupplierEntity)
                        setSecondarySupplierDetails(supplierModel?.xeroxRetailSupplierEntity)
                        supplierModel?.suppliesOrderHistoryEntityList?.let {
                            setNotes(it)
                            setLastOrderDate(it)
                        }
                    }
                }
                // A null value is ignored. On success, OK shows progress, refreshes data through
                // the helper, then has the activity show the order supplies screen. On failure, an
                // informational dialog is shown.
                viewModel.isSuppliesDataAdded.observe(viewLifecycleOwner) { isAdded ->
                    if (activity == null || isAdded == null) return@observe
                    if (isAdded) {
                        alertDialog?.dismiss()
                        alertDialog = AlertDialogUtil.showAlert(
                            requireContext(),
                            getString(R.string.SDE_NOTES_SAVED_SUCCESSFULLY),
                            getString(R.string.SDE_OK)
                        ) { dialog, _ ->
                            viewModel.showProgressBar.value = true
                            supplierManagementHelper.fetchData { _ ->
                                activity?.runOnUiThread {
                                    (activity as TonerStatusActivity).showOrderSuppliesScreen()
                                    viewModel.showProgressBar.value = false
                                }

                            }
                            dialog.dismiss()
                        }
                    } else {
                        alertDialog?.dismiss()
                        alertDialog = AlertDialogUtil.showAlert(
                            requireContext(),
                            getString(R.string.SDE_UPDATING_PRINTER_INFORMATION),
                            getString(R.string.SDE_OK)
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                }
                // Requires Wi-Fi to be both enabled and connected. Otherwise any simple alert is
                // dismissed and the no-network dialog opens.
                binding.includePrimarySupplier.ivCard.setOnClickListener {
                    LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber, "Order Supplies - Primary Supplier Cart Icon is Clicked.")
                    if(WifiUtil.getInstance().isWifiEnabled && WifiUtil.getInstance().isWifiConnected){
                        if (activity != null) {
                            (activity as TonerStatusActivity).openOrderBuyActivity(
                                viewModel.formatPrimarySupplierDetails(),
                                viewModel.supplierData.value?.primarySupplierEntity?.primaryWebsiteUrl,
                                viewModel.parseSupplyPlan().getDisplayName(requireContext()),
                                SupplierType.PRIMARY_SUPPLIER,
                                localDeviceEntity)
                        }
                    } else {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "No wifi connection. Showing Error Pop-up.")
                        activity?.let {
                            alertDialog?.dismiss()
                            AlertDialogUtil.showNoNetworkConnectionDialog(it)
                        }
                    }
                }
                // Metered or page-pack plans first show an informational dialog, and its OK opens
                // the buy screen. SOLD, LEARNING and UNKNOWN plans open the buy screen directly.
                // Any other plan type does nothing on tap.
                binding.includeSecondarySupplier.ivCard.setOnClickListener{
                    LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber, "Order Supplies - Secondary Supplier Cart Icon is Clicked.")
                    if(WifiUtil.getInstance().isWifiEnabled && WifiUtil.getInstance().isWifiConnected){
                        val suppliesPlanValue = viewModel.parseSupplyPlan()?.suppliesPlanValue
                        if(PrinterUtil.isMeteredOrPagePackSuppliesPlan(suppliesPlanValue)){
                            alertDialog?.dismiss()
                            alertDialog = AlertDialogUtil.showAlert(
                                requireContext(),
                                getString(R.string.SDE_YOURE_METERED_PLAN).replace("[", "").replace("]",""),
                                String.format("%s \n\n %s",getString(R.string.SDE_PRINTER_SET_RECEIVE),getString(R.string.SDE_CAN_STILL_PURCHASE)),
                                getString(R.string.SDE_OK),
                                { _, _ ->
                                    activity?.let {
                                        val intent = Intent(it, OrderSuppliesBuyFromActivity::class.java)
                                        intent.putExtra(
                                            "supplierDetails", viewModel.formatSecondarySupplierDetails())
                                        intent.putExtra(
                                            "supplierWebsite", viewModel.supplierData.value?.xeroxRetailSupplierEntity?.secondaryWebsiteBaseUrl)
                                        intent.putExtra(
                                            "supplyPlan", viewModel.parseSupplyPlan().getDisplayName(requireContext()))
                                        intent.putExtra(
                                            "supplierType", SupplierType.SECONDARY_SUPPLIER)
                                        intent.putExtra(
                                            "printerModel", localDeviceEntity.levelOfServiceModel.printerModel)
                                        intent.putExtra(
                                            "SYS_DESC", localDeviceEntity.sysDesc)
                                        intent.putExtra(
                                            "LOCAL_DEVICE", localDeviceEntity)
                                        it.startActivity(intent)
                                    }
                                },
                                getString(R.string.SDE_CANCEL), { dialog, _ ->
                                    dialog.dismiss()
                            })
                        } else if(viewModel.parseSupplyPlan() == SuppliesType.SOLD
                            || viewModel.parseSupplyPlan() == SuppliesType.LEARNING
                            || viewModel.parseSupplyPlan() == SuppliesType.UNKNOWN){
                            activity?.let {
                                val intent = Intent(it, OrderSuppliesBuyFromActivity::class.java)
                                intent.putExtra(
                                    "supplierDetails", viewModel.formatSecondarySupplierDetails())
                                intent.putExtra(
                                    "supplierWebsite", viewModel.supplierData.value?.xeroxRetailSupplierEntity?.secondaryWebsiteBaseUrl)
                                intent.putExtra(
                                    "supplyPlan", viewModel.parseSupplyPlan().getDisplayName(requireContext()))
                                intent.putExtra(
                                    "supplierType", SupplierType.SECONDARY_SUPPLIER)
                                intent.putExtra(
                                    "printerModel", localDeviceEntity.levelOfServiceModel.printerModel)
                                intent.putExtra("LOCAL_DEVICE", localDeviceEntity)
                                intent.putExtra(
                                    "SYS_DESC", localDeviceEntity.sysDesc)
                                it.startActivity(intent)
                            }
                        }
                    } else {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "No wifi connection. Showing Error Pop-up.")
                        activity?.let {
                            alertDialog?.dismiss()
                            AlertDialogUtil.showNoNetworkConnectionDialog(it)
                        }
                    }
                }
                // Opens the supply status bottom sheet under the same Wi-Fi requirement as the
                // supplier cards.
                binding.printerSupplyStatus.setOnClickListener {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Order Supplies - Printer Supply Status is Clicked.")
                    if(WifiUtil.getInstance().isWifiEnabled && WifiUtil.getInstance().isWifiConnected){
                        PrinterSupplyStatusBottomSheetFragment.newInstance(localDeviceEntity).show(parentFragmentManager, "PRINTER_STATUS_BOTTOM_SHEET")
                    } else {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "No wifi connection. Showing Error Pop-up.")
                        activity?.let {
                            alertDialog?.dismiss()
                            AlertDialogUtil.showNoNetworkConnectionDialog(it)
                        }
                    }
                }
                // Show the save button only when the date or the notes differ from the stored data
                dateTextWatcher?.let { binding.includeLastDate.tvSubTitle.removeTextChangedListener(it) }
                // addTextChangedListener returns the watcher it created, and these watchers are
                // stored so the next fetch can remove them.
                notesTextWatcher?.let { binding.notesEt.removeTextChangedListener(it) }
                dateTextWatcher = binding.includeLastDate.tvSubTitle.addTextChangedListener(afterTextChanged = {
                    manageNextButton(hasDataChanged())
                })
                notesTextWatcher = binding.notesEt.addTextChangedListener(afterTextChanged = {
                    manageNextButton(hasDataChanged())
                })
                // Starts with save hidden after the fields are populated; only a later edit or a
                // date pick enables it.
                manageNextButton(false)
            }
        }
    }

    /**
     * Scoped to this fragment's own viewModelStore, so the view model is not shared with the
     * activity or other fragments.
     */
    private fun initialiseViewModel() {
        viewModel = ViewModelProvider(
            viewModelStore,
            GetOrderSuppliesViewModelFactory(localDeviceEntity, supplierManagementHelper)
        )[OrderSuppliesDetailsViewModel::class.java]
    }

    private fun setTitle() {
        // Uses the friendly name when it is non-null and non-empty, otherwise the device name. The
        // title is set only when the host is a TonerStatusActivity.
        val printerFriendlyName: String? = if ((localDeviceEntity.printerFriendlyName) != null && localDeviceEntity.printerFriendlyName!!.isNotEmpty()) {
            localDeviceEntity.printerFriendlyName
        } else {
            localDeviceEntity.name
        }
        if (activity is TonerStatusActivity) {
            (activity as TonerStatusActivity).setScreenTitle(printerFriendlyName)
        }
    }

    override fun onStop() {
        // Both dialogs are dismissed on stop, so no alert stays attached to the activity window
        // while the fragment is not visible.
        alertDialog?.dismiss()
        orderSuppliesAlert?.dismiss()
        super.onStop()
    }
}
