/*
 * Wraps the views of the unbox_printer_complete_no_network_printer layout. That layout includes an
 * unbox_search_complete layout, which is exposed as its own UnboxSearchCompleteBinding. inflate
 * always inflates detached, adds the view to the parent on request and hands the root to bind.
 * bind looks up the five children in a fixed order and builds the nested binding from the included
 * view. If a child is missing, it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.cymelia.experience.databinding;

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

import com.cymelia.experience.R;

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
    // The detached inflate keeps the layout root as the view given to bind. Attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.unbox_printer_complete_no_network_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnboxPrinterCompleteNoNetworkPrinterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. On a miss, break leaves id at the failing resource, and the
      // code after the block reports it.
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

      // The included layout is found by the include's id and then bound as a whole.
      id = R.id.unbox_search_completed;
      View unboxSearchCompleted = ViewBindings.findChildViewById(rootView, id);
      if (unboxSearchCompleted == null) {
        break missingId;
      }
      // UnboxSearchCompleteBinding is a ViewDataBinding, so its bind goes through DataBindingUtil
      // with the default component and resolves its own children.
      UnboxSearchCompleteBinding binding_unboxSearchCompleted = UnboxSearchCompleteBinding.bind(unboxSearchCompleted);

      // A root of any other class makes this cast throw ClassCastException.
      return new UnboxPrinterCompleteNoNetworkPrinterBinding((ConstraintLayout) rootView, divider2,
          noNetworkPrinterLayout, noPrinterTextDesc, noPrinterTextLabel,
          binding_unboxSearchCompleted);
    }
    // The name has the package:type/entry form, for example "com.cymelia.experience:id/divider2".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also escapes inflate, because inflate ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
