/*
 * View binding for the printer auto-discovery progress layout. inflate builds the view tree, and
 * bind looks up the divider, progress bar and message text under its root, returning a holder of
 * typed references. The lookups run in a fixed order, so a failure reports the first missing id in
 * a NullPointerException. The root must be a ConstraintLayout, or the cast in bind fails.
 */
package com.cymelia.printer_adding.databinding;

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

import com.cymelia.printer_adding.R;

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
  public static UnboxPrinterAutoDiscoveryProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnboxPrinterAutoDiscoveryProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout params, then adds the root
    // by hand; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.unbox_printer_auto_discovery_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnboxPrinterAutoDiscoveryProgressBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id still holding the id that failed,
    // and the code after the block turns it into a resource name for the exception.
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

      return new UnboxPrinterAutoDiscoveryProgressBinding((ConstraintLayout) rootView, divider,
          progress, progressMessage);
    }
    // For example, if progress_message is absent, divider and progress were already found and the
    // message names the progress_message id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
