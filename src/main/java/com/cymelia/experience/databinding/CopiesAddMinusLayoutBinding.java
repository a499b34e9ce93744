package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

/**
 * Typed handles to copies_add_minus_layout; all six child views are required, or bind throws.
 */
public final class CopiesAddMinusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView copiesIcon;

  /**
   * divider is typed as a plain View, so any widget carrying that ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton imgBtnAddCopyCount;

  @NonNull
  public final ImageButton imgBtnMinusCopyCount;

  @NonNull
  public final TextView labelCopies;

  @NonNull
  public final TextView tvCopies;

  private CopiesAddMinusLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView copiesIcon, @NonNull View divider,
      @NonNull ImageButton imgBtnAddCopyCount, @NonNull ImageButton imgBtnMinusCopyCount,
      @NonNull TextView labelCopies, @NonNull TextView tvCopies) {
    this.rootView = rootView;
    this.copiesIcon = copiesIcon;
    this.divider = divider;
    this.imgBtnAddCopyCount = imgBtnAddCopyCount;
    this.imgBtnMinusCopyCount = imgBtnMinusCopyCount;
    this.labelCopies = labelCopies;
    this.tvCopies = tvCopies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopiesAddMinusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopiesAddMinusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is attached below if
    // requested.
    View root = inflater.inflate(R.layout.copies_add_minus_layout, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopiesAddMinusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent view; id then names that view in
    // the exception.
    missingId: {
      id = R.id.copies_icon;
      AppCompatImageView copiesIcon = ViewBindings.findChildViewById(rootView, id);
      if (copiesIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgBtn_add_copy_count;
      ImageButton imgBtnAddCopyCount = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnAddCopyCount == null) {
        break missingId;
      }

      id = R.id.imgBtn_minus_copy_count;
      ImageButton imgBtnMinusCopyCount = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnMinusCopyCount == null) {
        break missingId;
      }

      // This ID's mixed case must match the layout's android:id exactly.
      id = R.id.label_Copies;
      TextView labelCopies = ViewBindings.findChildViewById(rootView, id);
      if (labelCopies == null) {
        break missingId;
      }

      id = R.id.tv_copies;
      TextView tvCopies = ViewBindings.findChildViewById(rootView, id);
      if (tvCopies == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new CopiesAddMinusLayoutBinding((ConstraintLayout) rootView, copiesIcon, divider,
          imgBtnAddCopyCount, imgBtnMinusCopyCount, labelCopies, tvCopies);
    }
    // getResourceName turns the int ID into a readable name; an unknown ID throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
