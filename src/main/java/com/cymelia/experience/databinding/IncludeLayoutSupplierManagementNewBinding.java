/*
 * Binds the views of include_layout_supplier_management_new for direct access. inflate builds the
 * layout and calls bind, which looks up the divider, the cart image and the two text views by id
 * and uses the root itself as primarySupplierCard. Lookups run in a fixed order, and the first one
 * that fails ends bind with a NullPointerException naming the missing id; otherwise the private
 * constructor receives all the views.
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

public final class IncludeLayoutSupplierManagementNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerCard;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ConstraintLayout primarySupplierCard;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private IncludeLayoutSupplierManagementNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerCard, @NonNull ImageView ivCart,
      @NonNull ConstraintLayout primarySupplierCard, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerCard = dividerCard;
    this.ivCart = ivCart;
    this.primarySupplierCard = primarySupplierCard;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutSupplierManagementNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutSupplierManagementNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; the third argument stays
    // false and attaching happens in the next step.
    View root = inflater.inflate(R.layout.include_layout_supplier_management_new, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true with a null parent is not
      // supported.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutSupplierManagementNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a break, it names the first view that was
    // missing.
    missingId: {
      id = R.id.divider_card;
      View dividerCard = ViewBindings.findChildViewById(rootView, id);
      if (dividerCard == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      // No lookup is needed here because the root carries this role; a root that is not a
      // ConstraintLayout fails the cast.
      ConstraintLayout primarySupplierCard = (ConstraintLayout) rootView;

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

      return new IncludeLayoutSupplierManagementNewBinding((ConstraintLayout) rootView, dividerCard,
          ivCart, primarySupplierCard, tvSubTitle, tvTitle);
    }
    // Converts the numeric id into its resource name, such as the name of R.id.iv_cart when that
    // lookup failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
