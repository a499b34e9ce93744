/*
 * Wraps an inflated app bar tree whose root is an AppBarLayout and gives direct references to its
 * progress bar, collapsing toolbar, toolbar and subtitle text. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and either builds the holder or throws, naming
 * the first view it could not find. Callers place getRoot on screen and reach the children through
 * the public fields.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cymelia.experience.R;

public final class BaseAppbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar appProgressBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtSubTitle;

  private BaseAppbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ProgressBar appProgressBar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appProgressBar = appProgressBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.toolbar = toolbar;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand just below, so with attachToParent true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.base_appbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseAppbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so when a break leaves the labeled block, id still
    // holds the view that was missing.
    int id;
    missingId: {
      // The root itself becomes the appBar field, so handing bind any view that is not an
      // AppBarLayout throws ClassCastException before any child is searched.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.app_progress_bar;
      ProgressBar appProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appProgressBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      return new BaseAppbarLayoutBinding((AppBarLayout) rootView, appBar, appProgressBar,
          collapsingToolbarLayout, toolbar, txtSubTitle);
    }
    // Turns the failing id into its full resource name and raises it as a NullPointerException.
    // For example, a missing toolbar is reported by the name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
