/*
 * Binds the empty_layout_auto_discovery layout's ConstraintLayout root and its
 * printer_around_me_empty_view TextView. inflate inflates the layout detached, optionally attaches
 * it, and calls bind. bind requires that one child and throws with its resource name when it is
 * missing.
 */
package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.printer_adding.R;

public final class EmptyLayoutAutoDiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView printerAroundMeEmptyView;

  private EmptyLayoutAutoDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView printerAroundMeEmptyView) {
    this.rootView = rootView;
    this.printerAroundMeEmptyView = printerAroundMeEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutAutoDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutAutoDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.empty_layout_auto_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutAutoDiscoveryBinding bind(@NonNull View rootView) {
    // With only one lookup, a plain if with an immediate throw is enough to report which ID is
    // missing.
    int id = R.id.printer_around_me_empty_view;
    TextView printerAroundMeEmptyView = ViewBindings.findChildViewById(rootView, id);
    if (printerAroundMeEmptyView == null) {
      // getResourceName gives the readable name of the ID for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the child is found, so a root of another type throws
    // ClassCastException here.
    return new EmptyLayoutAutoDiscoveryBinding((ConstraintLayout) rootView,
        printerAroundMeEmptyView);
  }
}
