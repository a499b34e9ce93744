/*
 * Gives typed access to the two text views of the other-printer action dialog and the static ways
 * to obtain a binding for it. The inflate overloads load
 * R.layout.layout_other_printer_action_dialog through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view already inflated from that layout. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the ones that take one.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public abstract class LayoutOtherPrinterActionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRemovePrinter;

  @NonNull
  public final TextView tvWifiDirectConnection;

  /**
   * Subclasses pass the views in parameter order, remove-printer first and Wi-Fi Direct second.
   * Swapping them would still compile because both are TextView.
   */
  protected LayoutOtherPrinterActionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvRemovePrinter, TextView tvWifiDirectConnection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRemovePrinter = tvRemovePrinter;
    this.tvWifiDirectConnection = tvWifiDirectConnection;
  }

  @NonNull
  public static LayoutOtherPrinterActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOtherPrinterActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the library unchanged, so attachment follows the caller's flag.
    return ViewDataBinding.<LayoutOtherPrinterActionDialogBinding>inflateInternal(inflater, R.layout.layout_other_printer_action_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOtherPrinterActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOtherPrinterActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the result is detached.
    return ViewDataBinding.<LayoutOtherPrinterActionDialogBinding>inflateInternal(inflater, R.layout.layout_other_printer_action_dialog, null, false, component);
  }

  public static LayoutOtherPrinterActionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOtherPrinterActionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding type, and the cast assumes the view came from this layout.
    return (LayoutOtherPrinterActionDialogBinding)bind(component, view, R.layout.layout_other_printer_action_dialog);
  }
}
