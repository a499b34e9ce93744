/*
 * Picks the access-required screen for a printer, either from a string key or from the outcome of
 * a settings export request. checkUserHaveAccessToExportImportAPI needs accessToken and the
 * listener to be set first. It gets a token from LOSManager and sends a printerState export
 * request with this object as the callback. The callbacks record the printer state on success or
 * map the HTTP status to a screen on failure. They then pass the chosen screen and the device to
 * the listener.
 */
package com.cymelia.experience.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cymelia.experience.interfaces.IAccessRequiredListener
import com.cymelia.experience.interfaces.OnVCCExportRequestListener
import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.VCCInstallWizardStateCode
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager
import com.cymelia.experience.models.HttpError
import com.cymelia.experience.ui.datamodel.AccessRequiredScreenType
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import java.net.HttpURLConnection

class AccessRequiredViewModel(var localDeviceEntity: LocalDeviceEntity) : ViewModel(), OnVCCExportRequestListener {
    /**
     * Being lateinit, getScreenType throws UninitializedPropertyAccessException if called before
     * setScreenType or getInitialScreen.
     */
    private lateinit var screen: AccessRequiredScreenType
    private lateinit var accessRequiredListener: IAccessRequiredListener
    /**
     * Must be assigned before checkUserHaveAccessToExportImportAPI, which reads it to get the
     * request token.
     */
    lateinit var accessToken: String
    /**
     * Read only on a 401: when true, an unauthorised reply leads to the admin-permission
     * troubleshoot screen instead of asking for the current password.
     */
    var checkedUserAccountExists = false
    var authenticationUsingCachedPasswordFailed = false
    fun setListener(accessRequiredListener: IAccessRequiredListener) {
        this.accessRequiredListener = accessRequiredListener
    }

    fun setScreenType(screenType: AccessRequiredScreenType) {
        screen = screenType
    }

    fun getScreenType(): AccessRequiredScreenType {
        return screen
    }

    fun checkUserHaveAccessToExportImportAPI() {
        val vccRequestManager = VCCRequestManager()
        val token = LOSManager.getToken(AppData.getInstance().application as Context, accessToken, localDeviceEntity,
                localDeviceEntity.levelOfServiceModel.printerClass)
        vccRequestManager.vccExportSettingRequest("printerState", localDeviceEntity.ipAddress, this,
                VCCXMLManager.getExportSettingRequestBody("printerState"), token)
    }

    override fun onExportSettingsSuccess(result: Any?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "User Got access to import/export settings")
        // Any other result type, null included, is ignored: no printer state or screen is set and
        // the listener is not called.
        if (result is PrinterStateModel) {
            // Only a prompt value equal to the install-wizard code marks the printer as in install
            // wizard; any other value counts as ready to use.
            if (result.startUpSettingPrompt == VCCInstallWizardStateCode.ISW_STATE_CODE.v) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Printer is in Install wizard state")
                localDeviceEntity?.setPrinterState(PrinterState.PRINTER_ISW_STATE.stateValue)
            } else {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Printer is in Ready to use state")
                localDeviceEntity?.setPrinterState(PrinterState.PRINTER_READY_TO_USE_STATE.stateValue)
            }
            setScreenType(AccessRequiredScreenType.ALL_ACCESS_PROVIDED)
            accessRequiredListener.accessRequiredResult(screen, localDeviceEntity)
        }
    }

    override fun onExportSettingsFailed(statusCode: Int, message: String?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onExportSettingsFailed. IpAddress: ${localDeviceEntity.ipAddress}")
        // Example: 403 goes to admin-permission troubleshoot; 401 goes there only if
        // checkedUserAccountExists, else to CURRENT_PASSWORD; any other code, such as 500, selects
        // LOADING.
        when (statusCode) {
            HttpURLConnection.HTTP_FORBIDDEN -> {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Access forbidded to use import/export settings")
                setScreenType(AccessRequiredScreenType.ADMIN_PERMISSION_NOT_ENABLED_TROUBLESHOOT)
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Un authorized to use import/export settings")
                setScreenType(if (checkedUserAccountExists) {
                    AccessRequiredScreenType.ADMIN_PERMISSION_NOT_ENABLED_TROUBLESHOOT
                } else {
                    AccessRequiredScreenType.CURRENT_PASSWORD
                })
            }
            else -> {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "App retries with loading screen")
                setScreenType(AccessRequiredScreenType.LOADING)
            }
        }
        accessRequiredListener.accessRequiredResult(screen, localDeviceEntity)
    }

    /**
     * A failure with no status code is handled like an unknown status, selecting LOADING.
     */
    override fun onCallFailed(error: HttpError?) {
        setScreenType(AccessRequiredScreenType.LOADING)
        accessRequiredListener.accessRequiredResult(screen, localDeviceEntity)
    }

    val TAG = "AccessRequiredVM"
    /**
     * Unrecognised keys fall back to LOADING; the result is also stored, so getScreenType returns
     * it afterwards.
     */
    fun getInitialScreen(type: String): AccessRequiredScreenType {
        when (type) {
            "current_password" -> {
                setScreenType(AccessRequiredScreenType.CURRENT_PASSWORD)
            }
            "show_admin_account_required_screen" -> {
                setScreenType(AccessRequiredScreenType.PRINTER_ADMIN_ACCOUNT_REQUIRED_TROUBLESHOOT)
            }
            "admin_permission_not_enabled" -> {
                setScreenType(AccessRequiredScreenType.ADMIN_PERMISSION_NOT_ENABLED_TROUBLESHOOT)
            }
            "unable_to_login_troubleshoot" -> {
                setScreenType(AccessRequiredScreenType.UNABLE_TO_LOGIN_TROUBLESHOOT)
            }
            else -> {
                setScreenType(AccessRequiredScreenType.LOADING)
            }
        }
        return screen
    }
}
