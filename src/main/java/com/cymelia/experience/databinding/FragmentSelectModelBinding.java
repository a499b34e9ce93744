package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

/**
 * Binding for fragment_select_model: a progress indicator and the printer model list.
 */
public abstract class FragmentSelectModelBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceList;

  protected FragmentSelectModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, LinearLayout rootView, RecyclerView rvDeviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.rootView = rootView;
    this.rvDeviceList = rvDeviceList;
  }

  @NonNull
  public static FragmentSelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectModelBinding>inflateInternal(inflater, R.layout.fragment_select_model, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectModelBinding>inflateInternal(inflater, R.layout.fragment_select_model, null, false, component);
  }

  public static FragmentSelectModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectModelBinding)bind(component, view, R.layout.fragment_select_model);
  }
}
