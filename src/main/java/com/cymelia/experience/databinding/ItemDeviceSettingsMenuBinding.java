/*
 * Declares the views of a device-settings menu row and its bindable SmallCardContent model. It has
 * the same three views as the date-and-time row but a different model type and layout. Instances
 * come from the inflate overloads, which inflate R.layout.item_device_settings_menu, or from bind
 * on an existing view. setModel is left to the concrete subclass, which applies the model to
 * faultName, faultDescription and settingsIcon.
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

public abstract class ItemDeviceSettingsMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView faultDescription;

  @NonNull
  public final TextView faultName;

  @NonNull
  public final AppCompatImageView settingsIcon;

  /**
   * Only the subclass setModel writes this; getModel returns it as last set, possibly null.
   */
  @Bindable
  protected SmallCardContent mModel;

  protected ItemDeviceSettingsMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView faultDescription, TextView faultName,
      AppCompatImageView settingsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faultDescription = faultDescription;
    this.faultName = faultName;
    this.settingsIcon = settingsIcon;
  }

  /**
   * Left abstract; the concrete subclass stores the value and schedules the views to update.
   */
  public abstract void setModel(@Nullable SmallCardContent model);

  @Nullable
  public SmallCardContent getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDeviceSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params to the inflated row.
    return ViewDataBinding.<ItemDeviceSettingsMenuBinding>inflateInternal(inflater, R.layout.item_device_settings_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<ItemDeviceSettingsMenuBinding>inflateInternal(inflater, R.layout.item_device_settings_menu, null, false, component);
  }

  public static ItemDeviceSettingsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSettingsMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the runtime can match the view to this binding; the result is cast
    // to this type.
    return (ItemDeviceSettingsMenuBinding)bind(component, view, R.layout.item_device_settings_menu);
  }
}
