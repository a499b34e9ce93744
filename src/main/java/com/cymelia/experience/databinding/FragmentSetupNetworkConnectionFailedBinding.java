/*
 * Holds typed references to the views of the fragment_setup_network_connection_failed layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each inflate overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. Those twins call ViewDataBinding.inflateInternal with this
 * layout's id, so every inflate path ends in the same place. The bind overloads follow the same
 * pattern through ViewDataBinding.bind. The concrete subclass looks up the views and hands them to
 * the protected constructor, which stores each one once in a final field.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class FragmentSetupNetworkConnectionFailedBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAdvancedTroubleShooting;

  @NonNull
  public final MaterialButton btnConfirmWifiInfo;

  @NonNull
  public final MaterialButton btnRemindMeLater;

  @NonNull
  public final MaterialButton btnRetryPassword;

  @NonNull
  public final AppCompatImageView ivHomeNetworkConnection;

  @NonNull
  public final AppCompatImageView ivNetworkConnection;

  @NonNull
  public final ConstraintLayout layoutConnectionFailed;

  @NonNull
  public final ConstraintLayout layoutHomeWifiConnectionFailed;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleHomeNetworkConnection;

  @NonNull
  public final TextView subtitleNetworkConnection;

  @NonNull
  public final TextView titleHomeNetworkConnection;

  @NonNull
  public final TextView titleNetworkConnection;

  /**
   * _localFieldCount is how many observable objects the binding may watch, and the subclass passes
   * 0 because nothing in this layout is observed. Several arguments share a type (four
   * MaterialButtons, three ConstraintLayouts, four TextViews), so a swapped argument would still
   * compile and silently point a field at the wrong view.
   */
  protected FragmentSetupNetworkConnectionFailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAdvancedTroubleShooting,
      MaterialButton btnConfirmWifiInfo, MaterialButton btnRemindMeLater,
      MaterialButton btnRetryPassword, AppCompatImageView ivHomeNetworkConnection,
      AppCompatImageView ivNetworkConnection, ConstraintLayout layoutConnectionFailed,
      ConstraintLayout layoutHomeWifiConnectionFailed, ConstraintLayout rootView,
      TextView subtitleHomeNetworkConnection, TextView subtitleNetworkConnection,
      TextView titleHomeNetworkConnection, TextView titleNetworkConnection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdvancedTroubleShooting = btnAdvancedTroubleShooting;
    this.btnConfirmWifiInfo = btnConfirmWifiInfo;
    this.btnRemindMeLater = btnRemindMeLater;
    this.btnRetryPassword = btnRetryPassword;
    this.ivHomeNetworkConnection = ivHomeNetworkConnection;
    this.ivNetworkConnection = ivNetworkConnection;
    this.layoutConnectionFailed = layoutConnectionFailed;
    this.layoutHomeWifiConnectionFailed = layoutHomeWifiConnectionFailed;
    this.rootView = rootView;
    this.subtitleHomeNetworkConnection = subtitleHomeNetworkConnection;
    this.subtitleNetworkConnection = subtitleNetworkConnection;
    this.titleHomeNetworkConnection = titleHomeNetworkConnection;
    this.titleNetworkConnection = titleNetworkConnection;
  }

  @NonNull
  public static FragmentSetupNetworkConnectionFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupNetworkConnectionFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so the root element's
    // layout params are not resolved against any parent and the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentSetupNetworkConnectionFailedBinding>inflateInternal(inflater, R.layout.fragment_setup_network_connection_failed, null, false, component);
  }

  @NonNull
  public static FragmentSetupNetworkConnectionFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated views are added to root at once; a non-null root with
    // false still lets the root element take layout params from that parent without attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupNetworkConnectionFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupNetworkConnectionFailedBinding>inflateInternal(inflater, R.layout.fragment_setup_network_connection_failed, root, attachToRoot, component);
  }

  public static FragmentSetupNetworkConnectionFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupNetworkConnectionFailedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding by this layout id, so the cast to this type holds
    // only when the view came from fragment_setup_network_connection_failed.
    return (FragmentSetupNetworkConnectionFailedBinding)bind(component, view, R.layout.fragment_setup_network_connection_failed);
  }
}
