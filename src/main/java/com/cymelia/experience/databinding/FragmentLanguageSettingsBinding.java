/*
 * Holds typed references to the views of the fragment_language_settings layout: a title, two rows
 * (device language and alert language) that each have a title and a value text view, and the root
 * ConstraintLayout. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a hierarchy that was already
 * inflated. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads that take one. The constructor is protected, so instances come from
 * these factory methods, with a concrete subclass supplying the views.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public abstract class FragmentLanguageSettingsBinding extends ViewDataBinding {

    public final ConstraintLayout langSettingsRootView;

    @NonNull
    public final TextView languageSettingsTitleTv;

    @NonNull
    public final ConstraintLayout layoutAlertLanguage;

    @NonNull
    public final ConstraintLayout layoutDeviceLanguage;

    @NonNull
    public final TextView txtTitleAlertLanguage;

    @NonNull
    public final TextView txtTitleDeviceLanguage;

    @NonNull
    public final TextView txtValueAlertLanguage;

    @NonNull
    public final TextView txtValueDeviceLanguage;

    /**
     * Views are stored in parameter order, and several parameters share a type (three
     * ConstraintLayouts, five TextViews), so a swapped argument still compiles but binds the wrong
     * view; _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentLanguageSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout langSettingsRootView, @NonNull TextView languageSettingsTitleTv, @NonNull ConstraintLayout layoutAlertLanguage, @NonNull ConstraintLayout layoutDeviceLanguage, @NonNull TextView txtTitleAlertLanguage, @NonNull TextView txtTitleDeviceLanguage, @NonNull TextView txtValueAlertLanguage, @NonNull TextView txtValueDeviceLanguage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.langSettingsRootView = langSettingsRootView;
        this.languageSettingsTitleTv = languageSettingsTitleTv;
        this.layoutAlertLanguage = layoutAlertLanguage;
        this.layoutDeviceLanguage = layoutDeviceLanguage;
        this.txtTitleAlertLanguage = txtTitleAlertLanguage;
        this.txtTitleDeviceLanguage = txtTitleDeviceLanguage;
        this.txtValueAlertLanguage = txtValueAlertLanguage;
        this.txtValueDeviceLanguage = txtValueDeviceLanguage;
    }

    /**
     * When attachToRoot is true the inflated hierarchy is added to root; root also supplies layout
     * params, so passing null leaves the top view without parent params.
     */
    @NonNull
    public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLanguageSettingsBinding>inflateInternal(inflater, R.layout.fragment_language_settings, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is detached and the
     * caller must add it to a container.
     */
    @NonNull
    public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentLanguageSettingsBinding>inflateInternal(inflater, R.layout.fragment_language_settings, null, false, component);
    }

    /**
     * Expects a view inflated from fragment_language_settings; the result of ViewDataBinding.bind
     * is cast to this type.
     */
    public static FragmentLanguageSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLanguageSettingsBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentLanguageSettingsBinding)bind(component, view, R.layout.fragment_language_settings);
    }
}
