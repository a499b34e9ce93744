/*
 * Abstract data binding for the setup_printer_wireless_network_selection layout, whose root is a
 * NestedScrollView holding a title, a guideline and two buttons, all kept as public final fields.
 * The static inflate overloads pass this layout id to ViewDataBinding.inflateInternal, and the
 * bind overloads pass it to ViewDataBinding.bind, so each returns the concrete subclass the
 * library creates. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class SetupPrinterWirelessNetworkSelectionBinding extends ViewDataBinding {
  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final MaterialButton homeWifiBtn;

  /**
   * Unlike the other setup layouts here, the root is a NestedScrollView, so the whole screen
   * scrolls.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final MaterialButton useDifferentWifiBtn;

  /**
   * Only subclasses call this, passing the views found in the inflated layout in this parameter
   * order.
   */
  protected SetupPrinterWirelessNetworkSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline centerGuideLine, MaterialButton homeWifiBtn,
      NestedScrollView rootView, TextView titleTv, MaterialButton useDifferentWifiBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerGuideLine = centerGuideLine;
    this.homeWifiBtn = homeWifiBtn;
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.useDifferentWifiBtn = useDifferentWifiBtn;
  }

  /**
   * With attachToRoot true the layout is added to root, which must then be non-null; with false,
   * root only lends layout parameters.
   */
  @NonNull
  public static SetupPrinterWirelessNetworkSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterWirelessNetworkSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterWirelessNetworkSelectionBinding>inflateInternal(inflater, R.layout.setup_printer_wireless_network_selection, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterWirelessNetworkSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching; the caller is responsible for placing getRoot()
   * in a container.
   */
  @Deprecated
  @NonNull
  public static SetupPrinterWirelessNetworkSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterWirelessNetworkSelectionBinding>inflateInternal(inflater, R.layout.setup_printer_wireless_network_selection, null, false, component);
  }

  public static SetupPrinterWirelessNetworkSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only if the view is the root of an inflated
   * setup_printer_wireless_network_selection layout.
   */
  @Deprecated
  public static SetupPrinterWirelessNetworkSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SetupPrinterWirelessNetworkSelectionBinding)bind(component, view, R.layout.setup_printer_wireless_network_selection);
  }
}
