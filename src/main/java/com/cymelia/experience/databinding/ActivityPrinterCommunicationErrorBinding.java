/*
 * View binding for activity_printer_communication_error, whose CoordinatorLayout root is also
 * exposed as collapsingContainer. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and then hands the root to bind, which casts it. There is no dirty
 * tracking or rebind step, only view references.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cymelia.experience.R;

public final class ActivityPrinterCommunicationErrorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout collapsingContainer;

  private ActivityPrinterCommunicationErrorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout collapsingContainer) {
    this.rootView = rootView;
    this.collapsingContainer = collapsingContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterCommunicationErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterCommunicationErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the new root as the return value. With attachToParent true and a
    // null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_printer_communication_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterCommunicationErrorBinding bind(@NonNull View rootView) {
    // Checked at runtime because @NonNull is only an annotation and does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and collapsingContainer are the same object. A root of any other view type fails
    // here with ClassCastException.
    CoordinatorLayout collapsingContainer = (CoordinatorLayout) rootView;

    return new ActivityPrinterCommunicationErrorBinding((CoordinatorLayout) rootView,
        collapsingContainer);
  }
}
