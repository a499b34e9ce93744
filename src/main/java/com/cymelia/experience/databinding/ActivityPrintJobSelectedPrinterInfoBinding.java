/*
 * Abstract data-binding holder for the activity_print_job_selected_printer_info layout that
 * exposes one ImageView and three TextViews as final fields. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * Overloads without a component argument fill in DataBindingUtil's default component. The object
 * returned is whichever concrete subclass the data binding library maps to that layout id.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public abstract class ActivityPrintJobSelectedPrinterInfoBinding extends ViewDataBinding {
  public final ImageView printerIcon;

  public final TextView txtDeviceName;

  public final TextView txtLocation;

  public final TextView txtStatus;

  /**
   * The subclass passes the views it has already located; _localFieldCount tells ViewDataBinding
   * how many observable fields to track.
   */
  protected ActivityPrintJobSelectedPrinterInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView printerIcon, TextView txtDeviceName, TextView txtLocation,
      TextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printerIcon = printerIcon;
    this.txtDeviceName = txtDeviceName;
    this.txtLocation = txtLocation;
    this.txtStatus = txtStatus;
  }

  public static ActivityPrintJobSelectedPrinterInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintJobSelectedPrinterInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityPrintJobSelectedPrinterInfoBinding>inflateInternal(inflater, R.layout.activity_print_job_selected_printer_info, root, attachToRoot, component);
  }

  public static ActivityPrintJobSelectedPrinterInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintJobSelectedPrinterInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent means no layout params from a parent are applied, and nothing is attached.
    return ViewDataBinding.<ActivityPrintJobSelectedPrinterInfoBinding>inflateInternal(inflater, R.layout.activity_print_job_selected_printer_info, null, false, component);
  }

  public static ActivityPrintJobSelectedPrinterInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintJobSelectedPrinterInfoBinding bind(View view, Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (ActivityPrintJobSelectedPrinterInfoBinding)bind(component, view, R.layout.activity_print_job_selected_printer_info);
  }
}
