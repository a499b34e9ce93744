/*
 * Wraps the fragment_base_log layout, whose root is a FrameLayout with no bound children, so the
 * binding exposes only that root. inflate inflates the layout detached, optionally attaches it to
 * the parent, and calls bind. bind null-checks and casts the root.
 */
package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymelia.printer_adding.R;

public final class FragmentBaseLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentBaseLogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.fragment_base_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseLogBinding bind(@NonNull View rootView) {
    // No child lookup follows, so this explicit check is what rejects a null root. The cast below
    // throws ClassCastException for a root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentBaseLogBinding((FrameLayout) rootView);
  }
}
