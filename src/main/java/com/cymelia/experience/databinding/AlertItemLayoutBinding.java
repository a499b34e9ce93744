/*
 * Declares the data-binding contract for alert_item_layout: view fields for a help button, the
 * fault name and description texts and an icon, plus a bindable AlertsModel variable. The class is
 * abstract. The inflate and bind factories go through ViewDataBinding and DataBindingUtil, which
 * pick the concrete binding for this layout, and setModel is implemented by that subclass
 * (AlertItemLayoutBindingImpl in this package).
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.AlertsModel;

public abstract class AlertItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton alertHelp;

  @NonNull
  public final TextView faultDescription;

  @NonNull
  public final TextView faultName;

  @NonNull
  public final AppCompatImageView settingsIcon;

  /**
   * Written by the subclass's setModel and only read back by getModel, so it is null until a model
   * has been set.
   */
  @Bindable
  protected AlertsModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * are already-resolved children of _root.
   */
  protected AlertItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton alertHelp, TextView faultDescription, TextView faultName,
      AppCompatImageView settingsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertHelp = alertHelp;
    this.faultDescription = faultDescription;
    this.faultName = faultName;
    this.settingsIcon = settingsIcon;
  }

  public abstract void setModel(@Nullable AlertsModel model);

  @Nullable
  public AlertsModel getModel() {
    return mModel;
  }

  @NonNull
  public static AlertItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fall back to the default DataBindingComponent; the
    // deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertItemLayoutBinding>inflateInternal(inflater, R.layout.alert_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AlertItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the root detached.
    return ViewDataBinding.<AlertItemLayoutBinding>inflateInternal(inflater, R.layout.alert_item_layout, null, false, component);
  }

  public static AlertItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding class to create for view; the result is
    // then cast to this type.
    return (AlertItemLayoutBinding)bind(component, view, R.layout.alert_item_layout);
  }
}
