/*
 * Abstract data binding for the setup_printer_wifi_direct layout: it keeps the layout's five views
 * as public final fields and offers static factories that either inflate the layout or wrap a view
 * already inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload in ViewDataBinding.bind, both keyed by this layout id, so callers get back
 * the concrete subclass the library builds. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class SetupPrinterWifiDirectBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final AppCompatImageView connectionStatusIcon;

  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final TextView infoMessageTv;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only subclasses call this, passing views already found in the inflated layout;
   * _localFieldCount is how many observable fields the subclass watches, and the Impl passes 0.
   */
  protected SetupPrinterWifiDirectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnContinue, AppCompatImageView connectionStatusIcon,
      ProgressBar dialogProgressView, TextView infoMessageTv, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.connectionStatusIcon = connectionStatusIcon;
    this.dialogProgressView = dialogProgressView;
    this.infoMessageTv = infoMessageTv;
    this.rootView = rootView;
  }

  /**
   * With attachToRoot true the new layout is added to root, so root must then be non-null; with
   * false, root only supplies layout parameters for the returned root view.
   */
  @NonNull
  public static SetupPrinterWifiDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterWifiDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterWifiDirectBinding>inflateInternal(inflater, R.layout.setup_printer_wifi_direct, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterWifiDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching, so the root view has no parent layout parameters
   * until the caller adds it to a container.
   */
  @Deprecated
  @NonNull
  public static SetupPrinterWifiDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterWifiDirectBinding>inflateInternal(inflater, R.layout.setup_printer_wifi_direct, null, false, component);
  }

  public static SetupPrinterWifiDirectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated setup_printer_wifi_direct layout for the cast to this
   * binding type to hold.
   */
  @Deprecated
  public static SetupPrinterWifiDirectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SetupPrinterWifiDirectBinding)bind(component, view, R.layout.setup_printer_wifi_direct);
  }
}
