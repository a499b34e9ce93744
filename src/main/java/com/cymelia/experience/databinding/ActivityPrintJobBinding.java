/*
 * Exposes the activity_print_job layout as a binding with two fields: its root ConstraintLayout
 * and the binding of the activity_print_job_content layout included inside it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind, both with R.layout.activity_print_job. The subclass then passes the root
 * and the nested binding into the protected constructor.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public abstract class ActivityPrintJobBinding extends ViewDataBinding {
  /**
   * This is a binding of the included layout, not a view; the nested views are reached through its
   * own fields.
   */
  @NonNull
  public final ActivityPrintJobContentBinding includeContent;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * In the subclass, _localFieldCount is 1, because it observes includeContent as local field 0.
   */
  protected ActivityPrintJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityPrintJobContentBinding includeContent, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeContent = includeContent;
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityPrintJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPrintJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintJobBinding>inflateInternal(inflater, R.layout.activity_print_job, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPrintJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new view is not attached anywhere.
    return ViewDataBinding.<ActivityPrintJobBinding>inflateInternal(inflater, R.layout.activity_print_job, null, false, component);
  }

  public static ActivityPrintJobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPrintJobBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires view to be the root of an already inflated activity_print_job layout; no inflation
    // happens here.
    return (ActivityPrintJobBinding)bind(component, view, R.layout.activity_print_job);
  }
}
