package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Binding for fragment_nfc_tap_add_printer_progress: the image that shows the connecting
 * animation.
 */
public abstract class FragmentNfcTapAddPrinterProgressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivExistingDeviceDiscoveryComplete;

  protected FragmentNfcTapAddPrinterProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivExistingDeviceDiscoveryComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExistingDeviceDiscoveryComplete = ivExistingDeviceDiscoveryComplete;
  }

  @NonNull
  public static FragmentNfcTapAddPrinterProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNfcTapAddPrinterProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNfcTapAddPrinterProgressBinding>inflateInternal(inflater, R.layout.fragment_nfc_tap_add_printer_progress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNfcTapAddPrinterProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNfcTapAddPrinterProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNfcTapAddPrinterProgressBinding>inflateInternal(inflater, R.layout.fragment_nfc_tap_add_printer_progress, null, false, component);
  }

  public static FragmentNfcTapAddPrinterProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNfcTapAddPrinterProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNfcTapAddPrinterProgressBinding)bind(component, view, R.layout.fragment_nfc_tap_add_printer_progress);
  }
}
