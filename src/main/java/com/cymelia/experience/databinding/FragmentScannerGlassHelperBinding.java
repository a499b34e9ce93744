package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Binding for fragment_scanner_glass_helper. No view of it is looked up.
 */
public abstract class FragmentScannerGlassHelperBinding extends ViewDataBinding {
  protected FragmentScannerGlassHelperBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentScannerGlassHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScannerGlassHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScannerGlassHelperBinding>inflateInternal(inflater, R.layout.fragment_scanner_glass_helper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScannerGlassHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScannerGlassHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScannerGlassHelperBinding>inflateInternal(inflater, R.layout.fragment_scanner_glass_helper, null, false, component);
  }

  public static FragmentScannerGlassHelperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScannerGlassHelperBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScannerGlassHelperBinding)bind(component, view, R.layout.fragment_scanner_glass_helper);
  }
}
