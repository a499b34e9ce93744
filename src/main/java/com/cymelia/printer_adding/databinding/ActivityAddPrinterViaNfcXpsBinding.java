package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.printer_adding.R;

/**
 * Base type for activity_add_printer_via_nfc_xps: the instructions shown while waiting for an NFC
 * tap.
 */
public abstract class ActivityAddPrinterViaNfcXpsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final TextView infoMessage;

  protected ActivityAddPrinterViaNfcXpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerMain,
      TextView infoMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerMain = containerMain;
    this.infoMessage = infoMessage;
  }

  @NonNull
  public static ActivityAddPrinterViaNfcXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPrinterViaNfcXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPrinterViaNfcXpsBinding>inflateInternal(inflater, R.layout.activity_add_printer_via_nfc_xps, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPrinterViaNfcXpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPrinterViaNfcXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPrinterViaNfcXpsBinding>inflateInternal(inflater, R.layout.activity_add_printer_via_nfc_xps, null, false, component);
  }

  @NonNull
  public static ActivityAddPrinterViaNfcXpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPrinterViaNfcXpsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_add_printer_via_nfc_xps, or the cast of the looked-up
    // binding fails.
    return (ActivityAddPrinterViaNfcXpsBinding)bind(component, view, R.layout.activity_add_printer_via_nfc_xps);
  }
}
