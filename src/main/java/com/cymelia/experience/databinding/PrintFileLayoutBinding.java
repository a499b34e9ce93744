/*
 * Wraps the views of the print_file_layout row, an icon and two text views under a
 * ConstraintLayout root. The inflate overloads inflate the layout without attaching it, add it to
 * the parent only when asked, and hand the root to bind. bind resolves the three children by id
 * and either returns the binding or throws for the first id it cannot find.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

public final class PrintFileLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fileIcon;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final TextView labelFileTv;

  private PrintFileLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fileIcon, @NonNull TextView fileNameTv,
      @NonNull TextView labelFileTv) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileNameTv = fileNameTv;
    this.labelFileTv = labelFileTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters, while false leaves attachment to the check below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.print_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintFileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order file_icon, file_name_tv, label_file_tv, and a break leaves id set
    // to the first one that returned null, which the message then names.
    missingId: {
      id = R.id.file_icon;
      AppCompatImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.label_file_tv;
      TextView labelFileTv = ViewBindings.findChildViewById(rootView, id);
      if (labelFileTv == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than as the missing-view error.
      return new PrintFileLayoutBinding((ConstraintLayout) rootView, fileIcon, fileNameTv,
          labelFileTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
