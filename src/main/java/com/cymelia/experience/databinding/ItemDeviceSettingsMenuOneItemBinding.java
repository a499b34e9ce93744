/*
 * Declares the views and the single bindable model of the one-item settings row layout, leaving
 * setModel to a subclass that performs the actual binding. All the static inflate and bind
 * overloads resolve to item_device_settings_menu_one_item. The short forms pass DataBindingUtil's
 * default component to the deprecated forms, which hand the layout id to ViewDataBinding's
 * inflateInternal or bind.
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
import com.cymelia.experience.ui.viewmodel.SmallCardContent;

public abstract class ItemDeviceSettingsMenuOneItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView faultName;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @Bindable
  protected SmallCardContent mModel;

  /**
   * Receives the title view and icon already located; _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected ItemDeviceSettingsMenuOneItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView faultName, AppCompatImageView settingsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faultName = faultName;
    this.settingsIcon = settingsIcon;
  }

  public abstract void setModel(@Nullable SmallCardContent model);

  @Nullable
  public SmallCardContent getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDeviceSettingsMenuOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers never supply one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceSettingsMenuOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceSettingsMenuOneItemBinding>inflateInternal(inflater, R.layout.item_device_settings_menu_one_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceSettingsMenuOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceSettingsMenuOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<ItemDeviceSettingsMenuOneItemBinding>inflateInternal(inflater, R.layout.item_device_settings_menu_one_item, null, false, component);
  }

  public static ItemDeviceSettingsMenuOneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSettingsMenuOneItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind returns the binding for the given layout id; the cast assumes view
    // was inflated from item_device_settings_menu_one_item.
    return (ItemDeviceSettingsMenuOneItemBinding)bind(component, view, R.layout.item_device_settings_menu_one_item);
  }
}
