/*
 * Gives typed access to the views of the vertically aligned billing meters layout: five
 * ConstraintLayout containers, four divider views and ten text views under a ScrollView root. The
 * inflate overloads inflate that layout and pass its root to bind; bind can also be called
 * directly on a tree that already exists. bind resolves each ID in turn. It either returns a
 * binding holding every view or throws a NullPointerException naming the first ID it did not find.
 * All fields are final and set once in the private constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

public final class ActivityBillingMetersVerticalAlignmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and reached through getRoot, which returns it typed as
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout blackImpressionLayout;

  @NonNull
  public final ConstraintLayout colorImpressionLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout deviceSerialLayout;

  /**
   * Divider views are typed as plain View, so any view class carrying these IDs satisfies bind,
   * and callers get only the View API, such as visibility, on them.
   */
  @NonNull
  public final View dividerBlackImpression;

  @NonNull
  public final View dividerColorImpression;

  @NonNull
  public final View dividerSerialNumber;

  @NonNull
  public final View dividerTotalImpression;

  @NonNull
  public final ConstraintLayout totalImpressionLayout;

  @NonNull
  public final TextView txtBillingMeters;

  @NonNull
  public final TextView txtBlackImpressions;

  @NonNull
  public final TextView txtBlackImpressionsValue;

  @NonNull
  public final TextView txtColorImpressions;

  @NonNull
  public final TextView txtColorImpressionsValue;

  @NonNull
  public final TextView txtDeviceSerial;

  @NonNull
  public final TextView txtDeviceSerialNumber;

  @NonNull
  public final TextView txtMeters;

  @NonNull
  public final TextView txtTotalImpressions;

  @NonNull
  public final TextView txtTotalImpressionsValue;

  /**
   * Reached only from bind after every lookup has succeeded, so each non-null annotation here
   * holds for every instance.
   */
  private ActivityBillingMetersVerticalAlignmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout blackImpressionLayout,
      @NonNull ConstraintLayout colorImpressionLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout deviceSerialLayout,
      @NonNull View dividerBlackImpression, @NonNull View dividerColorImpression,
      @NonNull View dividerSerialNumber, @NonNull View dividerTotalImpression,
      @NonNull ConstraintLayout totalImpressionLayout, @NonNull TextView txtBillingMeters,
      @NonNull TextView txtBlackImpressions, @NonNull TextView txtBlackImpressionsValue,
      @NonNull TextView txtColorImpressions, @NonNull TextView txtColorImpressionsValue,
      @NonNull TextView txtDeviceSerial, @NonNull TextView txtDeviceSerialNumber,
      @NonNull TextView txtMeters, @NonNull TextView txtTotalImpressions,
      @NonNull TextView txtTotalImpressionsValue) {
    this.rootView = rootView;
    this.blackImpressionLayout = blackImpressionLayout;
    this.colorImpressionLayout = colorImpressionLayout;
    this.constraintLayout = constraintLayout;
    this.deviceSerialLayout = deviceSerialLayout;
    this.dividerBlackImpression = dividerBlackImpression;
    this.dividerColorImpression = dividerColorImpression;
    this.dividerSerialNumber = dividerSerialNumber;
    this.dividerTotalImpression = dividerTotalImpression;
    this.totalImpressionLayout = totalImpressionLayout;
    this.txtBillingMeters = txtBillingMeters;
    this.txtBlackImpressions = txtBlackImpressions;
    this.txtBlackImpressionsValue = txtBlackImpressionsValue;
    this.txtColorImpressions = txtColorImpressions;
    this.txtColorImpressionsValue = txtColorImpressionsValue;
    this.txtDeviceSerial = txtDeviceSerial;
    this.txtDeviceSerialNumber = txtDeviceSerialNumber;
    this.txtMeters = txtMeters;
    this.txtTotalImpressions = txtTotalImpressions;
    this.txtTotalImpressionsValue = txtTotalImpressionsValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attach, so the returned root is detached and its
   * root layout params are not resolved against a parent.
   */
  @NonNull
  public static ActivityBillingMetersVerticalAlignmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingMetersVerticalAlignmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. Attaching, if asked, is done by the explicit addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_billing_meters_vertical_alignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingMetersVerticalAlignmentBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup; the throw after the block reads it to report which view
    // was absent.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first one reached is
    // reported. For example, with both divider_serial_number and txt_meters absent, the message
    // names divider_serial_number.
    missingId: {
      id = R.id.black_impression_layout;
      ConstraintLayout blackImpressionLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackImpressionLayout == null) {
        break missingId;
      }

      id = R.id.color_impression_layout;
      ConstraintLayout colorImpressionLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorImpressionLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.device_serial_layout;
      ConstraintLayout deviceSerialLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceSerialLayout == null) {
        break missingId;
      }

      id = R.id.divider_black_impression;
      // The divider lookups use the same null test as the containers and text views, so a layout
      // without a divider fails bind just as one without a text view would.
      View dividerBlackImpression = ViewBindings.findChildViewById(rootView, id);
      if (dividerBlackImpression == null) {
        break missingId;
      }

      id = R.id.divider_color_impression;
      View dividerColorImpression = ViewBindings.findChildViewById(rootView, id);
      if (dividerColorImpression == null) {
        break missingId;
      }

      id = R.id.divider_serial_number;
      View dividerSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (dividerSerialNumber == null) {
        break missingId;
      }

      id = R.id.divider_total_impression;
      View dividerTotalImpression = ViewBindings.findChildViewById(rootView, id);
      if (dividerTotalImpression == null) {
        break missingId;
      }

      id = R.id.total_impression_layout;
      ConstraintLayout totalImpressionLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalImpressionLayout == null) {
        break missingId;
      }

      id = R.id.txt_billing_meters;
      TextView txtBillingMeters = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingMeters == null) {
        break missingId;
      }

      id = R.id.txt_black_impressions;
      TextView txtBlackImpressions = ViewBindings.findChildViewById(rootView, id);
      if (txtBlackImpressions == null) {
        break missingId;
      }

      id = R.id.txt_black_impressions_value;
      TextView txtBlackImpressionsValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBlackImpressionsValue == null) {
        break missingId;
      }

      id = R.id.txt_color_impressions;
      TextView txtColorImpressions = ViewBindings.findChildViewById(rootView, id);
      if (txtColorImpressions == null) {
        break missingId;
      }

      id = R.id.txt_color_impressions_value;
      TextView txtColorImpressionsValue = ViewBindings.findChildViewById(rootView, id);
      if (txtColorImpressionsValue == null) {
        break missingId;
      }

      id = R.id.txt_device_serial;
      TextView txtDeviceSerial = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceSerial == null) {
        break missingId;
      }

      id = R.id.txt_device_serial_number;
      TextView txtDeviceSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceSerialNumber == null) {
        break missingId;
      }

      id = R.id.txt_meters;
      TextView txtMeters = ViewBindings.findChildViewById(rootView, id);
      if (txtMeters == null) {
        break missingId;
      }

      id = R.id.txt_total_impressions;
      TextView txtTotalImpressions = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalImpressions == null) {
        break missingId;
      }

      id = R.id.txt_total_impressions_value;
      TextView txtTotalImpressionsValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalImpressionsValue == null) {
        break missingId;
      }

      // The root cast expects a ScrollView at the top of the layout; any other class throws
      // ClassCastException even after every child was found.
      return new ActivityBillingMetersVerticalAlignmentBinding((ScrollView) rootView,
          blackImpressionLayout, colorImpressionLayout, constraintLayout, deviceSerialLayout,
          dividerBlackImpression, dividerColorImpression, dividerSerialNumber,
          dividerTotalImpression, totalImpressionLayout, txtBillingMeters, txtBlackImpressions,
          txtBlackImpressionsValue, txtColorImpressions, txtColorImpressionsValue, txtDeviceSerial,
          txtDeviceSerialNumber, txtMeters, txtTotalImpressions, txtTotalImpressionsValue);
    }
    // Example: if total_impression_layout is absent, the break leaves id at
    // R.id.total_impression_layout. getResourceName expands it to its full package:type/name form,
    // and concat appends that to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
