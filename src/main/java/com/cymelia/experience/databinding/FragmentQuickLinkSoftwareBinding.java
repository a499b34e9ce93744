package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.R;

/**
 * Binding for fragment_quick_link_software: one container per page (intro, email entry, progress,
 * sent, failed) and the continue button.
 */
public abstract class FragmentQuickLinkSoftwareBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextInputEditText emailInputEt;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout layoutPcDriverFailure;

  @NonNull
  public final LinearLayout layoutPcDriverInitialScreen;

  @NonNull
  public final LinearLayout layoutPcDriverProgress;

  @NonNull
  public final LinearLayout layoutPcDriverSend;

  @NonNull
  public final LinearLayout layoutPcDriverSendSuccess;

  @NonNull
  public final LinearLayout rootView;

  protected FragmentQuickLinkSoftwareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnContinue, TextInputEditText emailInputEt,
      TextInputLayout emailLayout, LinearLayout layoutPcDriverFailure,
      LinearLayout layoutPcDriverInitialScreen, LinearLayout layoutPcDriverProgress,
      LinearLayout layoutPcDriverSend, LinearLayout layoutPcDriverSendSuccess, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.emailInputEt = emailInputEt;
    this.emailLayout = emailLayout;
    this.layoutPcDriverFailure = layoutPcDriverFailure;
    this.layoutPcDriverInitialScreen = layoutPcDriverInitialScreen;
    this.layoutPcDriverProgress = layoutPcDriverProgress;
    this.layoutPcDriverSend = layoutPcDriverSend;
    this.layoutPcDriverSendSuccess = layoutPcDriverSendSuccess;
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentQuickLinkSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuickLinkSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuickLinkSoftwareBinding>inflateInternal(inflater, R.layout.fragment_quick_link_software, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuickLinkSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuickLinkSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuickLinkSoftwareBinding>inflateInternal(inflater, R.layout.fragment_quick_link_software, null, false, component);
  }

  public static FragmentQuickLinkSoftwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuickLinkSoftwareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQuickLinkSoftwareBinding)bind(component, view, R.layout.fragment_quick_link_software);
  }
}
