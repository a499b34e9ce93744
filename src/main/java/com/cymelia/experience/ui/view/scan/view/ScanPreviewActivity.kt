/*
 * Shows scanned output passed in through Intent extras: a list of files, a format and a device
 * entity. A PDF format renders only the first file in a PDF view; any other format shows every
 * file as a swipeable page in a ViewPager2 with a page counter and previous and next arrows that
 * follow the current page. The floating button records an analytics event and then shares every
 * file through a FileProvider chooser. Back presses open a bottom-sheet dialog, and
 * navigateToPrinterDashBoard clears the task and returns to the dashboard with the same device.
 */
package com.cymelia.experience.ui.view.scan.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.cymelia.experience.R
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.interfaces.OnBackPressedCallback
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.PrinterDashboardActivity
import com.cymelia.experience.ui.view.scan.ScannedFileFormat
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

import java.io.File

class ScanPreviewActivity : BaseActivity() {

    /**
     * Tag used for both LogUtils and Log output from this screen.
     */
    private val TAG: String = "ScanPreviewActivity"

    /**
     * Read from the SCAN_DOCUMENT_PATH extra; later steps dereference it with !! and index it, so
     * callers are expected to send a non-empty list.
     */
    var fileList: List<File>? = null
    private var fileType: ScannedFileFormat? = null
    private lateinit var pdfView: PDFView

    /**
     * Forwarded to the share analytics event and to the dashboard Intent.
     */
    private var localDevice: LocalDeviceEntity? = null
    private lateinit var imageSlider: ViewPager2
    lateinit var txtPageCount: TextView
    private lateinit var imageAdapter: ImageSlideAdapter
    private lateinit var ivNext: ImageView
    private lateinit var ivPrevious: ImageView

    /**
     * Extra keys shared with the activities that start this screen.
     */
    companion object {
        const val SCAN_DOCUMENT_PATH = "scan_document_path"
        const val SCAN_FILE_NAME = "scan_file_name"
        const val SCAN_FILE_TYPE = "file_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33+ uses the typed getter and older versions the deprecated one. The cast to
        // List<File>? is unchecked, and a missing Intent or extra gives null.
        fileList = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(SCAN_DOCUMENT_PATH, java.io.Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra(SCAN_DOCUMENT_PATH)
            }
        } as List<File>?

