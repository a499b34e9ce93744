/*
 * Holds typed references to the card, image and file-name views of
 * adapter_scan_image_slider_layout, whose root must be a ConstraintLayout. Both inflate overloads
 * turn the layout resource into a view tree and hand it to bind. bind looks up each required child
 * by ID and builds the binding through the private constructor, so bind is the only way to get an
 * instance. A missing child ends binding with a NullPointerException naming that resource, so no
 * field is ever left null.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

public final class AdapterScanImageSliderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvFileName;

  private AdapterScanImageSliderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView imageCardView, @NonNull ImageView imageView,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.imageCardView = imageCardView;
    this.imageView = imageView;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScanImageSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScanImageSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater derive layout params from the parent while
    // attachment is decided below. attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.adapter_scan_image_slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScanImageSliderLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that the throw after the block names the exact view
    // that was absent. For example, if image_card_view is found but imageView is not, id holds
    // R.id.imageView at the throw.
    int id = R.id.image_card_view;
    missingId: {
      CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new AdapterScanImageSliderLayoutBinding((ConstraintLayout) rootView, imageCardView,
          imageView, tvFileName);
    }
    // Reached only through a break, that is, when one of the three children was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
