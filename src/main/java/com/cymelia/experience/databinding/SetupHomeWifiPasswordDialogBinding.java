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

import com.google.android.material.textfield.TextInputEditText;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;

/**
 * Binding for setup_home_wifi_password_dialog: the message, the home network name and password
 * fields and the progress views.
 */
public abstract class SetupHomeWifiPasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final TextView infoMessageTv;

  @NonNull
  public final TextInputEditText passwordInputEt;

  @NonNull
  public final XeaTextInputLayout passwordInputLayoutTil;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText ssidInputEt;

  @NonNull
  public final XeaTextInputLayout ssidInputLayoutTil;

  protected SetupHomeWifiPasswordDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar dialogProgressView, TextView infoMessageTv,
      TextInputEditText passwordInputEt, XeaTextInputLayout passwordInputLayoutTil,
      TextView progressInfoTv, LinearLayout rootView, TextInputEditText ssidInputEt,
      XeaTextInputLayout ssidInputLayoutTil) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogProgressView = dialogProgressView;
    this.infoMessageTv = infoMessageTv;
    this.passwordInputEt = passwordInputEt;
    this.passwordInputLayoutTil = passwordInputLayoutTil;
    this.progressInfoTv = progressInfoTv;
    this.rootView = rootView;
    this.ssidInputEt = ssidInputEt;
    this.ssidInputLayoutTil = ssidInputLayoutTil;
  }

  @NonNull
  public static SetupHomeWifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupHomeWifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupHomeWifiPasswordDialogBinding>inflateInternal(inflater, R.layout.setup_home_wifi_password_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SetupHomeWifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupHomeWifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupHomeWifiPasswordDialogBinding>inflateInternal(inflater, R.layout.setup_home_wifi_password_dialog, null, false, component);
  }

  public static SetupHomeWifiPasswordDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupHomeWifiPasswordDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SetupHomeWifiPasswordDialogBinding)bind(component, view, R.layout.setup_home_wifi_password_dialog);
  }
}
