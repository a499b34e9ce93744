/*
 * Hosts the scanning help screens. On creation it puts a ScanningHelperFragment into root_view,
 * unless one was already restored, and sets the action bar title. Topic picks are forwarded to
 * that fragment, which swaps in a topic screen. Fragments change the bar title through
 * setScreenTitle.
 */
package com.cymelia.experience.ui.view.scan.view

import android.os.Bundle

import com.cymelia.experience.R
import com.cymelia.experience.ui.view.BaseActivity

class ScanningHelperActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initActionbar()
    }

    private fun initViews() {
        initActionbar()
        addInitialFragment()
    }

    private fun addInitialFragment() {
        // A fragment already restored in root_view is kept as it is.
        if (supportFragmentManager.findFragmentById(R.id.root_view) != null) return
        val fragment = ScanningHelperFragment()
        // replace keeps a single fragment in root_view.
        supportFragmentManager.beginTransaction()
            .replace(R.id.root_view, fragment).commit()
    }

    override fun setActionbar() {
        super.setActionbar()
        supportActionBar?.title = getString(R.string.scanning_support)
    }

    fun showNextFragment(title: String) {
        // The call forwards only while the list fragment is in root_view. If a topic fragment is
        // showing, it does nothing.
        val fragment = supportFragmentManager.findFragmentById(R.id.root_view)
        if (fragment is ScanningHelperFragment) {
            fragment.showScanHelperTopicFragment(title)
        }
    }

    fun setScreenTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun getChildLayout(): Int {
        return R.layout.activity_scanning_support
    }
}
