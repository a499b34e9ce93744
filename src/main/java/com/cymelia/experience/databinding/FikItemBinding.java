package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Binding for fik_item, one row of the feature key list. The key text is bound from fikKey and
 * btnClose removes the row.
 */
public abstract class FikItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @Bindable
  protected String mFikKey;

  protected FikItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
  }

  public abstract void setFikKey(@Nullable String fikKey);

  @Nullable
  public String getFikKey() {
    return mFikKey;
  }

  @NonNull
  public static FikItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FikItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FikItemBinding>inflateInternal(inflater, R.layout.fik_item, root, attachToRoot, component);
  }

  @NonNull
  public static FikItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FikItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FikItemBinding>inflateInternal(inflater, R.layout.fik_item, null, false, component);
  }

  public static FikItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FikItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FikItemBinding)bind(component, view, R.layout.fik_item);
  }
}
