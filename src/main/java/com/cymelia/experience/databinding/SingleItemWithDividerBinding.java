/*
 * View binding for the single_item_with_divider layout, a ConstraintLayout with a divider view and
 * a text view. inflate always inflates without attaching and then adds the root to the parent
 * itself, then passes the root to bind, which looks up both children by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

public final class SingleItemWithDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvItemName;

  private SingleItemWithDividerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemWithDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned root is the item view itself; when attachToParent
    // is true it is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.single_item_with_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemWithDividerBinding bind(@NonNull View rootView) {
    int id;
    // The divider is checked before the name view; if both are missing, id still holds the
    // divider's id when the block is left, so only the divider is named in the message.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Casting assumes rootView is the ConstraintLayout at the top of this layout.
      return new SingleItemWithDividerBinding((ConstraintLayout) rootView, divider, tvItemName);
    }
    // Reached only through a break, so id is always the first child id that came back null.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
