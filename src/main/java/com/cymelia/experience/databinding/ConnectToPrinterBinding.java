/*
 * Declares the typed views of the printer connection layout on top of ViewDataBinding, so they
 * take part in its rebind cycle. Every inflate overload converges on inflateInternal with
 * R.layout.connect_to_printer, and both bind overloads converge on ViewDataBinding.bind. Overloads
 * without a component fill it in from DataBindingUtil.getDefaultComponent. The protected
 * constructor only stores the views it is given, so deciding which layout view becomes which field
 * is left to a subclass.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class ConnectToPrinterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton connectQrCodeEntry;

  @NonNull
  public final MaterialButton connectUsingManualEntry;

  @NonNull
  public final AppCompatImageView connectionStatusIcon;

  @NonNull
  public final TextView infoMessageTv;

  /**
   * Unlike the private root in the plain view holders, this is a public field set from a
   * constructor argument.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView subTitleTv;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observed
   * fields from it.
   */
  protected ConnectToPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton connectQrCodeEntry, MaterialButton connectUsingManualEntry,
      AppCompatImageView connectionStatusIcon, TextView infoMessageTv, NestedScrollView rootView,
      TextView subTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectQrCodeEntry = connectQrCodeEntry;
    this.connectUsingManualEntry = connectUsingManualEntry;
    this.connectionStatusIcon = connectionStatusIcon;
    this.infoMessageTv = infoMessageTv;
    this.rootView = rootView;
    this.subTitleTv = subTitleTv;
  }

  @NonNull
  public static ConnectToPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ConnectToPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConnectToPrinterBinding>inflateInternal(inflater, R.layout.connect_to_printer, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectToPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the result is never attached, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ConnectToPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConnectToPrinterBinding>inflateInternal(inflater, R.layout.connect_to_printer, null, false, component);
  }

  public static ConnectToPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ConnectToPrinterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding finds or creates for this view is of this
    // type, so the view should come from the connect_to_printer layout.
    return (ConnectToPrinterBinding)bind(component, view, R.layout.connect_to_printer);
  }
}
