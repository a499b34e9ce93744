/*
 * Lets the user enter or change a profile name, sharing ProfileSettingsViewModel with the host
 * activity so that the result reaches it. On OK, blank input shows an error. Input equal to the
 * current name, ignoring case, posts false to isUsernameExists directly; any other input goes
 * trimmed to checkUsername. The isUsernameExists observer set up in initViews then either shows a
 * duplicate-name error or stores the trimmed name and dismisses. initViews must run before any
 * button click, because binding is lateinit and the observers are registered there.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.cymelia.experience.R
import com.cymelia.experience.databinding.DialogLoginProfileNameInputBinding
import com.cymelia.experience.kotlin.loginprofile.viewmodels.ProfileSettingsViewModel
import com.cymelia.experience.ui.view.BaseDialogFragment
import com.cymelia.experience.utils.ActivityUtils

class AddOrEditProfileNameDialog : BaseDialogFragment() {
    /**
     * activityViewModels gives the dialog the same instance as its activity, so setName and
     * isUsernameExists are seen on both sides.
     */
    private val viewModel: ProfileSettingsViewModel by activityViewModels()
    lateinit var binding: DialogLoginProfileNameInputBinding

    override fun getContentView(context: Context, root: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.dialog_login_profile_name_input, root)
    }

    override fun getTitle(): String {
        return this.getString(R.string.SDE_PROFILE_NAME)
    }

    override fun getPositiveButton(): String {
        return this.getString(R.string.SDE_OK)
    }

    override fun onPositiveButtonClick(v: View?) {
        // trim() on the nullable text makes whitespace-only input count as empty, for example "
        // " becomes "" and shows the error.
        if (binding.profileNameInput.text?.trim().isNullOrEmpty())
            binding.inputLayoutTil.setError(getString(R.string.SDE_ENTER_NAME_LOGIN))
        else {
            // The comparison uses the untrimmed text: with current name "Office", input "office"
            // skips checkUsername, but "Office " goes through it.
            if (viewModel.name.value?.equals(
                    "${binding.profileNameInput.text}",
                    ignoreCase = true
                ) == true
            ) {
                // postValue delivers false later on the main thread, where the isUsernameExists
                // observer saves the name and dismisses.
                viewModel.isUsernameExists.postValue(false)
            } else {
                viewModel.checkUsername("${binding.profileNameInput.text}".trim())
            }
        }
    }

    override fun getNegativeButton(): String {
        return this.getString(R.string.SDE_CANCEL)
    }

    override fun getNeutralButton(): String {
        return ""
    }

    override fun onNegativeButtonClick(v: View?) {
        safeDismiss()
    }

    override fun onNeutralButtonClick(v: View?) {
    }

    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        val rootView = contentView.findViewById<View>(R.id.root_view)
        binding = DataBindingUtil.bind(rootView)!!
        binding.profileNameInput.setText(viewModel.name.value)
        // Assigning the array replaces any earlier filters; LengthFilter(80) caps the name at 80
        // characters.
        binding.profileNameInput.filters = arrayOf(
            ActivityUtils.getTextNumberOnlyEditText(),
            InputFilter.LengthFilter(80)
        )
        // Each prefill value overwrites both the text field and the view model name, even if the
        // user has already typed something.
        viewModel.profileNamePrefill.observe(this) { loginPrefillName ->
            binding.profileNameInput.setText(loginPrefillName)
            viewModel.setName(loginPrefillName)
        }
        viewModel.isUsernameExists.observe(this) { usernameExists ->
            if (usernameExists) {
                binding.inputLayoutTil.error = String.format(
                    "%s %s",
                    getString(R.string.SDE_PROFILE_NAME_ALREADY4),
                    getString(R.string.SDE_ENTER_DIFFERENT_NAME)
                )
                // Returning early keeps the dialog open with the error shown.
                return@observe
            }
            // The stored name is trimmed, for example " Office " is saved as "Office".
            viewModel.setName("${binding.profileNameInput.text}".trim())
            safeDismiss()
        }
    }

    override fun getStyle(): Int {
        return 0
    }
}
