/*
 * Abstract data binding for the password dialog layout: thirteen public final fields hold the
 * dialog's views, among them two text input layouts with their edit texts for SSID and password, a
 * progress bar, a status icon and a scroll container. Static factories inflate
 * setup_printer_wifi_password_dialog or wrap a view inflated from it; each inflate path ends in
 * ViewDataBinding.inflateInternal and each bind path in ViewDataBinding.bind with that layout id.
 * The overloads without a component argument use DataBindingUtil.getDefaultComponent(), while the
 * deprecated ones take the component from the caller.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;

public abstract class SetupPrinterWifiPasswordDialogBinding extends ViewDataBinding {
  /**
   * Its text is set by executeBindings in the Impl rather than by code that uses this binding.
   */
  @NonNull
  public final TextView caseSensitiveMessage;

  @NonNull
  public final AppCompatImageView connectionStatusIcon;

  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView infoMessageTv;

  @NonNull
  public final TextInputEditText passwordInputEt;

  @NonNull
  public final XeaTextInputLayout passwordInputLayoutTil;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView ssidDisplayTv;

  @NonNull
  public final TextInputEditText ssidInputEt;

  @NonNull
  public final XeaTextInputLayout ssidInputLayoutTil;

  @NonNull
  public final Button txtSsidNameNotVisible;

  /**
   * Called only by subclasses; the views arrive in alphabetical field order, not layout order, so
   * the Impl must cast each array slot to match this parameter list.
   */
  protected SetupPrinterWifiPasswordDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView caseSensitiveMessage,
      AppCompatImageView connectionStatusIcon, ProgressBar dialogProgressView, Guideline guideline,
      TextView infoMessageTv, TextInputEditText passwordInputEt,
      XeaTextInputLayout passwordInputLayoutTil, ConstraintLayout rootView,
      ScrollView scrollContainer, TextView ssidDisplayTv, TextInputEditText ssidInputEt,
      XeaTextInputLayout ssidInputLayoutTil, Button txtSsidNameNotVisible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caseSensitiveMessage = caseSensitiveMessage;
    this.connectionStatusIcon = connectionStatusIcon;
    this.dialogProgressView = dialogProgressView;
    this.guideline = guideline;
    this.infoMessageTv = infoMessageTv;
    this.passwordInputEt = passwordInputEt;
    this.passwordInputLayoutTil = passwordInputLayoutTil;
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.ssidDisplayTv = ssidDisplayTv;
    this.ssidInputEt = ssidInputEt;
    this.ssidInputLayoutTil = ssidInputLayoutTil;
    this.txtSsidNameNotVisible = txtSsidNameNotVisible;
  }

  /**
   * When attachToRoot is true the layout is added to root, which must then be non-null; when
   * false, root only supplies layout parameters for the returned root.
   */
  @NonNull
  public static SetupPrinterWifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterWifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterWifiPasswordDialogBinding>inflateInternal(inflater, R.layout.setup_printer_wifi_password_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterWifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add getRoot() to a
   * container or dialog itself.
   */
  @Deprecated
  @NonNull
  public static SetupPrinterWifiPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterWifiPasswordDialogBinding>inflateInternal(inflater, R.layout.setup_printer_wifi_password_dialog, null, false, component);
  }

  public static SetupPrinterWifiPasswordDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view is the root of an inflated
   * setup_printer_wifi_password_dialog layout.
   */
  @Deprecated
  public static SetupPrinterWifiPasswordDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SetupPrinterWifiPasswordDialogBinding)bind(component, view, R.layout.setup_printer_wifi_password_dialog);
  }
}
