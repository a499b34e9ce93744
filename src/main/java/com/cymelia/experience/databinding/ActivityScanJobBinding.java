/*
 * Abstract binding for the scan job layout, holding the floating action button, the included
 * content binding and the root CoordinatorLayout. Each static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_scan_job, and the data binding
 * framework returns the concrete implementation for that layout. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;

public abstract class ActivityScanJobBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton fab;

  /**
   * This is the binding of the included content layout rather than a plain view, so that layout's
   * views are reached through this field.
   */
  @NonNull
  public final ActivityScanJobContentBinding includeContent;

  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the subclass
   * passes 1 for includeContent.
   */
  protected ActivityScanJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton fab, ActivityScanJobContentBinding includeContent,
      CoordinatorLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.includeContent = includeContent;
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityScanJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanJobBinding>inflateInternal(inflater, R.layout.activity_scan_job, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanJobBinding>inflateInternal(inflater, R.layout.activity_scan_job, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityScanJobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanJobBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanJobBinding)bind(component, view, R.layout.activity_scan_job);
  }
}
