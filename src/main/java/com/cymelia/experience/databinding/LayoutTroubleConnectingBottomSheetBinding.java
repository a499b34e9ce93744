/*
 * Holds a view binding, not a data binding, for the trouble-connecting bottom sheet: its CardView
 * root, a close button, a manual-entry card, two texts and a button. inflate always inflates
 * detached and attaches the view afterwards, then bind looks up each child by id. The instance is
 * built only when every lookup succeeds. The first missing child ends the lookup and raises a
 * NullPointerException naming that resource.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public final class LayoutTroubleConnectingBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same CardView that cardManualEntry refers to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CardView cardManualEntry;

  @NonNull
  public final TextView subtitleConnectPrinter;

  @NonNull
  public final TextView titleSetupFirstPrinter;

  @NonNull
  public final MaterialButton troubleConnecting;

  /**
   * Private, so instances come only from bind, which has checked every view for null.
   */
  private LayoutTroubleConnectingBottomSheetBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnClose, @NonNull CardView cardManualEntry,
      @NonNull TextView subtitleConnectPrinter, @NonNull TextView titleSetupFirstPrinter,
      @NonNull MaterialButton troubleConnecting) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cardManualEntry = cardManualEntry;
    this.subtitleConnectPrinter = subtitleConnectPrinter;
    this.titleSetupFirstPrinter = titleSetupFirstPrinter;
    this.troubleConnecting = troubleConnecting;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTroubleConnectingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the result is a detached view without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTroubleConnectingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. LayoutInflater would otherwise return
    // the parent rather than the new view, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.layout_trouble_connecting_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTroubleConnectingBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id it was looking for.
    // For example, if btn_close is found but subtitle_connect_printer is not, id ends as
    // R.id.subtitle_connect_printer and the message names it.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The manual-entry card is the root view itself, cast rather than searched for, so this step
      // cannot fail.
      CardView cardManualEntry = (CardView) rootView;

      id = R.id.subtitle_connect_printer;
      TextView subtitleConnectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (subtitleConnectPrinter == null) {
        break missingId;
      }

      id = R.id.title_setup_first_printer;
      TextView titleSetupFirstPrinter = ViewBindings.findChildViewById(rootView, id);
      if (titleSetupFirstPrinter == null) {
        break missingId;
      }

      id = R.id.trouble_connecting;
      MaterialButton troubleConnecting = ViewBindings.findChildViewById(rootView, id);
      if (troubleConnecting == null) {
        break missingId;
      }

      // Reached only when all four child lookups returned non-null views.
      return new LayoutTroubleConnectingBottomSheetBinding((CardView) rootView, btnClose,
          cardManualEntry, subtitleConnectPrinter, titleSetupFirstPrinter, troubleConnecting);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
