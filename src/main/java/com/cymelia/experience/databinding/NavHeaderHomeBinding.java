/*
 * Wraps the navigation header layout, exposing its ConstraintLayout root and the navClose
 * ImageView. inflate passes the parent only for layout parameters and attaches by hand. bind then
 * looks up navClose and throws a NullPointerException naming its id when it is absent.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView navClose;

  private NavHeaderHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView navClose) {
    this.rootView = rootView;
    this.navClose = navClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or the addView below throws.
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nav_close;
      ImageView navClose = ViewBindings.findChildViewById(rootView, id);
      if (navClose == null) {
        break missingId;
      }

      // The root is cast unchecked, so any other root type raises ClassCastException.
      return new NavHeaderHomeBinding((ConstraintLayout) rootView, navClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
