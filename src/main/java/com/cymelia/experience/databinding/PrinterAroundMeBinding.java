/*
 * Declares the data binding type for the printer_around_me layout: an icon, name and info texts, a
 * state chip and the ConstraintLayout root. Every inflate and bind overload routes to the
 * library's inflateInternal or bind with that layout id. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). PrinterAroundMeBindingImpl extends this class and fills
 * the view fields through the protected constructor.
 */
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

import com.google.android.material.chip.Chip;
import com.cymelia.experience.R;

public abstract class PrinterAroundMeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView printerIconIv;

  @NonNull
  public final TextView printerInfoTv;

  @NonNull
  public final TextView printerNameTv;

  @NonNull
  public final Chip printerState;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass in this
   * document passes 0, and the views must arrive in exactly this parameter order.
   */
  protected PrinterAroundMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView printerIconIv, TextView printerInfoTv, TextView printerNameTv,
      Chip printerState, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printerIconIv = printerIconIv;
    this.printerInfoTv = printerInfoTv;
    this.printerNameTv = printerNameTv;
    this.printerState = printerState;
    this.rootView = rootView;
  }

  @NonNull
  public static PrinterAroundMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterAroundMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id is fixed here, so the library inflates printer_around_me and returns the
    // binding it creates for it, typed as this class.
    return ViewDataBinding.<PrinterAroundMeBinding>inflateInternal(inflater, R.layout.printer_around_me, parent, attachToParent, component);
  }

  @NonNull
  public static PrinterAroundMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrinterAroundMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with no parent and no attachment.
    return ViewDataBinding.<PrinterAroundMeBinding>inflateInternal(inflater, R.layout.printer_around_me, null, false, component);
  }

  public static PrinterAroundMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrinterAroundMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from printer_around_me, since the library's
    // bind resolves the binding by that layout id.
    return (PrinterAroundMeBinding)bind(component, view, R.layout.printer_around_me);
  }
}
