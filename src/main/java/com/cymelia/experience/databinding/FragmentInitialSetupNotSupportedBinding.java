/*
 * Holds the views of the setup-not-supported layout and offers the static ways to obtain a binding
 * for it. A subclass that has already located each view assigns the fields once in the
 * constructor. The inflate overloads create a fresh view tree from
 * R.layout.fragment_initial_setup_not_supported through inflateInternal. The bind overloads attach
 * to a tree that already exists. The overloads without a component argument pass DataBindingUtil's
 * default component.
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

public abstract class FragmentInitialSetupNotSupportedBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnReadySetup;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final ImageView ivSetupFirstPrinter;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Parameter order matters. description1 to description3 and title share the type TextView, so a
   * reordered call still compiles but assigns the wrong views.
   */
  protected FragmentInitialSetupNotSupportedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnReadySetup, TextView description1,
      TextView description2, TextView description3, ImageView ivSetupFirstPrinter,
      ConstraintLayout rootView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReadySetup = btnReadySetup;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.ivSetupFirstPrinter = ivSetupFirstPrinter;
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static FragmentInitialSetupNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInitialSetupNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters and the caller must add
    // the root itself.
    return ViewDataBinding.<FragmentInitialSetupNotSupportedBinding>inflateInternal(inflater, R.layout.fragment_initial_setup_not_supported, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentInitialSetupNotSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInitialSetupNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the returned root is detached.
    return ViewDataBinding.<FragmentInitialSetupNotSupportedBinding>inflateInternal(inflater, R.layout.fragment_initial_setup_not_supported, null, false, component);
  }

  @NonNull
  public static FragmentInitialSetupNotSupportedBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInitialSetupNotSupportedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentInitialSetupNotSupportedBinding)bind(component, view, R.layout.fragment_initial_setup_not_supported);
  }
}
