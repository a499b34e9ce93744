/*
 * Binds the secure print layout's views. inflate creates the layout's view tree. bind looks up the
 * password field, the info message text and the password input layout by id, and the binding
 * exposes them as final fields next to the ConstraintLayout root returned by getRoot.
 */
package com.cymelia.xps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.xps.R;

public final class SecurePrintLayoutXpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextView infoMessageTv;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  private SecurePrintLayoutXpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etPassword, @NonNull TextView infoMessageTv,
      @NonNull TextInputLayout passwordInputLayout) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.infoMessageTv = infoMessageTv;
    this.passwordInputLayout = passwordInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurePrintLayoutXpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurePrintLayoutXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching is done separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.secure_print_layout_xps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing the exception names the first
   * one: the password field, then the info message, then the input layout.
   */
  @NonNull
  public static SecurePrintLayoutXpsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the missing one can be reported below.
    int id;
    missingId: {
      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.info_message_tv;
      TextView infoMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageTv == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new SecurePrintLayoutXpsBinding((ConstraintLayout) rootView, etPassword, infoMessageTv,
          passwordInputLayout);
    }
    // Reached only through a break, with id holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
