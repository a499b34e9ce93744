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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cymelia.experience.R;

/**
 * Binding for setup_printer_sound_dialog: the sound switch and the progress views.
 */
public abstract class SetupPrinterSoundDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial switchOnOff;

  protected SetupPrinterSoundDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar dialogProgressView, TextView progressInfoTv,
      LinearLayout rootView, SwitchMaterial switchOnOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogProgressView = dialogProgressView;
    this.progressInfoTv = progressInfoTv;
    this.rootView = rootView;
    this.switchOnOff = switchOnOff;
  }

  @NonNull
  public static SetupPrinterSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPrinterSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterSoundDialogBinding>inflateInternal(inflater, R.layout.setup_printer_sound_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterSoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPrinterSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupPrinterSoundDialogBinding>inflateInternal(inflater, R.layout.setup_printer_sound_dialog, null, false, component);
  }

  public static SetupPrinterSoundDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupPrinterSoundDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SetupPrinterSoundDialogBinding)bind(component, view, R.layout.setup_printer_sound_dialog);
  }
}
