/*
 * Runs an Android print service that discovers network printers over mDNS, lists them in the
 * system print dialog and sends queued jobs to them over IPP. Discovery and database results go
 * into a shared SessionPrinters list, and changes are funneled through discoverySessionHandler,
 * which rebuilds PrinterInfo entries for the live PrinterDiscoverySession. Tracking a printer
 * starts an attribute request whose answer arrives in onGetDeviceAttributesComplete or
 * onGetDeviceAttributesFailure. A queued job becomes XeroxPrintSettings, goes to PrintingManager,
 * is sent by IPPClient once the queue reports success, and its status messages are matched back by
 * job id in printingMsgHandler. Listing is gated on an accepted EULA preference, no pending app
 * update and an unblocked region.
 */
package com.cymelia.xps.printservice

import android.annotation.TargetApi
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.print.PrintAttributes
import android.print.PrintAttributes.MediaSize
import android.print.PrintAttributes.Resolution
import android.print.PrintJobId
import android.print.PrinterCapabilitiesInfo
import android.print.PrinterId
import android.print.PrinterInfo
import android.printservice.PrintDocument
import android.printservice.PrintJob
import android.printservice.PrintService
import android.printservice.PrinterDiscoverySession
import android.widget.Toast
import androidx.annotation.RequiresApi

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.cymelia.discoverymanager.DiscoveryManager
import com.cymelia.discoverymanager.DiscoveryUpdateCallbacks
import com.cymelia.ippclient.IPPClient
import com.cymelia.ippclient.dataTypes.external.IPPPrintSettings
import com.cymelia.ippclient.dataTypes.external.IPPStatusCodes
import com.cymelia.printeradding.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.printeradding.ui.utils.PrinterUtil
import com.cymelia.printeradding.utils.AppUtil
import com.cymelia.printeradding.utils.SecureVaultUtil
import com.cymelia.printeradding.utils.SharedPreferenceUtils
import com.cymelia.printeradding.utils.XpsApplication
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printercapability.supporttype.XeroxPrinterCapabilities
import com.cymelia.printerdb.database.AppDatabaseRepository
import com.cymelia.printingmanager.PrintQueue
import com.cymelia.printingmanager.PrintingManager
import com.cymelia.printingmanager.datatypes.XeroxPrintJobInfo
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings
import com.cymelia.xps.R
import com.cymelia.xps.datatypes.SupportedModels
import com.cymelia.xps.manager.IPPClientManager
import com.cymelia.xps.manager.IPPManager
import com.cymelia.xps.ui.activity.XeroxPrinterInfoActivity
import com.cymelia.xps.utils.PrinterMediaSize

