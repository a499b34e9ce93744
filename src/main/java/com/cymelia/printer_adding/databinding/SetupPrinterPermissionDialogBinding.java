package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.printer_adding.R;

/**
 * Base type for setup_printer_permission_dialog: a message with Allow and Deny buttons.
 */
public abstract class SetupPrinterPermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogIcon;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton titleAllow;

  @NonNull
  public final MaterialButton titleDeny;

  protected SetupPrinterPermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogIcon,
      TextView dialogText,
      View divider,
      View divider1,
      ScrollView rootView,
      MaterialButton titleAllow,
      MaterialButton titleDeny) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogIcon = dialogIcon;
    this.dialogText = dialogText;
    this.divider = divider;
    this.divider1 = divider1;
    this.rootView = rootView;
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

  @NonNull
  public static SetupPrinterPermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPrinterPermissionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of setup_printer_permission_dialog, or the cast of the looked-up
    // binding fails.
    return (SetupPrinterPermissionDialogBinding)bind(component, view, R.layout.setup_printer_permission_dialog);
  }
}
