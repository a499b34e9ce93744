/*
 * Binds the settings page layout to typed fields and offers static factories for it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this page's layout id. Every bind overload
 * ends in ViewDataBinding.bind for a view that already exists. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(). Three of the fields hold bindings of
 * nested layouts rather than views, so callers reach those sections' children through them.
 */
package com.cymelia.xps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.xps.R;

@SuppressWarnings("unused")
public abstract class ActivityXpsSettingPageBinding extends ViewDataBinding {

    /**
     * Bindings of the included sections. ActivityXpsSettingPageBindingImpl passes null for any of
     * them whose view was not found, so check before use.
     */
    public final ClearPrinterLayoutBinding clearPrinterLayout;
    public final LicenseAgreementLayoutBinding licenseAgreementLayout;
    public final ConstraintLayout mainContainer;
    public final PrivacyStatementLayoutBinding privacyStatementLayout;
    public final TextView tvCopyRight;
    public final TextView tvVersion;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, and it goes straight
     * to ViewDataBinding; ActivityXpsSettingPageBindingImpl passes 0.
     */
    protected ActivityXpsSettingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ClearPrinterLayoutBinding clearPrinterLayout, LicenseAgreementLayoutBinding licenseAgreementLayout,
            ConstraintLayout mainContainer, PrivacyStatementLayoutBinding privacyStatementLayout,
            TextView tvCopyRight, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearPrinterLayout = clearPrinterLayout;
        this.licenseAgreementLayout = licenseAgreementLayout;
        this.mainContainer = mainContainer;
        this.privacyStatementLayout = privacyStatementLayout;
        this.tvCopyRight = tvCopyRight;
        this.tvVersion = tvVersion;
    }

    public static ActivityXpsSettingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXpsSettingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only to build layout parameters and the new view
        // is not added to it.
        return ViewDataBinding.<ActivityXpsSettingPageBinding>inflateInternal(inflater, R.layout.activity_xps_setting_page, root, attachToRoot, component);
    }

    public static ActivityXpsSettingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXpsSettingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so no parent layout parameters are applied and the caller must
        // attach the returned root itself.
        return ViewDataBinding.<ActivityXpsSettingPageBinding>inflateInternal(inflater, R.layout.activity_xps_setting_page, null, false, component);
    }

    public static ActivityXpsSettingPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXpsSettingPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding library which binding class to build for view, and
        // the result is cast to this type.
        return (ActivityXpsSettingPageBinding)bind(component, view, R.layout.activity_xps_setting_page);
    }
}
