package com.cymelia.xps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.xps.R;

/**
 * Abstract binding for the advanced print options screen: the root container and the list of
 * option rows.
 */
@SuppressWarnings("unused")
public abstract class ActivityAdvancedPrinterSettingsBinding extends ViewDataBinding {

    public final LinearLayout mainContainer;
    public final RecyclerView settingsItems;

    protected ActivityAdvancedPrinterSettingsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout mainContainer, RecyclerView settingsItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContainer = mainContainer;
        this.settingsItems = settingsItems;
    }

    public static ActivityAdvancedPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdvancedPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAdvancedPrinterSettingsBinding>inflateInternal(inflater, R.layout.activity_advanced_printer_settings, root, attachToRoot, component);
    }

    public static ActivityAdvancedPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdvancedPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityAdvancedPrinterSettingsBinding>inflateInternal(inflater, R.layout.activity_advanced_printer_settings, null, false, component);
    }

    public static ActivityAdvancedPrinterSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdvancedPrinterSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_advanced_printer_settings layout.
        return (ActivityAdvancedPrinterSettingsBinding)bind(component, view, R.layout.activity_advanced_printer_settings);
    }
}
