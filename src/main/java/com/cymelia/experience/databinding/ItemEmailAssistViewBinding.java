/*
 * Wraps the email-assist item layout, whose root is itself the label, so rootView and labelTv
 * refer to the same MaterialTextView. inflate builds the view without attaching it and then adds
 * it to parent when asked. bind checks for null and casts.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.cymelia.experience.R;

public final class ItemEmailAssistViewBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView labelTv;

  private ItemEmailAssistViewBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView labelTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailAssistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailAssistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the explicit addView below is the only way the view joins
    // parent.
    View root = inflater.inflate(R.layout.item_email_assist_view, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailAssistViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialTextView, that is, if the view did
    // not come from this layout.
    MaterialTextView labelTv = (MaterialTextView) rootView;

    return new ItemEmailAssistViewBinding((MaterialTextView) rootView, labelTv);
  }
}