        fileType = intent?.let {
            // The as? cast turns a wrong or missing value into null rather than throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(SCAN_FILE_TYPE, ScannedFileFormat::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra(SCAN_FILE_TYPE)
            }
        } as? ScannedFileFormat

        // The literal key "LOCAL_DEVICE" is the same one navigateToPrinterDashBoard puts back on
        // its Intent.
        localDevice = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("LOCAL_DEVICE", LocalDeviceEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("LOCAL_DEVICE") as? LocalDeviceEntity
            }
        }

        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onCreate: FileList Size: ${fileList?.size} & FileType: $fileType & FileName: ${fileList?.get(0)?.name}")
        // Binds the lateinit views, so it has to run before the listeners and loaders below touch
        // them.
        initializeViews()

        fabButton.setOnClickListener {
            //LANDMARK : Firebase Analytics
            AnalyticsWrapper.recordSerialNumberEvent(
                FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                    .setSerialNumber(localDevice?.serialNumber)
                    .setItemName("xea4a_scan_share")
            )
            // Shares the whole list, not only the page currently shown.
            shareFiles(fileList, fileType!!)
        }

        ivPrevious.setOnClickListener {
            // The arrows only act in image mode; in PDF mode the slider is never made visible.
            if (imageSlider.visibility == View.VISIBLE) { // If ImageView
                // Clamps at the first page, so tapping on page 0 stays on 0.
                imageSlider.setCurrentItem(Math.max(imageSlider.currentItem - 1, 0))
            }
        }

        ivNext.setOnClickListener {
            if (imageSlider.visibility == View.VISIBLE) { // If ImageView
                // Clamps at the last index; with 3 files, tapping on item 2 gives min(3, 2) = 2.
                imageSlider.setCurrentItem(Math.min(imageSlider.currentItem + 1, fileList!!.size - 1))
                Log.e(TAG, "onCreate: imageSlider.currentItem =${imageSlider.currentItem} ")
                Log.e(TAG, "onCreate: fileList?.size!! = ${fileList?.size!!}")
            }
        }

        // A PDF scan displays only the first file, while the image path pages through all of them.
        if (fileType == ScannedFileFormat.PDF) {
            loadPdfView(fileList!![0].absoluteFile)
        } else {
            setupImageView(fileList)
        }


        // setCurrentItem from the arrows also fires this callback, so both taps and swipes keep
        // the counter and arrows in step.
        imageSlider.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePageCountText(position)
                updateNextAndPreviousButtonVisibility()
            }
        })

        // Labels the floating button with the share string; the click handler was attached above.
        enableFabMenu(
            0,
            getString(R.string.SDE_SHARE_UC)
        )
    }

    /**
     * With a single file both arrows are hidden. With 3 files, item 0 shows only next, item 2
     * shows only previous and item 1 shows both.
     */
    private fun updateNextAndPreviousButtonVisibility() {
        if (fileList?.size == 1) {
            ivPrevious.visibility = View.INVISIBLE
            ivNext.visibility = View.INVISIBLE
        } else {
            if (imageSlider.currentItem == 0) { // On first page
                ivPrevious.visibility = View.INVISIBLE
                ivNext.visibility = View.VISIBLE
            } else if (imageSlider.currentItem == fileList?.size!! - 1) { // On last page
                ivNext.visibility = View.INVISIBLE
                ivPrevious.visibility = View.VISIBLE
            } else {
                ivPrevious.visibility = View.VISIBLE
                ivNext.visibility = View.VISIBLE
            }
        }
    }

    private fun updatePageCountText(position: Int) {
        // Position is zero-based, so position 0 of 3 files fills the format string with "1" and
        // "3".
        txtPageCount.text = getString(R.string.SDE_FILE_PCTOF_PCT, (position + 1).toString(), fileList!!.size.toString())
    }

    /**
     * The parameter shadows the field. The arrow check reads this.fileList, while the counter and
     * adapter use the parameter, which is the same list in the only call.
     */
    private fun setupImageView(fileList: List<File>?) {
        txtPageCount.visibility = View.VISIBLE
        pdfView.visibility = View.GONE
        imageSlider.visibility = View.VISIBLE

        // Previous starts hidden because the slider opens on page 0.
        ivPrevious.visibility = View.INVISIBLE
        if (this.fileList?.size!! > 1) {
            ivNext.visibility = View.VISIBLE
        } else {
            ivNext.visibility = View.INVISIBLE
        }

        txtPageCount.text = getString(R.string.SDE_FILE_PCTOF_PCT, (1).toString(), fileList!!.size.toString())

        loadImageView(fileList)

    }

    private fun initializeViews() {
        pdfView = findViewById(R.id.pdfView)
        imageSlider = findViewById(R.id.view_pager)
        txtPageCount = findViewById(R.id.page_count)
        ivNext = findViewById(R.id.ib_next)
        ivPrevious = findViewById(R.id.ib_previous)
        fabButton.setIconResource(R.drawable.share_icon_24)
    }

    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)
            val screenName = "scan_preview_screen"
            val screenClass: String = javaClass.simpleName
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName(screenName).setScreenClass(screenClass))
        }

    }

    private fun shareFiles(files: List<File>?, fileType: ScannedFileFormat) {
        // A null or empty list leaves scannedFiles null, so nothing is shared.
        val scannedFiles: List<File>? = if (files == null || files.isNullOrEmpty()) null else files
        scannedFiles?.let { files ->
            val intent = if (files.size > 1) Intent(Intent.ACTION_SEND_MULTIPLE) else Intent(Intent.ACTION_SEND)
            // Any non-PDF format is shared with the JPEG rawValue as its MIME type.
            val type = if (fileType == ScannedFileFormat.PDF) ScannedFileFormat.PDF.rawValue else ScannedFileFormat.JPEG.rawValue
            val uris = arrayListOf<Uri>()
            files.forEach { file ->
                val uri = FileProvider.getUriForFile(this, "com.cymelia.experience.fileprovider", file)
                uris.add(uri)
            }

            // Multiple files go out as a Parcelable array list under EXTRA_STREAM; a single file
            // goes out as one Uri, uris[0].
            val shareFileIntent = if (files.size > 1) intent.apply {
                setType(type)
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            } else intent.apply {
                setType(type)
                putExtra(Intent.EXTRA_STREAM, uris[0])
            }
            startActivity(Intent.createChooser(shareFileIntent, getString(R.string.SDE_SHARE_FILES)))
        }
    }

    private fun loadImageView(fileList: List<File>?) {
        imageSlider.clipToPadding = false
        imageSlider.clipChildren = false
        // Setting the limit to the list size keeps every page created rather than rebinding pages
        // while swiping.
        imageSlider.offscreenPageLimit = fileList!!.size
        // Turns off the overscroll effect on the pager's first child view.
        imageSlider.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

        val compositePageTransformer = CompositePageTransformer()
        // Puts a 40-pixel margin between adjacent pages.
        compositePageTransformer.addTransformer(MarginPageTransformer(40))

        imageSlider.setPageTransformer(compositePageTransformer);

        imageAdapter = ImageSlideAdapter(fileList)
        imageSlider.adapter = imageAdapter
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SCAN ENDED at: " + System.currentTimeMillis())
    }


    override fun setActionbar() {
        super.setActionbar()
        supportActionBar?.title = getString(R.string.SDE_PREVIEW)
    }


    private fun loadPdfView(file: File?) {
        if (file == null) {
            return
        }

        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "loadPdfView: Visibility? ${if (pdfView.visibility == View.VISIBLE) "Visible" else "Not Visible"}")
        // Clears any document already loaded into the view before the new file is loaded.
        pdfView.recycle()
        // Scrolls vertically with page swiping off, renders annotations, starts at page 0 and
        // leaves 24 units between pages.
        pdfView.fromFile(file)
            .defaultPage(0)
            .enableAnnotationRendering(true)
            .swipeHorizontal(false)
            .enableSwipe(false)
            .scrollHandle(DefaultScrollHandle(this))
            .spacing(24)
            .load()
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SCAN ENDED at: " + System.currentTimeMillis())
    }


    override fun getChildLayout(): Int {
        return R.layout.activity_scan_preview
    }

    /**
     * Ignores both arguments and always registers an enabled callback that routes to
     * onBackPressedCallback.
     */
    override fun registerOnBackPressed(enableCallback: Boolean, onBackPressedCallback: OnBackPressedCallback?) {
        super.registerOnBackPressed(true, object : OnBackPressedCallback {
            override fun onBackPressedCalled() {
                this@ScanPreviewActivity.onBackPressedCallback(); // Any custom code that needs to run when back button pressed.
            }
        } /* Custom function to handle back button press */)
    }

    fun onBackPressedCallback() {
        // The dialog is shown first, and super.onBackPressed only runs if the dialog reports
        // itself visible right after show is called.
        runOnUiThread {
            val bottomSheetDialogFragment = ScanPreviewBackActionDialog()
            bottomSheetDialogFragment.show(supportFragmentManager, "SCAN_PREVIEW_BACK_ACTION")
            if (bottomSheetDialogFragment.isVisible)
                super.onBackPressed()
        }

    }

    fun navigateToPrinterDashBoard() {
        // Puts the same device back under "LOCAL_DEVICE" so the dashboard reopens for it.
        val navPrinterIntent = Intent(this, PrinterDashboardActivity::class.java).apply {
            putExtra("LOCAL_DEVICE", localDevice)
        }
        // CLEAR_TASK with NEW_TASK drops the existing task stack, and finish ends this activity as
        // well.
        navPrinterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(navPrinterIntent)
        finish()
    }
}
