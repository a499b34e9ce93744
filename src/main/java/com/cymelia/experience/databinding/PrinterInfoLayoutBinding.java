/*
 * Declares the data binding type for the printer_info_layout panel: name, location, address and
 * status texts, printer and status icons, and two RelativeLayout containers. All inflate and bind
 * overloads resolve through the library with that layout id, using the default component when none
 * is given. The subclass PrinterInfoLayoutBindingImpl fills the nine fields through the protected
 * constructor. It passes the root RelativeLayout as detailsView and the inner container as
 * printerDetail.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public abstract class PrinterInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout detailsView;

  @NonNull
  public final ImageView ivPrinterInfo;

  @NonNull
  public final ImageView ivPrinterStatusIcon;

  @NonNull
  public final RelativeLayout printerDetail;

  @NonNull
  public final AppCompatImageView printerIcon;

  @NonNull
  public final TextView txtIpAddress;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrinterStatus;

  /**
   * Fields are assigned in parameter order, so a subclass must pass each view in its matching
   * position; the types alone cannot tell apart the two RelativeLayouts, the two ImageViews or the
   * four TextViews.
   */
  protected PrinterInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout detailsView, ImageView ivPrinterInfo, ImageView ivPrinterStatusIcon,
      RelativeLayout printerDetail, AppCompatImageView printerIcon, TextView txtIpAddress,
      TextView txtLocation, TextView txtName, TextView txtPrinterStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsView = detailsView;
    this.ivPrinterInfo = ivPrinterInfo;
    this.ivPrinterStatusIcon = ivPrinterStatusIcon;
    this.printerDetail = printerDetail;
    this.printerIcon = printerIcon;
    this.txtIpAddress = txtIpAddress;
    this.txtLocation = txtLocation;
    this.txtName = txtName;
    this.txtPrinterStatus = txtPrinterStatus;
  }

  @NonNull
  public static PrinterInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The explicit component is handed to the library unchanged; the overloads without one reach
    // this point with the default component.
    return ViewDataBinding.<PrinterInfoLayoutBinding>inflateInternal(inflater, R.layout.printer_info_layout, parent, attachToParent, component);
  }

  @NonNull
  public static PrinterInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with no parent and no attachment.
    return ViewDataBinding.<PrinterInfoLayoutBinding>inflateInternal(inflater, R.layout.printer_info_layout, null, false, component);
  }

  public static PrinterInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrinterInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from printer_info_layout, because the library
    // resolves the binding by that layout id.
    return (PrinterInfoLayoutBinding)bind(component, view, R.layout.printer_info_layout);
  }
}
