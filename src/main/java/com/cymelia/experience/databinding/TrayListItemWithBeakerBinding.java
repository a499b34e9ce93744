/*
 * Gives typed access to the views of tray_list_item_with_beaker, which pairs a TrayLevelView with
 * title and subtitle text, a divider and a ConstraintLayout root. Static inflate and bind
 * factories pass R.layout.tray_list_item_with_beaker to ViewDataBinding.inflateInternal or the
 * inherited bind, letting the data binding runtime create the concrete subclass. When no component
 * is given, DataBindingUtil.getDefaultComponent() is used. The fields are final and set once by
 * the constructor.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.cells.TrayLevelView;

public abstract class TrayListItemWithBeakerBinding extends ViewDataBinding {
  @NonNull
  public final TrayLevelView beakerView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The first three arguments initialise ViewDataBinding; the rest are views already found by the
   * subclass, stored one per field.
   */
  protected TrayListItemWithBeakerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TrayLevelView beakerView, View divider, ConstraintLayout rootView,
      TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beakerView = beakerView;
    this.divider = divider;
    this.rootView = rootView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TrayListItemWithBeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrayListItemWithBeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the tree to root; a non-null root also sets the layout parameters
    // of the inflated root.
    return ViewDataBinding.<TrayListItemWithBeakerBinding>inflateInternal(inflater, R.layout.tray_list_item_with_beaker, root, attachToRoot, component);
  }

  @NonNull
  public static TrayListItemWithBeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrayListItemWithBeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so no parent layout parameters apply.
    return ViewDataBinding.<TrayListItemWithBeakerBinding>inflateInternal(inflater, R.layout.tray_list_item_with_beaker, null, false, component);
  }

  @NonNull
  public static TrayListItemWithBeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrayListItemWithBeakerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime hands back the binding registered for
    // tray_list_item_with_beaker.
    return (TrayListItemWithBeakerBinding)bind(component, view, R.layout.tray_list_item_with_beaker);
  }
}
