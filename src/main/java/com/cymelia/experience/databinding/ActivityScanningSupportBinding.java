/*
 * Wraps the scanning support layout, whose sole bound view is the root FrameLayout, reachable from
 * getRoot and from the public rootView field, which refers to the same view. inflate never lets
 * the inflater attach the view; when asked, it adds the view to the parent itself, then delegates
 * to bind.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymelia.experience.R;

public final class ActivityScanningSupportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  private ActivityScanningSupportBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityScanningSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanningSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_scanning_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanningSupportBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException even though the parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException here if the view is not a FrameLayout.
    FrameLayout rootView1 = (FrameLayout) rootView;

    return new ActivityScanningSupportBinding((FrameLayout) rootView,
        rootView1
    );
  }
}
