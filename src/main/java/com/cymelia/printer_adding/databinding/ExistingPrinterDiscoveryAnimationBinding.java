/*
 * Binds the existing_printer_discovery_animation layout's two discovery ImageViews and three
 * TextViews to typed fields under a ConstraintLayout root. inflate inflates the layout detached,
 * optionally attaches it to the parent, and hands the root to bind. bind resolves the five
 * children in a fixed order. It either returns a binding with every field set or throws naming the
 * first ID it could not find.
 */
package com.cymelia.printer_adding.databinding;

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

import com.cymelia.printer_adding.R;

public final class ExistingPrinterDiscoveryAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExistingDeviceDiscoveryComplete;

  @NonNull
  public final ImageView ivExistingDeviceDiscoveryProgress;

  @NonNull
  public final TextView printerFoundTitle;

  @NonNull
  public final TextView txtExistingPrinterDiscoveryCurrentStatus;

  @NonNull
  public final TextView txtExistingPrinterDiscoveryTitile;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ExistingPrinterDiscoveryAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExistingDeviceDiscoveryComplete,
      @NonNull ImageView ivExistingDeviceDiscoveryProgress,
      @NonNull TextView printerFoundTitle,
      @NonNull TextView txtExistingPrinterDiscoveryCurrentStatus,
      @NonNull TextView txtExistingPrinterDiscoveryTitile) {
    this.rootView = rootView;
    this.ivExistingDeviceDiscoveryComplete = ivExistingDeviceDiscoveryComplete;
    this.ivExistingDeviceDiscoveryProgress = ivExistingDeviceDiscoveryProgress;
    this.printerFoundTitle = printerFoundTitle;
    this.txtExistingPrinterDiscoveryCurrentStatus = txtExistingPrinterDiscoveryCurrentStatus;
    this.txtExistingPrinterDiscoveryTitile = txtExistingPrinterDiscoveryTitile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExistingPrinterDiscoveryAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExistingPrinterDiscoveryAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params. The view is added to it separately below, and only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.existing_printer_discovery_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExistingPrinterDiscoveryAnimationBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // Each break leaves id holding the ID of the lookup that just failed. The block ends in a
    // return, so the code after it is reached only through a break.
    missingId: {
      id = R.id.iv_existing_device_discovery_complete;
      ImageView ivExistingDeviceDiscoveryComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivExistingDeviceDiscoveryComplete == null) {
        break missingId;
      }

      id = R.id.iv_existing_device_discovery_progress;
      ImageView ivExistingDeviceDiscoveryProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivExistingDeviceDiscoveryProgress == null) {
        break missingId;
      }

      id = R.id.printer_found_title;
      TextView printerFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (printerFoundTitle == null) {
        break missingId;
      }

      // For example, if the first three views exist but this one does not, the block exits here.
      // The exception then names txtExistingPrinterDiscoveryCurrentStatus, even if the last view
      // is also absent.
      id = R.id.txtExistingPrinterDiscoveryCurrentStatus;
      TextView txtExistingPrinterDiscoveryCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtExistingPrinterDiscoveryCurrentStatus == null) {
        break missingId;
      }

      id = R.id.txtExistingPrinterDiscoveryTitile;
      TextView txtExistingPrinterDiscoveryTitile = ViewBindings.findChildViewById(rootView, id);
      if (txtExistingPrinterDiscoveryTitile == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed.
      return new ExistingPrinterDiscoveryAnimationBinding((ConstraintLayout) rootView,
          ivExistingDeviceDiscoveryComplete, ivExistingDeviceDiscoveryProgress,
          printerFoundTitle, txtExistingPrinterDiscoveryCurrentStatus,
          txtExistingPrinterDiscoveryTitile);
    }
    // getResourceName converts the failing int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
