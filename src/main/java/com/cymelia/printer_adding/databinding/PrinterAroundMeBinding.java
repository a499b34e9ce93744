package com.cymelia.printer_adding.databinding;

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

import com.cymelia.printer_adding.R;

/**
 * Base type for printer_around_me: one discovered printer card with its icon, name and location
 * or address.
 */
public abstract class PrinterAroundMeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView printerIconIv;

  @NonNull
  public final TextView printerInfoTv;

  @NonNull
  public final TextView printerNameTv;

  @NonNull
  public final ConstraintLayout rootView;

  protected PrinterAroundMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView printerIconIv,
      TextView printerInfoTv,
      TextView printerNameTv,
      ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printerIconIv = printerIconIv;
    this.printerInfoTv = printerInfoTv;
    this.printerNameTv = printerNameTv;
    this.rootView = rootView;
  }

  @NonNull
  public static PrinterAroundMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterAroundMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrinterAroundMeBinding>inflateInternal(inflater, R.layout.printer_around_me, root, attachToRoot, component);
  }

  @NonNull
  public static PrinterAroundMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterAroundMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrinterAroundMeBinding>inflateInternal(inflater, R.layout.printer_around_me, null, false, component);
  }

  @NonNull
  public static PrinterAroundMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterAroundMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of printer_around_me, or the cast of the looked-up
    // binding fails.
    return (PrinterAroundMeBinding)bind(component, view, R.layout.printer_around_me);
  }
}
