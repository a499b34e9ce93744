/*
 * Abstract data-binding holder for the search-complete layout, exposing its divider, success icon
 * and message text. The layout has no variables, so there is no setter or model field. Every
 * static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.unbox_search_complete, which returns the concrete subclass. The non-deprecated
 * overloads supply DataBindingUtil's default component.
 */
package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.printer_adding.R;

public abstract class UnboxSearchCompleteBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconProgressSuccess;

  @NonNull
  public final TextView unboxSearchPrinterComplete;

  /**
   * _localFieldCount is the number of observed objects; the implementation passes 0 because
   * nothing is observed.
   */
  protected UnboxSearchCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView iconProgressSuccess, TextView unboxSearchPrinterComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconProgressSuccess = iconProgressSuccess;
    this.unboxSearchPrinterComplete = unboxSearchPrinterComplete;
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
    // Every other inflate overload ends here or in the one-argument variant below, and both pass
    // this layout's id so the matching subclass is created.
    return ViewDataBinding.<UnboxSearchCompleteBinding>inflateInternal(inflater, R.layout.unbox_search_complete, root, attachToRoot, component);
  }

  @NonNull
  public static UnboxSearchCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnboxSearchCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UnboxSearchCompleteBinding>inflateInternal(inflater, R.layout.unbox_search_complete, null, false, component);
  }

  /**
   * Used to wrap the view included in the no-network-printer layout; the view must come from
   * unbox_search_complete for the cast to hold.
   */
  @NonNull
  public static UnboxSearchCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnboxSearchCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (UnboxSearchCompleteBinding)bind(component, view, R.layout.unbox_search_complete);
  }
}
