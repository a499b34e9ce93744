package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.R;

/**
 * Binding for fragment_send_log: the subject list, the description field and the continue button.
 */
public abstract class FragmentSendLogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextInputEditText descriptionEt;

  @NonNull
  public final TextInputLayout descriptionTil;

  @NonNull
  public final RecyclerView rvSubjects;

  protected FragmentSendLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnContinue, TextInputEditText descriptionEt, TextInputLayout descriptionTil,
      RecyclerView rvSubjects) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.descriptionEt = descriptionEt;
    this.descriptionTil = descriptionTil;
    this.rvSubjects = rvSubjects;
  }

  @NonNull
  public static FragmentSendLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendLogBinding>inflateInternal(inflater, R.layout.fragment_send_log, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSendLogBinding>inflateInternal(inflater, R.layout.fragment_send_log, null, false, component);
  }

  public static FragmentSendLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSendLogBinding)bind(component, view, R.layout.fragment_send_log);
  }
}
