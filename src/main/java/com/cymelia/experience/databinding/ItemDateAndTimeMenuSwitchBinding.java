/*
 * Declares the views of the date-and-time row that carries a switch, plus its bindable
 * DateAndTimeMenuModel. After inflate or bind, callers hand a model to setModel. The concrete
 * subclass copies the model's icon resources, title, subtitle and checked state into icon,
 * tvTitle, tvSubTitle and switchIs24HourClock during its binding pass. It uses the same model type
 * as the plain menu row, so one model class can back either layout.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.DateAndTimeMenuModel;

public abstract class ItemDateAndTimeMenuSwitchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SwitchMaterial switchIs24HourClock;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through the subclass setModel; getModel returns it as last set, including null.
   */
  @Bindable
  protected DateAndTimeMenuModel mModel;

  protected ItemDateAndTimeMenuSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, SwitchMaterial switchIs24HourClock,
      TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.switchIs24HourClock = switchIs24HourClock;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract; the concrete subclass stores the model and schedules the views to update.
   */
  public abstract void setModel(@Nullable DateAndTimeMenuModel model);

  @Nullable
  public DateAndTimeMenuModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDateAndTimeMenuSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDateAndTimeMenuSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_date_and_time_menu_switch, attaching to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ItemDateAndTimeMenuSwitchBinding>inflateInternal(inflater, R.layout.item_date_and_time_menu_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDateAndTimeMenuSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDateAndTimeMenuSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the row without a parent, so the caller must attach getRoot().
    return ViewDataBinding.<ItemDateAndTimeMenuSwitchBinding>inflateInternal(inflater, R.layout.item_date_and_time_menu_switch, null, false, component);
  }

  public static ItemDateAndTimeMenuSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDateAndTimeMenuSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the runtime matches the view to this binding, then casts the result.
    return (ItemDateAndTimeMenuSwitchBinding)bind(component, view, R.layout.item_date_and_time_menu_switch);
  }
}
