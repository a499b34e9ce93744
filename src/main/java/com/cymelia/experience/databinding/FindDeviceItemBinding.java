package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Binding for find_device_item, one printer model row of the model list.
 */
public abstract class FindDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceName;

  protected FindDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
  }

  @NonNull
  public static FindDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FindDeviceItemBinding>inflateInternal(inflater, R.layout.find_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static FindDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FindDeviceItemBinding>inflateInternal(inflater, R.layout.find_device_item, null, false, component);
  }

  public static FindDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FindDeviceItemBinding)bind(component, view, R.layout.find_device_item);
  }
}
