/*
 * Gives typed access to the views of the unbox_printer_auto_discovery_progress layout: a divider,
 * a ProgressBar and a message TextView under a ConstraintLayout root. inflate builds the tree and
 * then hands its root to bind. bind looks up each child by id and returns a binding only when it
 * finds all three. Otherwise bind throws a NullPointerException that names the first id it could
 * not find.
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

public final class UnboxPrinterAutoDiscoveryProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressMessage;

  private UnboxPrinterAutoDiscoveryProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ProgressBar progress, @NonNull TextView progressMessage) {
    this.rootView = rootView;
    this.divider = divider;
    this.progress = progress;
    this.progressMessage = progressMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnboxPrinterAutoDiscoveryProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnboxPrinterAutoDiscoveryProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind receives the layout's own root and not the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.unbox_printer_auto_discovery_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnboxPrinterAutoDiscoveryProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the missing
    // resource. The order divider, progress, progress_message decides which id is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      // A root of any other class makes this cast throw ClassCastException.
      return new UnboxPrinterAutoDiscoveryProgressBinding((ConstraintLayout) rootView, divider,
          progress, progressMessage);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
