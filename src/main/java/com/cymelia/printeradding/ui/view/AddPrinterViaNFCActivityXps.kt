/*
 * Adds a printer by reading an NFC tag that carries its IPv4 address, then looks the printer up
 * and reports the outcome to the calling screen. onCreate builds the intent filters and a
 * single-top PendingIntent, onResume turns on foreground dispatch and reader mode, and onPause
 * turns dispatch off. Tags arrive through the reader-mode callback or through onNewIntent, and
 * both paths end in getStrings, which pulls the first IPv4 value from the cached NDEF message and
 * passes it to the inherited findDeviceByPayload. The base class answers through findLos or
 * onQRPayLoadCodeFailure. Both of these end in sendResultBackToXPS, which shows a dialog and
 * finishes the activity.
 */
package com.cymelia.printeradding.ui.view

import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcV
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View

import androidx.databinding.DataBindingUtil

import com.cymelia.nfcparser.NDEFParser
import com.cymelia.printer_adding.databinding.ActivityAddPrinterViaNfcXpsBinding
import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.printeradding.identifyPrinter.IdentifyPrinterPayload
import com.cymelia.printeradding.identifyPrinter.qrcode.QRCodeInfo
import com.cymelia.printeradding.ui.utils.AlertDialogUtil
import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.printeradding.ui.utils.SnackBarUtil
import com.cymelia.printeradding.utils.FavoritesManager
import com.cymelia.printeradding.utils.LocalDeviceUtil
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.AppDatabaseRepository
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps

/**
 * Supplies only the NFC input. The lookup, progress dialog and rootView are inherited from
 * IdentifyPrinterActivity.
 */
class AddPrinterViaNFCActivityXps : IdentifyPrinterActivity() {

    /**
     * Relaunches this same activity with FLAG_ACTIVITY_SINGLE_TOP, so a tag delivered by
     * foreground dispatch reaches onNewIntent on this instance. It stays null when NFC is absent
     * or off during setupNFC.
     */
    private var nfcIntent: PendingIntent? = null

    /**
     * Null on devices without NFC, so every NFC method checks it before using it.
     */
    private var nfcAdapter: NfcAdapter? = null

    /**
     * Stays null until setupNFC runs while NFC is on. enableNFCForegroundDispatch uses that null
     * to retry setup after the user turns NFC on.
     */
    private var ndefExchangeFilters: Array<IntentFilter>? = null

    private var activityAddPrinterViaNfcBinding: ActivityAddPrinterViaNfcXpsBinding? = null

