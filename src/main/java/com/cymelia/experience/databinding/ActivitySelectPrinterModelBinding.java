/*
 * Gives typed access to the select printer model layout, where only the root FrameLayout is bound,
 * returned by getRoot and also stored in the public rootView field as the same object. inflate
 * inflates without attaching, adds the view to the parent when attachToParent is true, and
 * finishes with bind.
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

public final class ActivitySelectPrinterModelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  private ActivitySelectPrinterModelBinding(@NonNull FrameLayout rootView_,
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
  public static ActivitySelectPrinterModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPrinterModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the returned view. The parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_select_printer_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPrinterModelBinding bind(@NonNull View rootView) {
    // Rejects a null view explicitly with the message rootView, despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    FrameLayout rootView1 = (FrameLayout) rootView;

    return new ActivitySelectPrinterModelBinding((FrameLayout) rootView,
        rootView1
    );
  }
}
