/*
 * Binds base_activity_layout, a CoordinatorLayout root holding one ExtendedFloatingActionButton.
 * inflate builds the view tree and passes it to bind. bind looks up the button by ID and either
 * returns the binding or throws a NullPointerException naming the fab ID.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;

public final class BaseActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  private BaseActivityLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fab) {
    this.rootView = rootView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.base_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityLayoutBinding bind(@NonNull View rootView) {
    // With only one required child, a direct check replaces the labelled-block pattern, so id
    // never changes before the throw.
    int id = R.id.fab;
    ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
    if (fab == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the layout root to be a CoordinatorLayout.
    return new BaseActivityLayoutBinding((CoordinatorLayout) rootView, fab);
  }
}