    private val TAG = AddPrinterViaNFCActivityXps::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        // setupNFC runs before onResume, so the filters and PendingIntent already exist when
        // dispatch is first enabled.
        super.onCreate(savedInstanceState)
        setupNFC()
        initUI()
    }

    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        // Records the custom screen view only when the flag says it has not been recorded yet, and
        // tells super it now has been.
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("ps_add_printer_nfc_screen").setScreenClass(javaClass.simpleName))
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with disableNFCForegroundDispatch in onPause, because foreground dispatch may
        // only be enabled while the activity is in the foreground.
        enableNFCForegroundDispatch()
    }




    override fun onQRPayLoadCodeFailure(errorCode: Int) {
        // This is the base class's failure path, so the progress dialog is closed and the
        // not-found dialog is shown.
        dismissProgressDialog()
        sendResultBackToXPS(false, null)
    }

    /**
     * QR payloads are not used on this NFC screen.
     *
     * @param qrCodeInfo
     * @param rawPayload qr code string content
     */
    override fun onQRPayLoadCodeFound(qrCodeInfo: QRCodeInfo, rawPayload: String?) {
        //no impl required for this QR mode.
    }

    override fun getChildLayout(): Int {
        return com.cymelia.printer_adding.R.layout.activity_add_printer_via_nfc_xps
    }

    override fun setActionbar() {
        super.setActionbar()
        supportActionBar?.setTitle(com.cymelia.printer_adding.R.string.SDE_ADD_PRINTER1)
    }

    /**
     * Called with the result of the printer lookup
     *
     * @param printerIpAddress
     * @param xeroxLocalDeviceInfo
     */
    override fun findLos(printerIpAddress: String?, xeroxLocalDeviceInfo: XeroxLocalDeviceInfo?) {
        // With no device info, the user gets the not-found dialog.
        if (xeroxLocalDeviceInfo == null) {
            sendResultBackToXPS(false, null)
        } else {
            // Found a printer  LocalDeviceEntityXps has the Printer info,
            // add or replace it in the favorites
            val localDeviceEntityXps = LocalDeviceUtil.getXpsLocalDeviceInfo(xeroxLocalDeviceInfo)
            val mRepository = AppDatabaseRepository.getInstance(applicationContext)
            // The lookup by deviceID answers through a callback. Whether a stored printer came
            // back tells FavoritesManager to replace the entry or add a new one, and the success
            // dialog waits for that callback.
            mRepository.getXpsPrinter(localDeviceEntityXps.deviceID) { xpsPrinter: LocalDeviceEntityXps? ->
                FavoritesManager.addOrReplaceXpsPrinter(this, xpsPrinter != null, localDeviceEntityXps)
                sendResultBackToXPS(true, localDeviceEntityXps)
            }
        }
        // These lines run as soon as the lookup has started, not inside its callback, so the
        // progress UI closes in both branches.
        onAppProgressStop()
        progressDialog?.dismiss()
    }

    private fun sendResultBackToXPS(isPrinterReachable: Boolean, localDeviceEntityXps: LocalDeviceEntityXps?) {
        // The same analytics event is recorded for both success and failure.
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_ps_add_printer_using_nfc"))
        // The dialogs are built on the UI thread, so callers such as the repository callback can
        // invoke this from any thread.
        runOnUiThread {
            if (isPrinterReachable) {
                val title = getString(com.cymelia.printer_adding.R.string.DISCOVER_PRINTER_ADDED_TITLE)
                val printerAdded = getString(com.cymelia.printer_adding.R.string.SDE_PRINTER_ADDED_ALL1)
                val promptAlias = getString(com.cymelia.printer_adding.R.string.set_alias_prompt)
                val yes = getString(com.cymelia.printer_adding.R.string.SDE_YES_UC)
                val cancel = getString(com.cymelia.printer_adding.R.string.SDE_CANCEL)
                // The added-printer text, a blank line, then the alias prompt with the alias label
                // filled into its format specifier.
                val message = printerAdded + "\n\n" + String.format(promptAlias, getString(com.cymelia.printer_adding.R.string.printer_alias))
                AlertDialogUtil.showAlert(this, title, message, yes, { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // Dispatch is stopped before finish so that no tag intent is routed to a
                    // finishing activity.
                    disableNFCForegroundDispatch()
                    val intent = Intent()
                    intent.putExtra("LOCAL_DEVICE", localDeviceEntityXps)
                    // The caller gets the device entity under "LOCAL_DEVICE" along with this
                    // result code. The Cancel button below finishes without setting a result.
                    setResult(30061993, intent)
                    finish()
                }, cancel, { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    disableNFCForegroundDispatch()
                    finish()
                })
            } else {
                // On failure, a single OK button dismisses the dialog and closes the screen.
                val message = getString(com.cymelia.printer_adding.R.string.SDE_PRINTER_NOT_FOUND2)
                val subMessage = getString(com.cymelia.printer_adding.R.string.SDE_CHECK_NETWORK_CONNECTION)
                val ok = getString(com.cymelia.printer_adding.R.string.SDE_OK)
                AlertDialogUtil.showAlert(this, message, subMessage, ok) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    disableNFCForegroundDispatch()
                    finish()
                }
            }
        }
    }

    /**
     * Initialize the initial set up of NFC
     */
    private fun setupNFC() {
        val manager = getSystemService(NFC_SERVICE) as NfcManager
        // Without an adapter, setup returns early and leaves the filters and PendingIntent null.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter == null) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "device doesn't support NFC")
            return
        }
        // When NFC is off, nothing is built here. enableNFCForegroundDispatch sees the null
        // filters and calls this again once NFC is on.
        if (nfcAdapter!!.isEnabled) {
            //Create intent filter for handling NDEF events
            val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
            ndef.addCategory(Intent.CATEGORY_DEFAULT)
            val tech = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
            tech.addCategory(Intent.CATEGORY_DEFAULT)
            val tag = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
            tag.addCategory(Intent.CATEGORY_DEFAULT)
            ndefExchangeFilters = arrayOf(tag, ndef, tech)
            val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with request code 0 instead
            // of creating a second one.
            nfcIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * Init UI of the activity
     */
    private fun initUI() {
        // The view with id container_main must exist in the layout given by getChildLayout.
        // Otherwise the !! throws during onCreate.
        activityAddPrinterViaNfcBinding = DataBindingUtil.bind(
                    findViewById<View>(com.cymelia.printer_adding.R.id.container_main)!!)

        activityAddPrinterViaNfcBinding?.let {
            val nfcMessage = String.format(
                getString(com.cymelia.printer_adding.R.string.SDE_TO_ADD_PRINTER1),
                getString(com.cymelia.printer_adding.R.string.SDE_ALL_PRINTERS_LIST),
                getString(com.cymelia.printer_adding.R.string.SDE_NFC)
            )
            // The info text is two formatted paragraphs separated by a blank line.
            it.infoMessage.text = String.format(
                "%s\n\n%s",
                nfcMessage,
                String.format(
                    getString(com.cymelia.printer_adding.R.string.SDE_MOBILE_PHONE_MUST),
                    getString(com.cymelia.printer_adding.R.string.SDE_WIFI_2)
                )
            )
        }
    }

    /**
     * Enable NFC foreground dispatch
     */
    private fun enableNFCForegroundDispatch() {
        // No adapter means nothing happens. NFC off shows the enable-NFC snackbar, and NFC on sets
        // up any missing filters before enabling.
        if (nfcAdapter != null) {
            if (nfcAdapter!!.isEnabled) {
                if (ndefExchangeFilters == null) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "NFC view is visible to the user")
                    setupNFC()
                }
                val options = Bundle()
                // Reader-mode option giving a 5000 ms delay between tag presence checks.
                options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000)

                // TECH_DISCOVERED intents are matched against M_TECH_FILTER_LISTS.
                nfcAdapter!!.enableForegroundDispatch(
                    this,
                    nfcIntent,
                    ndefExchangeFilters,
                    M_TECH_FILTER_LISTS
                )
                // The reader-mode callback posts to the main looper, so getStrings and the lookup
                // it starts run on the main thread.
                nfcAdapter!!.enableReaderMode(this, { tag: Tag? ->
                    val handler = Handler(Looper.getMainLooper())
                    handler.post { getStrings(tag) }
                }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_V, options)
            } else {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "NFC is turned OFF on the device manually. But device supports NFC")
                handleNfcDisabled()
            }
        }
    }

    /**
     * Get the parsed Ndef message
     *
     * @param tag
     */
    private fun getStrings(tag: Tag?) {
        // Only the first tech entry equal to the Ndef class name is handled, and the return leaves
        // getStrings, so each call starts at most one lookup. A tag without Ndef tech produces
        // nothing.
        tag?.techList?.forEach { techName ->
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber , "found from getStrings getTech List$techName")
            if (techName == Ndef::class.java.name) {
                val ndef = Ndef.get(tag) ?: return
                // Reads the message cached when the tag was discovered, so no tag I/O happens
                // here.
                val ndefMessage = ndef.cachedNdefMessage
                if (ndefMessage != null) {
                    val parser = NDEFParser(ndefMessage)
                    sendResult(parseNdefForIpv4(parser)) //if found NDEF success, look up the printer by its IP
                } else {
                    // A tag with no NDEF message is sent as a null IP. Whether that starts a
                    // lookup depends on hasValidPrinterIdentifiers.
                    sendResult(null)
                }
                return
            }
        }
    }

    private fun sendResult(ipAddress: String?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, String.format("finding device by payload with -> ip: %s", ipAddress))
        /*get ip from nfc*/
        val identifyPrinterPayload: IdentifyPrinterPayload = object : IdentifyPrinterPayload() {
            init {
                wifiIP = ipAddress
            }
        }
        // When the payload fails the validity check, nothing is looked up and no dialog appears.
        if (identifyPrinterPayload.hasValidPrinterIdentifiers()) {
            findDeviceByPayload(identifyPrinterPayload)
        }
    }

    private fun handleNfcDisabled() {
        SnackBarUtil.showSnackBarLongMessage(
                rootView,
                getString(com.cymelia.printer_adding.R.string.SDE_PLEASE_ENABLE_NFC))
    }


    /**
     * NDEF parser - returns the first IPv4 value from the parsed NDEF message, or null on failure
     *
     * @param parser
     */
    private fun parseNdefForIpv4(parser: NDEFParser): String? {
        var ipv4: String? = null
        try {
            // Takes element 0 of the parsed values. An empty list throws
            // IndexOutOfBoundsException, which is caught like any parse error, and the result is
            // null.
            ipv4 = parser.getIPv4AndUUIDValues()[0]
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, String.format("parseNdefForIpv4 = %s", ipv4))
        } catch (e: Exception) {
            LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, String.format("Exception while parsing the Ndef payload %s", e.message))
        }
        return ipv4
    }

    override fun onPause() {
        super.onPause()
        // Turns dispatch off while paused. onResume turns it back on.
        disableNFCForegroundDispatch()
    }

    private fun disableNFCForegroundDispatch() {
        // Also called from the dialog buttons before finish, so it may run after onPause has
        // already run. The adapter check keeps it a no-op on devices without NFC.
        if (nfcAdapter != null && nfcAdapter!!.isEnabled) {
            this.nfcAdapter!!.disableForegroundDispatch(this)
        }
    }

    /**
     * NFC Tap - On detection of a Tag, this will received a new Intent, which indicated the tag is discovered
     *
     * @param intent
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only logs the tag here. The intent is always forwarded to startNFCReadActivity below.
        if (intent?.hasExtra(NfcAdapter.EXTRA_TAG) == true) {
            val tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as? Tag
            }
            tag?.let {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onNewIntent: $it")
            }
        }
        startNFCReadActivity(intent)
    }

    private fun startNFCReadActivity(intent: Intent?) {
        var tag: Tag? = null
        var tech: Tag? = null

        // TECH_DISCOVERED and NDEF_DISCOVERED intents go to receivedNewIntent. Any other intent,
        // such as TAG_DISCOVERED, is read through EXTRA_TAG below.
        if (intent != null && intent.action != null && nfcAdapter != null && (intent.action == NfcAdapter.ACTION_TECH_DISCOVERED || intent.action == NfcAdapter.ACTION_NDEF_DISCOVERED)) {
            receivedNewIntent(intent)
        } else {
            if (intent != null) {
                tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as? Tag
                }
                tech = tag
            }
            if (tech != null) {
                // getStrings is called once for each Ndef entry in the tech list, and each call
                // itself stops at the first Ndef entry.
                tag?.techList?.forEach { techName ->
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "found in startNFCReadActivity techList $techName")
                    if (techName == Ndef::class.java.name) {
                        getStrings(tag)
                    }
                }
            } else {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "NFC Tag is null [startNFCReadActivity]")
            }
        }
    }

    /**
     * This method is called when a new intent is received and contains a tag with some messages.
     *
     * @param intent
     */
    private fun receivedNewIntent(intent: Intent) {
        // First asks EXTRA_NDEF_MESSAGES for a Tag. When that yields null, it falls back to the
        // Tag in EXTRA_TAG.
        var tag: Tag? = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, Tag::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_NDEF_MESSAGES) as? Tag
        }) ?: run {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "NFC tag EXTRA_NDEF_MESSAGES is null. Read from EXTRA_TAG intent")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as? Tag
            }
        }

        if (tag != null) {
            getStrings(tag)
        } else {
            // With neither extra giving a Tag, the user sees a processing error and no lookup
            // starts.
            SnackBarUtil.showSnackBarLongMessage(rootView, getString(com.cymelia.printer_adding.R.string.SDE_PROCESSING_ERROR))
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "received new intent, tag was null - showing Processing Error and sending null values")
        }
    }

    companion object {
        /**
         * A single inner array, so a tag matches the tech-discovered filter only if it supports
         * every one of the five listed technologies.
         */
        private val M_TECH_FILTER_LISTS = arrayOf(arrayOf(Ndef::class.java.name, IsoDep::class.java.name, NfcA::class.java.name, NfcB::class.java.name, NfcV::class.java.name))
    }
}
