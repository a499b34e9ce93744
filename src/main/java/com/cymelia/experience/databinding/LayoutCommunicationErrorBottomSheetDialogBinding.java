/*
 * Holds typed references to the views of the communication error bottom sheet. Each reference is
 * found by id inside an inflated root. inflate loads the layout detached, adds it to the parent if
 * asked, and then calls bind. bind looks up nine children in a fixed order and throws on the first
 * one that is absent, so an instance exists only when every lookup succeeds. The root view is kept
 * twice, as rootView for getRoot and as rootBottomSheet.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

/**
 * View binding for the printer communication error bottom sheet dialog layout.
 */
public final class LayoutCommunicationErrorBottomSheetDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootBottomSheet.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnConnectUsingManualEntry;

  @NonNull
  public final CardView cardCommunicationError;

  /**
   * bind does not look this up by id. It is the root itself cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootBottomSheet;

  @NonNull
  public final TextView subtitleConnectPrinter;

  @NonNull
  public final TextView titleCommunicationError;

  @NonNull
  public final TextView titleQuickPeerToPeerConnection;

  @NonNull
  public final TextView titleTroubleshooting;

  @NonNull
  public final TextView tvQuickPeerToPeerConnectionCaption;

  @NonNull
  public final TextView tvTroubleshootingSteps;

  private LayoutCommunicationErrorBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnConnectUsingManualEntry,
      @NonNull CardView cardCommunicationError, @NonNull ConstraintLayout rootBottomSheet,
      @NonNull TextView subtitleConnectPrinter, @NonNull TextView titleCommunicationError,
      @NonNull TextView titleQuickPeerToPeerConnection, @NonNull TextView titleTroubleshooting,
      @NonNull TextView tvQuickPeerToPeerConnectionCaption,
      @NonNull TextView tvTroubleshootingSteps) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConnectUsingManualEntry = btnConnectUsingManualEntry;
    this.cardCommunicationError = cardCommunicationError;
    this.rootBottomSheet = rootBottomSheet;
    this.subtitleConnectPrinter = subtitleConnectPrinter;
    this.titleCommunicationError = titleCommunicationError;
    this.titleQuickPeerToPeerConnection = titleQuickPeerToPeerConnection;
    this.titleTroubleshooting = titleTroubleshooting;
    this.tvQuickPeerToPeerConnectionCaption = tvQuickPeerToPeerConnectionCaption;
    this.tvTroubleshootingSteps = tvTroubleshootingSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunicationErrorBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a root with no parent that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunicationErrorBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with false and added afterwards, so root is the layout's own
    // view and not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_communication_error_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunicationErrorBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failure a single exit. Any break jumps past the return to the
    // error code below, and only a full fall-through builds a binding.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById returns null when no descendant of rootView carries the id, and that
      // null triggers the break.
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_connect_using_manual_entry;
      MaterialButton btnConnectUsingManualEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectUsingManualEntry == null) {
        break missingId;
      }

      id = R.id.card_communication_error;
      CardView cardCommunicationError = ViewBindings.findChildViewById(rootView, id);
      if (cardCommunicationError == null) {
        break missingId;
      }

      // If the inflated root is not a ConstraintLayout, this cast throws ClassCastException before
      // the remaining lookups run.
      ConstraintLayout rootBottomSheet = (ConstraintLayout) rootView;

      id = R.id.subtitle_connect_printer;
      TextView subtitleConnectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (subtitleConnectPrinter == null) {
        break missingId;
      }

      id = R.id.title_communication_error;
      TextView titleCommunicationError = ViewBindings.findChildViewById(rootView, id);
      if (titleCommunicationError == null) {
        break missingId;
      }

      id = R.id.title_quick_peer_to_peer_connection;
      TextView titleQuickPeerToPeerConnection = ViewBindings.findChildViewById(rootView, id);
      if (titleQuickPeerToPeerConnection == null) {
        break missingId;
      }

      id = R.id.title_troubleshooting;
      TextView titleTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (titleTroubleshooting == null) {
        break missingId;
      }

      id = R.id.tv_quick_peer_to_peer_connection_caption;
      TextView tvQuickPeerToPeerConnectionCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPeerToPeerConnectionCaption == null) {
        break missingId;
      }

      id = R.id.tv_troubleshooting_steps;
      TextView tvTroubleshootingSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleshootingSteps == null) {
        break missingId;
      }

      // rootView is passed twice, filling both the rootView field and the rootBottomSheet field.
      return new LayoutCommunicationErrorBottomSheetDialogBinding((ConstraintLayout) rootView,
          btnClose, btnConnectUsingManualEntry, cardCommunicationError, rootBottomSheet,
          subtitleConnectPrinter, titleCommunicationError, titleQuickPeerToPeerConnection,
          titleTroubleshooting, tvQuickPeerToPeerConnectionCaption, tvTroubleshootingSteps);
    }
    // getResourceName gives the package-qualified name. For example, a missing close button yields
    // a message ending in id/btn_close instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
