/*
 * Shows a login-profile info screen whose layout depends on an int view type passed in the
 * fragment arguments. The factory methods pack the view type and optional firmware-related values
 * into a Bundle. onCreate copies them into the view model before any view exists. onCreateView
 * then inflates one of two data-bound layouts, binds the view model to it and has the view model
 * configure itself for the view type. Add-profile clicks are passed to the host through
 * LoginProfileActionCallbacks, and only when the host implements it.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentLoginNotAvailableBinding
import com.cymelia.experience.databinding.FragmentLoginProfileInfoBinding
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileFunctionalScreens
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType
import com.cymelia.experience.kotlin.loginprofile.interfaces.LoginProfileActionCallbacks
import com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseFragment
import kotlin.jvm.JvmStatic

class LoginProfileInfoFragment : BaseFragment() {

    private lateinit var loginProfileInfoBinding: FragmentLoginProfileInfoBinding
    /**
     * Only one of the two bindings is ever initialized, chosen by the view type in onCreateView;
     * reading the other one throws UninitializedPropertyAccessException.
     */
    private lateinit var emptyProfileBinding: FragmentLoginNotAvailableBinding
    private val loginProfileInfoViewmodel: LoginProfileInfoViewmodel by viewModels()
    /**
     * Stays null when the host context does not implement the interface, and then add-profile
     * clicks do nothing.
     */
    private var loginProfileActionCallbacks: LoginProfileActionCallbacks? = null
    val TAG = "LOGIN_PROFILE_INFO_SCREEN"

    /**
     * Kept only when the fragment has no arguments; if arguments exist without the key, getInt
     * makes it 0.
     */
    private var loginProfileInfoViewType = LoginProfileInfoViewType.PROFILE_EMPTY_VIEW.id

    companion object {
        const val TYPE_OF_LOGIN_INFO_SCREEN = "type_of_login_info_screen"
        const val FIRMWARE_UPGRADE_LINK = "firmware_upgrade_link"

        @JvmStatic
        fun newInstance(loginProfileInfoViewType: Int): LoginProfileInfoFragment {
            // Only the view type is stored, so onCreate leaves the view model's firmware fields
            // untouched.
            val fragment = LoginProfileInfoFragment()
            val args = Bundle()
            args.putInt(TYPE_OF_LOGIN_INFO_SCREEN, loginProfileInfoViewType)
            fragment.arguments = args
            return fragment
        }

        /**
         * Null values are left out of the bundle, so the containsKey checks in onCreate skip them.
         * The string keys here must match those read there.
         */
        fun newInstance(loginProfileInfoViewType: Int, knowledgeBase: KnowledgeBase?, sysObjectId: String?, serialNumber: String?, firmwareVersion: String?): LoginProfileInfoFragment {
            val fragment = LoginProfileInfoFragment()
            val args = Bundle()
            args.putInt(TYPE_OF_LOGIN_INFO_SCREEN, loginProfileInfoViewType)
            if (knowledgeBase != null)
                args.putParcelable(FIRMWARE_UPGRADE_LINK, knowledgeBase)
            if (sysObjectId != null)
                args.putString("SYS_OBJECT_ID", sysObjectId)
            if (firmwareVersion != null)
                args.putString("FIRMWARE_VERSION", firmwareVersion)
            if (serialNumber != null)
                args.putString("DEVICE_SERIAL_NUMBER", serialNumber)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginProfileActionCallbacks)
            loginProfileActionCallbacks = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            loginProfileInfoViewType = it.getInt(TYPE_OF_LOGIN_INFO_SCREEN)
            val kbArgsKey = FIRMWARE_UPGRADE_LINK
            if (it.containsKey(kbArgsKey)) {
                val kb: KnowledgeBase?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    kb = it.getParcelable(kbArgsKey, KnowledgeBase::class.java)!!
                } else
                    kb = it.getParcelable(kbArgsKey)
                loginProfileInfoViewmodel.firmwareUpdateKnowledgeBase = kb
                // Set whenever the key is present, even if kb came back null on older releases.
                loginProfileInfoViewmodel.useFirmwareUpgradeKb = true
            }
            val firmwareVersionKey = "FIRMWARE_VERSION"
            if (it.containsKey(firmwareVersionKey)) {
                val firmwareVersion = it.getString(firmwareVersionKey)
                // The inner it is the string and shadows the bundle; a null string leaves the view
                // model's value as it was.
                firmwareVersion?.let {
                    loginProfileInfoViewmodel.firmwareVersion = it
                }
            }
            val serialNoKey = "DEVICE_SERIAL_NUMBER"
            if (it.containsKey(serialNoKey)) {
                val deviceSerialNo = it.getString(serialNoKey)
                deviceSerialNo?.let {
                    loginProfileInfoViewmodel.serialNumber = it
                }
            }
            val sysObjIdKey = "SYS_OBJECT_ID"
            if (it.containsKey(sysObjIdKey)) {
                val sysObjectIdentifier = it.getString(sysObjIdKey)
                sysObjectIdentifier?.let {
                    loginProfileInfoViewmodel.sysObjectId = it
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Example: a view type equal to APP_SETTINGS_NO_PROFILE.id inflates
        // fragment_login_not_available, and every other value, including 0, inflates
        // fragment_login_profile_info.
        if (loginProfileInfoViewType == LoginProfileInfoViewType.APP_SETTINGS_NO_PROFILE.id) {
            emptyProfileBinding =
                DataBindingUtil.inflate<FragmentLoginNotAvailableBinding>(inflater, R.layout.fragment_login_not_available, container, false)
            // Configures the view model before it is bound, so the layout's first bind already
            // sees the configured view type.
            initAppSettingsNoProfile()
            emptyProfileBinding.infoData = (loginProfileInfoViewmodel)
            // Setting the fragment as lifecycle owner lets LiveData used in the layout expressions
            // update the views.
            emptyProfileBinding.lifecycleOwner = this
            return emptyProfileBinding.root
        } else {
            loginProfileInfoBinding = DataBindingUtil.inflate<FragmentLoginProfileInfoBinding>(inflater, R.layout.fragment_login_profile_info, container, false)
            initOtherInfoView()
            loginProfileInfoBinding.infoData = (loginProfileInfoViewmodel)
            loginProfileInfoBinding.lifecycleOwner = this
            return loginProfileInfoBinding.root
        }
    }

    private fun initAppSettingsNoProfile() {
        loginProfileInfoViewmodel.configureViewType(loginProfileInfoViewType)

    }

    private fun initOtherInfoView() {
        if (loginProfileInfoViewType != LoginProfileInfoViewType.APP_SETTINGS_NO_PROFILE.id)
            // The click listener is attached only on the profile-info layout; the not-available
            // layout gets no click handling here.
            loginProfileInfoBinding.cardAddProfile.setOnClickListener { view : View? -> navigateToAddLoginProfile(view)}
        loginProfileInfoViewmodel.configureViewType(loginProfileInfoViewType)
    }

    private fun navigateToAddLoginProfile(view : View?) {
        // The first stack frame of a new Throwable is this method, so its line number gives
        // LogUtils the source position of this call.
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"navigating to add login profile section")
        // Asks the host to show the add-profile screen with no extra data; nothing happens if no
        // callbacks were attached.
        loginProfileActionCallbacks?.showFunctionalScreen(LoginProfileFunctionalScreens.ADD_PROFILE.id, null)
    }
}
