/*
 * Declares typed fields for the communication error layout on top of the data binding library, so
 * it uses ViewDataBinding's inflate and bind paths rather than manual ID lookups. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's resource ID. Each uses DataBindingUtil's default component unless one is passed in, and
 * the result is returned as this type.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class ActivityCommunicationErrorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNoStandingNear;

  @NonNull
  public final MaterialButton btnYesStandingNear;

  @NonNull
  public final ConstraintLayout communicationErrorRootView;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final TextView txtHead;

  /**
   * Protected because the class is abstract; a subclass passes in the five views, which are stored
   * as final fields, while the binding component, root and local field count go to
   * ViewDataBinding.
   */
  protected ActivityCommunicationErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNoStandingNear, MaterialButton btnYesStandingNear,
      ConstraintLayout communicationErrorRootView, ImageView ivLocationIcon, TextView txtHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNoStandingNear = btnNoStandingNear;
    this.btnYesStandingNear = btnYesStandingNear;
    this.communicationErrorRootView = communicationErrorRootView;
    this.ivLocationIcon = ivLocationIcon;
    this.txtHead = txtHead;
  }

  @NonNull
  public static ActivityCommunicationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunicationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunicationErrorBinding>inflateInternal(inflater, R.layout.activity_communication_error, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunicationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunicationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding's root is not added to any view group.
    return ViewDataBinding.<ActivityCommunicationErrorBinding>inflateInternal(inflater, R.layout.activity_communication_error, null, false, component);
  }

  public static ActivityCommunicationErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunicationErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind receives this layout's ID along with the view; its result is cast to
    // this abstract type, the only type callers see.
    return (ActivityCommunicationErrorBinding)bind(component, view, R.layout.activity_communication_error);
  }
}
