package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

/**
 * Binding for fragment_scan_to_email: the animated image, the three benefit titles and the setup
 * instructions button.
 */
public abstract class FragmentScanToEmailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSetupInstructions;

  @NonNull
  public final AppCompatImageView ivScanToEmail;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCostEffectiveTitle;

  @NonNull
  public final TextView tvSaveTimeTitle;

  @NonNull
  public final TextView tvSecurityTitle;

  protected FragmentScanToEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSetupInstructions, AppCompatImageView ivScanToEmail, LinearLayout rootView,
      TextView tvCostEffectiveTitle, TextView tvSaveTimeTitle, TextView tvSecurityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetupInstructions = btnSetupInstructions;
    this.ivScanToEmail = ivScanToEmail;
    this.rootView = rootView;
    this.tvCostEffectiveTitle = tvCostEffectiveTitle;
    this.tvSaveTimeTitle = tvSaveTimeTitle;
    this.tvSecurityTitle = tvSecurityTitle;
  }

  @NonNull
  public static FragmentScanToEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanToEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanToEmailBinding>inflateInternal(inflater, R.layout.fragment_scan_to_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanToEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanToEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScanToEmailBinding>inflateInternal(inflater, R.layout.fragment_scan_to_email, null, false, component);
  }

  public static FragmentScanToEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanToEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScanToEmailBinding)bind(component, view, R.layout.fragment_scan_to_email);
  }
}
