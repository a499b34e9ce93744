/*
 * Defines the binding for two_line_cell_app_settings_layout: typed final references to its icon
 * card, icons, title, subtitle, divider, barrier and root, plus a bindable SmallCardContent model.
 * Static inflate and bind factories pass R.layout.two_line_cell_app_settings_layout to
 * ViewDataBinding.inflateInternal or the inherited bind, so the concrete subclass comes from the
 * data binding runtime. Unlike the other bindings here, this one declares a variable: setModel is
 * left abstract for the concrete class, while getModel reads the shared mModel field. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.SmallCardContent;

public abstract class TwoLineCellAppSettingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barier;

  @NonNull
  public final MaterialCardView cardViewIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Backing field for getModel; it stays null until a model is stored in it.
   */
  @Bindable
  protected SmallCardContent mModel;

  /**
   * Hands the component, the root and the local field count to ViewDataBinding, then stores the
   * eight views the subclass resolved.
   */
  protected TwoLineCellAppSettingsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barier, MaterialCardView cardViewIcon, View divider,
      AppCompatImageView iconArrow, AppCompatImageView iconIv, ConstraintLayout rootView,
      TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barier = barier;
    this.cardViewIcon = cardViewIcon;
    this.divider = divider;
    this.iconArrow = iconArrow;
    this.iconIv = iconIv;
    this.rootView = rootView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  /**
   * Left to the concrete binding; getModel returns only what ends up in mModel.
   */
  public abstract void setModel(@Nullable SmallCardContent model);

  @Nullable
  public SmallCardContent getModel() {
    // Returns null whenever no model has been stored yet.
    return mModel;
  }

  @NonNull
  public static TwoLineCellAppSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoLineCellAppSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; a non-null root also provides the inflated
    // root's layout parameters.
    return ViewDataBinding.<TwoLineCellAppSettingsLayoutBinding>inflateInternal(inflater, R.layout.two_line_cell_app_settings_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TwoLineCellAppSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoLineCellAppSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the tree is returned detached, without parent layout parameters.
    return ViewDataBinding.<TwoLineCellAppSettingsLayoutBinding>inflateInternal(inflater, R.layout.two_line_cell_app_settings_layout, null, false, component);
  }

  @NonNull
  public static TwoLineCellAppSettingsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoLineCellAppSettingsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning the binding registered for
    // two_line_cell_app_settings_layout.
    return (TwoLineCellAppSettingsLayoutBinding)bind(component, view, R.layout.two_line_cell_app_settings_layout);
  }
}
