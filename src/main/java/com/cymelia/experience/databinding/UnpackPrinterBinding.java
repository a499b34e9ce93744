/*
 * Base binding for the unpack_printer screen. The screen has a ScrollView root holding a
 * ConstraintLayout with the welcome title, a setup image and two MaterialButtons. The class
 * exposes these views as final fields and has no bindable variables. The static inflate methods
 * create the tree from R.layout.unpack_printer through ViewDataBinding.inflateInternal, and the
 * bind methods wrap a tree that is already inflated. The forms without a component fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated forms that take one.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class UnpackPrinterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintView;

  @NonNull
  public final AppCompatImageView ivSetupFirstPrinter;

  @NonNull
  public final MaterialButton printerAlreadyUnpacked;

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView titleWelcome;

  @NonNull
  public final MaterialButton watchVideoBtn;

  /**
   * Only stores the views the subclass has already found by position in the tree.
   */
  protected UnpackPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintView, AppCompatImageView ivSetupFirstPrinter,
      MaterialButton printerAlreadyUnpacked, ScrollView rootView, TextView titleWelcome,
      MaterialButton watchVideoBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintView = constraintView;
    this.ivSetupFirstPrinter = ivSetupFirstPrinter;
    this.printerAlreadyUnpacked = printerAlreadyUnpacked;
    this.rootView = rootView;
    this.titleWelcome = titleWelcome;
    this.watchVideoBtn = watchVideoBtn;
  }

  @NonNull
  public static UnpackPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnpackPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot leave the ScrollView detached, so the caller must place
    // getRoot() into a parent.
    return ViewDataBinding.<UnpackPrinterBinding>inflateInternal(inflater, R.layout.unpack_printer, null, false, component);
  }

  @NonNull
  public static UnpackPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnpackPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given and attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<UnpackPrinterBinding>inflateInternal(inflater, R.layout.unpack_printer, root, attachToRoot, component);
  }

  @NonNull
  public static UnpackPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnpackPrinterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view, so the view must come from
    // unpack_printer for the cast to hold.
    return (UnpackPrinterBinding)bind(component, view, R.layout.unpack_printer);
  }
}
