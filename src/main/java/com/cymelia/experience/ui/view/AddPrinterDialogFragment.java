/*
 * Identifies a printer from a manually entered IP address inside a dialog. identifyDeviceByIp
 * shows progress, hides the positive and neutral buttons, sets isDeviceInfoCallActive and starts
 * an IPP lookup with SNMP fallback that reports back through this fragment's callback methods.
 * onGetDeviceAttributesComplete and onGetDeviceAttributesFailure remove the attribute handler,
 * restore the buttons on the UI thread, and then either show a communication error or pass the
 * result to onDeviceRecognized. onDeviceRecognized checks the answering address against the
 * entered one before dismissing and notifying the host. The host activity must implement both
 * AddPrinterByIPCallback and DialogButtonClickListener, because onAttach casts its context to
 * each.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.los.data.PrinterState;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.listener.AddPrinterByIPCallback;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;

public class AddPrinterDialogFragment extends ManualDiscoveryFragment implements IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback  {


    /**
     * Handler tag removed on dismissal and in removeHandlers.
     */
    private static final String IPP_HANDLER_TAG = "AddPrinterDialogFragment";
    private static final String TAG = "ADD_PRINTER_DIALOG_CLASS";

    private AddPrinterByIPCallback callbackHandler = null;
    private BaseDialogFragment.DialogButtonClickListener dialogButtonClickListener = null;

    /**
     * Set when a lookup starts and cleared on dismissal, handler removal, recognition or failure;
     * the base class reads it through isDeviceInfoCallActive().
     */
    private boolean isDeviceInfoCallActive = false;
    private final IPPManager ippManager = new IPPManager();
    /**
     * Holds whether the accepted result came through SNMP fallback; it is passed on to
     * onAddPrinterByIPSuccess.
     */
    private boolean isIppFailureFlow = Boolean.FALSE;


    @Override
    protected String getNeutralButton() {
        return super.getNeutralButton();
    }

    @Override
    protected void onNeutralButtonClick(View view) {
        super.onNeutralButtonClick(view);
        // The dialog is dismissed first, and only then is the host told that the neutral button
        // was pressed.
        safeDismiss();
        if (dialogButtonClickListener != null) {
            dialogButtonClickListener.onDialogButtonClick(DialogInterface.BUTTON_NEUTRAL);
        }
    }

    @Override
    protected String getTitle() {
        // getString needs an attached context, so a detached fragment gets an empty title instead.
        if (!isFragmentPresent())
            return "";
        return getString(R.string.SDE_ADD_PRINTER1);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // These casts throw ClassCastException if the host activity does not implement the
        // interfaces.
        callbackHandler = (AddPrinterByIPCallback)context;
        dialogButtonClickListener=(BaseDialogFragment.DialogButtonClickListener)context;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Any dismissal is recorded as a cancel event, and the handler is removed so this tag
        // receives no further attribute results.
        isDeviceInfoCallActive = false;
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_manual_entry_ip_address_cancel"));
        ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
        super.onDismiss(dialog);
    }

    @Override
    protected void removeHandlers() {
        isDeviceInfoCallActive = false;
        ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
    }

    @Override
    protected void identifyDeviceByIp(final String ipAddress) {
        showProgress(getString(R.string.SDE_ATTEMPTING_REACH_PCT, ipAddress));
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4a_manual_entry_ip_address_ok"));
        // The title is blanked and both buttons are hidden while the lookup runs; the failure path
        // restores the title and both paths show the buttons again.
        updateDialogTitle("");
        positiveButtonVisibility(false);
        neutralButtonVisibility(false);
        isDeviceInfoCallActive = true;
        // requireActivity throws when the fragment is detached, so the request is sent only while
        // it is present.
        if (isFragmentPresent()) {
            final IPPDataSourceWithSNMPFallback dataSource = new IPPDataSourceWithSNMPFallback(ippManager, ipAddress);
            dataSource.getPrinterDetails(requireActivity(),true, null, true, null,this);
        }
    }

    @Override
    boolean isDeviceInfoCallActive() {
        return isDeviceInfoCallActive;
    }

    @Override
    protected void onDeviceRecognized(XeroxLocalDeviceInfo printerInfo, int status, String deviceSerialNumber, String deviceSessionId) {
        super.onDeviceRecognized(printerInfo, status, deviceSerialNumber, deviceSessionId);

        // deviceSessionId is the handlerTag passed in from onGetDeviceAttributesComplete, so the
        // same handler is removed again here.
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(deviceSessionId);
        }
        isDeviceInfoCallActive = false;
        if (isFragmentPresent()) {
            // A missing entered IP, or a reply from a different address than the one entered, is
            // reported to the host as a failure with the same status and session id, and
            // processing stops.
            if (getIpAddress() == null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "AddPrinterDialog -> no IP provided to dialog");
                if (callbackHandler != null) {
                    callbackHandler.onAddPrinterByIPFailure(status, deviceSessionId);
                }
                return;
            } else if (printerInfo != null && !printerInfo.PrinterAddress.equals(getIpAddress())) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "AddPrinterDialog -> received callback for printer we are not looking for");
                if (callbackHandler != null) {
                    callbackHandler.onAddPrinterByIPFailure(status, deviceSessionId);
                }
                return;
            }
            // Success in this case means a callback was provided and the ip address for the printer is as expected
            if (callbackHandler != null && printerInfo != null) {
               // dismiss() after the state has been saved would throw IllegalStateException, so
               // the method returns without dismissing or reporting success.
               if(isStateSaved())
                   return;
                dismiss();
                callbackHandler.onAddPrinterByIPSuccess(printerInfo, status, deviceSessionId, isIppFailureFlow);
            }
        }
    }

    private void positiveButtonVisibility(boolean value) {
        if (getDialog() != null) {
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setVisibility((value) ? View.VISIBLE : View.GONE);
        }
    }

    private void neutralButtonVisibility(boolean value) {
        if (getDialog() != null) {
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility((value) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onGetDeviceAttributesComplete(final XeroxLocalDeviceInfo printer, final int status, final String deviceSerialNumber, final String handlerTag, boolean snmpFallbackUsed, PrinterState snmpPrinterState) {
        LogUtils.log(TAG,  new Throwable().getStackTrace()[0].getLineNumber(),String.format("AddPrinterDialog -> onGetDeviceAttributesComplete( %s, %s, used SNMPFallback %s )", printer.PrinterAddress, status, snmpFallbackUsed));
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(handlerTag);
        }

        if (isFragmentPresent()) {

                // UI changes are posted to the main thread, because the attribute callback is not
                // guaranteed to arrive on it.
                requireActivity().runOnUiThread(() -> {
                    positiveButtonVisibility(true);
                    neutralButtonVisibility(true);

                    // Only these three status values count as a reached printer; any other status
                    // shows a communication error.
                    if (status == 900 || status == 1000 || status == 1010) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "6: " + deviceSerialNumber);
                        // The fallback flag is stored before branching, so a later success reports
                        // whether SNMP was used.
                        isIppFailureFlow = snmpFallbackUsed;

                        if(snmpFallbackUsed && !snmpPrinterState.equals(PrinterState.PRINTER_ISW_STATE)) {
                            //SNMP succeeded, but the printer is not in setup mode, so report a failure
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "snmp fallback used. And printer is not in setup mode ");
                            // Rerouting to the failure handler also records the failed analytics
                            // event, restores the title and clears isDeviceInfoCallActive.
                            onGetDeviceAttributesFailure(printer.PrinterAddress, 900, deviceSerialNumber, handlerTag, snmpFallbackUsed);
                        } else {
                            FirebaseAnalyticsBuilder.Builder analyticsBuilder = FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2a_manual_entry_ip_address_success");
                            AnalyticsWrapper.recordEvent(analyticsBuilder);

                            // The printer's own DeviceId is passed as the serial number, and
                            // handlerTag is passed as the session id.
                            onDeviceRecognized(printer, status, printer.DeviceId, handlerTag);
                        }
                    } else {
                        showError(R.string.SDE_COMMUNICATION_ERROR);
                    }
                });

        }
    }

    @Override
    public void onGetDeviceAttributesFailure(final String printerAddress, final int status, final String deviceSerialNumber, final String handlerTag, boolean snmpFallbackUsed) {
        // The failure event is recorded and the handler removed even when the fragment is gone;
        // only the UI updates need it to be present.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request failed");
        FirebaseAnalyticsBuilder.Builder analyticsBuilder = FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_manual_entry_ip_address_failed");
        AnalyticsWrapper.recordEvent(analyticsBuilder);
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(handlerTag);
        }
        if(isFragmentPresent()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("AddPrinterDialog -> onGetDeviceAttributesFailure( %s, %s )", printerAddress, status));
            requireActivity().runOnUiThread(() -> {
                // Restores the title that identifyDeviceByIp cleared, so the user can edit the
                // address and retry.
                updateDialogTitle(getTitle());
                positiveButtonVisibility(true);
                neutralButtonVisibility(true);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "printer info failed");
                isDeviceInfoCallActive = false;
                showError(R.string.SDE_COMMUNICATION_ERROR);
            });
        }
        else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment is not visible");
        }
    }
}
