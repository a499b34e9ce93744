package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;

/**
 * Binding for timezone_item: one time zone row, whose text is the display name of timeZone.
 */
public abstract class TimezoneItemBinding extends ViewDataBinding {
  @Bindable
  protected TimeZoneModel mTimeZone;

  protected TimezoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTimeZone(@Nullable TimeZoneModel timeZone);

  @Nullable
  public TimeZoneModel getTimeZone() {
    return mTimeZone;
  }

  @NonNull
  public static TimezoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimezoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimezoneItemBinding>inflateInternal(inflater, R.layout.timezone_item, root, attachToRoot, component);
  }

  @NonNull
  public static TimezoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimezoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimezoneItemBinding>inflateInternal(inflater, R.layout.timezone_item, null, false, component);
  }

  public static TimezoneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimezoneItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TimezoneItemBinding)bind(component, view, R.layout.timezone_item);
  }
}
