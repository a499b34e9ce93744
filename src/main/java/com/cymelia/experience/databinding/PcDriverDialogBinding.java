/*
 * Declares the data-bound holder for the pc_driver_dialog layout. It exposes the emailInputEt
 * auto-complete field with its XeaTextInputLayout, two TextViews, a ProgressBar and a ScrollView,
 * each as a final public field. It has no bindable variables, so callers work with these views
 * directly. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.pc_driver_dialog and bind ends in ViewDataBinding.bind with the same id. The
 * non-deprecated overloads supply DataBindingUtil's default component.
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

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;

public abstract class PcDriverDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialAutoCompleteTextView emailInputEt;

  @NonNull
  public final XeaTextInputLayout emailInputLayoutTil;

  @NonNull
  public final TextView infoMessageTv;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final ProgressBar progressViewPb;

  /**
   * A plain field for a ScrollView in the layout. getRoot comes from ViewDataBinding and is
   * separate from it.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged, where it sizes the table of observed
   * fields.
   */
  protected PcDriverDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialAutoCompleteTextView emailInputEt, XeaTextInputLayout emailInputLayoutTil,
      TextView infoMessageTv, TextView progressInfoTv, ProgressBar progressViewPb,
      ScrollView rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInputEt = emailInputEt;
    this.emailInputLayoutTil = emailInputLayoutTil;
    this.infoMessageTv = infoMessageTv;
    this.progressInfoTv = progressInfoTv;
    this.progressViewPb = progressViewPb;
    this.rootView = rootView;
  }

  @NonNull
  public static PcDriverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PcDriverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal, so no addView by hand is needed here.
    return ViewDataBinding.<PcDriverDialogBinding>inflateInternal(inflater, R.layout.pc_driver_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PcDriverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PcDriverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout root's layout parameters have no container to be resolved
    // against.
    return ViewDataBinding.<PcDriverDialogBinding>inflateInternal(inflater, R.layout.pc_driver_dialog, null, false, component);
  }

  @NonNull
  public static PcDriverDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PcDriverDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view is a PcDriverDialogBinding.
    return (PcDriverDialogBinding)bind(component, view, R.layout.pc_driver_dialog);
  }
}
