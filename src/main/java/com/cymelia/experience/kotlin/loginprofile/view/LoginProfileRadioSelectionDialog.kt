/*
 * Shows a pop-up radio list of either colors or icons, and on OK passes the chosen entry to the
 * ProfileSettingsViewModel shared with the host activity. The adapter reports each tap through
 * onSelected, which only updates selectedItem, so nothing reaches the view model until the
 * positive button is pressed. The screen, the items and the current pick are written in
 * onSaveInstanceState and read back in onCreate. This happens before getTitle and initViews use
 * them.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.cymelia.experience.R
import com.cymelia.experience.databinding.DialogLoginProfileItemRadioSelectionBinding
import com.cymelia.experience.kotlin.loginprofile.adapters.LoginProfileRadioSelectionAdapter
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileColor
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileIcon
import com.cymelia.experience.kotlin.loginprofile.viewmodels.ProfileSettingsViewModel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseDialogFragment

/**
 * Built common Login Profile to support multiple Colors / Icon selection as a Radio Button List which
 * we need to show as a Pop-up. The screen, the items (enum entries) and the current pick are kept in
 * the saved state, so a dialog recreated through the no-argument constructor shows them again.
 */
class LoginProfileRadioSelectionDialog(private var selectionDialogScreen: ProfileItemSelectionDialogScreen,
                                       private var items: List<Any>,
                                       private var selectedItem: Any?)
    : BaseDialogFragment(), LoginProfileRadioSelectionAdapter.OnRadioButtonSelected {

    /**
     * Used when the fragment is recreated by the system; these values only last until onCreate
     * replaces them from the saved state, if a saved state exists.
     */
    constructor() : this(ProfileItemSelectionDialogScreen.COLOR, emptyList(), null)

    /**
     * Scoped to the host activity, so other fragments of that activity see the color or icon set
     * here through the same instance.
     */
    private val viewModel: ProfileSettingsViewModel by activityViewModels()

    lateinit var binding: DialogLoginProfileItemRadioSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, not in initViews, because the title is built from the screen before initViews.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SCREEN)) {
            selectionDialogScreen = savedInstanceState.getSerializable(KEY_SCREEN) as ProfileItemSelectionDialogScreen
            // Unchecked cast that holds because onSaveInstanceState always stores the items as an
            // ArrayList under this key.
            items = savedInstanceState.getSerializable(KEY_ITEMS) as List<Any>
            selectedItem = savedInstanceState.getSerializable(KEY_SELECTED_ITEM)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_SCREEN, selectionDialogScreen)
        // Copied into an ArrayList because putSerializable needs a Serializable value, and the
        // List interface type does not guarantee one.
        outState.putSerializable(KEY_ITEMS, ArrayList(items))
        // A null pick is stored as null; a non-null pick must be Serializable or this cast throws.
        outState.putSerializable(KEY_SELECTED_ITEM, selectedItem as java.io.Serializable?)
    }

    override fun getContentView(context: Context, root: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_login_profile_item_radio_selection, root)
    }

    override fun getTitle(): String {
        // The when covers both screen values, so adding a screen value means adding a title branch
        // here.
        return when (selectionDialogScreen) {
            ProfileItemSelectionDialogScreen.COLOR -> getString(R.string.SDE_COLOR)
            ProfileItemSelectionDialogScreen.ICON -> getString(R.string.SDE_ICON)
        }
    }

    override fun getPositiveButton(): String {
        return getString(R.string.SDE_OK)
    }

    override fun onPositiveButtonClick(v: View?) {
        // Any screen other than COLOR takes the icon path; selectedItem must be of the type
        // matching the screen, since it is cast before being handed to the view model.
        if (selectionDialogScreen == ProfileItemSelectionDialogScreen.COLOR) {
            viewModel.setColor(selectedItem as LoginProfileColor)
        } else {
            viewModel.setIcon(selectedItem as LoginProfileIcon)
        }
        safeDismiss()
    }

    override fun getNegativeButton(): String {
        return getString(R.string.SDE_CANCEL)
    }

    override fun onNegativeButtonClick(v: View?) {
        safeDismiss()
    }

    override fun getNeutralButton(): String? {
        return ""
    }

    override fun onNeutralButtonClick(v: View?) {
        //Empty implementation
    }

    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        // Binds to the view already inflated by getContentView; the !! requires that layout to
        // contain a view with the root_view id.
        binding = DataBindingUtil.bind<DialogLoginProfileItemRadioSelectionBinding>(
                contentView.findViewById(R.id.root_view))!!

        // With an empty list no adapter is attached, so the list shows nothing and only a log line
        // records it.
        if (items.isNotEmpty()) {
            val adapter = LoginProfileRadioSelectionAdapter(items, this, selectionDialogScreen, selectedItem)
            binding.rvSelection.adapter = adapter
        } else {
            LogUtils.log("BASE_DIA_FRAG", Throwable().stackTrace[0].lineNumber, "initViews: Items are empty.")
        }
    }

    override fun getStyle(): Int {
        return R.style.AppTheme_Alert_ScanJobOutputSelection
    }

    /**
     * Only remembers the latest pick; the screen argument is not used here.
     */
    override fun onSelected(selectionDialogScreen: ProfileItemSelectionDialogScreen, item: Any) {
        item?.let { selectedItem = it }
    }

    private companion object {
        const val KEY_SCREEN = "selection_dialog_screen"
        const val KEY_ITEMS = "selection_items"
        const val KEY_SELECTED_ITEM = "selected_item"
    }
}
