package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

/**
 * Binding for fragment_connection_failed: two description texts and the connectivity button.
 */
public abstract class FragmentConnectionFailedBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton connectivityBtn;

  @NonNull
  public final TextView descriptionSetup;

  @NonNull
  public final TextView descriptionTroubleshoot;

  @NonNull
  public final LinearLayout rootView;

  protected FragmentConnectionFailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton connectivityBtn, TextView descriptionSetup,
      TextView descriptionTroubleshoot, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectivityBtn = connectivityBtn;
    this.descriptionSetup = descriptionSetup;
    this.descriptionTroubleshoot = descriptionTroubleshoot;
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentConnectionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectionFailedBinding>inflateInternal(inflater, R.layout.fragment_connection_failed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectionFailedBinding>inflateInternal(inflater, R.layout.fragment_connection_failed, null, false, component);
  }

  public static FragmentConnectionFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectionFailedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConnectionFailedBinding)bind(component, view, R.layout.fragment_connection_failed);
  }
}
