/*
 * Wraps the privacy_policy_base_appbar_layout views: an AppBarLayout root holding a collapsing
 * toolbar, a toolbar, a subtitle text and a progress bar. inflate inflates the layout unattached,
 * adds it to the parent when requested, and passes the root to bind. bind casts the root, finds
 * the four children by id and builds the binding, or throws for the first id it cannot find.
 * appBar and getRoot return the same view.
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

public final class PrivacyPolicyBaseAppbarLayoutBinding implements ViewBinding {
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

  private PrivacyPolicyBaseAppbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ProgressBar appProgressBar,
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
  public static PrivacyPolicyBaseAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyBaseAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters; when attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.privacy_policy_base_appbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyBaseAppbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view exception.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // findChildViewById searches the root's descendants, so each of the four ids must sit below
      // the AppBarLayout; the first id found missing is kept in id when the block is left.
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

      // The root is passed twice, once as the private root behind getRoot and once as the public
      // appBar field.
      return new PrivacyPolicyBaseAppbarLayoutBinding((AppBarLayout) rootView, appBar,
          appProgressBar, collapsingToolbarLayout, toolbar, txtSubTitle);
    }
    // getResourceName turns the id into its full resource name; if the toolbar lookup failed, for
    // example, the name ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
