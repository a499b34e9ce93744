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
import com.cymelia.experience.R;

/**
 * Binding for fragment_printer_setup_ready: the test page card (list_item_large_card) and the
 * continue button.
 */
public abstract class FragmentPrinterSetupReadyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ListItemLargeCardBinding btnPrintTestPage;

  @NonNull
  public final LinearLayout rootView;

  protected FragmentPrinterSetupReadyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnContinue, ListItemLargeCardBinding btnPrintTestPage,
      LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnPrintTestPage = btnPrintTestPage;
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentPrinterSetupReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterSetupReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrinterSetupReadyBinding>inflateInternal(inflater, R.layout.fragment_printer_setup_ready, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrinterSetupReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterSetupReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrinterSetupReadyBinding>inflateInternal(inflater, R.layout.fragment_printer_setup_ready, null, false, component);
  }

  public static FragmentPrinterSetupReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrinterSetupReadyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrinterSetupReadyBinding)bind(component, view, R.layout.fragment_printer_setup_ready);
  }
}
