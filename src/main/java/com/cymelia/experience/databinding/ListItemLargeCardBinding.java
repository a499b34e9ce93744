/*
 * Declares the six views and the bindable model of the large-card list row, and offers the static
 * entry points that build a binding for the list_item_large_card layout. The constructor only
 * stores the views handed in by a subclass. Storing the model and pushing its values into the
 * views are left to the concrete subclass through the abstract setter. The inflate overloads
 * create a new view hierarchy, while bind wraps one that already exists.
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

public abstract class ListItemLargeCardBinding extends ViewDataBinding {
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

  @Bindable
  protected LargeCardOptionModel mLardCardOptionModel;

  protected ListItemLargeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivOption, ConstraintLayout layoutIcon, CardView listItem,
      TextView txtItemDescription, TextView txtItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivOption = ivOption;
    this.layoutIcon = layoutIcon;
    this.listItem = listItem;
    this.txtItemDescription = txtItemDescription;
    this.txtItemName = txtItemName;
  }

  /**
   * Implementations must store the model and schedule a rebind so the views pick up its values.
   */
  public abstract void setLardCardOptionModel(@Nullable LargeCardOptionModel lardCardOptionModel);

  @Nullable
  public LargeCardOptionModel getLardCardOptionModel() {
    return mLardCardOptionModel;
  }

  @NonNull
  public static ListItemLargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding library and returns the binding
    // created for its root, handing it the component.
    return ViewDataBinding.<ListItemLargeCardBinding>inflateInternal(inflater, R.layout.list_item_large_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLargeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root neither gets layout params from a container nor is
    // attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemLargeCardBinding>inflateInternal(inflater, R.layout.list_item_large_card, null, false, component);
  }

  public static ListItemLargeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemLargeCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding to build for this view; the cast
    // assumes the result is this class.
    return (ListItemLargeCardBinding)bind(component, view, R.layout.list_item_large_card);
  }
}
