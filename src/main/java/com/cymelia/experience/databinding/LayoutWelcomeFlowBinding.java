/*
 * Declares the data binding for the welcome-flow bottom sheet: two MaterialButtons, a title and a
 * description, the printer icon, the root ConstraintLayout and two nested bindings for included
 * layouts. Callers reach the views of the included calibration and quick-link layouts through
 * those nested bindings rather than directly. Every static inflate and bind overload ends in
 * ViewDataBinding with R.layout.layout_welcome_flow, and the overloads without a component fill in
 * DataBindingUtil's default component.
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

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class LayoutWelcomeFlowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCloseWelcomeSheet;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final TextView descriptionSetupFirstPrinter;

  /**
   * Nested binding of the included calibration layout. Its own views are reached through it.
   */
  @NonNull
  public final LayoutCalibrationWithActionsBinding layoutCalibration;

  /**
   * Nested binding of the included quick-link layout, used in the same way as layoutCalibration.
   */
  @NonNull
  public final LayoutQuickLinkSoftwareWithActionsBinding layoutQuickLink;

  @NonNull
  public final AppCompatImageView printerIcon;

  /**
   * Root of the sheet. The subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout rootBottomSheet;

  @NonNull
  public final TextView titleSetupFirstPrinter;

  /**
   * The subclass passes 2 here, one local field for each nested binding it observes.
   */
  protected LayoutWelcomeFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCloseWelcomeSheet, MaterialButton btnSkip,
      TextView descriptionSetupFirstPrinter, LayoutCalibrationWithActionsBinding layoutCalibration,
      LayoutQuickLinkSoftwareWithActionsBinding layoutQuickLink, AppCompatImageView printerIcon,
      ConstraintLayout rootBottomSheet, TextView titleSetupFirstPrinter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseWelcomeSheet = btnCloseWelcomeSheet;
    this.btnSkip = btnSkip;
    this.descriptionSetupFirstPrinter = descriptionSetupFirstPrinter;
    this.layoutCalibration = layoutCalibration;
    this.layoutQuickLink = layoutQuickLink;
    this.printerIcon = printerIcon;
    this.rootBottomSheet = rootBottomSheet;
    this.titleSetupFirstPrinter = titleSetupFirstPrinter;
  }

  @NonNull
  public static LayoutWelcomeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWelcomeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the data binding library which concrete binding to build, including the
    // nested ones.
    return ViewDataBinding.<LayoutWelcomeFlowBinding>inflateInternal(inflater, R.layout.layout_welcome_flow, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWelcomeFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWelcomeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view without parent LayoutParams.
    return ViewDataBinding.<LayoutWelcomeFlowBinding>inflateInternal(inflater, R.layout.layout_welcome_flow, null, false, component);
  }

  public static LayoutWelcomeFlowBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWelcomeFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for
    // R.layout.layout_welcome_flow.
    return (LayoutWelcomeFlowBinding)bind(component, view, R.layout.layout_welcome_flow);
  }
}
