package com.cymelia.experience.ui.view

import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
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
import com.cymelia.experience.R
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.identifyPrinter.IdentifyPrinterPayload
import com.cymelia.experience.identifyPrinter.qrcode.QRCodeInfo
import com.cymelia.experience.kotlin.loginprofile.view.NfcTapAddPrinterActivity
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.SnackBarUtil
import com.cymelia.experience.utils.LocalDeviceUtil
import com.cymelia.nfcparser.NDEFParser
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.models.LevelOfServiceModel

/**
 * Add-printer option "tap the printer's NFC tag": waits for a tap, reads the printer's IPv4 address
 * from the tag, checks that a printer answers there and hands it to the NFC add-printer flow, which
 * stores it and opens its setup or dashboard.
 */
class AddPrinterViaNFCActivity : IdentifyPrinterActivity() {

    private var nfcIntent: PendingIntent? = null

    private var nfcAdapter: NfcAdapter? = null

    private var ndefExchangeFilters: Array<IntentFilter>? = null

    private val TAG = AddPrinterViaNFCActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNFC()
    }

    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        // The screen view is recorded once, and passing true to super marks it as recorded.
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("add_printer_nfc_screen").setScreenClass(javaClass.simpleName))
        }
    }

    override fun onResume() {
        super.onResume()
        enableNFCForegroundDispatch()
    }

    override fun onPause() {
        super.onPause()
        disableNFCForegroundDispatch()
    }

    override fun getChildLayout(): Int {
        return R.layout.activity_add_printer_via_nfc
    }

    override fun setActionbar() {
        super.setActionbar()
        supportActionBar?.setTitle(R.string.SDE_ADD_PRINTER1)
    }

    /**
     * QR payloads are not used on this NFC screen.
     */
    override fun onQRPayLoadCodeFound(qrCodeInfo: QRCodeInfo, qrCodeResult: String?) {
    }

    override fun onQRPayLoadCodeFailure(invalidQrCodeStatus: Int) {
        showPrinterNotFound()
    }

    override fun identificationError() {
        showPrinterNotFound()
    }

    override fun getLevelOfServiceModel(): LevelOfServiceModel? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("Level_of_service", LevelOfServiceModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<Parcelable>("Level_of_service") as? LevelOfServiceModel
        }
    }

    /**
     * The printer answered at the tag's address: the NFC add-printer flow takes it from here.
     */
    override fun findLos(ipAddress: String?, xeroxLocalDeviceInfo: XeroxLocalDeviceInfo?) {
        if (xeroxLocalDeviceInfo == null) {
            showPrinterNotFound()
            return
        }
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_add_printer_using_nfc"))
        val localDevice = LocalDeviceUtil.getXeroxLocalDeviceInfo(true, xeroxLocalDeviceInfo)
        disableNFCForegroundDispatch()
        val intent = Intent(this, NfcTapAddPrinterActivity::class.java)
        intent.putExtra("LOCAL_DEVICE", localDevice)
        intent.putExtra("Level_of_service", getLevelOfServiceModel())
        startActivity(intent)
        finish()
    }

    private fun showPrinterNotFound() {
        // Reached from the lookup's callback threads as well, and dialogs need the UI thread.
        runOnUiThread {
            onTaskFinish()
            AlertDialogUtil.showAlert(
                this,
                getString(R.string.SDE_PRINTER_NOT_FOUND2),
                getString(R.string.SDE_ENSURE_PRINTER_CONNECTED, getString(R.string.SDE_WIFI_2)),
                getString(R.string.SDE_OK)
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                disableNFCForegroundDispatch()
                finish()
            }
        }
    }

    /**
     * Builds the foreground dispatch filters. Without an NFC adapter nothing is set up; with NFC
     * switched off the filters stay null until a later resume finds it on.
     */
    private fun setupNFC() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (nfcAdapter == null) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "device doesn't support NFC")
            return
        }
        if (nfcAdapter!!.isEnabled) {
            val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
            ndef.addCategory(Intent.CATEGORY_DEFAULT)
            val tech = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
            tech.addCategory(Intent.CATEGORY_DEFAULT)
            val tag = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
            tag.addCategory(Intent.CATEGORY_DEFAULT)
            ndefExchangeFilters = arrayOf(tag, ndef, tech)
            // SINGLE_TOP makes a tap come back to this instance through onNewIntent.
            val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            nfcIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    private fun enableNFCForegroundDispatch() {
        val adapter = nfcAdapter ?: return
        if (adapter.isEnabled) {
            if (ndefExchangeFilters == null) {
                setupNFC()
            }
            adapter.enableForegroundDispatch(this, nfcIntent, ndefExchangeFilters, M_TECH_FILTER_LISTS)
            val options = Bundle()
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000)
            // Reader mode calls back off the main thread, so the tag is handed to the main looper.
            adapter.enableReaderMode(this, { tag: Tag? ->
                Handler(Looper.getMainLooper()).post { readTag(tag) }
            }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_V, options)
        } else {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "NFC is turned OFF on the device manually. But device supports NFC")
            SnackBarUtil.showSnackBarLongMessage(rootView, getString(R.string.add_printer_nfc_turn_on))
        }
    }

    private fun disableNFCForegroundDispatch() {
        val adapter = nfcAdapter ?: return
        if (adapter.isEnabled) {
            adapter.disableForegroundDispatch(this)
            adapter.disableReaderMode(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as? Tag
        }
        if (tag != null) {
            readTag(tag)
        } else {
            SnackBarUtil.showSnackBarLongMessage(rootView, getString(R.string.SDE_NFC_TAP_FAILED))
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "received new intent, tag was null")
        }
    }

    /**
     * Reads the NDEF message cached when the tag was found and looks the printer up by the first
     * IPv4 address in it. A tag without NDEF or without an address is reported as a failed tap.
     */
    private fun readTag(tag: Tag?) {
        if (tag?.techList?.contains(Ndef::class.java.name) != true) {
            return
        }
        val ndefMessage = Ndef.get(tag)?.cachedNdefMessage
        val ipAddress = ndefMessage?.let { parseNdefForIpv4(NDEFParser(it)) }
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, String.format("finding device by payload with -> ip: %s", ipAddress))
        val payload = IdentifyPrinterPayload()
        payload.setWifiIP(ipAddress)
        if (payload.hasValidPrinterIdentifiers()) {
            findDeviceByPayload(payload)
        } else {
            SnackBarUtil.showSnackBarLongMessage(rootView, getString(R.string.SDE_NFC_TAP_FAILED))
        }
    }

    /**
     * The first IPv4 value of the parsed message, or null when it holds none.
     */
    private fun parseNdefForIpv4(parser: NDEFParser): String? {
        return try {
            parser.getIPv4AndUUIDValues()[0]
        } catch (e: Exception) {
            LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, String.format("Exception while parsing the Ndef payload %s", e.message))
            null
        }
    }

    companion object {
        private val M_TECH_FILTER_LISTS = arrayOf(arrayOf(Ndef::class.java.name, IsoDep::class.java.name, NfcA::class.java.name, NfcB::class.java.name, NfcV::class.java.name))
    }
}
