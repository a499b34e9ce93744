package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.kotlin.loginprofile.viewmodels.RegisterProfileViewModel;

/**
 * Binding for fragment_register_profile_page: the list of registration steps. The view model is
 * held as initialView.
 */
public abstract class FragmentRegisterProfilePageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRegisterPage;

  @Bindable
  protected RegisterProfileViewModel mInitialView;

  protected FragmentRegisterProfilePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvRegisterPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRegisterPage = rvRegisterPage;
  }

  public abstract void setInitialView(@Nullable RegisterProfileViewModel initialView);

  @Nullable
  public RegisterProfileViewModel getInitialView() {
    return mInitialView;
  }

  @NonNull
  public static FragmentRegisterProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterProfilePageBinding>inflateInternal(inflater, R.layout.fragment_register_profile_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterProfilePageBinding>inflateInternal(inflater, R.layout.fragment_register_profile_page, null, false, component);
  }

  public static FragmentRegisterProfilePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterProfilePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRegisterProfilePageBinding)bind(component, view, R.layout.fragment_register_profile_page);
  }
}
