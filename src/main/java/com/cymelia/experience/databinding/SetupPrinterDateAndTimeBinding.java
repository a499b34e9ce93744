/*
 * Gives typed access to the views of the setup_printer_date_and_time layout, with one final field
 * per view. Callers get an instance only through the static inflate and bind methods, which pass
 * this layout's resource id to the data binding library. The library creates the concrete
 * subclass, which finds each view and hands it to the protected constructor. The overloads without
 * a component argument fill in the default binding component and then call the deprecated
 * overloads that take one.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.cells.TwoLineCell;

public abstract class SetupPrinterDateAndTimeBinding extends ViewDataBinding {
  /**
   * Every view field is set once in the constructor and never changes, so a binding that is kept
   * around always points at the same views.
   */
  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDateAndTime;

  @NonNull
  public final SwitchMaterial switchIs24HourClock;

  @NonNull
  public final TwoLineCell timeCell;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeTv;

  /**
   * Arguments are stored in the order given. timeText and timeTv are both TextView, so swapping
   * them at the call site still compiles but gives each name the other view.
   */
  protected SetupPrinterDateAndTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar dialogProgressView, View divider, ConstraintLayout rootView,
      RecyclerView rvDateAndTime, SwitchMaterial switchIs24HourClock, TwoLineCell timeCell,
      TextView timeText, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogProgressView = dialogProgressView;
    this.divider = divider;
    this.rootView = rootView;
    this.rvDateAndTime = rvDateAndTime;
    this.switchIs24HourClock = switchIs24HourClock;
    this.timeCell = timeCell;
    this.timeText = timeText;
    this.timeTv = timeTv;
  }

  @NonNull
  public static SetupPrinterDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters; when it is true, the
    // inflated tree is also added to the parent.
    return ViewDataBinding.<SetupPrinterDateAndTimeBinding>inflateInternal(inflater, R.layout.setup_printer_date_and_time, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterDateAndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the tree comes back detached and has no parent layout parameters.
    return ViewDataBinding.<SetupPrinterDateAndTimeBinding>inflateInternal(inflater, R.layout.setup_printer_date_and_time, null, false, component);
  }

  public static SetupPrinterDateAndTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupPrinterDateAndTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to a subclass of this type.
    return (SetupPrinterDateAndTimeBinding)bind(component, view, R.layout.setup_printer_date_and_time);
  }
}
