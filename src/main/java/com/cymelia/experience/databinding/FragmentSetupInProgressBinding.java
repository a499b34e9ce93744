package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

/**
 * Binding for fragment_setup_in_progress: the progress views and the wrong home Wi-Fi container
 * with its continue button.
 */
public abstract class FragmentSetupInProgressBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final LinearLayout layoutHomeWifiError;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView settingsSent;

  @NonNull
  public final TextView setupInProgress;

  protected FragmentSetupInProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnContinue, LinearLayout layoutHomeWifiError,
      ProgressBar progress, LinearLayout rootView, TextView settingsSent, TextView setupInProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.layoutHomeWifiError = layoutHomeWifiError;
    this.progress = progress;
    this.rootView = rootView;
    this.settingsSent = settingsSent;
    this.setupInProgress = setupInProgress;
  }

  @NonNull
  public static FragmentSetupInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupInProgressBinding>inflateInternal(inflater, R.layout.fragment_setup_in_progress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupInProgressBinding>inflateInternal(inflater, R.layout.fragment_setup_in_progress, null, false, component);
  }

  public static FragmentSetupInProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupInProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetupInProgressBinding)bind(component, view, R.layout.fragment_setup_in_progress);
  }
}
