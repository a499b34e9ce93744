package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.R;

/**
 * Binds exposed_drop_down_menu: a drop-down text field (input layout and its auto-complete text)
 * under a ConstraintLayout root. The layouts that include it give the include its own id, which
 * replaces the root's, so both views are looked up below the root.
 */
public final class ExposedDropDownMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView addressInputActv;

  @NonNull
  public final TextInputLayout inputLayoutTil;

  private ExposedDropDownMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView addressInputActv,
      @NonNull TextInputLayout inputLayoutTil) {
    this.rootView = rootView;
    this.addressInputActv = addressInputActv;
    this.inputLayoutTil = inputLayoutTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExposedDropDownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExposedDropDownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exposed_drop_down_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExposedDropDownMenuBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the first view that is
    // missing.
    int id = R.id.address_input_actv;
    missingId: {
      MaterialAutoCompleteTextView addressInputActv = ViewBindings.findChildViewById(rootView, id);
      if (addressInputActv == null) {
        break missingId;
      }

      id = R.id.input_layout_til;
      TextInputLayout inputLayoutTil = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTil == null) {
        break missingId;
      }

      return new ExposedDropDownMenuBinding((ConstraintLayout) rootView, addressInputActv,
          inputLayoutTil);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
