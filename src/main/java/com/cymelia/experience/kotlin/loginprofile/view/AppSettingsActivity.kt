/*
 * Shows the app settings menu as cards in rvAppSettings, built from
 * AppSettingsViewmodel.menuItems, with the activity as the click listener. onCreate creates the
 * view model before initViews, because setMenuAdapter reads menuItems. A click is routed by
 * comparing the card title with localized string resources. Only the login control panel entry
 * opens a screen, LoginProfileHomeActivity. The other titles listed in onClick show a fixed toast,
 * and a title that matches none of them does nothing.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymelia.experience.R
import com.cymelia.experience.databinding.ActivityAppSettingsBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.kotlin.loginprofile.adapters.AppSettingsAdapter
import com.cymelia.experience.kotlin.loginprofile.adapters.OnMenuClickListener
import com.cymelia.experience.kotlin.loginprofile.viewmodels.AppSettingsViewmodel
import com.cymelia.experience.ui.utils.ToastUtil
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.viewmodel.SmallCardContent

class AppSettingsActivity : BaseActivity(), OnMenuClickListener {

    lateinit var binding: ActivityAppSettingsBinding
    lateinit var viewModel: AppSettingsViewmodel

    private var adapter: AppSettingsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this activity, so it is kept across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(AppSettingsViewmodel::class.java)

        initViews()
        initActionbar()
    }

    override fun setActionbar() {
        super.setActionbar()
        this.supportActionBar?.setTitle(R.string.SDE_APP_SETTINGS)
    }

    private fun initViews() {
        // main_view_app_settings must be found and bindable; otherwise bind returns null and the
        // !! throws.
        binding = DataBindingUtil.bind(this.findViewById(R.id.main_view_app_settings))!!
        binding.rvAppSettings.layoutManager = LinearLayoutManager(this)

        setMenuAdapter()
    }

    private fun setMenuAdapter() {
        adapter =
            AppSettingsAdapter(viewModel.menuItems, this)
        binding.rvAppSettings.adapter = adapter
    }

    override fun onClick(
        view: View,
        smallCardContent: SmallCardContent
    ) {
        // Matching depends on each card title being the same resource string in the current
        // locale; a title built any other way falls through every branch.
        val title = smallCardContent.title
        if (title == getString(R.string.SDE_CONTROL_PANEL_LOGIN)) {
            openActivity(view, Intent(this, LoginProfileHomeActivity::class.java))
        } else if (title == getString(R.string.SDE_NOTIFICATIONS)) {
            ToastUtil.showToastLongMessage(
                this,
                "Coming soon...."
            )
        } else if (title == getString(R.string.appearance)) {
            ToastUtil.showToastLongMessage(
                this,
                "Coming soon...."
            )
        } else if (title == getString(R.string.user_email)) {
            ToastUtil.showToastLongMessage(
                this,
                "Coming soon...."
            )
        } else if (title == getString(R.string.SDE_SUPPLIER)) {
            ToastUtil.showToastLongMessage(
                this,
                "Coming soon...."
            )
        } else if (title == getString(R.string.SDE_LANGUAGE)) {
            ToastUtil.showToastLongMessage(
                this,
                "Coming soon...."
            )
        } else if (title == getString(R.string.print_preferences)) {
            ToastUtil.showToastLongMessage(
                this,
                "Coming soon...."
            )
        }
    }

    /**
     * The flag guard records the screen view once: the base is told it is recorded, then
     * "app_settings_screen" is sent with this class's simple name.
     */
    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)

            val builder = FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("app_settings_screen")
                .setScreenClass(javaClass.simpleName)
            AnalyticsWrapper.recordCustomScreenView(builder)
        }
    }

    /**
     * The base activity uses this layout id as the child content.
     */
    override fun getChildLayout(): Int {
        return R.layout.activity_app_settings
    }
}
