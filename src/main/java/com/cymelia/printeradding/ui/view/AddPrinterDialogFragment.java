/*
 * A dialog that takes a typed IP address, asks the printer there for its IPP attributes through an
 * IPPManager, and hands the outcome to the hosting Activity. identifyDeviceByIp starts the request
 * under a fixed handler tag and sets isDeviceInfoCallActive. The manager answers through
 * onGetDeviceAttributesComplete or onGetDeviceAttributesFailure. These unregister the tag, reset
 * the dialog buttons, and then either show an error, retry with the fallback request after a
 * certificate failure, or look up a saved friendly name and pass on to onDeviceRecognized. The
 * Activity must implement both callback interfaces, because onAttach casts the context to each of
 * them.
 */
package com.cymelia.printeradding.ui.view;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.cymelia.ippclient.IPPClient;
import com.cymelia.ippclient.dataTypes.external.IPPStatusCodes;
import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper;
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.printeradding.manager.IPPManager;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.PrinterUtil;
import com.cymelia.printeradding.utils.LocalDeviceUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;

public class AddPrinterDialogFragment extends ManualDiscoveryFragment implements IPPClient.IPPGetDeviceAttributesCallback {
    /**
     * Tag this fragment's requests are registered under in ippManager; onDismiss, removeHandlers
     * and both request starts use it, while the callbacks remove the tag they are handed back.
     */
    private static final String IPP_HANDLER_TAG = AddPrinterDialogFragment.class.getSimpleName();
    private final IPPManager ippManager = new IPPManager();
    /**
     * The hosting Activity, set in onAttach; it stays null before attach, so onDeviceRecognized
     * checks it before forwarding.
     */
    private IPPClient.IPPGetDeviceAttributesCallback callbackHandler = null;
    private DialogButtonClickListener dialogButtonClickListener = null;
    /**
     * True from the start of a request until a final result or dismissal, and also while the
     * certificate fallback runs; the base class reads it through isDeviceInfoCallActive().
     */
    private boolean isDeviceInfoCallActive = FALSE;
    private static final String TAG = "ADD_PRINTER_DIALOG_CLASS";

    public AddPrinterDialogFragment() {
    }

    @Override
    protected String getNeutralButton() {
        return super.getNeutralButton();
    }

    @Override
    protected void onNeutralButtonClick(final View view) {
        // The dialog is dismissed before the listener hears of the neutral click; the listener is
        // null if onAttach never ran.
        super.onNeutralButtonClick(view);
        safeDismiss();
        if (dialogButtonClickListener != null) {
            dialogButtonClickListener.onDialogButtonClick(DialogInterface.BUTTON_NEUTRAL, null);
        }
    }

    @Override
    protected String getTitle() {
        // Returns an empty title when the fragment is not present, so getString is not called
        // without an attached context.
        if (!isFragmentPresent())
            return "";
        else
            return getString(R.string.SDE_ADD_PRINTER1);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the Activity lacks either interface.
        this.callbackHandler = (IPPClient.IPPGetDeviceAttributesCallback) context;
        this.dialogButtonClickListener = (DialogButtonClickListener) context;
        // The helper does nothing while getDialog() is still null.
        neturalButtonVisibility(FALSE);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        isDeviceInfoCallActive = FALSE;
        // The cancel event is recorded on every dismissal, including one that follows a successful
        // lookup.
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_ps_manual_entry_ip_cancel"));
        ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
        super.onDismiss(dialog);
    }

    @Override
    protected void removeHandlers() {
        // Same cleanup as onDismiss, without the analytics event.
        isDeviceInfoCallActive = FALSE;
        ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
    }

    @Override
    protected void identifyDeviceByIp(final String ipAddress) {
        showProgress(getString(R.string.SDE_ATTEMPTING_REACH_PCT, ipAddress));
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_ps_manual_entry_ip_ok"));
        updateDialogTitle("");
        // Both buttons are hidden while the request runs, so a second address cannot be submitted
        // mid-request.
        positiveButtonVisibility(false);
        neturalButtonVisibility(false);
        isDeviceInfoCallActive = TRUE;
        // The device id is null on the first attempt; only the certificate fallback passes one.
        ippManager.getPrinterAttributes(ipAddress, this, IPP_HANDLER_TAG, null);
    }

    @Override
    boolean isDeviceInfoCallActive() {
        return isDeviceInfoCallActive;
    }

