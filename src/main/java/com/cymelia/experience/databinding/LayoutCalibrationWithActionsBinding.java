/*
 * Gives typed access to the seven id'd views of the calibration layout and provides the static
 * ways to obtain a binding for it. The inflate overloads load
 * R.layout.layout_calibration_with_actions through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view that was already inflated from that layout. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its sibling that takes one. A
 * subclass fills the final fields once, through the protected constructor.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class LayoutCalibrationWithActionsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPrintTestPage;

  @NonNull
  public final AppCompatImageView iconCollaboration;

  @NonNull
  public final AppCompatImageView iconProgressCollaboration;

  @NonNull
  public final TextView subtitleCollaboration;

  @NonNull
  public final ProgressBar testPrintProgressBar;

  @NonNull
  public final TextView titleCollaboration;

  @NonNull
  public final TextView titleProgress;

  /**
   * Only subclasses call this, passing views they already located. The super call records the root
   * and how many local fields are observed; the shown subclass passes 0.
   */
  protected LayoutCalibrationWithActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnPrintTestPage,
      AppCompatImageView iconCollaboration, AppCompatImageView iconProgressCollaboration,
      TextView subtitleCollaboration, ProgressBar testPrintProgressBar,
      TextView titleCollaboration, TextView titleProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrintTestPage = btnPrintTestPage;
    this.iconCollaboration = iconCollaboration;
    this.iconProgressCollaboration = iconProgressCollaboration;
    this.subtitleCollaboration = subtitleCollaboration;
    this.testPrintProgressBar = testPrintProgressBar;
    this.titleCollaboration = titleCollaboration;
    this.titleProgress = titleProgress;
  }

  @NonNull
  public static LayoutCalibrationWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both paths share one
    // inflation step.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCalibrationWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout into root when attachToRoot is true and returns the binding
    // it creates for this layout id.
    return ViewDataBinding.<LayoutCalibrationWithActionsBinding>inflateInternal(inflater, R.layout.layout_calibration_with_actions, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCalibrationWithActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCalibrationWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view whose layout params are not taken from any
    // parent.
    return ViewDataBinding.<LayoutCalibrationWithActionsBinding>inflateInternal(inflater, R.layout.layout_calibration_with_actions, null, false, component);
  }

  public static LayoutCalibrationWithActionsBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCalibrationWithActionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to build. The cast holds only when the
    // view came from this layout.
    return (LayoutCalibrationWithActionsBinding)bind(component, view, R.layout.layout_calibration_with_actions);
  }
}
