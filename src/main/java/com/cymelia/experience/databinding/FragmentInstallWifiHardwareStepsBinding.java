/*
 * Gives typed access to the two views of the hardware-steps layout, the root ConstraintLayout and
 * the RecyclerView rvSteps, together with static factories. The inflate overloads build the tree
 * from R.layout.fragment_install_wifi_hardware_steps through inflateInternal. The bind overloads
 * wrap a tree that already exists. Each overload without a component argument defers to the one
 * that takes DataBindingUtil's default component.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

public abstract class FragmentInstallWifiHardwareStepsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSteps;

  /**
   * Both view fields are final and set only here, so they stay the same views for the life of the
   * binding.
   */
  protected FragmentInstallWifiHardwareStepsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootView, RecyclerView rvSteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.rvSteps = rvSteps;
  }

  @NonNull
  public static FragmentInstallWifiHardwareStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent. When it is false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstallWifiHardwareStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInstallWifiHardwareStepsBinding>inflateInternal(inflater, R.layout.fragment_install_wifi_hardware_steps, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentInstallWifiHardwareStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstallWifiHardwareStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<FragmentInstallWifiHardwareStepsBinding>inflateInternal(inflater, R.layout.fragment_install_wifi_hardware_steps, null, false, component);
  }

  @NonNull
  public static FragmentInstallWifiHardwareStepsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInstallWifiHardwareStepsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for view under this layout id.
    return (FragmentInstallWifiHardwareStepsBinding)bind(component, view, R.layout.fragment_install_wifi_hardware_steps);
  }
}