    @Override
    public void onGetDeviceAttributesComplete(final XeroxLocalDeviceInfo localDeviceInfo, final int resultCode, final String resultObject, final String tag) {
        // new Throwable().getStackTrace()[0].getLineNumber() puts the line number of this
        // statement into the log entry.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request completed successfully.");
        // localDeviceInfo must be non-null, since it is dereferenced here before any check.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),String.format("AddPrinterDialog -> onGetDeviceAttributesComplete( %s, %s )", localDeviceInfo.PrinterAddress, resultCode));
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(tag);
        }
        if (isFragmentPresent()) {
            // Both buttons are hidden first; only an error result shows the positive button again.
            positiveButtonVisibility(FALSE);
            neturalButtonVisibility(FALSE);
            // 1000 and 1010 are the result codes accepted as a successful lookup
            if (resultCode != IPPStatusCodes.IPP_REQUEST_SUCCESS && resultCode != IPPStatusCodes.IPP_REQUEST_SUCCESS_ON_RETRY) {
                // The positive button is brought back so the user can enter another address.
                positiveButtonVisibility(true);
                showError(R.string.SDE_COMMUNICATION_ERROR);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"6: "+resultObject);
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_ps_manual_entry_ip_success"));
                if (isFragmentPresent()) {
                    // The device id is cleaned by getCleanDeviceId and used to query stored XPS
                    // printers; the lambda runs when the query answers.
                    final LocalDeviceEntityXps localDeviceEntityXps = LocalDeviceUtil.getXpsLocalDeviceInfo(localDeviceInfo);
                    AppDatabaseRepository.getInstance(getActivity()).getXpsPrinter(new PrinterUtil().getCleanDeviceId(localDeviceEntityXps.getDeviceID()), xpsDevice -> {
                        if (xpsDevice != null) {
                            // A stored record's friendly name replaces the one reported by the
                            // printer.
                            localDeviceInfo.printerFriendlyName = xpsDevice.getPrinterFriendlyName();
                        }
                        // Runs whether or not a record was found; resultObject is replaced by the
                        // device id.
                        onDeviceRecognized(localDeviceInfo, resultCode, localDeviceInfo.DeviceId, tag);
                    });
                }
            }
        }
    }

    @Override
    public void onGetDeviceAttributesFailure(final String ipadress, final int resultCode, final String deviceId, final String handlerTag) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"IPP request failed");
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_ps_manual_entry_ip_failed"));
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(handlerTag);
        }
        if (isFragmentPresent()) {
            // Restores the title that identifyDeviceByIp cleared.
            updateDialogTitle(getTitle());
            positiveButtonVisibility(true);
            neturalButtonVisibility(FALSE);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),String.format("AddPrinterDialog -> onGetDeviceAttributesFailure( %s, %s )", ipadress, resultCode));
            // 1005: certificate could not be validated, retry with the fallback request
            if (resultCode == IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"printer info failed due to invalid certificate");
                // The fallback request is still in flight, so isDeviceInfoCallActive stays true on
                // this path. The device id goes along as the last argument.
                ippManager.getPrinterAttributesFallback(ipadress, this, IPP_HANDLER_TAG, deviceId);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"printer info failed");
                // Only the final failure path clears the flag here; when the fragment is not
                // present it stays set until dismissal or removeHandlers.
                isDeviceInfoCallActive = FALSE;
                showError(R.string.SDE_COMMUNICATION_ERROR);
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Fragment is not visible");
        }
    }

    @Override
    protected void onDeviceRecognized(XeroxLocalDeviceInfo xeroxLocalDeviceInfo, int resultCode, String resultObject, String tag) {
        // The base class handles the recognition first; then the handler is dropped and the
        // request counts as finished.
        super.onDeviceRecognized(xeroxLocalDeviceInfo, resultCode, resultObject, tag);
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(tag);
        }
        isDeviceInfoCallActive = FALSE;
        if (isFragmentPresent()) {
            // Without an entered address, the result is reported to the Activity as a failure with
            // a null IP.
            if (getIpAddress() == null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"AddPrinterDialog -> no IP provided to dialog");
                if (null != callbackHandler) {
                    callbackHandler.onGetDeviceAttributesFailure(
                            null, resultCode, resultObject, tag);
                }
            } else if (null != xeroxLocalDeviceInfo && !xeroxLocalDeviceInfo.PrinterAddress.equals(getIpAddress())) {
                // A reply whose PrinterAddress differs from the entered address is forwarded as a
                // failure, not as a success.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"AddPrinterDialog -> received callback for printer we are not looking for");
                if (null != callbackHandler) {
                    callbackHandler.onGetDeviceAttributesFailure(
                            null, resultCode, resultObject, tag);
                }
            } else if (null != callbackHandler && xeroxLocalDeviceInfo != null) {
                // Reached only with non-null info whose address matches; with null info and an
                // address set, nothing is forwarded.
                callbackHandler.onGetDeviceAttributesComplete(
                        xeroxLocalDeviceInfo, resultCode, resultObject, tag);
            }
        }
    }

    // util
    private void positiveButtonVisibility(boolean isVisible){
        // The dialog is cast to AlertDialog, and nothing changes while getDialog() is null.
        if(getDialog() != null)
         ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(isVisible?VISIBLE:GONE);
    }
    // util
    private void neturalButtonVisibility(boolean isVisible){
        // Same as positiveButtonVisibility, applied to the neutral button.
        if(getDialog() != null)
        ((AlertDialog) getDialog()).getButton(DialogInterface
                .BUTTON_NEUTRAL).setVisibility(isVisible?VISIBLE:GONE);
    }

}
