package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

/**
 * Binding for temporary_connection: the continue button.
 */
public abstract class TemporaryConnectionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final LinearLayout rootView;

  protected TemporaryConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnContinue, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.rootView = rootView;
  }

  @NonNull
  public static TemporaryConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemporaryConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TemporaryConnectionBinding>inflateInternal(inflater, R.layout.temporary_connection, root, attachToRoot, component);
  }

  @NonNull
  public static TemporaryConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemporaryConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TemporaryConnectionBinding>inflateInternal(inflater, R.layout.temporary_connection, null, false, component);
  }

  public static TemporaryConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemporaryConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (TemporaryConnectionBinding)bind(component, view, R.layout.temporary_connection);
  }
}