import java.io.InputStream
import java.io.StringWriter
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class XeroxPrintService : PrintService(), DiscoveryUpdateCallbacks, IPPClient.IPPGetDeviceAttributesCallback,
    PrintQueue.PrintJobQueueListener {

    /**
     * Log tag for the LogUtils calls in this class; it is also passed as an argument to
     * IPPManager.getPrinterAttributes when printer attributes are requested.
     */
    internal val TAG = "XeroxPrintService"
    /**
     * Created lazily by initMDNSDiscovery and set back to null by deInitMdnsDiscovery; while it is
     * non-null, initMDNSDiscovery skips building the discovery objects again, and
     * stopMdnsDiscovery does nothing while it is null.
     */
    private var discoveryManager: DiscoveryManager? = null
    /**
     * Created together with discoveryManager. While it is null, getPrinterCapabilities sends no
     * request and the certificate retry in onGetDeviceAttributesFailure gives up and clears
     * isCapabilityCalled.
     */
    internal var ippManager: IPPManager? = null
    /**
     * Obtained from IPPClientManager in initMDNSDiscovery; submitPrintJob uses it to send a job
     * after PrintingManager reports that the job was queued.
     */
    private var ippClient: IPPClient? = null
    /**
     * Shared SessionPrinters instance, assigned at the start of discovery. It is null before the
     * first onStartPrinterDiscovery and after deInitMdnsDiscovery, and while null the discovery,
     * database and attribute results have nowhere to go and the list rebuild returns early.
     */
    private var sessionPrinters: SessionPrinters? = null
    /**
     * Created in initMDNSDiscovery with printingMsgHandler registered as its callback handler;
     * onPrintJobQueued hands jobs to it through SubmitPrintJob.
     */
    private var printingManager: PrintingManager? = null
    /**
     * Main-looper handler that runs discoveryRunnable after its delay; deInitMdnsDiscovery clears
     * its pending posts.
     */
    private val discoveryHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Runnable that starts auto discovery; built on first use and reused, and set to null when
     * discovery stops or fails to start so the next start builds a fresh one.
     */
    private var discoveryRunnable: Runnable? = null
    /**
     * Handler given to DiscoveryManager as its callback target; it is built with this service,
     * which receives the results through the DiscoveryUpdateCallbacks methods.
     */
    private var printerHandler: Handler? = null
    /**
     * Device info of the printer currently tracked by the print dialog. getXeroxPrintSettings
     * reads its capabilities to decide stapling, media color, media type, print quality, collate
     * and secure print, so a job built before the attributes arrive falls back to default values.
     */
    private var printerInfo: XeroxLocalDeviceInfo? = null
    /**
     * Most recent session handed to the framework. It may already be destroyed, so code that adds
     * printers goes through the discoverySession getter instead of this field.
     */
    private var printerDiscoverySession: PrinterDiscoverySession? = null
    /**
     * Local id of the first printer in the framework's priority list;
     * createDiscoverySessionPrinterList requests capabilities for the session printer stored under
     * this address.
     */
    private var priorityPrinterAddress: String? = null
    private var mContext: Context? = null
    /**
     * Set once initMDNSDiscovery finishes without an exception, and cleared by deInitMdnsDiscovery
     * or a failed init; onStartPrinterDiscovery initializes only while it is false.
     */
    private var isInitDiscovery = false
    /**
     * Set true when the EULA, update and region checks all pass. onStartPrinterDiscovery never
     * sets it back to false; only onConnected and a positive app update result in
     * isAppUpdateAvailable do.
     */
    private var isPrinterListingAllowed = false
    /**
     * Holds the last result stored by the app update listener; isAppUpdateAvailable returns this
     * field, not the answer of the query it starts.
     */
    private var isAppUpdatePending = false
    private val serviceJob = Job()
    /**
     * Main-dispatcher scope tied to serviceJob; printingMsgHandler completes print jobs on it, and
     * onDestroy cancels the job so no completion starts afterwards.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    /**
     * Local id of the printer the dialog is tracking. Attribute results for any other address are
     * logged and dropped, and a change of this value resets the secure print preference.
     */
    internal var mTrackingPrinterIP: String? = null
    private var lastFetchedPrinterAttributes: XeroxLocalDeviceInfo? = null
    /**
     * True while an attribute request is in flight; createDiscoverySessionPrinterList does not
     * request the priority printer's capabilities while it is set, and the completion and failure
     * callbacks clear it.
     */
    internal var isCapabilityCalled: Boolean = false
    /**
     * Assigned in onCreate; onConnected and onStartPrinterDiscovery read it through
     * isAppUpdateAvailable, so onCreate has to run before either of them.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    /**
     * Handler that gets all updated printer list
     */
    private val discoverySessionHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // The message content is ignored: whatever its what value, each message delivered here
        // rebuilds the whole printer list on the main thread, so callers on other threads only
        // post an empty message.
        override fun handleMessage(msg: Message) {
            createDiscoverySessionPrinterList()
        }
    }

    /**
     * The framework calls this to get a session; the anonymous session object drives discovery,
     * capability fetches and state tracking through the methods of this service, and it is kept in
     * printerDiscoverySession so those methods can add and remove printers.
     */
    override fun onCreatePrinterDiscoverySession(): PrinterDiscoverySession {
        // creating printer discovery instance
        val myDiscoverySession: PrinterDiscoverySession =
            object : PrinterDiscoverySession() {

                override fun onStartPrinterDiscovery(priorityList: List<PrinterId>) {
                    // Start printer discovery
                    if (priorityList.isNotEmpty()) {
                        // Only the first priority entry is kept; its local id is used as a printer
                        // address when the list is rebuilt.
                        priorityPrinterAddress = priorityList[0].localId
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,"onStartPrinterDiscovery-Priority printer address$priorityPrinterAddress"
                        )
                    }

                    // Same three checks as onConnected. isAppUpdateAvailable returns the result
                    // stored by an earlier query and starts a new one, so a just-published update
                    // affects only a later discovery start.
                    if (SharedPreferenceUtils.getBoolean(
                            applicationContext,
                            "xea_eula_status"
                        ) && !isAppUpdateAvailable(appUpdateManager) &&
                        !RemoteConfigWrapper.getRestrictedCountryConfig().isCurrentRegionBlocked
                    ) {
                        isPrinterListingAllowed = true
                    } else {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"Printer listing not allowed")
                    }

                    // Discovery is skipped entirely here; the log only tells whether the EULA
                    // preference is unset or not, and the second message covers the other checks
                    // too.
                    if (!isPrinterListingAllowed) {
                        if (!SharedPreferenceUtils.getBoolean(
                                applicationContext,
                                "xea_eula_status"
                            )
                        ) {
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "onStartPrinterDiscovery- Eula not accepted, so not start discovery"
                            )
                        } else {
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "onStartPrinterDiscovery- app update pending, so not start discovery"
                            )
                        }
                        return
                    }

                    // This preference is raised elsewhere when the user removes printers. It is
                    // cleared before the removal so the removal runs once per request, then the
                    // framework's printers and the session list are both emptied.
                    if (SharedPreferenceUtils.getBoolean(
                            applicationContext,
                            "xps_printers_removed"
                        )
                    ) {
                        // Remove all existing printers

                        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"User clicked remove printers from settings page")
                        SharedPreferenceUtils.setBooleanForceFully(
                            applicationContext,
                            "xps_printers_removed",
                            false
                        )
                        removeExistingPrinters()
                        sessionPrinters?.clearSessionPrinters()
                    }

                    // The singleton is taken before discovery starts so that discovery and
                    // database callbacks have a list to write into.
                    sessionPrinters = SessionPrinters.getSessionPrintersInstance()

                    // Init runs only while no successful init has happened; after
                    // deInitMdnsDiscovery or a failed init this builds the managers again.
                    if (!isInitDiscovery) {
                        initMDNSDiscovery()
                    }

                    // Discovery itself starts 500 ms later on the main looper; the database load
                    // below runs right away and posts its own rebuild.
                    startMdnsDiscovery()
                    fetchAddedPrintersFromDB()
                }

                // Stops mDNS discovery without releasing the managers; the objects built by
                // initMDNSDiscovery stay for the next discovery start.
                override fun onStopPrinterDiscovery() {
                    // Stop printer discovery
                    stopMdnsDiscovery()
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,"onStopPrinterDiscovery- printer discovery is stopped"
                    )
                }

                // No validation is done; printers keep whatever status and capabilities they were
                // listed with.
                override fun onValidatePrinters(printerIds: List<PrinterId>) {
                    // Printers are not validated here
                }

                // The framework calls this when the dialog needs a printer's live state;
                // capabilities are fetched here for the chosen printer unless the session printer
                // already has them.
                override fun onStartPrinterStateTracking(printerId: PrinterId) {
                    // Called when tracking of a printer's state is requested
                    if (mTrackingPrinterIP != printerId.localId) {
                        // Reset the secure print value when another printer is tracked
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "previous printer IP-" + mTrackingPrinterIP + "new printer ip-" + printerId.localId
                        )
                        // Secure print is turned off in preferences and the vault copy restored
                        // whenever the dialog switches printers, so a setting made for one printer
                        // does not carry over to the next.
                        SharedPreferenceUtils.setString(
                            applicationContext,
                            "xps_secure_print_value",
                            "false"
                        )
                        SecureVaultUtil.getInstance().restoreXpsSecureValue(applicationContext)
                    }
                    mTrackingPrinterIP = printerId.localId
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,"onStartPrinterStateTracking-printer IP$mTrackingPrinterIP"
                    )

                    // Looks the printer up in the session list by framework id; the result is kept
                    // in printerInfo because getXeroxPrintSettings later reads its capabilities.
                    printerInfo = sessionPrinters?.getSessionPrinter(printerId)?.xeroxDeviceInfo

                    if (printerInfo != null) {
                        // devCapsObtained marks a finished attribute fetch; with it set no new
                        // request is sent and the listed capabilities stay as they are.
                        if (printerInfo!!.DeviceCapabilities != null && printerInfo!!.DeviceCapabilities!!.devCapsObtained) {
                            // Printer capabilities are already obtained
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "onStartPrinterStateTracking-capabilities already obtained"
                            )
                            return
                        }
                        getPrinterCapabilities(printerInfo)
                    } else {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "onStartPrinterStateTracking-capabilities call not happened. printer info is null"
                        )
                        // With null info the coroutine in getPrinterCapabilities finds no address,
                        // so no request is sent and isCapabilityCalled is left unchanged.
                        getPrinterCapabilities(null)
                    }

                }

                // The framework's entry is looked up by IP; when it is missing or already idle
                // nothing is pushed to the framework.
                override fun onStopPrinterStateTracking(printerId: PrinterId) {
                    // Mark the printer idle when its tracking stops
                    val printerInfo: PrinterInfo? = getPrinterByIP(printerId.localId)
                    if (printerInfo != null) {
                        if (printerInfo.status != PrinterInfo.STATUS_IDLE) {
                            // A copy of the framework entry with only its status changed replaces
                            // the old one through addPrinters.
                            val updatedPrinterInfo: PrinterInfo =
                                PrinterInfo.Builder(printerInfo).setStatus(PrinterInfo.STATUS_IDLE)
                                    .build()
                            updatePrinterToFramework(updatedPrinterInfo)
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,"onStopPrinterStateTracking-stopped printer state tracking- " + printerInfo.id.localId
                            )
                        }
                    }

                }

                // Runs when the framework drops the session: secure print is reset as on a printer
                // change, and discovery is stopped while the managers are kept.
                override fun onDestroy() {
                    // Discovery session is destroyed: reset the secure print value and stop discovery
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,"onDestroy- service onDestroy called"
                    )

                    SharedPreferenceUtils.setString(
                        applicationContext,
                        "xps_secure_print_value",
                        "false"
                    )
                    SecureVaultUtil.getInstance().restoreXpsSecureValue(applicationContext)
                    stopMdnsDiscovery()
                }


            }

        // Kept so getPrinterByIP, removeExistingPrinters and the discoverySession getter can reach
        // the session after this method returns.
        printerDiscoverySession = myDiscoverySession
        return myDiscoverySession
    }


    /**
     * The job is cancelled at once on the framework side; no cancel request is sent to
     * PrintingManager or the printer here.
     */
    override fun onRequestCancelPrintJob(printJob: PrintJob?) {
        // Already queued print job needs to be cancelled
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,"onRequestCancelPrintJob - print job cancelled"
        )
        printJob?.cancel()

    }

    /**
     * Entry point for a job the user confirmed: settings are built, the session printer is found
     * by framework id, PDF support is checked, and the job goes to PrintingManager. Each failure
     * path cancels the job and shows the failed toast.
     */
    override fun onPrintJobQueued(printJob: PrintJob?) {
        // Submit print job to the printer
        printJob?.start()
        val printerId: PrinterId? = printJob?.info?.printerId
        val pfd: ParcelFileDescriptor? = printJob?.document?.data
        val label: String? = printJob?.info?.label
        val documentName: String? = printJob?.document?.info?.name
        val userName: String? = AppUtil.GetUserName(this)
        // Settings are built before the printer lookup, from printerInfo (the tracked printer),
        // not from the session printer chosen below.
        val xeroxPrintSettings: XeroxPrintSettings? =
            printJob?.let { getXeroxPrintSettings(it, userName) }

        // The framework's PrinterId maps back to the session printer by the id made from its IP
        // address in createDiscoverySessionPrinterList.
        val sessionPrinter: SessionPrinter? =
            printerId?.let { sessionPrinters?.getSessionPrinter(it) }

        if (printJob != null && sessionPrinter != null) {
            // A session printer without device info has no address or capabilities to print with,
            // so the job is cancelled instead of submitted.
            if (sessionPrinter.xeroxDeviceInfo == null) {
                AppUtil.displayToast(
                    applicationContext,
                    R.string.PRINT_JOB_FAILED,
                    Toast.LENGTH_SHORT
                )
                printJob.cancel()
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,"Printer info is null-print job failed"
                )

            } else {

                // The framework job id travels with the job so printingMsgHandler can find the
                // matching active job when status messages come back.
                val xeroxPrintJobInfo = XeroxPrintJobInfo()
                xeroxPrintJobInfo.mXpsJobId = printJob.id

                /* The job is submitted unless the printer reports supported PDLs without application/pdf. */
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "SUPPORTED PDLs:- ${sessionPrinter.xeroxDeviceInfo.SupportedPDLs}"
                )
                // The "!= false" test lets a null PDL list through. For example, SupportedPDLs
                // null gives null != false, so the job is sent; a list holding only "image/urf"
                // gives false, so the job is cancelled.
                if (sessionPrinter.xeroxDeviceInfo.SupportedPDLs?.contains("application/pdf") != false) {

                    LogUtils.log(
                        TAG, Throwable().stackTrace[0].lineNumber,
                        "Media Size: " + xeroxPrintSettings?.mMediaSize + "\n, MediaColor: " + xeroxPrintSettings?.mMediaColor +
                                "\nMedia Type: " + xeroxPrintSettings?.mMediaType + "\n,Copies: " + xeroxPrintSettings?.mCopies +
                                "\n,Stapling: " + xeroxPrintSettings?.mStapling + "\nDuplex: " + xeroxPrintSettings?.mDuplex +
                                "\n,Orientation: " + xeroxPrintSettings?.mOrientation + "\n,PrintQuality: " + xeroxPrintSettings?.mPrintQuality +
                                "\nCollate: " + xeroxPrintSettings?.mCollate + "\n,Color Mode: " + xeroxPrintSettings?.mColorMode +
                                "\n,Page Range: " + xeroxPrintSettings?.pageRange
                    )

                    // The job was started at the top of this method; this start only runs if it
                    // was not in the started state.
                    if (!printJob.isStarted)
                        printJob.start()

                    // Queue success comes back through onPrintJobAddedToQueueSuccess, with this
                    // service as the listener. Status updates arrive in printingMsgHandler and are
                    // matched by the job id carried in xeroxPrintJobInfo. A job ticket that can't
                    // be written fails the job, as an unsupported printer does below.
                    try {
                        // The document is sent as application/pdf; the service is passed as the
                        // PrintJobQueueListener that receives onPrintJobAddedToQueueSuccess.
                        printingManager?.SubmitPrintJob(
                            sessionPrinter.xeroxDeviceInfo,
                            pfd,
                            label,
                            documentName,
                            "application/pdf",
                            userName,
                            xeroxPrintSettings,
                            true,
                            this,
                            false,
                            xeroxPrintJobInfo
                        )
                    } catch (e: Exception) {
                        // Any exception thrown while submitting cancels the job and shows the same
                        // failure toast as an unsupported printer.
                        printJob.cancel()
                        AppUtil.displayToast(
                            applicationContext,
                            R.string.PRINT_JOB_FAILED,
                            Toast.LENGTH_SHORT
                        )
                    }
                } else {
                    // The printer lists PDLs without application/pdf, so the job cannot be sent in
                    // the format produced here.
                    printJob.cancel()
                    AppUtil.displayToast(
                        applicationContext,
                        R.string.PRINT_JOB_FAILED,
                        Toast.LENGTH_SHORT
                    )
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Printer info is null-print job failed"
                    )
                }

                // Secure print is switched off after each job that reached this branch, whether it
                // was submitted or not, so the next job starts without a passcode prompt carried
                // over.
                SharedPreferenceUtils.setString(
                    applicationContext,
                    "xps_secure_print_value",
                    "false"
                )

                SecureVaultUtil.getInstance().restoreXpsSecureValue(applicationContext)
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,"Print job queued method called"
                )
            }
        } else {
            // Reached when the framework gave a null job or the printer is not in the session
            // list, for example after the list was cleared.
            AppUtil.displayToast(applicationContext, R.string.PRINT_JOB_FAILED, Toast.LENGTH_SHORT)
            printJob?.cancel()
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Print job is null or printer not found-print job failed"
            )
        }

    }

    /**
     * Called when the system binds the service. The managers are built only when listing is
     * allowed; otherwise onStartPrinterDiscovery later finds the flag false and returns.
     */
    override fun onConnected() {
        super.onConnected()
        if (SharedPreferenceUtils.getBoolean(
                applicationContext,
                "xea_eula_status"
            ) && !isAppUpdateAvailable(appUpdateManager) &&
            !RemoteConfigWrapper.getRestrictedCountryConfig().isCurrentRegionBlocked
        ) {
            isPrinterListingAllowed = true
            initMDNSDiscovery()
        } else {
            isPrinterListingAllowed = false
        }


    }

    /**
     * Stops discovery, releases the managers and handlers, and cancels serviceScope so no pending
     * job completion runs after the service is gone.
     */
    override fun onDestroy() {

        super.onDestroy()
        stopMdnsDiscovery()
        deInitMdnsDiscovery()
        serviceJob.cancel()
    }

    /**
     * Releases discovery like onDestroy, then fails each active job that is queued or started,
     * because no status messages can reach printingMsgHandler once its callback handler is
     * removed.
     */
    override fun onDisconnected() {
        super.onDisconnected()
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,"onDisconnected - disconnected OS Print service"
        )
        stopMdnsDiscovery()
        deInitMdnsDiscovery()
        if (activePrintJobs != null) {
            for (printJob in activePrintJobs) {
                if (printJob.isQueued || printJob.isStarted)
                    printJob.fail("")
            }
        }
    }

    /**
     * Method to get the printer info from the printer ip address
     *
     * @param printerIP printer ip address
     */
    private fun getPrinterByIP(printerIP: String): PrinterInfo? {
        if (printerDiscoverySession == null) {
            return null
        }
        val printers: List<PrinterInfo> = printerDiscoverySession!!.printers
        for (psPrinterInfo in printers) {
            if (psPrinterInfo.id.localId == printerIP) {
                return psPrinterInfo
            }
        }
        return null
    }

    /**
     * Method to set printer capabilities
     *
     * @param hostName host name
     * @param id       printer tracking id
     */
    private fun setDeviceCapabilities(
        hostName: String,
        id: PrinterId,
        xrxCaps: XeroxPrinterCapabilities?
    ): PrinterInfo? {
        if (xrxCaps == null) {
            return null
        }
        val capsBuilder = PrinterCapabilitiesInfo.Builder(id)
        addMediaSizeCapabilities(capsBuilder, xrxCaps)
        capsBuilder.setMinMargins(PrintAttributes.Margins(0, 0, 0, 0))
        setColorModes(capsBuilder, xrxCaps)
        setDuplexModes(capsBuilder, xrxCaps)
        setResolutions(capsBuilder, xrxCaps)
        val capabilities = capsBuilder.build()
        return PrinterInfo.Builder(id, hostName, PrinterInfo.STATUS_IDLE)
            .setCapabilities(capabilities).build()
    }

    /**
     * The one-element array is a mutable flag: the first size that maps to an Android MediaSize
     * becomes the default. For example, [unmapped, A4, Letter] skips the first, adds A4 as default
     * and Letter as non-default. DeviceMediaSupported is read only when DeviceMediaSizeSupported
     * is empty.
     */
    private fun addMediaSizeCapabilities(
        capsBuilder: PrinterCapabilitiesInfo.Builder,
        xrxCaps: XeroxPrinterCapabilities?
    ) {
        val defaultOptionAdded = booleanArrayOf(true)
        var mediaSizeAdded = false
        if (xrxCaps != null) {
            if (xrxCaps.DeviceMediaSizeSupported.size > 0) {
                for (mediaSize in xrxCaps.DeviceMediaSizeSupported) {
                    val googleMediaSize = AppUtil.getGoogleMediaSize(mediaSize)
                    if (googleMediaSize != null) {
                        capsBuilder.addMediaSize(googleMediaSize, defaultOptionAdded[0])
                        mediaSizeAdded = true
                    }
                    if (mediaSizeAdded) defaultOptionAdded[0] = false
                }
            } else if (xrxCaps.DeviceMediaSupported.size > 0) {
                for (mediaSize in xrxCaps.DeviceMediaSupported.filterNotNull()) {
                    val googleMediaSize = AppUtil.getGoogleMediaSize(mediaSize)
                    if (googleMediaSize != null) {
                        capsBuilder.addMediaSize(googleMediaSize, defaultOptionAdded[0])
                        mediaSizeAdded = true
                    }
                    if (mediaSizeAdded) defaultOptionAdded[0] = false
                }
            }

        }

        // When no reported size maps to an Android size, NA_LETTER is added as the single default
        // size.
        if (!mediaSizeAdded) {
            capsBuilder.addMediaSize(MediaSize.NA_LETTER, true)
        }
    }

    /**
     * Builds a bitmask from the reported color mode strings; unknown strings are ignored. For
     * example, ["monochrome", "color"] gives COLOR or MONOCHROME with COLOR as default, and
     * ["monochrome"] gives MONOCHROME alone.
     */
    private fun setColorModes(
        capsBuilder: PrinterCapabilitiesInfo.Builder,
        xrxCaps: XeroxPrinterCapabilities?
    ) {
        var colorModes = 0
        if (xrxCaps != null) {
            if (xrxCaps.DevicePrintColorModeSupported != null && xrxCaps.DevicePrintColorModeSupported.isNotEmpty()) {
                for (colorMode in xrxCaps.DevicePrintColorModeSupported) {
                    if (colorMode == "color") {
                        colorModes = colorModes or PrintAttributes.COLOR_MODE_COLOR
                    } else if (colorMode == "monochrome") {
                        colorModes = colorModes or PrintAttributes.COLOR_MODE_MONOCHROME
                    }
                }
                capsBuilder.setColorModes(
                    colorModes,
                    if ((colorModes and PrintAttributes.COLOR_MODE_COLOR) > 0) PrintAttributes.COLOR_MODE_COLOR else PrintAttributes.COLOR_MODE_MONOCHROME
                )

            }
        }
        // Also reached when the list is null, empty, or has no recognised strings; monochrome then
        // becomes the only mode and the default.
        if (colorModes == 0) {
            // No color mode reported, let us set default mode as monochrome
            capsBuilder.setColorModes(
                PrintAttributes.COLOR_MODE_MONOCHROME,
                PrintAttributes.COLOR_MODE_MONOCHROME
            )
        }
    }

    /**
     * Builds a duplex bitmask from the reported sides strings. For example, ["one-sided",
     * "two-sided-long-edge"] gives NONE or LONG_EDGE, with NONE as default because one-sided is
     * present; without one-sided, LONG_EDGE is the default.
     */
    private fun setDuplexModes(
        capsBuilder: PrinterCapabilitiesInfo.Builder,
        xrxCaps: XeroxPrinterCapabilities?
    ) {
        var deviceSidesSupported = 0
        if (xrxCaps?.DeviceSidesSupported?.size!! > 0) {
            for (sides in xrxCaps.DeviceSidesSupported) {
                when (sides) {
                    "one-sided" -> deviceSidesSupported = deviceSidesSupported or PrintAttributes.DUPLEX_MODE_NONE
                    "two-sided-long-edge" -> deviceSidesSupported =
                        deviceSidesSupported or PrintAttributes.DUPLEX_MODE_LONG_EDGE

                    "two-sided-short-edge" -> deviceSidesSupported =
                        deviceSidesSupported or PrintAttributes.DUPLEX_MODE_SHORT_EDGE
                }
            }
            capsBuilder.setDuplexModes(
                deviceSidesSupported,
                if ((deviceSidesSupported and PrintAttributes.DUPLEX_MODE_NONE) > 0) PrintAttributes.DUPLEX_MODE_NONE else PrintAttributes.DUPLEX_MODE_LONG_EDGE
            )
        }
        // Reached when the reported list is empty or has no recognised strings; one-sided becomes
        // the only mode and the default.
        if (deviceSidesSupported == 0) {
            // Duplex mode is not supported , let us set default mode
            capsBuilder.setDuplexModes(
                PrintAttributes.DUPLEX_MODE_NONE,
                PrintAttributes.DUPLEX_MODE_NONE
            )
        }
    }

    /**
     * Each reported resolution gets a random UUID as its id and a label such as "600x600"; the
     * first entry is the default. An empty list adds a single 300x300 default.
     */
    private fun setResolutions(
        capsBuilder: PrinterCapabilitiesInfo.Builder,
        xrxCaps: XeroxPrinterCapabilities?
    ) {
        val defaultOptionAdded = booleanArrayOf(true)
        if (xrxCaps!!.DeviceResolutionSupported.size > 0) {
            for (res in xrxCaps.DeviceResolutionSupported) {
                if (res != null) {
                    val googleRes = Resolution(
                        UUID.randomUUID().toString(),
                        res.xRes.toString() + "x" + res.yRes.toString(),
                        res.xRes, res.yRes
                    )
                    capsBuilder.addResolution(googleRes, defaultOptionAdded[0])
                }
                defaultOptionAdded[0] = false
            }
        } else {
            // If not resolutions are supported, let us add 300 x 300 dpi (default resolution )
            val resolution = Resolution(UUID.randomUUID().toString(), "300x300", 300, 300)
            capsBuilder.addResolution(resolution, true)
        }
    }

    /**
     * Method used to update the printer to framework
     *
     * @param info PrinterInfo details which needs to add to framework
     */
    private fun updatePrinterToFramework(info: PrinterInfo?) {
        if (info == null) return
        if (discoverySession == null) return
        val printers: MutableList<PrinterInfo?> = ArrayList()
        printers.add(info)
        discoverySession!!.addPrinters(printers)
    }

    /**
     * Method to used to get discovery session
     *
     * @return PrinterDiscoverySession discoverySession
     */
    private val discoverySession: PrinterDiscoverySession?
        /**
         * Method to used to get discovery session if it is not destroyed
         *
         * @return PrinterDiscoverySession discoverySession
         */
        get() {
            return if (printerDiscoverySession != null && !printerDiscoverySession!!.isDestroyed) {
                printerDiscoverySession
            } else {
                null
            }
        }

    /**
     * Builds the discovery, printing and IPP objects, skipping those that already exist, so
     * repeated calls are harmless. An exception leaves isInitDiscovery false so the next discovery
     * start tries again.
     */
    private fun initMDNSDiscovery() {
        try {
            if (discoveryManager == null) {
                if (printerHandler == null) {
                    printerHandler = DiscoveryManager.PrinterDiscoveryHandler(this)
                }

                discoveryManager = DiscoveryManager(applicationContext)

                ippManager = IPPManager()

                // Discovery results reach this service through printerHandler, which
                // DiscoveryManager calls back on.
                discoveryManager!!.AddCallbackHandler(printerHandler)
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,"initMDNSDiscovery-Auto discovery initialized successfully."
                )
            } else {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,"initMDNSDiscovery-DiscoveryManager is not null, so auto discovery not initialized."
                )
            }

            // printingMsgHandler receives the job status messages that PrintingManager sends.
            if (printingManager == null) {
                printingManager = PrintingManager(applicationContext)
                printingManager!!.AddCallbackHandler(printingMsgHandler)
            }

            if (ippClient == null) {
                ippClient = IPPClientManager.getIPPClientManager().getIPPClient(applicationContext)
            }

            isInitDiscovery = true
        } catch (e: Exception) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"initMDNSDiscovery-Exception on Auto discovery init: " + e.message
            )
            isInitDiscovery = false
        }
    }

    /**
     * Method to start auto discovery
     */
    fun startMdnsDiscovery() {
        try {
            if (discoveryRunnable == null) {
                discoveryRunnable = Runnable {
                    discoveryManager?.startAutoDiscovery(false)
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,"startMdnsDiscovery-Auto discovery started"
                    )
                }
            }
            discoveryHandler.postDelayed(discoveryRunnable!!, 500)
        } catch (e: Exception) {
            discoveryRunnable = null
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"startMdnsDiscovery-Auto discovery exception while starting"
            )
        }
    }

    /**
     * Method to stop auto discovery
     */
    fun stopMdnsDiscovery() {
        if (discoveryManager != null) {
            discoveryManager!!.stopDiscovery()
            discoveryRunnable = null
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"stopMdnsDiscovery-MDNS Discovery stopped"
            )
        }
    }

    /**
     * Called when the discovered printer list is updated.
     * The session printer list is updated and, if needed, pushed to the framework.
     */
    override fun onDiscoveredListUpdated(printers: ArrayList<XeroxLocalDeviceInfo>?) {
        if (printers != null) {

            /*
                 * listUpdated will return boolean value.
                 * * if the value of the listUpdated is true only needs to update the printer list to framework
                 * * if the value of the listUpdated is false need not to update the printer list to framework
                 */

            val listUpdated: Boolean =
                sessionPrinters != null && sessionPrinters!!.updateSessionPrinters(printers, this) {
                    discoverySessionHandler.sendEmptyMessage(0)
                }

            if (listUpdated) {
                discoverySessionHandler.sendEmptyMessage(0)

            } else {
                val count =
                    discoverySession?.printers?.size ?: 0
                if (count <= 0) {
                    discoverySessionHandler.sendEmptyMessage(0)
                }
            }
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"onDiscoveredListUpdated-printers list is empty"
            )
        }
    }

    /**
     * Discovery failure is only logged; printers already listed stay in the framework and in the
     * session list.
     */
    override fun onDiscoveryFailed() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,"onDiscoveryFailed-Discovery failed"
        )
    }

    /**
     * Framework printers are removed first, while printerDiscoverySession still points at the
     * session. Pending handler messages are dropped so no rebuild or job status runs after
     * teardown, and both the held list and the singleton are cleared.
     */
    private fun deInitMdnsDiscovery() {
        removeExistingPrinters()

        if (discoveryManager != null) {
            discoveryManager!!.stopDiscovery()
            discoveryManager!!.RemoveCallbackHandler(printerHandler)
        }

        if (printerHandler != null) {
            printerHandler!!.removeCallbacksAndMessages(null)
            printerHandler = null
        }

        printingManager?.RemoveCallbackHandler(printingMsgHandler)

        discoveryHandler.removeCallbacksAndMessages(null)
        discoverySessionHandler.removeCallbacksAndMessages(null)
        printingMsgHandler.removeCallbacksAndMessages(null)

        discoveryRunnable = null
        discoveryManager = null
        printingManager = null
        printerDiscoverySession = null
        ippManager = null
        ippClient = null

        sessionPrinters?.clearSessionPrintersList()
        sessionPrinters = null
        SessionPrinters.getSessionPrintersInstance().clearSessionPrinters();

        isInitDiscovery = false
    }

    /**
     * Collects the ids of the printers the session currently lists and removes them in one call;
     * without a session or with no printers nothing happens.
     */
    private fun removeExistingPrinters() {
        val printers: MutableList<PrinterInfo>? = printerDiscoverySession?.printers
        if (printers != null && printers.size > 0) {
            if (printerDiscoverySession == null) {
                return
            }
            val printerIds: MutableList<PrinterId?> = ArrayList()
            for (info in printers) {
                printerIds.add(info.id)
            }
            printerDiscoverySession?.removePrinters(printerIds)
        }
    }

    /**
     * Builds the PendingIntent for the printer's info button. The request code is the hash of the
     * local id so each printer gets its own PendingIntent, since extras take no part in
     * PendingIntent matching.
     */
    private fun getXeroxInfoPendingIntent(
        printerInfo: PrinterInfo,
        printer: XeroxLocalDeviceInfo?
    ): PendingIntent {
        val context = this
        val infoIntent = Intent(context, XeroxPrinterInfoActivity::class.java)
        infoIntent.putExtra(XeroxPrinterInfoActivity.EXTRA_PRINTER_INFO, printerInfo)
        infoIntent.putExtra(XeroxPrinterInfoActivity.EXTRA_LOCAL_DEVICE_ID, printer?.DeviceId)
        return getSafePendingIntent(context, printerInfo.id.localId.hashCode(), infoIntent)!!
    }

    /**
     * Rebuilds the framework list from the session printers: each gets an id made from its IP,
     * capabilities if they were obtained, an info intent and its address as description. It then
     * requests capabilities for the priority printer if it still lacks them.
     */
    fun createDiscoverySessionPrinterList() {
        if (sessionPrinters == null || discoverySession == null) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"createDiscoverySessionPrinterList is null"
            )
            return
        }
        val printersList: MutableList<PrinterInfo> = ArrayList()
        if (sessionPrinters != null) {
            val printers: List<SessionPrinter>? = sessionPrinters!!.getList()
            if (printers != null) {
                for (printer in printers) {
                    var info: PrinterInfo? = null
                    val hostName = printer.getHostName()
                    // The framework id is generated from the IP address and stored on the session
                    // printer, so onPrintJobQueued and state tracking can map the framework id
                    // back.
                    val id = generatePrinterId(printer.deviceIPAddress)
                    printer.setGoogleDeviceId(id)
                    val xrxCaps: XeroxPrinterCapabilities? = if (printer.deviceCapObtained()) {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,"Printer capabilities obtained - " + (printer.deviceName ?: "")
                        )
                        printer.xeroxDeviceInfo.DeviceCapabilities
                    } else null
                    // A printer without capabilities is listed idle with no capabilities, and one
                    // without a host name is left out; capabilities come later through state
                    // tracking or the priority fetch below.
                    if (xrxCaps == null) {
                        if (hostName != null) {
                            info = PrinterInfo.Builder(id, hostName, PrinterInfo.STATUS_IDLE)
                                .setDescription(id.localId).build()
                        }
                    } else {
                        if (hostName != null) {
                            info = setDeviceCapabilities(hostName, id, xrxCaps)
                        }
                    }
                    // The description set above is replaced by the printer address, or an empty
                    // string when it has none.
                    if (info != null) {
                        val pInfo: PrinterInfo.Builder = PrinterInfo.Builder(info)
                        pInfo.setInfoIntent(
                            getXeroxInfoPendingIntent(
                                info,
                                printer.xeroxDeviceInfo
                            )
                        )
                        val description: String =
                            printer.xeroxDeviceInfo.PrinterAddress ?: ""
                        pInfo.setDescription(description)
                        info = pInfo.build()
                        printersList.add(info)
                    }
                }
            }
        }
        // Update printers
        discoverySession?.addPrinters(printersList)
        // The priority printer's capabilities are requested here so they can be ready before the
        // dialog starts tracking it.
        var xeroxLocalDeviceInfo: XeroxLocalDeviceInfo? = null
        if (priorityPrinterAddress != null && sessionPrinters != null) {
            val priorityPrinter: SessionPrinter? =
                sessionPrinters!!.getSessionPrinter(priorityPrinterAddress!!)
            if (priorityPrinter != null) {
                xeroxLocalDeviceInfo = priorityPrinter.xeroxDeviceInfo
            }
        }
        if (xeroxLocalDeviceInfo != null) {
            // isCapabilityCalled blocks a second request while one is still in flight, because
            // each rebuild passes through here.
            if (xeroxLocalDeviceInfo.DeviceCapabilities != null && xeroxLocalDeviceInfo.DeviceCapabilities!!.devCapsObtained) {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,"createDiscoverySessionPrinterList-printer capabilities already obtained"
                )
            } else if (!isCapabilityCalled) {
                getPrinterCapabilities(xeroxLocalDeviceInfo)
            }
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"createDiscoverySessionPrinterList-printer capabilities call not happened. printer info is null"
            )
        }
    }

    /**
     * Attribute result for a printer. The friendly name is loaded from the database by cleaned
     * device id, then on success for the tracked printer the info is stored and the list rebuilt;
     * on failure the tracked printer is marked unavailable and dropped from the session. Results
     * for other addresses change nothing.
     */
    override fun onGetDeviceAttributesComplete(
        printer: XeroxLocalDeviceInfo?,
        statusCode: Int,
        address: String?,
        removeHandlerTag: String?
    ) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,"onGetDeviceAttributesComplete-Printer attributes fetched" + printer?.PrinterAddress
        )
        if (printer != null && printer.DeviceId != null) {
            val deviceID = PrinterUtil().getCleanDeviceId(printer.DeviceId)
            if (deviceID != null) {
                AppDatabaseRepository.getInstance(this)
                    .getXpsPrinter(
                        deviceID
                    ) { xpsPrinterEntity ->
                        if (xpsPrinterEntity != null) {
                            printer.printerFriendlyName = xpsPrinterEntity.printerFriendlyName
                        }
                        // The flag is cleared inside the database callback, after the lookup
                        // finishes, so a rebuild run earlier still sees the request as in flight.
                        isCapabilityCalled = false
                        if (statusCode == IPPStatusCodes.IPP_REQUEST_SUCCESS) {
                            if (printer.PrinterAddress == mTrackingPrinterIP) {
                                // The display name becomes the make and model reported by the
                                // printer.
                                printer.DeviceName = printer.DeviceMakeAndModel
                                lastFetchedPrinterAttributes = printer
                                // The job settings are checked against the tracked printer's
                                // capabilities, which arrive only now.
                                printerInfo = printer
                                // The printer with its new capabilities goes into the session list
                                // and the rebuild posts them to the framework, so the dialog shows
                                // the printer's real options.
                                sessionPrinters?.addSessionPrinter(printer)
                                discoverySessionHandler.sendEmptyMessage(0)
                            } else {
                                LogUtils.log(
                                    TAG,
                                    Throwable().stackTrace[0].lineNumber,
                                    "onGetDeviceAttributesComplete-tracking printer ip:" + mTrackingPrinterIP + "printer ip:" + printer.PrinterAddress
                                )
                            }
                        } else {
                            if (printer.PrinterAddress == mTrackingPrinterIP) {
                                // The framework entry is marked unavailable before the session
                                // printer is removed, so the user sees the status change.
                                setPrinterUnavailable(mTrackingPrinterIP, statusCode, printer)
                                val sessionPrinter =
                                    printer.PrinterAddress?.let {
                                        sessionPrinters?.getSessionPrinter(
                                            it
                                        )
                                    }
                                if (sessionPrinter != null)
                                    sessionPrinters?.removeSessionPrinter(sessionPrinter)
                                LogUtils.log(
                                    TAG,
                                    Throwable().stackTrace[0].lineNumber,
                                    "onGetDeviceAttributesComplete-set printer unavailable"
                                )
                            }
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "onGetDeviceAttributesComplete-Exception while fetching device attribute"
                            )
                        }
                    }
            }
        }
    }

    /**
     * Failed attribute request. An invalid certificate with a known address and retry message
     * starts a new request, passing retryMsg where getPrinterCapabilities passes the device id;
     * any other failure marks the tracked printer unavailable.
     */
    override fun onGetDeviceAttributesFailure(
        address: String?,
        statusCode: Int,
        retryMsg: String?,
        removeHandlerTag: String?
    ) {
        if (statusCode == IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE) {
            if (address != null && retryMsg != null) {
                // The flag is set before the retry is sent and cleared again if no IPPManager is
                // available to send it.
                isCapabilityCalled = true
                if (ippManager != null) {
                    ippManager!!.getPrinterAttributes(
                        address,
                        false,
                        this,
                        TAG,
                        retryMsg,
                        applicationContext
                    )
                } else {
                    isCapabilityCalled = false
                }
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "onGetDeviceAttributesFailure-started printer attribute fetch process -$address"
                )
            } else {
                isCapabilityCalled = false
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "onGetDeviceAttributesFailure-Printer attribute fetch call not happened"
                )
            }
        } else {
            // The failed address is compared with the tracked printer; failures for other printers
            // are only logged.
            isCapabilityCalled = false
            if (address == mTrackingPrinterIP) {
                setPrinterUnavailable(mTrackingPrinterIP, statusCode, null)
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "onGetDeviceAttributesFailure-set printer unavailable -" + mTrackingPrinterIP + " "
                )
            }
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"onGetDeviceAttributesFailure-Printer attributes fetch failed -$address"
            )
        }
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,"onGetDeviceAttributesFailure-Printer attributes fetch failed -$address"
        )
    }

    /**
     * Marks a printer unavailable in the framework list with its info intent attached. An invalid
     * certificate status also replaces the description with a message; other statuses keep the old
     * description. Printers the session does not list are left alone.
     */
    private fun setPrinterUnavailable(
        printerIP: String?,
        statusCode: Int,
        printerInfo: XeroxLocalDeviceInfo?
    ) {

        var errorMsg = ""
        val pInfo: PrinterInfo? = if (printerIP != null) {
            getPrinterByIP(printerIP)
        } else {
            null
        }
        if (pInfo != null) {
            if (statusCode == IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE) {
                errorMsg =
                    "SSL Certificate is expired, please check."
            }
            val updatePInfo: PrinterInfo.Builder =
                PrinterInfo.Builder(pInfo).setInfoIntent(
                    getXeroxInfoPendingIntent(
                        pInfo,
                        printerInfo
                    )
                )
                    .setStatus(PrinterInfo.STATUS_UNAVAILABLE)
            if (errorMsg.isNotEmpty()) {
                updatePInfo.setDescription(errorMsg)
            }
            val updatedInfo = updatePInfo.build()
            updatePrinterToFramework(updatedInfo)
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"onGetDeviceAttributesFailure-set printer unavailable - " + updatedInfo.id.localId
            )
        }
    }

    /**
     * Turns the framework job into XeroxPrintSettings. Color, duplex, copies and orientation come
     * from the job attributes; stapling, media color, media type, print quality, collate and
     * secure print also depend on stored preferences, the job's advanced options and the tracked
     * printer's capabilities.
     */
    private fun getXeroxPrintSettings(
        printJob: PrintJob,
        userName: String?
    ): XeroxPrintSettings {

        val xPrintSettings = XeroxPrintSettings()
        val models = SupportedModels()

        // Any color mode other than COLOR, including no value, is sent as monochrome.
        if (printJob.info.attributes.colorMode == PrintAttributes.COLOR_MODE_COLOR) {
            xPrintSettings.setColorEffectsType(XeroxPrintSettings.ColorEffectsTypeSettings.Color)
        } else {
            xPrintSettings.setColorEffectsType(XeroxPrintSettings.ColorEffectsTypeSettings.Monochrome)
        }

        // A duplex mode outside these three leaves the duplex setting as XeroxPrintSettings
        // creates it.
        when (printJob.info.attributes.duplexMode) {
            PrintAttributes.DUPLEX_MODE_NONE -> xPrintSettings.setDuplex(XeroxPrintSettings.DuplexSettings.Off)
            PrintAttributes.DUPLEX_MODE_LONG_EDGE -> xPrintSettings.setDuplex(XeroxPrintSettings.DuplexSettings.LongEdgeBinding)
            PrintAttributes.DUPLEX_MODE_SHORT_EDGE -> xPrintSettings.setDuplex(XeroxPrintSettings.DuplexSettings.ShortEdgeBinding)
        }

        xPrintSettings.setCopies(printJob.info.copies.toString())

        // Orientation follows the page shape. For example, NA_LETTER is 8500 by 11000 mils, so
        // height is not below width and it is portrait; the same size turned landscape has the
        // larger width and gives landscape. A square size counts as portrait.
        if (printJob.info.attributes.mediaSize!!.heightMils >= printJob.info.attributes.mediaSize!!.widthMils) {
            xPrintSettings.setOrientation(XeroxPrintSettings.OrientationSettings.Portrait)
        } else {
            xPrintSettings.setOrientation(XeroxPrintSettings.OrientationSettings.Landscape)
        }

        // The Staple option is read only when the tracked printer lists the finishing value 4. The
        // option string goes through valueOf, so it has to match a StapleSettings constant name
        // exactly.
        if (printerInfo?.DeviceCapabilities?.DeviceFinishingsSupported?.contains(4) == true) {
            //STAPLE SETTINGS
            val mStaples = printJob.getAdvancedStringOption("Staple")
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-staples-$mStaples"
            )

            if (mStaples != null)
                xPrintSettings.setStaples(
                    XeroxPrintSettings.StapleSettings.valueOf(
                        mStaples
                    )
                )
            else
                xPrintSettings.setStaples(XeroxPrintSettings.StapleSettings.None)
        } else {
            xPrintSettings.setStaples(XeroxPrintSettings.StapleSettings.None)
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-staples not supported so  added default value"
            )
        }

        // The size map is keyed by portrait sizes, so a landscape size is turned back to portrait
        // before lookup; A4 landscape therefore finds the A4 entry. Sizes missing from the map are
        // sent as NA_LETTER.
        var mediaSize = printJob.info.attributes.mediaSize
        if (xPrintSettings.mOrientation.equals("landscape", ignoreCase = true)) {
            mediaSize = mediaSize?.asPortrait()
        }

        val settings = m_sizeMap?.get(mediaSize)
        if (settings != null) {
            xPrintSettings.setMediaSize(settings)
        } else {
            xPrintSettings.setMediaSize(XeroxPrintSettings.MediaSizeSettings.NA_LETTER)
        }
        //MEDIA COLOR SETTINGS
        
        val mediaColor = SharedPreferenceUtils.getString(
            this@XeroxPrintService.application,
            "xps_paper_color_value"
        )

        // The stored preference only decides whether the job's MediaColor option is used. With
        // printerInfo null, the size test is null != 0, true, and checkIfSupportedValue(null) is
        // false, so White is used. An empty supported list makes the size test false, so the job
        // option is used.
        if (mediaColor == null) {
            xPrintSettings.setMediaColor(XeroxPrintSettings.MediaColorSettings.White)
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-stored media color is null, so using default value"
            )

        } else if (printerInfo?.DeviceCapabilities?.DeviceMediaColorSupported?.size != 0 && !checkIfSupportedValue(
                printerInfo?.DeviceCapabilities?.DeviceMediaColorSupported,
                mediaColor
            )
        ) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-stored media color is not supported, so using default value"
            )
            xPrintSettings.setMediaColor(XeroxPrintSettings.MediaColorSettings.White)
        } else {
            val mColor = printJob.getAdvancedStringOption("MediaColor")
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-mediaColor-$mColor"
            )
            // The option string goes through valueOf, so it has to match a MediaColorSettings
            // constant name exactly; no option means White.
            if (mColor != null)
                xPrintSettings.setMediaColor(
                    XeroxPrintSettings.MediaColorSettings.valueOf(
                        mColor
                    )
                )
            else
                xPrintSettings.setMediaColor(XeroxPrintSettings.MediaColorSettings.White)
        }

        //MEDIA TYPE SETTINGS
        val mediaType = SharedPreferenceUtils.getString(
            this@XeroxPrintService.application,
            "xps_paper_type_value"
        )

        // Same rules as media color: no stored value, or a stored value not found in a non-empty
        // or missing supported list, gives SystemDefault; otherwise the job's MediaType option is
        // used when present.
        if (mediaType == null) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-stored media type is null, so using default value"
            )
            xPrintSettings.setMediaType(XeroxPrintSettings.MediaTypeSettings.SystemDefault)
        } else if (printerInfo?.DeviceCapabilities?.DeviceMediaTypeSupported?.size != 0 && !checkIfSupportedValue(
                printerInfo?.DeviceCapabilities?.DeviceMediaTypeSupported,
                mediaType
            )
        ) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-stored media type is not supported, so using default value"
            )
            xPrintSettings.setMediaType(XeroxPrintSettings.MediaTypeSettings.SystemDefault)
        } else {
            val mType = printJob.getAdvancedStringOption("MediaType")
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-mediaType-$mType"
            )
            if (mType != null)
                xPrintSettings.setMediaType(
                    XeroxPrintSettings.MediaTypeSettings.valueOf(
                        mType
                    )
                )
            else
                xPrintSettings.setMediaType(XeroxPrintSettings.MediaTypeSettings.SystemDefault)
        }


        //PRINT QUALITY SETTINGS

        val printQualityList = createPrintQualityArray(printerInfo?.DeviceCapabilities?.DevicePrintQualitySupported)
        // The stored quality is checked against labels built from the printer's supported
        // qualities, where the Automatic label is always present. A matching value lets the job's
        // PrintQM option choose the level through valueOf; any other case gives Automatic.
        val printQuality = SharedPreferenceUtils.getString(
            this@XeroxPrintService.application,
            "xps_print_quality_value"
        )

        if (printQuality == null) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber, "getXeroxPrintSettings-stored print quality type is null, so using default value"
            )
            xPrintSettings.setPrintQualityMode(XeroxPrintSettings.PrintQualityLevelSettings.Automatic)
        } else if (checkIfSupportedValue(printQualityList, printQuality)) {
            val pQuality = printJob.getAdvancedStringOption("PrintQM")
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-printQualityMode-$pQuality"
            )
            if (pQuality != null) {
                xPrintSettings.setPrintQualityMode(
                    XeroxPrintSettings.PrintQualityLevelSettings.valueOf(
                        pQuality
                    )
                )
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-stored print quality is $pQuality"
                )
            } else {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-stored print quality is not set, so using default value - Automatic"
                )
                xPrintSettings.setPrintQualityMode(XeroxPrintSettings.PrintQualityLevelSettings.Automatic)
            }
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber, "getXeroxPrintSettings-stored print quality type is not supported, so using default value - Automatic"
            )
            xPrintSettings.setPrintQualityMode(XeroxPrintSettings.PrintQualityLevelSettings.Automatic)
        }


        // The job id string goes into the settings as the embed id, alongside the document name
        // taken from the job's document info.
        xPrintSettings.setEmbedId(printJob.id.toString())
        val printDoc: PrintDocument = printJob.document
        val docInfo = printDoc.info
        xPrintSettings.setDocumentName(docInfo.name)

        // The user id is set only for a non-empty name; otherwise the settings keep their own
        // value.
        if (!userName.isNullOrEmpty()) {
            xPrintSettings.setUserId(userName)
        }

        // For models matched by isBridgeTown or isProvence no collate value is set. For others the
        // Collate option is used through valueOf when present and left unset when absent.
        if (printerInfo != null && (models.isBridgeTown(printerInfo!!) ||  models.isProvence(printerInfo!!))) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-collate not supported so not added this value"
            )
        } else {
            val collateVal = printJob.getAdvancedStringOption("Collate")
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-collateVal-$collateVal"
            )
            if(collateVal != null) xPrintSettings.setCollate(XeroxPrintSettings.CollateSettings.valueOf(collateVal))
        }

        // Secure print needs the preference set to "true" in any letter case and a tracked printer
        // that supportSecurePrint accepts; the passcode then comes from the SecPrint option, and
        // only whether it is set is logged. onPrintJobQueued resets this preference after the job.
        var securePrintSettings =
            SharedPreferenceUtils.getString(
                this@XeroxPrintService.application,
                "xps_secure_print_value"
            )
        // Secure print flag stored in shared preferences
        if (securePrintSettings == null) {
            securePrintSettings = "false"
        }
        if (securePrintSettings.equals("true", ignoreCase = true)) {
            if (printerInfo != null && models.supportSecurePrint(
                    printerInfo!!
                )
            ) {
                val secPassword = printJob.getAdvancedStringOption("SecPrint")

                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-securePwd-" + if (secPassword != null) "set" else "not set"
                )

                if (secPassword != null) {
                    xPrintSettings.setSecurePrintPasscode(secPassword)
                }
            } else {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,"getXeroxPrintSettings-securePrinting not supported so not added this value"
                )
            }
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber, "secure print is not turned on. so not added this value"
            )
        }
        return xPrintSettings
    }

    /**
     * PrintingManager calls this once it has queued the job; the queued item and settings are
     * forwarded unchanged to submitPrintJob for sending.
     */
    override fun onPrintJobAddedToQueueSuccess(
        deviceInfo: XeroxLocalDeviceInfo?,
        ippPrintSettings: IPPPrintSettings?,
        fileStream: InputStream?,
        printQueueItem: StringWriter?,
        useSSL: Boolean,
        SSLCapableDevice: Boolean
    ) {
        submitPrintJob(
            deviceInfo,
            ippPrintSettings,
            fileStream,
            printQueueItem,
            useSSL,
            SSLCapableDevice
        )
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,"onPrintJobAddedToQueueSuccess-${deviceInfo?.DeviceId}"
        )
    }

    /**
     * Registers printingMsgHandler with PrintingManager again and sends the job with IPPClient;
     * status messages then come back through printingMsgHandler. When ippClient is null nothing is
     * sent.
     */
    private fun submitPrintJob(
        deviceInfo: XeroxLocalDeviceInfo?,
        ippPrintSettings: IPPPrintSettings?,
        fileStream: InputStream?,
        printQueueItem: StringWriter?,
        useSSL: Boolean,
        SSLCapableDevice: Boolean
    ) {

        printingManager?.AddCallbackHandler(printingMsgHandler)
        ippClient?.SendPrintJob(
            deviceInfo,
            ippPrintSettings,
            fileStream,
            printQueueItem,
            useSSL,
            SSLCapableDevice,
            null
        )

        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,"submitPrintJob-after adding to queue.device id is ${deviceInfo?.DeviceId}"
        )
    }

    /**
     * The app update query starts here so a result may be stored by the time onConnected and
     * onStartPrinterDiscovery read isPrinterListingAllowed's inputs.
     */
    override fun onCreate() {
        super.onCreate()
        mContext = this
        XpsApplication.getInstance(applicationContext)

        appUpdateManager = AppUpdateManagerFactory.create(
            applicationContext
        )
        isAppUpdateAvailable(appUpdateManager)

    }

    /**
     * Loads the printers the user added and saved, copies each row's fields into a new
     * XeroxLocalDeviceInfo and adds it to the session list, then posts one rebuild after the loop.
     * An empty or null result changes nothing.
     */
    private fun fetchAddedPrintersFromDB() {
        AppDatabaseRepository.getInstance(applicationContext)
            .getAllXpsLocalDevices { xpsPrinters ->
            if (xpsPrinters != null && xpsPrinters.isNotEmpty()) {
                for (orxePrinter in xpsPrinters) {
                    val printer = XeroxLocalDeviceInfo()
                    if (orxePrinter != null) {
                        printer.DeviceId = orxePrinter.deviceID
                        printer.PrinterAddress = orxePrinter.ipAddress
                        printer.DeviceMakeAndModel = orxePrinter.name
                        printer.ModelNumber = orxePrinter.deviceModelName
                        printer.DevicePrinterMoreInfoManufacturer = orxePrinter.manufacturer
                        printer.printerFriendlyName = orxePrinter.printerFriendlyName
                    }
                    sessionPrinters?.addSessionPrinter(printer)
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "fetchAddedPrintersFromDB-Printer fetched from db and added to list" + printer.DeviceMakeAndModel
                    )
                }
                discoverySessionHandler.sendEmptyMessage(0)
            }
        }

    }

    /**
     * Sends the attribute request on an IO coroutine that is not part of serviceScope, so
     * cancelling serviceJob does not stop it. Nothing is sent without an address, a device id or
     * an IPPManager, and isCapabilityCalled is set just before sending.
     */
    private fun getPrinterCapabilities(printerInfo: XeroxLocalDeviceInfo?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Request the printer attributes; the result arrives in onGetDeviceAttributesComplete/Failure
            val address = printerInfo?.PrinterAddress
            val deviceId = printerInfo?.DeviceId
            val manager = ippManager
            if (address != null && deviceId != null && manager != null) {
                isCapabilityCalled = true
                manager.getPrinterAttributes(
                    address,
                    false,
                    this@XeroxPrintService,
                    TAG,
                    deviceId,
                    applicationContext
                )
            }
        }
    }


    /**
     * Handler to handles printing messages
     */
    @Suppress("DEPRECATION")
    private val printingMsgHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Receives job status from PrintingManager. The XeroxPrintJobInfo is read from the bundle
        // key XPSCallbackHandler, with the typed getParcelable on API 33 and up, and its job id
        // picks the matching active job; messages without an id or for a job no longer active are
        // dropped.
        override fun handleMessage(msg: Message) {
            val data = msg.data
            val xpsPrintJobInfo: XeroxPrintJobInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Use the new API for Android 13 and above
                data.getParcelable("XPSCallbackHandler", XeroxPrintJobInfo::class.java)
            } else {
                // Use the deprecated API for older versions
                data.getParcelable<Parcelable>("XPSCallbackHandler") as? XeroxPrintJobInfo
            }
            if (xpsPrintJobInfo == null || xpsPrintJobInfo.mXpsJobId == null) {
                return
            }
            // mXpsJobId was set from a PrintJob id in onPrintJobQueued, so it is cast back to
            // PrintJobId for comparison.
            val printJobId = xpsPrintJobInfo.mXpsJobId as PrintJobId
            var printJob: PrintJob? = null
            for (job in activePrintJobs) {
                if (job.id == printJobId) {
                    printJob = job
                    break
                }
            }
            if (printJob == null) {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,"printingMsgHandler-Print job is null"
                )
                return
            }

            // Status codes are grouped by the action they cause on the framework job; codes not
            // listed leave the job unchanged.
            when (msg.what) {
                1120,
                1121,
                1122,
                -> {
                    printJob.cancel()
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber, "printingMsgHandler-Print job cancelled"
                    )
                }

                // The job fails with the localized failure text; mContext is the service itself,
                // set in onCreate.
                1108 -> {
                    printJob.fail(mContext?.getString(R.string.PRINT_JOB_FAILED))
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,"printingMsgHandler-Print job failed"
                    )
                }

                // The job is blocked with an empty reason unless it is already blocked, so
                // repeated messages do not block it again.
                1109 -> {
                    if (!printJob.isBlocked) {
                        printJob.block("")
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,"printingMsgHandler-Print job blocked"
                        )
                    }
                }

                1114 -> {
                    printJob.block(mContext?.getString(R.string.PRINT_JOB_FAILED))
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "printingMsgHandler-Print job blocked"
                    )
                }

                // A blocked or failed job is cancelled, a job not yet started is started, and a
                // started job is completed on serviceScope while a submitted toast is shown. The
                // toast and log run even when the scope is no longer active.
                1110,
                1111,
                1113,
                -> {
                    if (printJob.isBlocked || printJob.isFailed) {
                        printJob.cancel()
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,"printingMsgHandler-Print job cancelled"
                        )
                    } else if (!printJob.isStarted) {
                        printJob.start()
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,"printingMsgHandler-Print job again started"
                        )
                    } else {
                        if (serviceScope.isActive) {
                            serviceScope.launch {
                                printJob.complete()
                            }
                        }
                        AppUtil.displayToast(
                            applicationContext,
                            R.string.SDE_PRINT_JOB_SUBMITTED,
                            Toast.LENGTH_SHORT
                        )
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,"printingMsgHandler-Print job completed"
                        )
                    }
                }

                else -> {
                    // Nothing to do
                }
            }
        }
    }

    /**
     * Splits the stored value on spaces and returns true when any non-null list item contains any
     * word, ignoring case. For example, "Plain Paper" against ["stationery", "plain"] matches on
     * "plain". A doubled or trailing space yields an empty word, which any non-null item contains.
     */
    private fun checkIfSupportedValue(
        listItems: List<String?>?,
        storedValue: String?
    ): Boolean {
        // Check if the storedValue is null
        if (storedValue == null) return false

        // Check if the listItems is null or empty
        if (listItems == null || listItems.isEmpty()) {
            return false
        }

        val keywords: List<String> = storedValue.split(" ")
        for (item in listItems) {
            for (key in keywords) {
                if (item != null && item.contains(key, true)) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Builds the localized quality labels the stored preference is compared with: AUTOMATIC_LABEL
     * first, then SDE_DRAFT, STANDARD_LABEL and HIGH_RESOLUTION_LABEL for the values 3, 4 and 5.
     * For example, [4, 5] gives the Automatic, Standard and High resolution labels in that order.
     */
    private fun createPrintQualityArray(listItems: List<Int?>?): List<String> {
        val stringArray: MutableList<String> = ArrayList()
        var intValue = getString(R.string.AUTOMATIC_LABEL)
        stringArray.add(intValue)
        if (listItems != null && listItems.contains(3)) {
            intValue = getString(R.string.SDE_DRAFT)
            stringArray.add(intValue)
        }
        if (listItems != null && listItems.contains(4)) {
            intValue = getString(R.string.STANDARD_LABEL)
            stringArray.add(intValue)
        }
        if (listItems != null && listItems.contains(5)) {
            intValue = getString(R.string.HIGH_RESOLUTION_LABEL)
            stringArray.add(intValue)
        }
        return stringArray
    }

    /**
     * Checks if an app update is available using Google Play's In-App Update API.
     * The update info is delivered asynchronously, so the returned value reflects the most
     * recent result the success listener has stored, and a fresh query is started on each call.
     *
     * @param appUpdateManager The AppUpdateManager instance from Google Play.
     * @return True if an allowed update has been reported, false otherwise.
     */
    private fun isAppUpdateAvailable(appUpdateManager: AppUpdateManager): Boolean {
        // A positive result also clears isPrinterListingAllowed, so the next discovery start
        // returns early; a negative result clears isAppUpdatePending but does not set the listing
        // flag back.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) &&
                    (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) || appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE
                    ))
            ) {
                isAppUpdatePending = true
                isPrinterListingAllowed = false
            } else {
                isAppUpdatePending = false
            }
        }
        return isAppUpdatePending
    }



    /**
     * Shared across service instances; the map built by PrinterMediaSize is looked up with
     * portrait sizes in getXeroxPrintSettings.
     */
    companion object {
        var m_sizeMap: HashMap<MediaSize, XeroxPrintSettings.MediaSizeSettings>? =
            PrinterMediaSize()
    }

    /**
     * Safely creates a PendingIntent with proper background activity launch settings
     * for Android 14 (API 34), Android 15 (API 35) and Android 16 (API 36)
     *
     * @param context The context to create the PendingIntent
     * @param requestCode A unique request code for this PendingIntent
     * @param intent The intent to be wrapped in the PendingIntent
     * @return A properly configured PendingIntent
     */
    private fun getSafePendingIntent(
        context: Context,
        requestCode: Int,
        intent: Intent
    ): PendingIntent? {
        // Picks the builder by SDK level: 36 and above, exactly 34 or 35, or the plain immutable
        // PendingIntent below 34. Any exception falls back to the plain immutable PendingIntent.
        return try {
            when {
                Build.VERSION.SDK_INT >= 36 -> createPendingIntentApi36(
                    context,
                    requestCode,
                    intent
                )

                Build.VERSION.SDK_INT == Build.VERSION_CODES.VANILLA_ICE_CREAM || Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    createPendingIntentApi34to35(context, requestCode, intent)
                }

                else -> PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Sets the creator background start mode with the numeric value 4 passed directly; on an
     * exception the plain immutable PendingIntent is returned instead.
     */
    @TargetApi(36)
    private fun createPendingIntentApi36(
        context: Context,
        requestCode: Int,
        intent: Intent
    ): PendingIntent {
        return try {
            val options: ActivityOptions =
                ActivityOptions.makeBasic()
                    .setPendingIntentCreatorBackgroundActivityStartMode(4)
            PendingIntent.getActivity(
                context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE, options.toBundle()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * API 35 sets the creator background activity start mode to allowed, while API 34 uses
     * setPendingIntentBackgroundActivityStartMode with the same value; both pass the options
     * bundle to getActivity.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private fun createPendingIntentApi34to35(
        context: Context,
        requestCode: Int,
        intent: Intent
    ): PendingIntent {
        return try {
            val options: ActivityOptions = ActivityOptions.makeBasic()
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // For Android 15 (API 35)
                options.setPendingIntentCreatorBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                )
            } else {
                // For Android 14 (API 34)
                options.setPendingIntentBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                )
            }
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE,
                options.toBundle()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
