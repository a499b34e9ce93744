/*
 * Abstract data binding for activity_printer_alerts that exposes a FrameLayout and a
 * SwipeRefreshLayout plus one @Bindable PrinterAlertsAdapter variable. The adapter lives in a
 * protected field, which the subclass's setter writes and the getter here reads. Every static
 * inflate and bind overload routes to ViewDataBinding with this layout id. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.adapter.PrinterAlertsAdapter;

public abstract class ActivityPrinterAlertsBinding extends ViewDataBinding {
  public final FrameLayout rootLayout;

  public final SwipeRefreshLayout swipeRefreshContainer;

  @Bindable
  protected PrinterAlertsAdapter mPrinterAlertsAdapter;

  protected ActivityPrinterAlertsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout, SwipeRefreshLayout swipeRefreshContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  /**
   * Implemented by the concrete class; setVariable with the adapter's id also ends up here.
   */
  public abstract void setPrinterAlertsAdapter(PrinterAlertsAdapter printerAlertsAdapter);

  public PrinterAlertsAdapter getPrinterAlertsAdapter() {
    // Returns the last value set, or null if nothing has been set.
    return mPrinterAlertsAdapter;
  }

  public static ActivityPrinterAlertsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree joins root; otherwise root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrinterAlertsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout id and returns the binding the library associates with
    // it.
    return ViewDataBinding.<ActivityPrinterAlertsBinding>inflateInternal(inflater, R.layout.activity_printer_alerts, root, attachToRoot, component);
  }

  public static ActivityPrinterAlertsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrinterAlertsBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is used, so no parent layout params apply and nothing is attached.
    return ViewDataBinding.<ActivityPrinterAlertsBinding>inflateInternal(inflater, R.layout.activity_printer_alerts, null, false, component);
  }

  public static ActivityPrinterAlertsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrinterAlertsBinding bind(View view, Object component) {
    // The cast is valid only for a view inflated from activity_printer_alerts.
    return (ActivityPrinterAlertsBinding)bind(component, view, R.layout.activity_printer_alerts);
  }
}
