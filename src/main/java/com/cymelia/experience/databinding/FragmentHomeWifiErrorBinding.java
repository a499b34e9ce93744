/*
 * Gives typed access to the views of the Wi-Fi error layout and offers static entry points that
 * inflate or bind it. Each public final field holds one view, assigned once in the constructor by
 * a subclass that has already located it, so callers reach views without findViewById. Every
 * inflate overload ends in inflateInternal with R.layout.fragment_home_wifi_error. Every bind
 * overload casts the binding found for an existing view. The forms without a component argument
 * fill in DataBindingUtil's default component.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;
import com.cymelia.experience.ui.view.cells.TwoLineCell;

/**
 * groupProgress and groupUserAction are ConstraintLayout Groups, so changing either one's
 * visibility shows or hides every view it references at once.
 */
public abstract class FragmentHomeWifiErrorBinding extends ViewDataBinding {
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final Group groupUserAction;

  @NonNull
  public final TextInputEditText passwordInputEt;

  @NonNull
  public final XeaTextInputLayout passwordInputLayoutTil;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final ProgressBar progressViewPb;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText ssidInputEt;

  @NonNull
  public final XeaTextInputLayout ssidInputLayoutTil;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TwoLineCell wifiSecurityMode;

  /**
   * Subclasses pass views in this parameter order. Swapping two arguments of the same type, such
   * as the two TextInputEditText or the three TextView, still compiles but binds the wrong views
   * to these final fields for the binding's lifetime.
   */
  protected FragmentHomeWifiErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupProgress, Group groupUserAction, TextInputEditText passwordInputEt,
      XeaTextInputLayout passwordInputLayoutTil, TextView progressInfoTv, ProgressBar progressViewPb,
      ConstraintLayout rootView, TextInputEditText ssidInputEt,
      XeaTextInputLayout ssidInputLayoutTil, TextView title, TextView tvTitle,
      TwoLineCell wifiSecurityMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupProgress = groupProgress;
    this.groupUserAction = groupUserAction;
    this.passwordInputEt = passwordInputEt;
    this.passwordInputLayoutTil = passwordInputLayoutTil;
    this.progressInfoTv = progressInfoTv;
    this.progressViewPb = progressViewPb;
    this.rootView = rootView;
    this.ssidInputEt = ssidInputEt;
    this.ssidInputLayoutTil = ssidInputLayoutTil;
    this.title = title;
    this.tvTitle = tvTitle;
    this.wifiSecurityMode = wifiSecurityMode;
  }

  @NonNull
  public static FragmentHomeWifiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // only supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeWifiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeWifiErrorBinding>inflateInternal(inflater, R.layout.fragment_home_wifi_error, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomeWifiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeWifiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached and without layout parameters taken from a
    // parent.
    return ViewDataBinding.<FragmentHomeWifiErrorBinding>inflateInternal(inflater, R.layout.fragment_home_wifi_error, null, false, component);
  }

  @NonNull
  public static FragmentHomeWifiErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeWifiErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding obtained for view under this layout id to this type.
    return (FragmentHomeWifiErrorBinding)bind(component, view, R.layout.fragment_home_wifi_error);
  }
}
