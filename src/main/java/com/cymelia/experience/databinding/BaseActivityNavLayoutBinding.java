/*
 * Binds base_activity_nav_layout, whose root DrawerLayout contains a NavigationView. inflate
 * produces the tree and passes it to bind. bind uses the root itself as drawerLayout and looks up
 * only nav_view by ID, throwing a NullPointerException naming it if absent. As a result, getRoot
 * and drawerLayout return the same object.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.cymelia.experience.R;

public final class BaseActivityNavLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The root itself, exposed under a public name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private BaseActivityNavLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityNavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the drawer stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityNavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is attached by the explicit
    // addView call.
    View root = inflater.inflate(R.layout.base_activity_nav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityNavLayoutBinding bind(@NonNull View rootView) {
    // The root is cast, not looked up, so a non-DrawerLayout root fails with ClassCastException
    // before any lookup.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id = R.id.nav_view;
    NavigationView navView = ViewBindings.findChildViewById(rootView, id);
    if (navView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    // Both root arguments are the same DrawerLayout.
    return new BaseActivityNavLayoutBinding((DrawerLayout) rootView, drawerLayout, navView);
  }
}
