package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.cymelia.experience.R;

/**
 * Binding for fragment_f_i_k: the serial number and key fields, the add button, the list of added
 * keys and the two action buttons.
 */
public abstract class FragmentFIKBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnContinueFromFik;

  @NonNull
  public final MaterialButton btnFikFromWindows;

  @NonNull
  public final TextInputEditText etFik;

  @NonNull
  public final TextInputEditText etSerialNumber;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFik;

  protected FragmentFIKBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAdd, MaterialButton btnContinueFromFik, MaterialButton btnFikFromWindows,
      TextInputEditText etFik, TextInputEditText etSerialNumber, LinearLayout rootView,
      RecyclerView rvFik) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnContinueFromFik = btnContinueFromFik;
    this.btnFikFromWindows = btnFikFromWindows;
    this.etFik = etFik;
    this.etSerialNumber = etSerialNumber;
    this.rootView = rootView;
    this.rvFik = rvFik;
  }

  @NonNull
  public static FragmentFIKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFIKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFIKBinding>inflateInternal(inflater, R.layout.fragment_f_i_k, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFIKBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFIKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFIKBinding>inflateInternal(inflater, R.layout.fragment_f_i_k, null, false, component);
  }

  public static FragmentFIKBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFIKBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFIKBinding)bind(component, view, R.layout.fragment_f_i_k);
  }
}
