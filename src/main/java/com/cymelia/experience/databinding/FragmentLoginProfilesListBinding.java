package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

/**
 * Binding for fragment_login_profiles_list: the profile list and the manage button.
 */
public abstract class FragmentLoginProfilesListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton managerLoginProfiles;

  @NonNull
  public final RecyclerView rvProfile;

  protected FragmentLoginProfilesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton managerLoginProfiles, RecyclerView rvProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.managerLoginProfiles = managerLoginProfiles;
    this.rvProfile = rvProfile;
  }

  @NonNull
  public static FragmentLoginProfilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginProfilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginProfilesListBinding>inflateInternal(inflater, R.layout.fragment_login_profiles_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginProfilesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginProfilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginProfilesListBinding>inflateInternal(inflater, R.layout.fragment_login_profiles_list, null, false, component);
  }

  public static FragmentLoginProfilesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginProfilesListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginProfilesListBinding)bind(component, view, R.layout.fragment_login_profiles_list);
  }
}
