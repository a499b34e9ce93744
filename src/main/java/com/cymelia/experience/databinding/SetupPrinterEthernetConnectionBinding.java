/*
 * Gives typed access to the twelve views of the setup_printer_ethernet_connection layout: a
 * scrolling root, an info message, a wired card and a wireless card that each have a title and
 * information text, and four buttons. Instances come only from the static inflate and bind
 * methods, which pass this layout's resource id to the data binding library. The library creates
 * the concrete subclass, which finds each view and passes it to the protected constructor. The
 * overloads without a component argument use the default one and call the deprecated forms.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class SetupPrinterEthernetConnectionBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never changes.
   */
  @NonNull
  public final MaterialButton continueEthernet;

  @NonNull
  public final CardView ethernetCardView;

  @NonNull
  public final TextView ethernetConnectionInformation;

  @NonNull
  public final TextView infoMessageTv;

  /**
   * The root here is a NestedScrollView, not a ConstraintLayout, so code that uses rootView as a
   * constraint layout will not compile against this binding.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton setupWirelessNetwork;

  @NonNull
  public final TextView titleWiredTv;

  @NonNull
  public final TextView titleWirelessTv;

  @NonNull
  public final MaterialButton useDifferentNetworkBtn;

  @NonNull
  public final MaterialButton useWirelessBtn;

  @NonNull
  public final CardView wirelessCardView;

  @NonNull
  public final TextView wirelessConnectionInformation;

  /**
   * There are four MaterialButtons, five TextViews and two CardViews. Reordering arguments of the
   * same type still compiles but gives the names the wrong views.
   */
  protected SetupPrinterEthernetConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton continueEthernet, CardView ethernetCardView,
      TextView ethernetConnectionInformation, TextView infoMessageTv, NestedScrollView rootView,
      MaterialButton setupWirelessNetwork, TextView titleWiredTv, TextView titleWirelessTv,
      MaterialButton useDifferentNetworkBtn, MaterialButton useWirelessBtn, CardView wirelessCardView,
      TextView wirelessConnectionInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueEthernet = continueEthernet;
    this.ethernetCardView = ethernetCardView;
    this.ethernetConnectionInformation = ethernetConnectionInformation;
    this.infoMessageTv = infoMessageTv;
    this.rootView = rootView;
    this.setupWirelessNetwork = setupWirelessNetwork;
    this.titleWiredTv = titleWiredTv;
    this.titleWirelessTv = titleWirelessTv;
    this.useDifferentNetworkBtn = useDifferentNetworkBtn;
    this.useWirelessBtn = useWirelessBtn;
    this.wirelessCardView = wirelessCardView;
    this.wirelessConnectionInformation = wirelessConnectionInformation;
  }

  @NonNull
  public static SetupPrinterEthernetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterEthernetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters; with it true, the tree
    // is also added to the parent.
    return ViewDataBinding.<SetupPrinterEthernetConnectionBinding>inflateInternal(inflater, R.layout.setup_printer_ethernet_connection, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterEthernetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterEthernetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives a detached tree without parent layout parameters.
    return ViewDataBinding.<SetupPrinterEthernetConnectionBinding>inflateInternal(inflater, R.layout.setup_printer_ethernet_connection, null, false, component);
  }

  public static SetupPrinterEthernetConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupPrinterEthernetConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the library resolving this layout id to a subclass of this type.
    return (SetupPrinterEthernetConnectionBinding)bind(component, view, R.layout.setup_printer_ethernet_connection);
  }
}
