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
 * Binding for setup_printer_power_saver_dialog: the sleep and low power drop-downs
 * (exposed_drop_down_menu), a description and the progress views.
 */
public abstract class SetupPrinterPowerSaverDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptiveTextTv;

  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final TextView labelSettings;

  @NonNull
  public final ExposedDropDownMenuBinding lowPowerDropDown;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExposedDropDownMenuBinding sleepModeDropdown;

  protected SetupPrinterPowerSaverDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptiveTextTv, ProgressBar dialogProgressView,
      TextView labelSettings, ExposedDropDownMenuBinding lowPowerDropDown, TextView progressInfoTv,
      LinearLayout rootView, ExposedDropDownMenuBinding sleepModeDropdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptiveTextTv = descriptiveTextTv;
    this.dialogProgressView = dialogProgressView;
    this.labelSettings = labelSettings;
    this.lowPowerDropDown = lowPowerDropDown;
    this.progressInfoTv = progressInfoTv;
    this.rootView = rootView;
    this.sleepModeDropdown = sleepModeDropdown;
  }

  @NonNull
  public static SetupPrinterPowerSaverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPrinterPowerSaverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterPowerSaverDialogBinding>inflateInternal(inflater, R.layout.setup_printer_power_saver_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterPowerSaverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPrinterPowerSaverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterPowerSaverDialogBinding>inflateInternal(inflater, R.layout.setup_printer_power_saver_dialog, null, false, component);
  }

  public static SetupPrinterPowerSaverDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupPrinterPowerSaverDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SetupPrinterPowerSaverDialogBinding)bind(component, view, R.layout.setup_printer_power_saver_dialog);
  }
}
