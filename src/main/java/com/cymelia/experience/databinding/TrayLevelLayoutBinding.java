/*
 * Exposes the views of the tray_level_layout resource as typed final fields and supplies static
 * inflate and bind factories for that layout. Each factory delegates to
 * ViewDataBinding.inflateInternal or the inherited bind, passing R.layout.tray_level_layout, so
 * the instance returned is the concrete subclass chosen by the data binding runtime. Calls that
 * omit a component use DataBindingUtil.getDefaultComponent(). The layout has the same shape as the
 * toner one, with a text view in place of the progress bar and percentage label.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public abstract class TrayLevelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View invisibleView1;

  @NonNull
  public final View invisibleView2;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView trayBeakerIv;

  @NonNull
  public final TextView trayText;

  @NonNull
  public final AppCompatImageView warningIv;

  /**
   * Forwards the component, the root and the local field count to ViewDataBinding, then stores
   * each view the subclass located, one per field.
   */
  protected TrayLevelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View invisibleView1, View invisibleView2, RelativeLayout rootView,
      AppCompatImageView trayBeakerIv, TextView trayText, AppCompatImageView warningIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invisibleView1 = invisibleView1;
    this.invisibleView2 = invisibleView2;
    this.rootView = rootView;
    this.trayBeakerIv = trayBeakerIv;
    this.trayText = trayText;
    this.warningIv = warningIv;
  }

  @NonNull
  public static TrayLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrayLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; a non-null root also provides the
    // layout parameters for the inflated root view.
    return ViewDataBinding.<TrayLevelLayoutBinding>inflateInternal(inflater, R.layout.tray_level_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TrayLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrayLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated tree unattached and without parent layout
    // parameters.
    return ViewDataBinding.<TrayLevelLayoutBinding>inflateInternal(inflater, R.layout.tray_level_layout, null, false, component);
  }

  @NonNull
  public static TrayLevelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrayLevelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding registered for tray_level_layout, the
    // layout id given here.
    return (TrayLevelLayoutBinding)bind(component, view, R.layout.tray_level_layout);
  }
}
