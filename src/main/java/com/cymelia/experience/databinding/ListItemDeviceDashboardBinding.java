/*
 * Declares the data binding for a dashboard list-item card. It exposes the background and option
 * images, the icon container, the CardView and the name and description texts, plus one bindable
 * variable holding a LargeCardOptionModel. Callers set the model through the abstract setter that
 * a concrete subclass implements and read it back with getDashboardOption. Every static inflate
 * and bind overload ends in ViewDataBinding with R.layout.list_item_device_dashboard.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;

public abstract class ListItemDeviceDashboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ConstraintLayout layoutIcon;

  @NonNull
  public final CardView listItem;

  @NonNull
  public final TextView txtItemDescription;

  @NonNull
  public final TextView txtItemName;

  /**
   * The bound model. It is protected so the concrete subclass can store it, and it is null until a
   * model is set.
   */
  @Bindable
  protected LargeCardOptionModel mDashboardOption;

  /**
   * _localFieldCount comes from the subclass, and the views arrive already located and cast.
   */
  protected ListItemDeviceDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivOption, ConstraintLayout layoutIcon,
      CardView listItem, TextView txtItemDescription, TextView txtItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivOption = ivOption;
    this.layoutIcon = layoutIcon;
    this.listItem = listItem;
    this.txtItemDescription = txtItemDescription;
    this.txtItemName = txtItemName;
  }

  /**
   * Declared abstract so the concrete binding decides how the model reaches the views. It accepts
   * null.
   */
  public abstract void setDashboardOption(@Nullable LargeCardOptionModel dashboardOption);

  @Nullable
  public LargeCardOptionModel getDashboardOption() {
    return mDashboardOption;
  }

  @NonNull
  public static ListItemDeviceDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated card is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDeviceDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the data binding library which concrete binding to create.
    return ViewDataBinding.<ListItemDeviceDashboardBinding>inflateInternal(inflater, R.layout.list_item_device_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDeviceDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDeviceDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached card without parent LayoutParams,
    // which suits an adapter that attaches the card later.
    return ViewDataBinding.<ListItemDeviceDashboardBinding>inflateInternal(inflater, R.layout.list_item_device_dashboard, null, false, component);
  }

  public static ListItemDeviceDashboardBinding bind(@NonNull View view) {
    // Binds a card already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDeviceDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding registered for
    // R.layout.list_item_device_dashboard.
    return (ListItemDeviceDashboardBinding)bind(component, view, R.layout.list_item_device_dashboard);
  }
}
