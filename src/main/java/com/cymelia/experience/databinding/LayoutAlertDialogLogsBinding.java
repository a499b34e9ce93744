/*
 * View binding for an alert dialog that adds a checkbox and positive and negative MaterialButtons
 * to the title and message. Inflating or binding resolves all five child views plus the
 * ConstraintLayout root once, in the order checkbox, message, negative button, positive button,
 * title, and exposes them as final fields. Lookup stops at the first missing view and throws a
 * NullPointerException with its resource name, so a later view is never reported when an earlier
 * one is also absent.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public final class LayoutAlertDialogLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field types must match the views in the XML; findChildViewById infers its type from the
   * assignment, so a mismatched view fails with ClassCastException at bind time.
   */
  @NonNull
  public final CheckBox alertCheckbox;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final MaterialButton dialogNegativeBtn;

  @NonNull
  public final MaterialButton dialogPositiveBtn;

  @NonNull
  public final TextView dialogTitle;

  private LayoutAlertDialogLogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox alertCheckbox, @NonNull TextView dialogMessage,
      @NonNull MaterialButton dialogNegativeBtn, @NonNull MaterialButton dialogPositiveBtn,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.alertCheckbox = alertCheckbox;
    this.dialogMessage = dialogMessage;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertDialogLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertDialogLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params from it; the
    // view is then added by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_alert_dialog_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertDialogLogsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still pointing at the missing view.
    missingId: {
      id = R.id.alert_checkbox;
      CheckBox alertCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alertCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      MaterialButton dialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      MaterialButton dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new LayoutAlertDialogLogsBinding((ConstraintLayout) rootView, alertCheckbox,
          dialogMessage, dialogNegativeBtn, dialogPositiveBtn, dialogTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
