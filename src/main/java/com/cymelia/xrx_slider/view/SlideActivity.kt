/*
 * Hosts a swipeable series of slides in a ViewPager2, built from a SlideBuilder passed in the
 * launching Intent. onCreate hands the builder to SlideDataProcess, turns its pages into slide
 * items for the adapter, and binds SlideActivityViewModel to the layout. The page-change callback
 * reads dataParser.pages by pager position, so the adapter and that list must stay in the same
 * order. Slides report clicks back through onActionOccurred, which either shows an alert or ends
 * the activity with a result code.
 */
package com.cymelia.xrx_slider.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cymelia.xrx_slider.R
import com.cymelia.xrx_slider.adapter.SlideViewPagerAdapter
import com.cymelia.xrx_slider.builder.SlideBuilder
import com.cymelia.xrx_slider.constant.SlideResultCode
import com.cymelia.xrx_slider.databinding.SlideActivityBinding
import com.cymelia.xrx_slider.helper.SecurityUtils
import com.cymelia.xrx_slider.listener.IActionHandler
import com.cymelia.xrx_slider.model.SlideItem
import com.cymelia.xrx_slider.viewModel.SlideActivityViewModel
import com.cymelia.xrx_slider.viewModel.SlideDataProcess
import com.cymelia.xrx_slider.viewModel.SlideItemViewModel

/**
 * Acts as the IActionHandler passed to SlideItemViewModel, so slide clicks come back here as a
 * SlideResultCode plus the clicked item.
 */
class SlideActivity : AppCompatActivity(), IActionHandler {

    private lateinit var binding: SlideActivityBinding


    private lateinit var slideActivityViewModel: SlideActivityViewModel
    private lateinit var dataParser: SlideDataProcess


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so the inflated layout picks up its attributes.
        setTheme(R.style.Theme_XEA)
        // On a rooted device the caller receives ROOTED_DEVICE; finish() does not return from
        // onCreate, so the setup below still runs before the activity closes.
        if (SecurityUtils().isRooted()) {
            //send the result code
            val data = Intent()
            data.putExtra("result", "result from Slide activity")
            setResult(SlideResultCode.ROOTED_DEVICE.resultCode, data)
            finish()
        }

        binding = DataBindingUtil.setContentView(this, R.layout.slide_activity)
        slideActivityViewModel = ViewModelProvider(this).get(SlideActivityViewModel::class.java)

        binding.lifecycleOwner = this

        binding.data = slideActivityViewModel

        dataParser = SlideDataProcess()
        // getting data from Intent
        val slideBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "slider_builder_intent",
                SlideBuilder::class.java
            )
        } else {
            intent.getParcelableExtra<SlideBuilder>("slider_builder_intent")
        }
        dataParser.assignData(slideBuilder)

        val pageItems = SlideItemViewModel().constructSlideItem(dataParser.pages, this)
        val viewPageAdapter = SlideViewPagerAdapter(this, pageItems)
        binding.viewPager.adapter = viewPageAdapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        // Dots are attached only for more than one swipe entry: with 3 entries the mediator adds 3
        // untitled tabs, and with 1 or none no mediator is attached.
        if (null != slideBuilder && null != slideBuilder.getSwipeList() && slideBuilder.getSwipeList().size > 1) {
            TabLayoutMediator(
                binding.dotsIndicator, binding.viewPager
            ) { _: TabLayout.Tab, _: Int -> }.attach()
        }
        setEdgeToEdgeDisplaySetup(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.title = dataParser.screenTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each tap advances one page with animation; ViewPager2 clamps the index, so a tap on the
        // last page leaves it in place.
        binding.fab.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }
    }

    override fun onDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow steps back one page, for example from page 2 to page 1, and only
        // leaves the screen from page 0.
        if (item.itemId == android.R.id.home) {
            val currentIndex = binding.viewPager.currentItem
            if (currentIndex != 0) {
                binding.viewPager.setCurrentItem(currentIndex - 1, true)
            } else {
                handleBackPress()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActionOccurred(tag: SlideResultCode, slideItem: SlideItem) {
        // This tag keeps the activity open and shows the item's alert, whose button only dismisses
        // it; every other tag becomes the activity result code and closes the screen.
        if (tag == SlideResultCode.CREDENTIAL_NOT_AVAILABLE_CLICK) {
            AlertDialog.Builder(this, R.style.AppTheme_Alert).let {
                it.setMessage(slideItem.alertMessage)
                it.setPositiveButton(slideItem.alertPositiveButtonText) { _, _ -> }
                it.create()
            }.show()
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("result", "result from Slide activity")
            setResult(tag.resultCode, resultIntent)
            finish()
        }
    }

    /**
     * Created with the activity instance, so it already exists when onCreate registers it;
     * onDestroy unregisters it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Pages are indexed by pager position because the adapter is built from the same
            // dataParser.pages list.
            val item = dataParser.pages[position]

            // A null fabButtonOption counts as not hidden, so the button shows on pages without
            // options; checking isShown first avoids rerunning the show or hide animation.
            val isHideFab = item.fabButtonOption?.hideFabButton == true
            val isFabButtonShown = binding.fab.isShown

            if (isHideFab && isFabButtonShown) {
                binding.fab.hide()
            } else if (!isHideFab && !isFabButtonShown) {
                binding.fab.show()
            }
            // The label changes only when the page supplies text; otherwise the previous page's
            // label stays.
            item.fabButtonOption?.text?.let { text ->
                slideActivityViewModel.swipeFabButtonText(text)
            }
        }
    }

    private fun setEdgeToEdgeDisplaySetup(view: View?) {


        // Listen for window insets changes and adjust padding
        view?.let {
            // Pads the root by the system bar and display cutout insets, for example 24 top and 48
            // bottom, so content sits clear of them, then returns CONSUMED so child views receive
            // no further insets.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                // Get system bar and cutout insets
                val systemBarsInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or
                            WindowInsetsCompat.Type.displayCutout()
                )

                // Apply padding to status bar and navigation bar areas
                it.setPadding(
                    systemBarsInsets.left,
                    systemBarsInsets.top,
                    systemBarsInsets.right,
                    systemBarsInsets.bottom
                )

                // Apply color to status bar and navigation bar
                it.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.cymelia.xrx_slider.R.color.colorPrimaryDark
                    )
                )

                // Consume the insets
                WindowInsetsCompat.CONSUMED
            }
        }

    }
}
