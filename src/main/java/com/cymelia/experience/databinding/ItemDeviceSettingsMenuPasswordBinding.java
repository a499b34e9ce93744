/*
 * Declares the views and bindable model of the password settings row: title, subtitle, a
 * show-or-hide image and an icon. setModel is left to a subclass. All the static inflate and bind
 * overloads resolve to item_device_settings_menu_password, and the short forms supply
 * DataBindingUtil's default component to the deprecated forms.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.SmallCardContent;

public abstract class ItemDeviceSettingsMenuPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView faultDescription;

  @NonNull
  public final TextView faultName;

  /**
   * Located by id only; executeBindings never writes to it, so whatever it shows is set through
   * this field by the holder of the binding.
   */
  @NonNull
  public final ImageView ivShowOrHide;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @Bindable
  protected SmallCardContent mModel;

  /**
   * Argument order matches the subclass casts, which take these views from slots 3, 2, 4 and 1 of
   * the mapped array.
   */
  protected ItemDeviceSettingsMenuPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView faultDescription, TextView faultName, ImageView ivShowOrHide,
      AppCompatImageView settingsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faultDescription = faultDescription;
    this.faultName = faultName;
    this.ivShowOrHide = ivShowOrHide;
    this.settingsIcon = settingsIcon;
  }

  public abstract void setModel(@Nullable SmallCardContent model);

  @Nullable
  public SmallCardContent getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDeviceSettingsMenuPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceSettingsMenuPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root still supplies
    // the layout parameters.
    return ViewDataBinding.<ItemDeviceSettingsMenuPasswordBinding>inflateInternal(inflater, R.layout.item_device_settings_menu_password, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceSettingsMenuPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceSettingsMenuPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller is responsible for placing the returned root view.
    return ViewDataBinding.<ItemDeviceSettingsMenuPasswordBinding>inflateInternal(inflater, R.layout.item_device_settings_menu_password, null, false, component);
  }

  public static ItemDeviceSettingsMenuPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSettingsMenuPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from item_device_settings_menu_password, since bind
    // returns the binding for that layout id.
    return (ItemDeviceSettingsMenuPasswordBinding)bind(component, view, R.layout.item_device_settings_menu_password);
  }
}
