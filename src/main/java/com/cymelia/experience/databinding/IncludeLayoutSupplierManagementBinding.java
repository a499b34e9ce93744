/*
 * Holds direct references to the views of include_layout_supplier_management so callers can use
 * them without repeated lookups. inflate creates the layout and passes its root to bind. bind
 * finds each required child by id, treats the root itself as the ivCard container and builds the
 * instance through the private constructor. A missing child stops bind with a NullPointerException
 * naming that child's resource, so an instance exists only when all views were found.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

public final class IncludeLayoutSupplierManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final View dividerCard;

  @NonNull
  public final ConstraintLayout ivCard;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private IncludeLayoutSupplierManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardIcon, @NonNull View dividerCard, @NonNull ConstraintLayout ivCard,
      @NonNull ImageView ivCart, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.dividerCard = dividerCard;
    this.ivCard = ivCard;
    this.ivCart = ivCart;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutSupplierManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutSupplierManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.include_layout_supplier_management, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutSupplierManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // holding the view that was not found.
    missingId: {
      id = R.id.card_icon;
      // findChildViewById returns null when no child of the root carries the id, which triggers
      // the break.
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.divider_card;
      View dividerCard = ViewBindings.findChildViewById(rootView, id);
      if (dividerCard == null) {
        break missingId;
      }

      // The root is the ivCard view itself, so it needs no lookup; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout ivCard = (ConstraintLayout) rootView;

      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeLayoutSupplierManagementBinding((ConstraintLayout) rootView, cardIcon,
          dividerCard, ivCard, ivCart, tvSubTitle, tvTitle);
    }
    // Example: if tv_sub_title is absent, id still holds R.id.tv_sub_title and the exception
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
