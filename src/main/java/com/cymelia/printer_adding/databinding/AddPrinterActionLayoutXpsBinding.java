/*
 * Holds typed references to the views of the add_printer_action_layout_xps layout. Callers reach
 * the manual-connection text, the four OneLineCellXps setup cells and the control-panel hint
 * without repeated ID lookups. Either inflate overload inflates the layout and hands the root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up each required
 * child in a fixed order and throws on the first one that is absent, so a returned binding has
 * every field set.
 */
package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.ui.view.cells.OneLineCellXps;

public final class AddPrinterActionLayoutXpsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView manualConnection;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OneLineCellXps setupPrinterIpAddressView;

  @NonNull
  public final OneLineCellXps setupPrinterNfcView;

  @NonNull
  public final OneLineCellXps setupPrinterQrcodeView;

  @NonNull
  public final OneLineCellXps setupPrinterWifiDView;

  @NonNull
  public final TextView tvCompleteInitialSetupOnControlPanel;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private AddPrinterActionLayoutXpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView manualConnection, @NonNull ConstraintLayout rootView2,
      @NonNull OneLineCellXps setupPrinterIpAddressView,
      @NonNull OneLineCellXps setupPrinterNfcView, @NonNull OneLineCellXps setupPrinterQrcodeView,
      @NonNull OneLineCellXps setupPrinterWifiDView,
      @NonNull TextView tvCompleteInitialSetupOnControlPanel) {
    this.rootView_ = rootView;
    this.manualConnection = manualConnection;
    this.rootView = rootView2;
    this.setupPrinterIpAddressView = setupPrinterIpAddressView;
    this.setupPrinterNfcView = setupPrinterNfcView;
    this.setupPrinterQrcodeView = setupPrinterQrcodeView;
    this.setupPrinterWifiDView = setupPrinterWifiDView;
    this.tvCompleteInitialSetupOnControlPanel = tvCompleteInitialSetupOnControlPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AddPrinterActionLayoutXpsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPrinterActionLayoutXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, though a given parent still supplies layout params.
    // Attaching is done separately below, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_printer_action_layout_xps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPrinterActionLayoutXpsBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view,
    // so the code after the block runs only on failure.
    missingId: {
      id = R.id.manual_connection;
      TextView manualConnection = ViewBindings.findChildViewById(rootView, id);
      if (manualConnection == null) {
        break missingId;
      }

      // This casts the root itself rather than looking up a child, so a root that is not a
      // ConstraintLayout throws ClassCastException here before the later lookups.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.setup_printer_ip_address_view;
      OneLineCellXps setupPrinterIpAddressView = ViewBindings.findChildViewById(rootView, id);
      if (setupPrinterIpAddressView == null) {
        break missingId;
      }

      id = R.id.setup_printer_nfc_view;
      OneLineCellXps setupPrinterNfcView = ViewBindings.findChildViewById(rootView, id);
      if (setupPrinterNfcView == null) {
        break missingId;
      }

      id = R.id.setup_printer_qrcode_view;
      OneLineCellXps setupPrinterQrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (setupPrinterQrcodeView == null) {
        break missingId;
      }

      id = R.id.setup_printer_wifi_d_view;
      OneLineCellXps setupPrinterWifiDView = ViewBindings.findChildViewById(rootView, id);
      if (setupPrinterWifiDView == null) {
        break missingId;
      }

      id = R.id.tv_complete_initial_setup_on_control_panel;
      TextView tvCompleteInitialSetupOnControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteInitialSetupOnControlPanel == null) {
        break missingId;
      }

      return new AddPrinterActionLayoutXpsBinding((ConstraintLayout) rootView, manualConnection,
          rootView2, setupPrinterIpAddressView, setupPrinterNfcView, setupPrinterQrcodeView,
          setupPrinterWifiDView, tvCompleteInitialSetupOnControlPanel);
    }
    // For example, if only setup_printer_nfc_view is absent, the lookups before it succeed and id
    // holds its ID. The message then ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
