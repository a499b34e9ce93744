/*
 * Declares the single RecyclerView of the dashboard card list layout on top of ViewDataBinding.
 * The inflate overloads all end in inflateInternal with R.layout.dashboard_card_list, and bind
 * goes through ViewDataBinding.bind. When no component is supplied, it comes from
 * DataBindingUtil.getDefaultComponent. The protected constructor stores the list view it receives.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

public abstract class DashboardCardListBinding extends ViewDataBinding {
  /**
   * The field holds only the list view; an adapter and layout manager must be attached elsewhere
   * before it shows cards.
   */
  @NonNull
  public final RecyclerView dashboardCardList;

  protected DashboardCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dashboardCardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardCardList = dashboardCardList;
  }

  @NonNull
  public static DashboardCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DashboardCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardCardListBinding>inflateInternal(inflater, R.layout.dashboard_card_list, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DashboardCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardCardListBinding>inflateInternal(inflater, R.layout.dashboard_card_list, null, false, component);
  }

  public static DashboardCardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DashboardCardListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from the dashboard_card_list layout, so that
    // ViewDataBinding returns this binding type.
    return (DashboardCardListBinding)bind(component, view, R.layout.dashboard_card_list);
  }
}
