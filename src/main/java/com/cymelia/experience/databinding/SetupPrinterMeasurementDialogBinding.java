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

import com.cymelia.experience.R;

/**
 * Binding for setup_printer_measurement_dialog: the units and paper size drop-downs
 * (exposed_drop_down_menu) and the progress views.
 */
public abstract class SetupPrinterMeasurementDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final TextView labelSettings;

  @NonNull
  public final ExposedDropDownMenuBinding paperSizeDropdown;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExposedDropDownMenuBinding unitsDropDown;

  protected SetupPrinterMeasurementDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar dialogProgressView, TextView labelSettings,
      ExposedDropDownMenuBinding paperSizeDropdown, TextView progressInfoTv, LinearLayout rootView,
      ExposedDropDownMenuBinding unitsDropDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogProgressView = dialogProgressView;
    this.labelSettings = labelSettings;
    this.paperSizeDropdown = paperSizeDropdown;
    this.progressInfoTv = progressInfoTv;
    this.rootView = rootView;
    this.unitsDropDown = unitsDropDown;
  }

  @NonNull
  public static SetupPrinterMeasurementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPrinterMeasurementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterMeasurementDialogBinding>inflateInternal(inflater, R.layout.setup_printer_measurement_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterMeasurementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPrinterMeasurementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterMeasurementDialogBinding>inflateInternal(inflater, R.layout.setup_printer_measurement_dialog, null, false, component);
  }

  public static SetupPrinterMeasurementDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupPrinterMeasurementDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SetupPrinterMeasurementDialogBinding)bind(component, view, R.layout.setup_printer_measurement_dialog);
  }
}
