package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

/**
 * Binding for register_profile_steps_card_item: one registration step with its title, text, image
 * and the done and resend buttons.
 */
public abstract class RegisterProfileStepsCardItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final AppCompatImageView ivStepsImage;

  @NonNull
  public final MaterialButton rendProfile;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtTitle;

  protected RegisterProfileStepsCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnDone, AppCompatImageView ivStepsImage,
      MaterialButton rendProfile, TextView txtLabel, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.ivStepsImage = ivStepsImage;
    this.rendProfile = rendProfile;
    this.txtLabel = txtLabel;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static RegisterProfileStepsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterProfileStepsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegisterProfileStepsCardItemBinding>inflateInternal(inflater, R.layout.register_profile_steps_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterProfileStepsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterProfileStepsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegisterProfileStepsCardItemBinding>inflateInternal(inflater, R.layout.register_profile_steps_card_item, null, false, component);
  }

  public static RegisterProfileStepsCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterProfileStepsCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RegisterProfileStepsCardItemBinding)bind(component, view, R.layout.register_profile_steps_card_item);
  }
}
