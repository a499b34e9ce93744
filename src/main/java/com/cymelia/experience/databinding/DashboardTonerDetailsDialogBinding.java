/*
 * Declares the typed views of the toner details dialog layout: two buttons, three text views, a
 * CoordinatorLayout and a TonerLevelView. The inflate overloads all converge on inflateInternal
 * with R.layout.dashboard_toner_details_dialog, and bind goes through ViewDataBinding.bind.
 * Overloads without a component use DataBindingUtil.getDefaultComponent. The protected constructor
 * only stores the views it is given, so a subclass must resolve them from the tree.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.cells.TonerLevelView;

public abstract class DashboardTonerDetailsDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView meterInfo;

  @NonNull
  public final TextView partInfo;

  @NonNull
  public final TextView partText;

  /**
   * A public CoordinatorLayout field assigned from a constructor argument, kept apart from the
   * root that ViewDataBinding holds.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The field is typed as this app's TonerLevelView, so the layout view that fills it must be of
   * that class for the subclass's cast to succeed.
   */
  @NonNull
  public final TonerLevelView tonerInfo;

  protected DashboardTonerDetailsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNegative, Button btnPositive, TextView meterInfo,
      TextView partInfo, TextView partText, CoordinatorLayout rootView, TonerLevelView tonerInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.meterInfo = meterInfo;
    this.partInfo = partInfo;
    this.partText = partText;
    this.rootView = rootView;
    this.tonerInfo = tonerInfo;
  }

  @NonNull
  public static DashboardTonerDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and substitutes only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DashboardTonerDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardTonerDetailsDialogBinding>inflateInternal(inflater, R.layout.dashboard_toner_details_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardTonerDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, leaving placement of the root to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DashboardTonerDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardTonerDetailsDialogBinding>inflateInternal(inflater, R.layout.dashboard_toner_details_dialog, null, false, component);
  }

  public static DashboardTonerDetailsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DashboardTonerDetailsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dashboard_toner_details_dialog, so that
    // ViewDataBinding returns a binding of this type.
    return (DashboardTonerDetailsDialogBinding)bind(component, view, R.layout.dashboard_toner_details_dialog);
  }
}
