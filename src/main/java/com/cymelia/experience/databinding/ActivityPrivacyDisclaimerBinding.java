package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Data-binding base for activity_privacy_disclaimer: the privacy statement and licence buttons,
 * their two checkboxes and the continue button.
 */
public abstract class ActivityPrivacyDisclaimerBinding extends ViewDataBinding {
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

  protected ActivityPrivacyDisclaimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton continueBtn, MaterialCheckBox eulaCheckbox,
      MaterialButton licenseAgreementBtn, MaterialCheckBox privacyCheckbox,
      MaterialButton privacyPolicyBtn, NestedScrollView rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.eulaCheckbox = eulaCheckbox;
    this.licenseAgreementBtn = licenseAgreementBtn;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.rootView = rootView;
  }
}
