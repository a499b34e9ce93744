/*
 * Declares the data-bound holder for the login status layout: seven child views as final fields
 * and one bindable LoginStatusViewModel. setLoginModel is abstract, so a subclass applies the
 * model to the views. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.login_status, and bind ends in ViewDataBinding.bind with the same layout id. The
 * non-deprecated overloads only supply DataBindingUtil's default component.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cymelia.experience.R;
import com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginStatusViewModel;

public abstract class LoginStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ShapeableImageView iconIv;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final ImageView loginStatusIcon;

  @NonNull
  public final AppCompatImageView printerIcon;

  @NonNull
  public final LinearLayout statusImageLayout;

  @NonNull
  public final TextView txtLoginStatus;

  /**
   * Current model. It is null until setLoginModel runs, and getLoginModel returns it as it is.
   */
  @Bindable
  protected LoginStatusViewModel mLoginModel;

  /**
   * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields from
   * it.
   */
  protected LoginStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconArrow, ShapeableImageView iconIv, ProgressBar loginProgress,
      ImageView loginStatusIcon, AppCompatImageView printerIcon, LinearLayout statusImageLayout,
      TextView txtLoginStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconArrow = iconArrow;
    this.iconIv = iconIv;
    this.loginProgress = loginProgress;
    this.loginStatusIcon = loginStatusIcon;
    this.printerIcon = printerIcon;
    this.statusImageLayout = statusImageLayout;
    this.txtLoginStatus = txtLoginStatus;
  }

  public abstract void setLoginModel(@Nullable LoginStatusViewModel loginModel);

  @Nullable
  public LoginStatusViewModel getLoginModel() {
    return mLoginModel;
  }

  @NonNull
  public static LoginStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to inflateInternal unchanged, so attaching here needs no addView by
    // hand.
    return ViewDataBinding.<LoginStatusBinding>inflateInternal(inflater, R.layout.login_status, root, attachToRoot, component);
  }

  @NonNull
  public static LoginStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout root's layout parameters have no container to be resolved
    // against.
    return ViewDataBinding.<LoginStatusBinding>inflateInternal(inflater, R.layout.login_status, null, false, component);
  }

  @NonNull
  public static LoginStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view is a LoginStatusBinding.
    return (LoginStatusBinding)bind(component, view, R.layout.login_status);
  }
}
