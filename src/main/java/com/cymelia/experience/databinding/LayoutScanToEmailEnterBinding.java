/*
 * Declares the data binding for the scan-to-email entry layout and exposes its email field, the
 * text input layout around it, the info and progress texts, the progress bar and the root
 * ScrollView as final fields. Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.layout_scan_to_email_enter. The overloads without a component fill in DataBindingUtil's
 * default component. The constructor only stores views that the subclass has already located and
 * cast.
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

public abstract class LayoutScanToEmailEnterBinding extends ViewDataBinding {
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

  @NonNull
  public final ScrollView rootView;

  /**
   * _localFieldCount is the number of observable fields the subclass listens to, and the view
   * arguments arrive already cast from its bindings array.
   */
  protected LayoutScanToEmailEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static LayoutScanToEmailEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated view is added to root,
    // following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutScanToEmailEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the data binding library which concrete binding to build for the
    // inflated tree.
    return ViewDataBinding.<LayoutScanToEmailEnterBinding>inflateInternal(inflater, R.layout.layout_scan_to_email_enter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutScanToEmailEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutScanToEmailEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached view, so no parent LayoutParams
    // are applied.
    return ViewDataBinding.<LayoutScanToEmailEnterBinding>inflateInternal(inflater, R.layout.layout_scan_to_email_enter, null, false, component);
  }

  public static LayoutScanToEmailEnterBinding bind(@NonNull View view) {
    // Binds a view tree that has already been inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScanToEmailEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for
    // R.layout.layout_scan_to_email_enter.
    return (LayoutScanToEmailEnterBinding)bind(component, view, R.layout.layout_scan_to_email_enter);
  }
}
