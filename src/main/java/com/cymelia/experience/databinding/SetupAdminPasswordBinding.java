package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.cells.TwoLineCell;

/**
 * Binding for setup_admin_password: the user name and current password cells, the new and confirm
 * password fields, the footer and the progress views.
 */
public abstract class SetupAdminPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText confirmPasswordInputEt;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayoutTil;

  @NonNull
  public final TwoLineCell currentPasswordView;

  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final TextInputEditText passwordInputEt;

  @NonNull
  public final TextInputLayout passwordInputLayoutTil;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TwoLineCell usernameView;

  protected SetupAdminPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText confirmPasswordInputEt, TextInputLayout confirmPasswordInputLayoutTil,
      TwoLineCell currentPasswordView, ProgressBar dialogProgressView, TextView footerTv,
      TextInputEditText passwordInputEt, TextInputLayout passwordInputLayoutTil,
      TextView progressInfoTv, LinearLayout rootView, TextView subtitleTv, TwoLineCell usernameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordInputEt = confirmPasswordInputEt;
    this.confirmPasswordInputLayoutTil = confirmPasswordInputLayoutTil;
    this.currentPasswordView = currentPasswordView;
    this.dialogProgressView = dialogProgressView;
    this.footerTv = footerTv;
    this.passwordInputEt = passwordInputEt;
    this.passwordInputLayoutTil = passwordInputLayoutTil;
    this.progressInfoTv = progressInfoTv;
    this.rootView = rootView;
    this.subtitleTv = subtitleTv;
    this.usernameView = usernameView;
  }

  @NonNull
  public static SetupAdminPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupAdminPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupAdminPasswordBinding>inflateInternal(inflater, R.layout.setup_admin_password, root, attachToRoot, component);
  }

  @NonNull
  public static SetupAdminPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupAdminPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupAdminPasswordBinding>inflateInternal(inflater, R.layout.setup_admin_password, null, false, component);
  }

  public static SetupAdminPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupAdminPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (SetupAdminPasswordBinding)bind(component, view, R.layout.setup_admin_password);
  }
}
