/*
 * Wraps the log_file_list_item layout for one row holding a checkbox and two text views. inflate
 * builds the hierarchy and hands it to bind. bind looks up each child view in a fixed order and
 * throws on the first one missing. The root LinearLayout serves both as the binding root and as
 * the logItem field.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

public final class LogFileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox logFileCheckbox;

  @NonNull
  public final TextView logFileDes;

  @NonNull
  public final TextView logFileName;

  @NonNull
  public final LinearLayout logItem;

  private LogFileListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox logFileCheckbox, @NonNull TextView logFileDes, @NonNull TextView logFileName,
      @NonNull LinearLayout logItem) {
    this.rootView = rootView;
    this.logFileCheckbox = logFileCheckbox;
    this.logFileDes = logFileDes;
    this.logFileName = logFileName;
    this.logItem = logItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and addView runs only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.log_file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogFileListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names exactly the view that
    // was missing.
    missingId: {
      id = R.id.log_file_checkbox;
      CheckBox logFileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (logFileCheckbox == null) {
        break missingId;
      }

      id = R.id.log_file_des;
      TextView logFileDes = ViewBindings.findChildViewById(rootView, id);
      if (logFileDes == null) {
        break missingId;
      }

      id = R.id.log_file_name;
      TextView logFileName = ViewBindings.findChildViewById(rootView, id);
      if (logFileName == null) {
        break missingId;
      }

      // logItem is the root view itself rather than a child, so it needs no lookup; the cast fails
      // if the root is not a LinearLayout.
      LinearLayout logItem = (LinearLayout) rootView;

      return new LogFileListItemBinding((LinearLayout) rootView, logFileCheckbox, logFileDes,
          logFileName, logItem);
    }
    // The error reports the resource name of the first missing view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
