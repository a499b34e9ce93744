package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

/**
 * Binding for setup_printer_permission_dialog: the message and the allow and deny buttons.
 */
public abstract class SetupPrinterPermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogText;

  @NonNull
  public final MaterialButton titleAllow;

  @NonNull
  public final MaterialButton titleDeny;

  protected SetupPrinterPermissionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dialogText, MaterialButton titleAllow, MaterialButton titleDeny) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogText = dialogText;
    this.titleAllow = titleAllow;
    this.titleDeny = titleDeny;
  }

  @NonNull
  public static SetupPrinterPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPrinterPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterPermissionDialogBinding>inflateInternal(inflater, R.layout.setup_printer_permission_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPrinterPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterPermissionDialogBinding>inflateInternal(inflater, R.layout.setup_printer_permission_dialog, null, false, component);
  }

  public static SetupPrinterPermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupPrinterPermissionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SetupPrinterPermissionDialogBinding)bind(component, view, R.layout.setup_printer_permission_dialog);
  }
}
