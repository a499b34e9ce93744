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
import com.cymelia.experience.ui.view.RegionModel;

/**
 * Binding for region_item: one region row, whose text is the region display name of regionModel.
 */
public abstract class RegionItemBinding extends ViewDataBinding {
  @Bindable
  protected RegionModel mRegionModel;

  protected RegionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRegionModel(@Nullable RegionModel regionModel);

  @Nullable
  public RegionModel getRegionModel() {
    return mRegionModel;
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegionItemBinding>inflateInternal(inflater, R.layout.region_item, root, attachToRoot, component);
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegionItemBinding>inflateInternal(inflater, R.layout.region_item, null, false, component);
  }

  public static RegionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RegionItemBinding)bind(component, view, R.layout.region_item);
  }
}
