/*
 * Abstract data binding for activity_printer_status that holds a NestedScrollView, a RecyclerView,
 * a TextView, two FrameLayouts and a FragmentContainerView as final fields. The layout declares no
 * variables. Every static inflate and bind overload resolves through ViewDataBinding with this
 * layout id, using DataBindingUtil's default component when none is passed. The concrete subclass
 * supplies the located views to the constructor.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

public abstract class ActivityPrinterStatusBinding extends ViewDataBinding {
  public final NestedScrollView containerSuppliesDetails;

  public final RecyclerView rvPaperTray;

  public final TextView subTitlePaperTrayStatus;

  public final FrameLayout viewAlerts;

  /**
   * Only a reference to the container view; whatever it shows is added elsewhere through a
   * FragmentManager.
   */
  public final FragmentContainerView viewBillingMeters;

  public final FrameLayout viewTonerStatus;

  /**
   * _localFieldCount sizes ViewDataBinding's observable tracking. The remaining arguments are
   * stored exactly as passed and are not checked for null.
   */
  protected ActivityPrinterStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView containerSuppliesDetails, RecyclerView rvPaperTray,
      TextView subTitlePaperTrayStatus, FrameLayout viewAlerts,
      FragmentContainerView viewBillingMeters, FrameLayout viewTonerStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerSuppliesDetails = containerSuppliesDetails;
    this.rvPaperTray = rvPaperTray;
    this.subTitlePaperTrayStatus = subTitlePaperTrayStatus;
    this.viewAlerts = viewAlerts;
    this.viewBillingMeters = viewBillingMeters;
    this.viewTonerStatus = viewTonerStatus;
  }

  public static ActivityPrinterStatusBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrinterStatusBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout id and returns the binding the library associates with
    // it.
    return ViewDataBinding.<ActivityPrinterStatusBinding>inflateInternal(inflater, R.layout.activity_printer_status, root, attachToRoot, component);
  }

  public static ActivityPrinterStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrinterStatusBinding inflate(LayoutInflater inflater, Object component) {
    // No parent, so nothing is attached and no parent layout params are applied.
    return ViewDataBinding.<ActivityPrinterStatusBinding>inflateInternal(inflater, R.layout.activity_printer_status, null, false, component);
  }

  public static ActivityPrinterStatusBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrinterStatusBinding bind(View view, Object component) {
    // The cast is valid only for a view inflated from activity_printer_status.
    return (ActivityPrinterStatusBinding)bind(component, view, R.layout.activity_printer_status);
  }
}
