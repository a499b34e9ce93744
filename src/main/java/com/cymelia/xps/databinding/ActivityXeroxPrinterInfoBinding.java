package com.cymelia.xps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.xps.R;

/**
 * Abstract binding for the printer information screen: the printer's details, its icon and the
 * identify and rename actions.
 */
@SuppressWarnings("unused")
public abstract class ActivityXeroxPrinterInfoBinding extends ViewDataBinding {

    public final LinearLayout contentContainerMain;
    public final Button editPrinterFriendlyName;
    public final Button identifyPrinter;
    public final TextView location;
    public final TextView locationLabel;
    public final TextView modelName;
    public final TextView modelNameLabel;
    public final TextView printerAddress;
    public final TextView printerAddressLabel;
    public final ImageView printerIcon;
    public final TextView printerName;
    public final TextView printerNameLabel;
    public final TextView printerStatus;

    protected ActivityXeroxPrinterInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentContainerMain,
            Button editPrinterFriendlyName,
            Button identifyPrinter,
            TextView location,
            TextView locationLabel,
            TextView modelName,
            TextView modelNameLabel,
            TextView printerAddress,
            TextView printerAddressLabel,
            ImageView printerIcon,
            TextView printerName,
            TextView printerNameLabel,
            TextView printerStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainerMain = contentContainerMain;
        this.editPrinterFriendlyName = editPrinterFriendlyName;
        this.identifyPrinter = identifyPrinter;
        this.location = location;
        this.locationLabel = locationLabel;
        this.modelName = modelName;
        this.modelNameLabel = modelNameLabel;
        this.printerAddress = printerAddress;
        this.printerAddressLabel = printerAddressLabel;
        this.printerIcon = printerIcon;
        this.printerName = printerName;
        this.printerNameLabel = printerNameLabel;
        this.printerStatus = printerStatus;
    }

    public static ActivityXeroxPrinterInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXeroxPrinterInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityXeroxPrinterInfoBinding>inflateInternal(inflater, R.layout.activity_xerox_printer_info, root, attachToRoot, component);
    }

    public static ActivityXeroxPrinterInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXeroxPrinterInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityXeroxPrinterInfoBinding>inflateInternal(inflater, R.layout.activity_xerox_printer_info, null, false, component);
    }

    public static ActivityXeroxPrinterInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXeroxPrinterInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_xerox_printer_info layout.
        return (ActivityXeroxPrinterInfoBinding)bind(component, view, R.layout.activity_xerox_printer_info);
    }
}
