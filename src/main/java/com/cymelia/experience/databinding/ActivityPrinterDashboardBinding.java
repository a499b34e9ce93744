/*
 * Abstract data binding for activity_printer_dashboard. Besides plain views, it holds three nested
 * bindings that come from included layouts: printer info, login status and the dashboard card
 * list. A caller reaches the views inside those layouts through the nested binding objects. Every
 * static inflate and bind overload routes to ViewDataBinding with this layout id, falling back to
 * DataBindingUtil's default component. The concrete subclass builds the object, registers the
 * nested bindings and orders the rebinds.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class ActivityPrinterDashboardBinding extends ViewDataBinding {
  /**
   * In the subclass's mapping this is slot 0, the root view of the layout.
   */
  public final CoordinatorLayout collapsingContainer;

  /**
   * Nested binding for the included card-list layout; this parent invalidates it, rebinds it and
   * passes it the lifecycle owner.
   */
  @NonNull
  public final DashboardCardListBinding dashboardCardView;

  public final NestedScrollView dashboardScrollview;

  public final View dividerBelowLoginProfileView;

  public final View dividerBelowPrinterInfo;

  /**
   * Nested binding for the included login_status layout, driven by this parent in the same way as
   * the other two.
   */
  @NonNull
  public final LoginStatusBinding loginProfileView;

  /**
   * Nested binding for the included printer_info_layout, the first child the parent invalidates
   * and rebinds.
   */
  @NonNull
  public final PrinterInfoLayoutBinding printerInfoView;

  public final MaterialButton removePrinterDashboard;

  public final SwipeRefreshLayout swipeRefreshContainer;

  /**
   * The subclass passes 3 as _localFieldCount, one per nested binding. A change reported by any
   * child can then mark this binding dirty.
   */
  protected ActivityPrinterDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout collapsingContainer,
      DashboardCardListBinding dashboardCardView, NestedScrollView dashboardScrollview,
      View dividerBelowLoginProfileView, View dividerBelowPrinterInfo,
      LoginStatusBinding loginProfileView, PrinterInfoLayoutBinding printerInfoView,
      MaterialButton removePrinterDashboard, SwipeRefreshLayout swipeRefreshContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingContainer = collapsingContainer;
    this.dashboardCardView = dashboardCardView;
    this.dashboardScrollview = dashboardScrollview;
    this.dividerBelowLoginProfileView = dividerBelowLoginProfileView;
    this.dividerBelowPrinterInfo = dividerBelowPrinterInfo;
    this.loginProfileView = loginProfileView;
    this.printerInfoView = printerInfoView;
    this.removePrinterDashboard = removePrinterDashboard;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  public static ActivityPrinterDashboardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrinterDashboardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout id, and with it the three included layouts.
    return ViewDataBinding.<ActivityPrinterDashboardBinding>inflateInternal(inflater, R.layout.activity_printer_dashboard, root, attachToRoot, component);
  }

  public static ActivityPrinterDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrinterDashboardBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return ViewDataBinding.<ActivityPrinterDashboardBinding>inflateInternal(inflater, R.layout.activity_printer_dashboard, null, false, component);
  }

  public static ActivityPrinterDashboardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrinterDashboardBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from activity_printer_dashboard.
    return (ActivityPrinterDashboardBinding)bind(component, view, R.layout.activity_printer_dashboard);
  }
}
