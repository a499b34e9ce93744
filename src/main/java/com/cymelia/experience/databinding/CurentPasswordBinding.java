/*
 * Declares the typed views of the current-password layout on top of ViewDataBinding: the password
 * field and its input layout, a message text and progress widgets. All inflate overloads reach
 * inflateInternal with R.layout.curent_password, and both bind overloads go through
 * ViewDataBinding.bind. Overloads that omit the component use DataBindingUtil.getDefaultComponent.
 * The protected constructor only assigns what it receives, so a subclass decides which layout view
 * fills each field.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;

public abstract class CurentPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText currentPassword;

  @NonNull
  public final XeaTextInputLayout currentPasswordInputLayout;

  @NonNull
  public final TextView infoMessageTv;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final ProgressBar progressViewPb;

  /**
   * A public ScrollView field filled from a constructor argument, separate from the root that
   * ViewDataBinding keeps.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * The local field count goes unchanged to ViewDataBinding along with the binding component.
   */
  protected CurentPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText currentPassword, XeaTextInputLayout currentPasswordInputLayout,
      TextView infoMessageTv, TextView progressInfoTv, ProgressBar progressViewPb,
      ScrollView rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPassword = currentPassword;
    this.currentPasswordInputLayout = currentPasswordInputLayout;
    this.infoMessageTv = infoMessageTv;
    this.progressInfoTv = progressInfoTv;
    this.progressViewPb = progressViewPb;
    this.rootView = rootView;
  }

  @NonNull
  public static CurentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and supplies only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static CurentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CurentPasswordBinding>inflateInternal(inflater, R.layout.curent_password, root, attachToRoot, component);
  }

  @NonNull
  public static CurentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller adds the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static CurentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CurentPasswordBinding>inflateInternal(inflater, R.layout.curent_password, null, false, component);
  }

  public static CurentPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static CurentPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from the curent_password layout, so that
    // ViewDataBinding yields a binding of this type.
    return (CurentPasswordBinding)bind(component, view, R.layout.curent_password);
  }
}
