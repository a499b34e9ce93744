/*
 * Determines whether the printer at one IP address is in its install wizard or ready to use, and
 * reports the result to an IPrinterStateListener. getPrinterStates chooses by the level-of-service
 * class string: some classes send a VCC export-settings request, some an SNMP get, and the rest
 * answer at once. The two listener objects turn the asynchronous SNMP and VCC replies into a
 * PrinterState, which is passed with ipAddress to onPrinterStateResult. An instance holds only its
 * listener and address, so one manager serves one printer.
 */
package com.cymelia.experience.los.manager

import android.content.Context
import com.cymelia.experience.interfaces.OnVCCExportRequestListener
import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.los.manager.interfaces.IPrinterStateListener
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager
import com.cymelia.experience.models.HttpError
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.PrinterStateModel
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SnmpGetExecutor
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import java.net.HttpURLConnection

class PrinterStateManager(val printerState: IPrinterStateListener,
                          val ipAddress: String) {
    /**
     * Shared by the Discovery and VersaLink branches; each success callback logs and then reports
     * exactly one PrinterState.
     */
    private var snmpPrinterStateListener = object : SnmpGetExecutor.SnmpGetResponseListener{
        override fun onGetSNMPRequestSuccess(target: String, responseList: Map<String, String>) {
            // The value under the requested OID is compared with SNMPInstallWizardStateCode
            // values: "1" gives PRINTER_ISW_STATE, "2" gives ready, and a missing key (null) or
            // any other string gives UNKNOWN.
            val state = if(target == DISCOVERY_REQUEST_TAG) responseList.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4") else responseList.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4")
            when(state){
                SNMPInstallWizardStateCode.ISW_STATE_CODE.v -> {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "PrinterState.PRINTER_ISW_STATE. IpAddress: $ipAddress")
                    printerState.onPrinterStateResult(ipAddress, PrinterState.PRINTER_ISW_STATE)
                }
                SNMPInstallWizardStateCode.PRINTER_READY_CODE.v -> {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "PrinterState.PRINTER_READY_TO_USE_STATE. IpAddress: $ipAddress")
                    printerState.onPrinterStateResult(ipAddress, PrinterState.PRINTER_READY_TO_USE_STATE)
                }
                else -> {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "PrinterState.UNKNOWN. IpAddress: $ipAddress")
                    printerState.onPrinterStateResult(ipAddress, PrinterState.UNKNOWN)
                }
            }
        }

        override fun onGetSNMPRequestFailed(target: String, response: Int) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onGetSNMPRequestFailed.")
            // A failed SNMP get is reported as PRINTER_READY_TO_USE_STATE, not UNKNOWN, whatever
            // the failure code.
            printerState.onPrinterStateResult(ipAddress, PrinterState.PRINTER_READY_TO_USE_STATE)
        }
    }
    /**
     * Handles the VCC export-settings reply used by the Sedona and Lexmark classes.
     */
    private var vccPrinterStateListener = object : OnVCCExportRequestListener{
        override fun onExportSettingsSuccess(location: Any?) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onExportSettingsSuccess.")
            // A location that is not a PrinterStateModel, null included, produces no callback.
            if(location is PrinterStateModel){
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onExportSettingsSuccess()- PrinterState.UNKNOWN. IpAddress: $ipAddress State->${location.startUpSettingPrompt}")
                // Only an exact match with the VCC install-wizard code means the wizard is
                // pending; any other prompt value, null included, counts as ready.
                if(location.startUpSettingPrompt == VCCInstallWizardStateCode.ISW_STATE_CODE.v){
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onExportSettingsSuccess()- PrinterState.PRINTER_ISW_STATE. IpAddress: $ipAddress")
                    printerState.onPrinterStateResult(ipAddress, PrinterState.PRINTER_ISW_STATE)
                }else{
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onExportSettingsSuccess()- PrinterState.PRINTER_READY_TO_USE_STATE. IpAddress: $ipAddress")
                    printerState.onPrinterStateResult(ipAddress, PrinterState.PRINTER_READY_TO_USE_STATE)
                }
            }
        }

        override fun onExportSettingsFailed(statusCode: Int, message:String?) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onExportSettingsFailed. IpAddress: $ipAddress status code: $statusCode")
            // HTTP 401 and 403 get their own states; every other status, such as 404 or 500, is
            // reported as PRINTER_READY_TO_USE_STATE.
            when(statusCode) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> printerState.onPrinterStateResult(ipAddress, PrinterState.NOT_AUTHORIZED)
                HttpURLConnection.HTTP_FORBIDDEN -> printerState.onPrinterStateResult(ipAddress, PrinterState.ACCESS_FORBIDEN)
                else -> printerState.onPrinterStateResult(ipAddress, PrinterState.PRINTER_READY_TO_USE_STATE)
            }
        }

        override fun onCallFailed(exception: HttpError?) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"Vcc onCallFailed")
        }

    }
    /**
     * Matching on levelOfServiceClass is exact and case-sensitive, and localDevice is used only
     * for the VCC token. The first three branches answer later through a listener; the others call
     * onPrinterStateResult before returning.
     */
    fun getPrinterStates(localDevice: LocalDeviceEntity?, levelOfServiceClass: String){

        // Pick the printer state request based on the level of service class.
        when(levelOfServiceClass){
            "Sedona-XEA-Ready-2-Line","Sedona XEA-Ready",
            "Lexmark XEA-Ready","Lexmark Pre-XEA",
            "Sedona Pre-XEA"-> {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Sedona state started. IPAddress $ipAddress")
                // A new VCCRequestManager is made per call; the token comes from LOSManager using
                // the application context from AppData.
                val sedonaRequestManager = VCCRequestManager()
                val token = LOSManager.getToken(AppData.getInstance().application as Context,
                    null,localDevice, levelOfServiceClass
                )
                val body = VCCXMLManager.getExportSettingRequestBody("printerState")
                sedonaRequestManager.vccExportSettingRequest("printerState", ipAddress, vccPrinterStateListener, body, token)
            }
            "Discovery Pre-XEA","Discovery XEA-Ready"->{
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Discovery Printer state started. IPAddress $ipAddress")
                // Discovery and VersaLink issue the same SNMP get and differ only in the tag
                // returned as target.
                SnmpGetExecutor(snmpPrinterStateListener).execute(DISCOVERY_REQUEST_TAG, ipAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4" )
            }
            "VersaLink Pre-XEA","VersaLink NW 1.6 XEA-Ready",
            "VL Tofo/Mancora XEA-Ready"->{
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Versalink Printer state started. IPAddress $ipAddress")
                SnmpGetExecutor(snmpPrinterStateListener).execute(NEXT_REQUEST_TAG, ipAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4" )
            }
            "Non-Xerox"->{
               LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Non-Xerox printer class. return PrinterStateResult $ipAddress")
               printerState.onPrinterStateResult(ipAddress, PrinterState.UNKNOWN)
            }
            "Everything Xerox but not these"->{
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "EVERYTHING_XEROX_BUT_NOT_THESE printer class. return PrinterStateResult $ipAddress")
                // This catch-all Xerox class is reported ready without querying the printer.
                printerState.onPrinterStateResult(ipAddress, PrinterState.PRINTER_READY_TO_USE_STATE)
            }
            else->{
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Entered in else printer class. return PrinterStateResult $ipAddress")
                // Unlisted classes, like Non-Xerox, report UNKNOWN without any network request.
                printerState.onPrinterStateResult(ipAddress, PrinterState.UNKNOWN)
            }
        }
    }
    /**
     * The request tags are passed to SnmpGetExecutor and come back as the target of
     * onGetSNMPRequestSuccess.
     */
    companion object{
        const val TAG = "printer_state_manager"
        const val DISCOVERY_REQUEST_TAG = "discovery_request_tag"
        const val NEXT_REQUEST_TAG = "next_request_tag"
    }
}
