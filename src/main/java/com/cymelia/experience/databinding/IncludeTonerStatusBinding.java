/*
 * Wraps the root of include_toner_status without referencing any child view, so getRoot is all it
 * exposes. inflate creates the layout, attaches it manually when asked and hands the root to bind.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymelia.experience.R;

public final class IncludeTonerStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeTonerStatusBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTonerStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTonerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the attachToParent check below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_toner_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTonerStatusBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView"; this is the only check, since no child
    // views are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeTonerStatusBinding(rootView);
  }
}
