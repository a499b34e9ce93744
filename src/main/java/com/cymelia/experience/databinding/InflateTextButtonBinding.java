/*
 * Wraps the inflate_text_button layout, whose single view, a MaterialButton, is also its root and
 * is returned by getRoot. The inflate overloads inflate without attaching, optionally add the root
 * to the parent, and pass it to bind for the null check and the cast.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public final class InflateTextButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private InflateTextButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent only shapes the layout params
    // here.
    View root = inflater.inflate(R.layout.inflate_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateTextButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind accepts only a MaterialButton root; any other view type throws ClassCastException at
    // this cast.
    return new InflateTextButtonBinding((MaterialButton) rootView);
  }
}
