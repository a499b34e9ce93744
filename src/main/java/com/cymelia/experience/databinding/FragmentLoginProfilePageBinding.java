package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.cymelia.experience.R;

/**
 * Binding for fragment_login_profile_page: the profile icon and name, the settings list, the
 * helper text and the two action buttons.
 */
public abstract class FragmentLoginProfilePageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView iconIv;

  @NonNull
  public final MaterialButton profileAction;

  @NonNull
  public final MaterialButton profileRemoveAction;

  @NonNull
  public final TextView registrationHelperText;

  @NonNull
  public final RecyclerView rvProfilePage;

  @NonNull
  public final TextView tvTitle;

  protected FragmentLoginProfilePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView iconIv, MaterialButton profileAction,
      MaterialButton profileRemoveAction, TextView registrationHelperText,
      RecyclerView rvProfilePage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.profileAction = profileAction;
    this.profileRemoveAction = profileRemoveAction;
    this.registrationHelperText = registrationHelperText;
    this.rvProfilePage = rvProfilePage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentLoginProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginProfilePageBinding>inflateInternal(inflater, R.layout.fragment_login_profile_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginProfilePageBinding>inflateInternal(inflater, R.layout.fragment_login_profile_page, null, false, component);
  }

  public static FragmentLoginProfilePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginProfilePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginProfilePageBinding)bind(component, view, R.layout.fragment_login_profile_page);
  }
}
