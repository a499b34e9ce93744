/*
 * Holds typed references to the views of the billing meters layout, so callers can read and set
 * them without looking each one up by ID. A caller gets an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or calls bind directly on a view
 * tree that already exists. bind looks up each required child in a fixed order. It either builds
 * the binding from all of them or throws, naming the first ID it could not find. After
 * construction every field is final and refers to a view inside the tree returned by getRoot.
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

public final class ActivityBillingMetersBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ScrollView in bind and returned by getRoot; unlike the child
   * views, it has no public field.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Row containers found by ID under the root; bind fails before construction if any of them is
   * absent, so none of these fields is ever null.
   */
  @NonNull
  public final ConstraintLayout blackImpressionLayout;

  @NonNull
  public final ConstraintLayout colorImpressionLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout deviceSerialLayout;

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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityBillingMetersBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout blackImpressionLayout,
      @NonNull ConstraintLayout colorImpressionLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout deviceSerialLayout,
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
   * Passes a null parent and no attach, so the returned root is detached and the caller decides
   * where it goes.
   */
  @NonNull
  public static ActivityBillingMetersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingMetersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout's own root as the return value, which
    // bind needs; with true, LayoutInflater would return the parent instead. Attaching is done by
    // hand afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_billing_meters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingMetersBinding bind(@NonNull View rootView) {
    // Set to the ID being looked up before each search, so after a break it names the view that
    // was not found.
    int id;
    // A null lookup breaks out of this labeled block, skips the return and reaches the throw
    // below; only a complete set of views returns from inside it.
    missingId: {
      id = R.id.black_impression_layout;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. The assignment casts the result, so a view of another class under this ID throws
      // ClassCastException.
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

      // The cast requires the layout's top view to be a ScrollView; any other class throws
      // ClassCastException here.
      return new ActivityBillingMetersBinding((ScrollView) rootView, blackImpressionLayout,
          colorImpressionLayout, constraintLayout, deviceSerialLayout, totalImpressionLayout,
          txtBillingMeters, txtBlackImpressions, txtBlackImpressionsValue, txtColorImpressions,
          txtColorImpressionsValue, txtDeviceSerial, txtDeviceSerialNumber, txtMeters,
          txtTotalImpressions, txtTotalImpressionsValue);
    }
    // Example: if txt_meters is absent, the break leaves id equal to R.id.txt_meters.
    // getResourceName turns it into its full package:type/name form, and the message becomes the
    // fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
