/*
 * Shows printers from LoginPrintersListItem values through LoginPrintersListAdapter in
 * rvPrintersList. On recreation, initViews reads the saved list back before it builds the adapter.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cymelia.experience.R
import com.cymelia.experience.databinding.DialogLoginPrintersListBinding
import com.cymelia.experience.kotlin.loginprofile.adapters.LoginPrintersListAdapter
import com.cymelia.experience.kotlin.loginprofile.data.LoginPrintersListItem
import com.cymelia.experience.ui.view.BaseDialogFragment

/**
 * Shows the given printer items in a list. The negative and neutral labels are empty, and their
 * handlers do nothing, so OK is the only button that acts. The items are kept in the saved state,
 * so a dialog recreated through the no-argument constructor shows them again.
 */
class LoginPrintersListDialog(private var items: List<LoginPrintersListItem>) :
    BaseDialogFragment() {

    /**
     * Fragment recreation needs a public no-argument constructor; with it, items stays empty until
     * initViews reads the saved list.
     */
    constructor() : this(emptyList())

    lateinit var binding: DialogLoginPrintersListBinding

    override fun getContentView(context: Context, root: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.dialog_login_printers_list, root)
    }

    override fun getTitle(): String {
        return this.getString(R.string.SDE_PRINTERS)
    }

    override fun getPositiveButton(): String {
        return this.getString(R.string.SDE_OK)
    }

    override fun getNegativeButton(): String? {
        return ""
    }

    override fun getNeutralButton(): String? {
        return ""
    }

    override fun onPositiveButtonClick(v: View?) {
        this.safeDismiss()
    }

    override fun onNegativeButtonClick(v: View?) {
    }

    override fun onNeutralButtonClick(v: View?) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The list is copied into an ArrayList because putSerializable takes a Serializable, and
        // writing it only succeeds if every LoginPrintersListItem is serializable.
        outState.putSerializable(KEY_ITEMS, ArrayList(items))
    }

    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        // Without saved state, the list passed to the constructor is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ITEMS)) {
            // Generic types are erased at runtime, so the cast cannot check element types.
            @Suppress("UNCHECKED_CAST")
            items = savedInstanceState.getSerializable(KEY_ITEMS) as List<LoginPrintersListItem>
        }
        val rootView = contentView.findViewById<View>(R.id.root_view)
        // The !! throws if root_view has no data binding.
        binding = DataBindingUtil.bind(rootView)!!
        val mLoginPrintersListAdapter =
            LoginPrintersListAdapter(items)
        binding.rvPrintersList.adapter = mLoginPrintersListAdapter
    }

    override fun getStyle(): Int {
        return R.style.AppTheme_Alert_ScanJobOutputSelection
    }

    private companion object {
        const val KEY_ITEMS = "printer_items"
    }
}
