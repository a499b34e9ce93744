/*
 * Binds app_text_input_edittext: a page-range label and value text plus an icon, under a
 * ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * finds the three children by ID in order and constructs the binding privately. It throws a
 * NullPointerException naming the first ID not found, so callers never see a binding with a
 * missing view.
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

public final class AppTextInputEdittextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Label and value are separate TextViews resolved by different IDs, so updating one never
   * changes the other.
   */
  @NonNull
  public final TextView labelPageRangeTv;

  @NonNull
  public final TextView pageRangeTv;

  @NonNull
  public final AppCompatImageView settingsIcon;

  private AppTextInputEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelPageRangeTv, @NonNull TextView pageRangeTv,
      @NonNull AppCompatImageView settingsIcon) {
    this.rootView = rootView;
    this.labelPageRangeTv = labelPageRangeTv;
    this.pageRangeTv = pageRangeTv;
    this.settingsIcon = settingsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTextInputEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTextInputEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root separately means a true attachToParent
    // still returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.app_text_input_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTextInputEdittextBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the error names the view that was missing. If
    // settings_icon is absent, the first two checks pass and the message names settings_icon.
    int id = R.id.label_page_range_tv;
    missingId: {
      TextView labelPageRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (labelPageRangeTv == null) {
        break missingId;
      }

      id = R.id.page_range_tv;
      TextView pageRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (pageRangeTv == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      AppCompatImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // All three children were found; the root is cast to the ConstraintLayout the layout
      // declares.
      return new AppTextInputEdittextBinding((ConstraintLayout) rootView, labelPageRangeTv,
          pageRangeTv, settingsIcon);
    }
    // Only reached by a break out of the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
