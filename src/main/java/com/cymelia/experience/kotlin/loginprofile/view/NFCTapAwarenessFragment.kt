/*
 * Shows a tap-to-login hint made of an animated image, a description that depends on the device's
 * NFC state, and three buttons. onCreateView records a screen view and inflates the binding before
 * loading the animation, filling the text and wiring the clicks. Those three steps all read the
 * binding. Moving on to the profile list goes through the host activity, but only when that
 * activity implements LoginProfileActionCallbacks, held from onAttach until onDetach. The settings
 * button opens the system NFC settings and finishes the activity. "Don't remind" stores a
 * preference flag before continuing to the profile list.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentNfcTapAwarenessBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileFunctionalScreens
import com.cymelia.experience.kotlin.loginprofile.interfaces.LoginProfileActionCallbacks
import com.cymelia.experience.ui.view.BaseFragment
import com.cymelia.experience.utils.GifAnimator
import com.cymelia.experience.utils.NFCUtil
import com.cymelia.experience.utils.SharedPreferenceUtils
import kotlin.jvm.JvmStatic

/**
 * Class is responsible to show the instructions to enable NFC together with an animated tap hint.
 * from here user can navigate to the NFC settings.
 */
class NFCTapAwarenessFragment : BaseFragment(), GifAnimator.GIFLoadListener {

    lateinit var binding: FragmentNfcTapAwarenessBinding

    /**
     * Stays null when the host does not implement the callbacks; every navigation call then does
     * nothing.
     */
    private var loginProfileActionCallbacks: LoginProfileActionCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginProfileActionCallbacks) {
            loginProfileActionCallbacks = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        loginProfileActionCallbacks = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): NFCTapAwarenessFragment {
            return NFCTapAwarenessFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("tap_to_login_awareness_screen")
                .setScreenClass(javaClass.simpleName))
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentNfcTapAwarenessBinding.inflate(inflater, container, false)
        loadAnimatedImage()
        setTextData()
        handleClicks()
        return binding.root
    }

    private fun setTextData() {
        if (isFragmentPresent()) {
            val description1 = NFCUtil().run {
                // The settings button and the two-part text appear only when the device has NFC
                // but it is switched off. With NFC on, or with no NFC hardware, a single
                // instruction is shown and the button is hidden.
                if (isNFCAvailable(requireActivity()) && !isNFCEnabled(requireActivity())) {
                    binding.btnNfcSettings.visibility = View.VISIBLE
                    String.format("%s\n\n%s", getString(R.string.SDE_ENABLE_PCTMOBILE_PHONE, getString(R.string.SDE_NFC)),
                            getString(R.string.SDE_THEN_HOLD_PCTNEAR, getString(R.string.SDE_BACK_MOBILE_PHONE)))
                } else {
                    binding.btnNfcSettings.visibility = View.GONE
                    getString(R.string.SDE_HOLD_PCTNEAR_NFC, getString(R.string.SDE_BACK_MOBILE_PHONE))
                }
            }

            // The label is set in both branches, even when the button is hidden.
            binding.btnNfcSettings.text = getString(R.string.SDE_PCTSETTINGS, getString(R.string.SDE_NFC))
            // Both text variants embed the SDE_BACK_MOBILE_PHONE string as a format argument, so
            // searching for that string finds the part to make bold.
            binding.tvDescription1.text = highlightText(description1,
                    getString(R.string.SDE_BACK_MOBILE_PHONE))
        }
    }

    private fun loadAnimatedImage() {
        val rawResource = resources.openRawResource(R.raw.tap_nfc_login)
        // The fragment is passed as the load listener; its onGifFileLoadedSuccessfully callback
        // does nothing.
        GifAnimator(this@NFCTapAwarenessFragment).showGifImage(rawResource, binding.ivNfcSettings, true)
    }

    private fun handleClicks() {
        binding?.let { binding ->
            binding.btnNfcSettings.setOnClickListener { openNFCSettings() }
            binding.btnDontRemind.setOnClickListener { doNotRemind() }
            // Navigates first and then logs the continue event.
            binding.bfnContinue.setOnClickListener {
                showLoginProfileScreen()
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea3a_nfc_disabled_continue"))
            }
        }
    }

    private fun highlightText(fullText: String, highlightText: String): Spannable {
        SpannableString(fullText).let { spannableString ->
            // highlight the given text
            val highlightDescription = fullText.indexOf(highlightText)
            // The end index is exclusive: a phrase found at index 10 with length 5 gets bold on
            // characters 10 to 14.
            val highlightTextLength = highlightDescription + highlightText.length
            spannableString.setSpan(
                    StyleSpan(Typeface.BOLD), highlightDescription, highlightTextLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
    }

    private fun openNFCSettings() {
        if (isFragmentPresent()) {
            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea3a_nfc_disabled_open_nfc_settings"))
            // Closes the host activity after launching settings, so leaving settings does not
            // return to this screen.
            requireActivity().finish()
        }
    }

    private fun doNotRemind() {
        if (isFragmentPresent()) {
            // Saves the opt-out under this key before the user is sent on to the profile list.
            SharedPreferenceUtils.setBoolean(requireActivity(),
                    "nfc_disabled_don_t_remind_me_tutorial_screen", true)
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea3b_nfc_disable_dont_remind_me"))
            showLoginProfileScreen()
        }
    }

    private fun showLoginProfileScreen() {
        if (isFragmentPresent()) {
            // Asks the host activity to switch to the profile list or empty-info screen, passing
            // no extra data.
            loginProfileActionCallbacks?.showFunctionalScreen(
                    LoginProfileFunctionalScreens.PROFILE_LIST_OR_EMPTY_INFO_SCREEN.id, null)
        }
    }

    /**
     * Nothing in this fragment waits for the animation to finish loading.
     */
    override fun onGifFileLoadedSuccessfully() {}
}
