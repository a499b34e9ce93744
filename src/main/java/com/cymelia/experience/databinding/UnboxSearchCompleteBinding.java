/*
 * Base binding for the unbox_search_complete layout, holding its divider, success icon and
 * completion text. It declares no bindable variables, and the concrete subclass maps the views.
 * The inflate forms build a tree from the layout resource through ViewDataBinding.inflateInternal,
 * and the bind forms wrap a tree that already exists. Each short form supplies
 * DataBindingUtil.getDefaultComponent() to the deprecated form that takes an explicit component.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public abstract class UnboxSearchCompleteBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconProgressSuccess;

  @NonNull
  public final TextView unboxSearchPrinterComplete;

  /**
   * Only stores the views the subclass has found by position. The root view is not one of these
   * fields.
   */
  protected UnboxSearchCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView iconProgressSuccess, TextView unboxSearchPrinterComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconProgressSuccess = iconProgressSuccess;
    this.unboxSearchPrinterComplete = unboxSearchPrinterComplete;
  }

  @NonNull
  public static UnboxSearchCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnboxSearchCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot return a detached tree, which the caller must add to a
    // parent.
    return ViewDataBinding.<UnboxSearchCompleteBinding>inflateInternal(inflater, R.layout.unbox_search_complete, null, false, component);
  }

  @NonNull
  public static UnboxSearchCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnboxSearchCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given and attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<UnboxSearchCompleteBinding>inflateInternal(inflater, R.layout.unbox_search_complete, root, attachToRoot, component);
  }

  @NonNull
  public static UnboxSearchCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnboxSearchCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view, so the view must come from
    // unbox_search_complete for the cast to hold.
    return (UnboxSearchCompleteBinding)bind(component, view, R.layout.unbox_search_complete);
  }
}
