/*
 * Wraps one row of the printer_details_item layout: a tray name text, a tray details text, a
 * warning icon and a divider under a ConstraintLayout root. inflate inflates the layout
 * unattached, adds it to the parent only when asked, and passes the root to bind. bind finds the
 * four children by id in declaration order and builds the binding, or reports the first id that is
 * missing.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

public final class PrinterDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView txtTrayDetails;

  @NonNull
  public final TextView txtTrayName;

  @NonNull
  public final AppCompatImageView warningIcon;

  private PrinterDetailsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView txtTrayDetails, @NonNull TextView txtTrayName,
      @NonNull AppCompatImageView warningIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.txtTrayDetails = txtTrayDetails;
    this.txtTrayName = txtTrayName;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters but nothing is attached here; with attachToParent true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.printer_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding that view's id, so the exception names exactly one
    // view even when several are absent; with divider and warning_icon both missing, only divider
    // is reported.
    missingId: {
      // divider is typed as a plain View, so a view of any type with this id is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.txt_tray_details;
      TextView txtTrayDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtTrayDetails == null) {
        break missingId;
      }

      id = R.id.txt_tray_name;
      TextView txtTrayName = ViewBindings.findChildViewById(rootView, id);
      if (txtTrayName == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root of the wrong type throws
      // ClassCastException here.
      return new PrinterDetailsItemBinding((ConstraintLayout) rootView, divider, txtTrayDetails,
          txtTrayName, warningIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
