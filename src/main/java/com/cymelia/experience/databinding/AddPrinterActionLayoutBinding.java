/*
 * Binds add_printer_action_layout: a manual-connection label, four OneLineCell rows for IP
 * address, NFC, QR code and Wi-Fi D setup, and an instruction text. inflate builds the view tree
 * and passes it to bind. bind resolves each child by ID in a fixed order, stops at the first one
 * missing with a NullPointerException naming it, and otherwise calls the private constructor. The
 * root ConstraintLayout is exposed twice: privately as rootView_ for getRoot and publicly as
 * rootView, both holding the same object.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.cells.OneLineCell;

public final class AddPrinterActionLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same ConstraintLayout instance as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView manualConnection;

  /**
   * The inflated root itself, cast in bind, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OneLineCell setupPrinterIpAddressView;

  @NonNull
  public final OneLineCell setupPrinterNfcView;

  @NonNull
  public final OneLineCell setupPrinterQrcodeView;

  @NonNull
  public final OneLineCell setupPrinterWifiDView;

  @NonNull
  public final TextView tvCompleteInitialSetupOnControlPanel;

  private AddPrinterActionLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView manualConnection, @NonNull ConstraintLayout rootView,
      @NonNull OneLineCell setupPrinterIpAddressView, @NonNull OneLineCell setupPrinterNfcView,
      @NonNull OneLineCell setupPrinterQrcodeView, @NonNull OneLineCell setupPrinterWifiDView,
      @NonNull TextView tvCompleteInitialSetupOnControlPanel) {
    this.rootView_ = rootView_;
    this.manualConnection = manualConnection;
    this.rootView = rootView;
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
  public static AddPrinterActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPrinterActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.add_printer_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPrinterActionLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the exception message names the first
    // missing view.
    int id = R.id.manual_connection;
    missingId: {
      TextView manualConnection = ViewBindings.findChildViewById(rootView, id);
      if (manualConnection == null) {
        break missingId;
      }

      // The root is cast here, not looked up. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException rather than with the missing-view message.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.setup_printer_ip_address_view;
      OneLineCell setupPrinterIpAddressView = ViewBindings.findChildViewById(rootView, id);
      if (setupPrinterIpAddressView == null) {
        break missingId;
      }

      id = R.id.setup_printer_nfc_view;
      OneLineCell setupPrinterNfcView = ViewBindings.findChildViewById(rootView, id);
      if (setupPrinterNfcView == null) {
        break missingId;
      }

      id = R.id.setup_printer_qrcode_view;
      OneLineCell setupPrinterQrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (setupPrinterQrcodeView == null) {
        break missingId;
      }

      id = R.id.setup_printer_wifi_d_view;
      OneLineCell setupPrinterWifiDView = ViewBindings.findChildViewById(rootView, id);
      if (setupPrinterWifiDView == null) {
        break missingId;
      }

      id = R.id.tv_complete_initial_setup_on_control_panel;
      TextView tvCompleteInitialSetupOnControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteInitialSetupOnControlPanel == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same cast of the root, filling both the private
      // root field and the public rootView field.
      return new AddPrinterActionLayoutBinding((ConstraintLayout) rootView, manualConnection,
          rootView_, setupPrinterIpAddressView, setupPrinterNfcView, setupPrinterQrcodeView,
          setupPrinterWifiDView, tvCompleteInitialSetupOnControlPanel);
    }
    // Only reached by a break from one of the five lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
