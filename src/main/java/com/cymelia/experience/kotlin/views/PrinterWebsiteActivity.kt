/*
 * Shows a screen that lets the user open, share or dismiss a printer's web page. onCreate reads
 * the printer address, a stored device record and a serial number from the launching intent into a
 * view model. It then builds the styled paragraphs and button handlers, and finally settles which
 * URL to use. When no URL is set, it probes the HTTPS address and falls back to the HTTP one, with
 * all three buttons disabled while the probe runs. The view model's url is the shared state read
 * by the third paragraph and by both the open and share buttons, and sharing adds a cached PNG of
 * the app icon exposed through a FileProvider URI.
 */
package com.cymelia.experience.kotlin.views

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.cymelia.experience.R
import com.cymelia.experience.databinding.ActivityPrinterWebsiteBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.kotlin.utils.enums.RechabilityCheckManager
import com.cymelia.experience.kotlin.viewmodel.PrinterWebSiteViewModel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.SnackBarUtil
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

import java.io.File
import java.io.FileOutputStream

class PrinterWebsiteActivity : BaseActivity() {
    lateinit var binding: ActivityPrinterWebsiteBinding
    /**
     * Assigned in onCreate before initViews and the URL check run; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewmodel: PrinterWebSiteViewModel
    /**
     * Log tag passed to LogUtils when no browser can handle the link.
     */
    val TAG = "PRINTER_WEBSITE"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_printer_website)
        viewmodel = ViewModelProvider(this).get(PrinterWebSiteViewModel::class.java)
        // getStringExtra yields null when the extra is absent, so every value copied here may be
        // null.
        viewmodel.ipAddress = intent.getStringExtra("PRINTER_IP_ADDRESS")
        viewmodel.localDevice = intent.parcelable<LocalDeviceEntity>("LOCAL_DEVICE")

        viewmodel.serialNumber = intent.getStringExtra("DEVICE_SERIAL_NUMBER")
        // initViews runs before the URL check, so the third paragraph is drawn once with whatever
        // url holds now and redrawn when the probe finishes.
        initViews()
        checkSSLForWebsiteUrl()
    }

    private fun initViews() {
        // The format string receives the website label as its first argument.
        binding.btnGoToPrinterWeb.text =
            String.format(
                getString(R.string.SDE_GO_TO_PCTUP),
                getString(R.string.SDE_PRINTERS_WEBSITE_UC)
            )
        setSpannableText(
            binding.txtPrinterWebPara1,
            getString(R.string.SDE_PRINTER_CONFIGURATION),
            getString(R.string.SDE_PRINTERS_WEBSITE_OFFERS)
        )
        setSpannableText(
            binding.txtPrinterWebPara2,
            getString(R.string.SDE_OPTIMAL_VIEWING),
            getString(R.string.SDE_FOR_OPTIMAL_VIEWING)
        )
        // With url still null, the paragraph shows the heading above an empty second line until
        // checkSSLForWebsiteUrl fills it in.
        viewmodel.url?.let{
            setSpannableBoldText(
                binding.txtPrinterWebPara3,
                getString(R.string.SDE_CAN_ACCESS_PRINTERS),it
            )
        }?: kotlin.run {
            setSpannableBoldText(
                binding.txtPrinterWebPara3,
                getString(R.string.SDE_CAN_ACCESS_PRINTERS),""
            )
        }
        binding.btnCancelPrinterWeb.setOnClickListener {
            AnalyticsWrapper.recordSerialNumberEvent(
                FirebaseAnalyticsBuilder.SerialNumberBuilder
                    .newInstance().setSerialNumber(viewmodel.serialNumber)
                    .setItemName("xea1b_printer_website_cancel")
            )
            finish()
        }
        binding.btnGoToPrinterWeb.setOnClickListener {
            // The button does nothing while url is null. The event is recorded after the launch
            // attempt, also when no browser was found, because openPrinterWebsite catches that
            // case itself.
            viewmodel.url?.let {
                openPrinterWebsite(viewmodel.url!!)
                AnalyticsWrapper.recordSerialNumberEvent(
                    FirebaseAnalyticsBuilder.SerialNumberBuilder
                        .newInstance().setSerialNumber(viewmodel.serialNumber)
                        .setItemName("xea1a_open_browser_printer_website_link")
                )
            }
        }
        binding.btnShareLink.setOnClickListener {
            // The share work continues on a background thread, so this event is recorded before
            // the share sheet appears.
            sharePrinterWebSite(viewmodel.url)
            AnalyticsWrapper.recordSerialNumberEvent(
                FirebaseAnalyticsBuilder.SerialNumberBuilder
                    .newInstance().setSerialNumber(viewmodel.serialNumber)
                    .setItemName("xea4a_share_printer_website_link")
            )
        }
    }

    /**
     * Joins heading and description with a newline and styles each part, skipping the newline. For
     * example, "Setup" and "Offers" give a 12-character text with spans 0–5 and 6–12.
     */
    private fun setSpannableText(
        txtSustainability: TextView,
        heading: String,
        description: String
    ) {
        val text =
            SpannableString(String.format("%s\n%s", heading, description))
        text.setSpan(
            TextAppearanceSpan(
                this,
                R.style.Header6_CareArListText
            ),
            0, heading.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            TextAppearanceSpan(
                this,
                R.style.SubTitle3_CareARDescription
            ),
            heading.length + 1, heading.length + 1 + description.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        txtSustainability.setText(text, TextView.BufferType.SPANNABLE)
    }


    private fun setSpannableBoldText(
        txtSustainability: TextView,
        description: String,
        boldText: String
    ) {
        val text =
            SpannableString(String.format("%s\n%s", description, boldText))
        text.setSpan(
            TextAppearanceSpan(
                this,
                R.style.SubTitle3_CareARDescription
            ),
            0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            TextAppearanceSpan(
                this,
                R.style.SubTitle3_CareARDescription_Bold
            ),
            description.length + 1,
            description.length + 1 + boldText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        txtSustainability.setText(text, TextView.BufferType.SPANNABLE)
    }

    // Uses the HTTPS address if it is reachable, otherwise falls back to the HTTP address
    private fun checkSSLForWebsiteUrl() {
        // Buttons are disabled first, so they cannot act on a URL that is still being decided.
        showProgress(true)
        // A URL already held needs no probe, so the buttons are re-enabled immediately.
        if(viewmodel.url!=null){
            showProgress(false)
        }else{
            // Only the HTTPS address is probed; the HTTP address is used without a check.
            val rechabilityCheckManager =
                RechabilityCheckManager(viewmodel.httpsURL)

            rechabilityCheckManager.tryGetCall(object :
                RechabilityCheckManager.RechabilityCallbackResult {
                override fun onUrlConnectionCallCompleted(
                    isOK: Boolean,
                    responseCode: Int,
                    url: String
                ) {
                    // UI work is posted with runOnUiThread, so views are touched on the main
                    // thread whichever thread delivers the callback.
                    runOnUiThread {
                        showProgress(false)
                        // The choice rests on isOK alone. Any failed or unreachable probe selects
                        // httpURL.
                        if (isOK) {
                            viewmodel.url = viewmodel.httpsURL
                        } else {
                            viewmodel.url = viewmodel.httpURL
                        }
                        // If the chosen address is null, the paragraph keeps the empty line drawn
                        // by initViews.
                        viewmodel.url?.let {
                            setSpannableBoldText(
                                binding.txtPrinterWebPara3,
                                getString(R.string.SDE_CAN_ACCESS_PRINTERS),
                                it
                            )
                        }
                    }
                }
            })
        }

    }



    /**
     * Posts to the UI thread, so it can be called from any thread. It toggles the base activity's
     * progress indicator and all three buttons together, so even Cancel is blocked during the
     * probe.
     */
    fun showProgress(showProgress: Boolean) {
        runOnUiThread {
            if (showProgress) {
                onAppProgressStart()
                binding.btnCancelPrinterWeb.isEnabled = false
                binding.btnGoToPrinterWeb.isEnabled = false
                binding.btnShareLink.isEnabled = false
            } else {
                onAppProgressStop()
                binding.btnCancelPrinterWeb.isEnabled = true
                binding.btnGoToPrinterWeb.isEnabled = true
                binding.btnShareLink.isEnabled = true
            }
        }
    }



    /**
     * The screen closes only after startActivity succeeds. When no app handles ACTION_VIEW, the
     * ActivityNotFoundException leaves the screen open and shows a snackbar.
     */
    private fun openPrinterWebsite(url: String) {
        try {
            val openBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(openBrowserIntent)
            finish()
        } catch (ex: ActivityNotFoundException) {
            SnackBarUtil.showSnackBarLongMessage(rootView, getString(R.string.SDE_NO_BROWSER_INSTALLED))
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "No webpage to open"
            )
        }
    }
    /**
     * The title carries the device name and IP address on two lines, or is null when no device
     * record was passed in.
     */
    private fun sharePrinterWebSite(url: String?) {
        val title = if (viewmodel.localDevice != null)
            viewmodel.localDevice?.name + "\n" + viewmodel.localDevice?.ipAddress
        else null
        // Bitmap rendering and file writing run on a plain thread; the chooser is then started
        // back on the UI thread.
        Thread {
            var uri: Uri? = null
            val drawable =
                getDrawable(R.drawable.xglyph_app_icon)
            // Renders the drawable at a fixed 500×500 pixels.
            val bitmap = drawable?.toBitmap(500, 500, null)
            if (bitmap != null) {
                uri = saveBitmapAndGetUri(bitmap)
            }
            runOnUiThread {
                val sharingIntent = Intent()
                sharingIntent.putExtra(Intent.EXTRA_TITLE, title)
                // The icon's content URI travels as ClipData together with the grant flags, so the
                // receiving app may open it.
                sharingIntent.clipData = ClipData.newUri(contentResolver, "", uri)
                sharingIntent.flags =
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT, viewmodel.url
                )
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.type = "text/*"
                startActivity(Intent.createChooser(sharingIntent, null))
            }
        }.start()
    }

    /**
     * On API 33 and later, uses the typed getParcelableExtra. Older versions use the deprecated
     * untyped call with a safe cast, so a value of the wrong type yields null instead of throwing.
     * reified, which needs inline, supplies T::class.java and the cast.
     */
    inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(
            key,
            T::class.java
        )
        else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
    }

    /**
     * Writes the icon to cacheDir/logs/XEATempIcon.png, overwriting it on every share, and returns
     * a FileProvider URI for that file.
     */
    private fun saveBitmapAndGetUri(bitmap: Bitmap): Uri? {
        var out: FileOutputStream? = null
        val file: File

        try {
            file = File(applicationContext.cacheDir, "logs" + File.separator)
        } catch (e: Exception) {
            return null
        }
        val saveFile = File(file, "XEATempIcon.png")
        if (!saveFile.getParentFile().exists()) {
            // Creates the logs directory on first use.
            saveFile.getParentFile().mkdir()
        }
        if (!saveFile.exists()) {
            saveFile.createNewFile()
        }
        try {
            out = FileOutputStream(saveFile)
            // PNG is lossless, so the quality value 75 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 75, out)
            out.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the stream even when compression throws.
            out?.close()
        }
        // Rebuilds the same path as saveFile to locate the written icon.
        val imagePath = File(applicationContext.cacheDir.path, "logs" + File.separator)
        val newFile = File(imagePath, "XEATempIcon.png")

        // The authority must match a FileProvider declared in the manifest whose paths include the
        // cache logs directory; otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, "com.cymelia.experience.fileprovider", newFile)
    }

    /**
     * Acts only when the flag passed in is false. It then calls the base with true and records a
     * screen view with a fixed screen name and this class's simple name.
     */
    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)
            AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("printer_website_screen")
                    .setScreenClass(this::class.java.simpleName)
            )
        }

    }
}
