package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;

/**
 * Data-binding base for dialog_login_profile_name_input: the profile name field and its input
 * layout.
 */
public abstract class DialogLoginProfileNameInputBinding extends ViewDataBinding {
  @NonNull
  public final XeaTextInputLayout inputLayoutTil;

  @NonNull
  public final TextInputEditText profileNameInput;

  @NonNull
  public final FrameLayout rootView;

  protected DialogLoginProfileNameInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XeaTextInputLayout inputLayoutTil, TextInputEditText profileNameInput,
      FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayoutTil = inputLayoutTil;
    this.profileNameInput = profileNameInput;
    this.rootView = rootView;
  }
}
