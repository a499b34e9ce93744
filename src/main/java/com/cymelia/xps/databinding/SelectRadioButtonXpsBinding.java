/*
 * Wraps a layout whose whole content is a single RadioButton, which is exposed both as the root
 * and as text1.
 */
package com.cymelia.xps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymelia.xps.R;

public final class SelectRadioButtonXpsBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton text1;

  private SelectRadioButtonXpsBinding(@NonNull RadioButton rootView, @NonNull RadioButton text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRadioButtonXpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRadioButtonXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout parameters; addView runs
    // afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.select_radio_button_xps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRadioButtonXpsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root view is itself the button, so text1 and getRoot return the
    // same object. A root of any other type fails this cast with a ClassCastException.
    RadioButton radioButton = (RadioButton) rootView;

    return new SelectRadioButtonXpsBinding((RadioButton) rootView, radioButton);
  }
}
