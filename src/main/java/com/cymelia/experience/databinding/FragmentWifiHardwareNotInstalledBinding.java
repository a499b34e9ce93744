/*
 * Holds the views of the fragment_wifi_hardware_not_installed layout as data-binding fields and
 * offers static entry points that either inflate that layout or attach to a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout id,
 * and both bind overloads end in ViewDataBinding.bind. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The view fields are final and are filled once, by
 * the protected constructor that a concrete subclass calls with the views it has located.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class FragmentWifiHardwareNotInstalledBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinueWithoutWifi;

  @NonNull
  public final MaterialButton btnRescan;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final MaterialButton helpMeInstallWifi;

  @NonNull
  public final ImageView ivSetupFirstPrinter;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView titleTv;

  /**
   * Receives each view already found by the subclass, in this parameter order; _localFieldCount is
   * handed straight to ViewDataBinding along with the component and root.
   */
  protected FragmentWifiHardwareNotInstalledBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnContinueWithoutWifi, MaterialButton btnRescan,
      Guideline centerGuideLine, MaterialButton helpMeInstallWifi, ImageView ivSetupFirstPrinter,
      NestedScrollView rootView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinueWithoutWifi = btnContinueWithoutWifi;
    this.btnRescan = btnRescan;
    this.centerGuideLine = centerGuideLine;
    this.helpMeInstallWifi = helpMeInstallWifi;
    this.ivSetupFirstPrinter = ivSetupFirstPrinter;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentWifiHardwareNotInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without a component argument the default component from DataBindingUtil is used, so this
    // overload inflates exactly as the four-argument one does.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiHardwareNotInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates the binding for it; parent and
    // attachToParent are forwarded unchanged.
    return ViewDataBinding.<FragmentWifiHardwareNotInstalledBinding>inflateInternal(inflater, R.layout.fragment_wifi_hardware_not_installed, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWifiHardwareNotInstalledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiHardwareNotInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and gets no layout params from
    // a container.
    return ViewDataBinding.<FragmentWifiHardwareNotInstalledBinding>inflateInternal(inflater, R.layout.fragment_wifi_hardware_not_installed, null, false, component);
  }

  public static FragmentWifiHardwareNotInstalledBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWifiHardwareNotInstalledBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_wifi_hardware_not_installed; the result of
    // ViewDataBinding.bind is cast to this type.
    return (FragmentWifiHardwareNotInstalledBinding)bind(component, view, R.layout.fragment_wifi_hardware_not_installed);
  }
}
