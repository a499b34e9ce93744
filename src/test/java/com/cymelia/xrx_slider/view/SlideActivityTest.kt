package com.cymelia.xrx_slider.view

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.cymelia.xrx_slider.R
import com.cymelia.xrx_slider.builder.SlideBuilder
import com.cymelia.xrx_slider.constant.SlideResultCode
import com.cymelia.xrx_slider.model.AlertDialogOption
import com.cymelia.xrx_slider.model.ButtonOption
import com.cymelia.xrx_slider.model.ButtonType
import com.cymelia.xrx_slider.model.FabButtonOption
import com.cymelia.xrx_slider.model.SlideSourceListData
import com.cymelia.xrx_slider.model.TextContentOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SlideActivityTest {

    /** A deck in the shape InformationActivity's SlideBuilderUtil builds: Next slides, then a last one with the ready button. */
    private fun qrHelperDeck() = SlideBuilder().setScreenTitle("Locate the QR code").setSwipeList(
        arrayListOf(
            SlideSourceListData(
                textContentOption = TextContentOption("Start at the home screen \n\n", "Select the Device icon", arrayListOf("Device")),
                helperIcon = R.drawable.xglyph_locate_qr_helper_icon_screen1,
                fabButtonOption = FabButtonOption("Next", false)
            ),
            SlideSourceListData(
                textContentOption = TextContentOption("Scan the QR code on the printer's display", null, arrayListOf("QR code")),
                helperIcon = R.drawable.xglyph_locate_qr_helper_icon_home_,
                defaultButtonTypeOption = ButtonOption("I'm ready to scan", ButtonType.DEFAULT_BUTTON, SlideResultCode.DEFAULT_BUTTON_CLICK),
                fabButtonOption = FabButtonOption("", true)
            )
        )
    )

    private fun start(builder: SlideBuilder): SlideActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SlideActivity::class.java)
            .putExtra("slider_builder_intent", builder)
        val activity = Robolectric.buildActivity(SlideActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun page(activity: SlideActivity, position: Int): View {
        val pager = activity.requireViewById<ViewPager2>(R.id.viewPager)
        val recycler = pager.getChildAt(0) as RecyclerView
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun showsTheSlidesAndReturnsTheResultOfTheButtonPressed() {
        val activity = start(qrHelperDeck())
        val pager = activity.requireViewById<ViewPager2>(R.id.viewPager)
        val fab = findFab(activity)

        assertEquals("Locate the QR code", activity.supportActionBar!!.title)
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(2, activity.requireViewById<TabLayout>(R.id.dotsIndicator).tabCount)
        val texts = textsOf(page(activity, 0))
        assertTrue(texts.toString(), texts.contains("Start at the home screen \n\n"))
        assertEquals("Next", fab.text.toString())

        fab.performClick()
        idle()
        assertEquals(1, pager.currentItem)
        assertFalse(fab.isShown)

        val ready = page(activity, 1).findViewWithTag<MaterialButton>(SlideResultCode.DEFAULT_BUTTON_CLICK)
        assertEquals("I'm ready to scan", ready.text.toString())
        ready.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(SlideResultCode.DEFAULT_BUTTON_CLICK.resultCode, shadowOf(activity).resultCode)
    }

    @Test
    fun credentialsNotAvailableShowsTheAlertAndKeepsTheSlides() {
        val builder = SlideBuilder().setScreenTitle("Locate credentials").setSwipeList(
            arrayListOf(
                SlideSourceListData(
                    textContentOption = TextContentOption("Enter the Wi-Fi Direct credentials", null, arrayListOf()),
                    helperIcon = R.drawable.xglyph_locate_wifid_sedona_gui,
                    defaultButtonTypeOption = ButtonOption("Enter credentials", ButtonType.DEFAULT_BUTTON, SlideResultCode.DEFAULT_BUTTON_CLICK),
                    textButtonTypeOption = ButtonOption("Credentials not available", ButtonType.TEXT_ONLY_BUTTON, SlideResultCode.CREDENTIAL_NOT_AVAILABLE_CLICK),
                    alertDialogOption = AlertDialogOption("", "Ask your administrator for the credentials.", "OK", "")
                )
            )
        )
        val activity = start(builder)

        page(activity, 0).findViewWithTag<MaterialButton>(SlideResultCode.CREDENTIAL_NOT_AVAILABLE_CLICK).performClick()
        idle()

        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals("Ask your administrator for the credentials.",
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(activity.isFinishing)
    }

    private fun findFab(activity: SlideActivity): ExtendedFloatingActionButton =
        allViews(activity.window.decorView).filterIsInstance<ExtendedFloatingActionButton>().single()

    private fun textsOf(view: View): List<String> =
        allViews(view).filterIsInstance<TextView>().filter { it !is MaterialButton }.map { it.text.toString() }

    private fun allViews(view: View): List<View> =
        if (view is android.view.ViewGroup) listOf(view) + (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) }
        else listOf(view)
}
