/*
 * Binds the activity_about layout to typed fields: the root ConstraintLayout plus seven child
 * views. inflate builds the view tree, adds it to a parent when asked, then calls bind, which
 * looks up every child by id and builds the instance only when all are found, so a binding never
 * holds a null view. The private constructor leaves bind as the only way to create one.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.cells.OneLineCell;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OneLineCell aboutPrivacyPolicy;

  @NonNull
  public final OneLineCell aboutTerms;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView tvCopyRight;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final AppCompatImageView xeroxLogoIv;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull OneLineCell aboutPrivacyPolicy, @NonNull OneLineCell aboutTerms,
      @NonNull ImageView appLogo, @NonNull TextView appName, @NonNull TextView tvCopyRight,
      @NonNull TextView tvVersion, @NonNull AppCompatImageView xeroxLogoIv) {
    this.rootView = rootView;
    this.aboutPrivacyPolicy = aboutPrivacyPolicy;
    this.aboutTerms = aboutTerms;
    this.appLogo = appLogo;
    this.appName = appName;
    this.tvCopyRight = tvCopyRight;
    this.tvVersion = tvVersion;
    this.xeroxLogoIv = xeroxLogoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so root is always the layout's own
    // root view, which bind needs; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so breaking out leaves id at the failing view; lookups run in a
    // fixed order, so if several views are missing only the first is reported.
    missingId: {
      id = R.id.about_privacy_policy;
      OneLineCell aboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.about_terms;
      OneLineCell aboutTerms = ViewBindings.findChildViewById(rootView, id);
      if (aboutTerms == null) {
        break missingId;
      }

      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      TextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.xerox_logo_iv;
      AppCompatImageView xeroxLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (xeroxLogoIv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutPrivacyPolicy, aboutTerms,
          appLogo, appName, tvCopyRight, tvVersion, xeroxLogoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example a missing app_logo gives a message ending in the full resource name, such as
    // com.cymelia.experience:id/app_logo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
