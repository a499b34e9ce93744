/*
 * Holds typed references to the progress text, title and ProgressBar of alert_progress_title,
 * whose root must be a ConstraintLayout. inflate produces the view tree and hands it to bind. bind
 * resolves the three children by ID and builds the binding through the private constructor. The
 * first missing child ends binding with a NullPointerException naming its resource, so no field is
 * ever left null.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

public final class AlertProgressTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final ProgressBar progressViewPb;

  private AlertProgressTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressInfoTv, @NonNull TextView progressTitle,
      @NonNull ProgressBar progressViewPb) {
    this.rootView = rootView;
    this.progressInfoTv = progressInfoTv;
    this.progressTitle = progressTitle;
    this.progressViewPb = progressViewPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertProgressTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertProgressTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attachment is done afterwards by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_progress_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertProgressTitleBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If progress_title is absent, for example, id holds
    // R.id.progress_title when the exception is built.
    int id = R.id.progress_info_tv;
    missingId: {
      TextView progressInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoTv == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.progress_view_pb;
      ProgressBar progressViewPb = ViewBindings.findChildViewById(rootView, id);
      if (progressViewPb == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout; otherwise a
      // ClassCastException is raised instead of the missing-view message.
      return new AlertProgressTitleBinding((ConstraintLayout) rootView, progressInfoTv, progressTitle,
          progressViewPb);
    }
    // Reached only through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
