/*
 * Declares the views of the date-and-time menu row together with its single bindable
 * DateAndTimeMenuModel. Callers obtain an instance from an inflate or bind overload, then call
 * setModel. The concrete subclass implements setModel and copies the model's values into
 * faultName, faultDescription and settingsIcon during its binding pass. getModel returns whatever
 * was last set, possibly null.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.DateAndTimeMenuModel;

public abstract class ItemDateAndTimeMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView faultDescription;

  @NonNull
  public final TextView faultName;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @Bindable
  protected DateAndTimeMenuModel mModel;

  protected ItemDateAndTimeMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView faultDescription, TextView faultName,
      AppCompatImageView settingsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faultDescription = faultDescription;
    this.faultName = faultName;
    this.settingsIcon = settingsIcon;
  }

  /**
   * Left abstract; the concrete subclass stores the model and applies it to the views.
   */
  public abstract void setModel(@Nullable DateAndTimeMenuModel model);

  @Nullable
  public DateAndTimeMenuModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDateAndTimeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDateAndTimeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_date_and_time_menu; root only supplies layout params unless
    // attachToRoot is true.
    return ViewDataBinding.<ItemDateAndTimeMenuBinding>inflateInternal(inflater, R.layout.item_date_and_time_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDateAndTimeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDateAndTimeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller has to add getRoot() to a parent.
    return ViewDataBinding.<ItemDateAndTimeMenuBinding>inflateInternal(inflater, R.layout.item_date_and_time_menu, null, false, component);
  }

  public static ItemDateAndTimeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDateAndTimeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the runtime matches the view to this binding, then casts the result.
    return (ItemDateAndTimeMenuBinding)bind(component, view, R.layout.item_date_and_time_menu);
  }
}
