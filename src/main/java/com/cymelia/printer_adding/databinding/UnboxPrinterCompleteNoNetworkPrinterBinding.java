/*
 * View binding for the no-network-printer result layout. inflate builds the tree, and bind
 * collects the divider, container layout, label and description texts, plus the included
 * search-complete section. The included section is wrapped as its own UnboxSearchCompleteBinding,
 * so callers reach its views through the unboxSearchCompleted field. Lookups run in a fixed order,
 * and the first missing id is reported in a NullPointerException. The root must be a
 * ConstraintLayout.
 */
package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.printer_adding.R;

public final class UnboxPrinterCompleteNoNetworkPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayoutCompat noNetworkPrinterLayout;

  @NonNull
  public final TextView noPrinterTextDesc;

  @NonNull
  public final TextView noPrinterTextLabel;

  /**
   * Nested binding for the included section; its views are not duplicated as fields here.
   */
  @NonNull
  public final UnboxSearchCompleteBinding unboxSearchCompleted;

  private UnboxPrinterCompleteNoNetworkPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider2, @NonNull LinearLayoutCompat noNetworkPrinterLayout,
      @NonNull TextView noPrinterTextDesc, @NonNull TextView noPrinterTextLabel,
      @NonNull UnboxSearchCompleteBinding unboxSearchCompleted) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.noNetworkPrinterLayout = noNetworkPrinterLayout;
    this.noPrinterTextDesc = noPrinterTextDesc;
    this.noPrinterTextLabel = noPrinterTextLabel;
    this.unboxSearchCompleted = unboxSearchCompleted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnboxPrinterCompleteNoNetworkPrinterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnboxPrinterCompleteNoNetworkPrinterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply, then adds the root itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.unbox_printer_complete_no_network_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnboxPrinterCompleteNoNetworkPrinterBinding bind(@NonNull View rootView) {
    int id;
    // Checks ids in order: divider2, no_network_printer_layout, no_printer_text_desc,
    // no_printer_text_label, unbox_search_completed. The first null breaks out with that id kept
    // for the message.
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.no_network_printer_layout;
      LinearLayoutCompat noNetworkPrinterLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkPrinterLayout == null) {
        break missingId;
      }

      id = R.id.no_printer_text_desc;
      TextView noPrinterTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (noPrinterTextDesc == null) {
        break missingId;
      }

      id = R.id.no_printer_text_label;
      TextView noPrinterTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (noPrinterTextLabel == null) {
        break missingId;
      }

      id = R.id.unbox_search_completed;
      // The include is found as a plain View and then wrapped by UnboxSearchCompleteBinding.bind,
      // so the views inside it are resolved by that binding, not by this method.
      View unboxSearchCompleted = ViewBindings.findChildViewById(rootView, id);
      if (unboxSearchCompleted == null) {
        break missingId;
      }
      UnboxSearchCompleteBinding binding_unboxSearchCompleted = UnboxSearchCompleteBinding.bind(unboxSearchCompleted);

      return new UnboxPrinterCompleteNoNetworkPrinterBinding((ConstraintLayout) rootView, divider2,
          noNetworkPrinterLayout, noPrinterTextDesc, noPrinterTextLabel,
          binding_unboxSearchCompleted);
    }
    // Turns the failing id into its resource name for the exception text; this is reached only
    // when a lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
