package com.cymelia.experience.ui.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cymelia.experience.ui.listener.SetupPrinterSummaryListener;

public class SetupPrinterSummaryViewModel extends BaseObservable {
    private final SetupPrinterSummaryListener listener;

    private String printerName = "";
    private String wifiSsid = "";

    public SetupPrinterSummaryViewModel(SetupPrinterSummaryListener listener) {
        this.listener = listener;
    }

    @Bindable
    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    @Bindable
    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    /**
     * Passes the clicked view straight to the listener; a null listener would throw here.
     */
    public void completeSetup(View view) {
        listener.onCompleteSetup(view);
    }
}
