package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.cymelia.printer_adding.R;

/**
 * Base type for activity_privacy_disclaimer_xps: the buttons that open the privacy statement and
 * the licence, their acceptance boxes and Continue.
 */
public abstract class ActivityPrivacyDisclaimerXpsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final MaterialCheckBox eulaCheckbox;

  @NonNull
  public final MaterialButton licenseAgreementBtn;

  @NonNull
  public final MaterialCheckBox privacyCheckbox;

  @NonNull
  public final MaterialButton privacyPolicyBtn;

  @NonNull
  public final NestedScrollView rootView;

  protected ActivityPrivacyDisclaimerXpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton continueBtn,
      MaterialCheckBox eulaCheckbox,
      MaterialButton licenseAgreementBtn,
      MaterialCheckBox privacyCheckbox,
      MaterialButton privacyPolicyBtn,
      NestedScrollView rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.eulaCheckbox = eulaCheckbox;
    this.licenseAgreementBtn = licenseAgreementBtn;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityPrivacyDisclaimerXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyDisclaimerXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyDisclaimerXpsBinding>inflateInternal(inflater, R.layout.activity_privacy_disclaimer_xps, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyDisclaimerXpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyDisclaimerXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyDisclaimerXpsBinding>inflateInternal(inflater, R.layout.activity_privacy_disclaimer_xps, null, false, component);
  }

  @NonNull
  public static ActivityPrivacyDisclaimerXpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyDisclaimerXpsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_privacy_disclaimer_xps, or the cast of the looked-up
    // binding fails.
    return (ActivityPrivacyDisclaimerXpsBinding)bind(component, view, R.layout.activity_privacy_disclaimer_xps);
  }
}
