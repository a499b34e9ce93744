package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

/**
 * Binding for fragment_scanning_support: the list of scanning help topics.
 */
public abstract class FragmentScanningSupportBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView helperItems;

  @NonNull
  public final LinearLayout rootView;

  protected FragmentScanningSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView helperItems, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helperItems = helperItems;
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentScanningSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanningSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanningSupportBinding>inflateInternal(inflater, R.layout.fragment_scanning_support, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanningSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanningSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScanningSupportBinding>inflateInternal(inflater, R.layout.fragment_scanning_support, null, false, component);
  }

  public static FragmentScanningSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanningSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScanningSupportBinding)bind(component, view, R.layout.fragment_scanning_support);
  }
}
