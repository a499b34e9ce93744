package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

/**
 * Binding for fragment_f_i_k_completed: the installed title, the reboot texts, the status icon and
 * the continue button.
 */
public abstract class FragmentFIKCompletedBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinueFromFik;

  @NonNull
  public final AppCompatImageView connectionStatusIcon;

  @NonNull
  public final TextView labelContinueAfterReboot;

  @NonNull
  public final TextView labelRebootInfo;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleFeatureInstalled;

  protected FragmentFIKCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnContinueFromFik, AppCompatImageView connectionStatusIcon,
      TextView labelContinueAfterReboot, TextView labelRebootInfo, ConstraintLayout rootView,
      TextView titleFeatureInstalled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinueFromFik = btnContinueFromFik;
    this.connectionStatusIcon = connectionStatusIcon;
    this.labelContinueAfterReboot = labelContinueAfterReboot;
    this.labelRebootInfo = labelRebootInfo;
    this.rootView = rootView;
    this.titleFeatureInstalled = titleFeatureInstalled;
  }

  @NonNull
  public static FragmentFIKCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFIKCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFIKCompletedBinding>inflateInternal(inflater, R.layout.fragment_f_i_k_completed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFIKCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFIKCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFIKCompletedBinding>inflateInternal(inflater, R.layout.fragment_f_i_k_completed, null, false, component);
  }

  public static FragmentFIKCompletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFIKCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFIKCompletedBinding)bind(component, view, R.layout.fragment_f_i_k_completed);
  }
}
