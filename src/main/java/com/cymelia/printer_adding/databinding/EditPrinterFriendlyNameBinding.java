/*
 * Binds the edit_printer_friendly_name layout's TextInputLayout and printer-name
 * TextInputEditText, both found under a ConstraintLayout root. inflate inflates the layout
 * detached, optionally attaches it, and calls bind. bind resolves input_layout_til, then
 * printer_name, and throws naming the first one missing.
 */
package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.printer_adding.R;

public final class EditPrinterFriendlyNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout inputLayoutTil;

  @NonNull
  public final TextInputEditText printerName;

  private EditPrinterFriendlyNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout inputLayoutTil, @NonNull TextInputEditText printerName) {
    this.rootView = rootView;
    this.inputLayoutTil = inputLayoutTil;
    this.printerName = printerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPrinterFriendlyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPrinterFriendlyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_printer_friendly_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPrinterFriendlyNameBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // Each miss jumps to the error path with id still set to the ID that failed.
    missingId: {
      id = R.id.input_layout_til;
      TextInputLayout inputLayoutTil = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTil == null) {
        break missingId;
      }

      // Checked only after input_layout_til is found, so if both are absent the exception names
      // input_layout_til.
      id = R.id.printer_name;
      TextInputEditText printerName = ViewBindings.findChildViewById(rootView, id);
      if (printerName == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a missing child is reported even when the root is
      // not a ConstraintLayout.
      return new EditPrinterFriendlyNameBinding((ConstraintLayout) rootView, inputLayoutTil,
          printerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
