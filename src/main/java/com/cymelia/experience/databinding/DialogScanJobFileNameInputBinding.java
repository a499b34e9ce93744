package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;

/**
 * Data-binding base for dialog_scan_job_file_name_input: the file name field and its input layout.
 */
public abstract class DialogScanJobFileNameInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText addressInputEt;

  @NonNull
  public final XeaTextInputLayout inputLayoutTil;

  @NonNull
  public final FrameLayout rootView;

  protected DialogScanJobFileNameInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText addressInputEt, XeaTextInputLayout inputLayoutTil,
      FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInputEt = addressInputEt;
    this.inputLayoutTil = inputLayoutTil;
    this.rootView = rootView;
  }
}
