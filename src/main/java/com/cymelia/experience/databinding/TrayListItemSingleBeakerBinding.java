/*
 * Wraps the tray_list_item_single_beaker layout, whose only exposed view is a TrayLevelView, and
 * provides static inflate and bind factories for it. Every factory resolves to
 * ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.tray_list_item_single_beaker, so the runtime supplies the concrete subclass. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.cells.TrayLevelView;

public abstract class TrayListItemSingleBeakerBinding extends ViewDataBinding {
  @NonNull
  public final TrayLevelView beakerView;

  /**
   * Passes the component, the root and the field count to ViewDataBinding and keeps the single
   * TrayLevelView the subclass found.
   */
  protected TrayListItemSingleBeakerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TrayLevelView beakerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beakerView = beakerView;
  }

  @NonNull
  public static TrayListItemSingleBeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrayListItemSingleBeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root; a non-null root still gives the new root
    // view its layout parameters.
    return ViewDataBinding.<TrayListItemSingleBeakerBinding>inflateInternal(inflater, R.layout.tray_list_item_single_beaker, root, attachToRoot, component);
  }

  @NonNull
  public static TrayListItemSingleBeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrayListItemSingleBeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree stays detached and gets no parent layout parameters.
    return ViewDataBinding.<TrayListItemSingleBeakerBinding>inflateInternal(inflater, R.layout.tray_list_item_single_beaker, null, false, component);
  }

  @NonNull
  public static TrayListItemSingleBeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrayListItemSingleBeakerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the runtime returning a binding for tray_list_item_single_beaker, the
    // layout id passed.
    return (TrayListItemSingleBeakerBinding)bind(component, view, R.layout.tray_list_item_single_beaker);
  }
}
