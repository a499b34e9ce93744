/*
 * Gives typed access to the nineteen views of the activity_order_supplies_buy_from layout. It
 * builds that layout either by inflating it or by attaching to a view that is already inflated.
 * Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind, both keyed by R.layout.activity_order_supplies_buy_from. A subclass such
 * as ActivityOrderSuppliesBuyFromBindingImpl then passes the located views into the protected
 * constructor. The fields are final and set once there, so one binding instance keeps pointing at
 * the same views for its whole life.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class ActivityOrderSuppliesBuyFromBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSupplierWebsite;

  @NonNull
  public final LinearLayout considerOrderingLayout;

  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final ImageView ivSustainability;

  @NonNull
  public final ImageView ivXeroxLogo;

  @NonNull
  public final LinearLayoutCompat middleLayout;

  @NonNull
  public final LinearLayout printerModelLayout;

  /**
   * Holds the outermost NestedScrollView of the layout, which the subclass takes from slot 0 of
   * the mapped views, the slot reserved for the root.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout supplierDetailsLayout;

  @NonNull
  public final LinearLayout suppliesPlanLayout;

  @NonNull
  public final CardView topLayout;

  @NonNull
  public final TextView txtConsiderOrdering;

  @NonNull
  public final TextView txtLearnMore;

  @NonNull
  public final TextView txtPrinterModel;

  @NonNull
  public final TextView txtSupplierDetails;

  @NonNull
  public final TextView txtSupplyPlan;

  @NonNull
  public final TextView txtTitle;

  /**
   * The view parameters follow the field order, which is alphabetical and not the order of the
   * layout, so a subclass must pass its views in exactly this order or a view lands in the wrong
   * field. _localFieldCount is the number of observed fields the subclass tracks;
   * ActivityOrderSuppliesBuyFromBindingImpl passes 0.
   */
  protected ActivityOrderSuppliesBuyFromBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat bottomLayout, MaterialButton btnCancel,
      MaterialButton btnSupplierWebsite, LinearLayout considerOrderingLayout,
      ProgressBar dialogProgressView, ImageView ivSustainability, ImageView ivXeroxLogo,
      LinearLayoutCompat middleLayout, LinearLayout printerModelLayout, NestedScrollView rootView,
      LinearLayout supplierDetailsLayout, LinearLayout suppliesPlanLayout, CardView topLayout,
      TextView txtConsiderOrdering, TextView txtLearnMore, TextView txtPrinterModel,
      TextView txtSupplierDetails, TextView txtSupplyPlan, TextView txtTitle) {
    // super must run first: it stores the component and root and sets up one listener slot per
    // observed field before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnSupplierWebsite = btnSupplierWebsite;
    this.considerOrderingLayout = considerOrderingLayout;
    this.dialogProgressView = dialogProgressView;
    this.ivSustainability = ivSustainability;
    this.ivXeroxLogo = ivXeroxLogo;
    this.middleLayout = middleLayout;
    this.printerModelLayout = printerModelLayout;
    this.rootView = rootView;
    this.supplierDetailsLayout = supplierDetailsLayout;
    this.suppliesPlanLayout = suppliesPlanLayout;
    this.topLayout = topLayout;
    this.txtConsiderOrdering = txtConsiderOrdering;
    this.txtLearnMore = txtLearnMore;
    this.txtPrinterModel = txtPrinterModel;
    this.txtSupplierDetails = txtSupplierDetails;
    this.txtSupplyPlan = txtSupplyPlan;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityOrderSuppliesBuyFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderSuppliesBuyFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource and returns its binding. With attachToRoot false, root
    // only supplies layout params and the new view is not added to it.
    return ViewDataBinding.<ActivityOrderSuppliesBuyFromBinding>inflateInternal(inflater, R.layout.activity_order_supplies_buy_from, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderSuppliesBuyFromBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the new root gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderSuppliesBuyFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderSuppliesBuyFromBinding>inflateInternal(inflater, R.layout.activity_order_supplies_buy_from, null, false, component);
  }

  /**
   * Unlike inflate, this creates no views; view must already be the root of an inflated
   * activity_order_supplies_buy_from layout.
   */
  public static ActivityOrderSuppliesBuyFromBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOrderSuppliesBuyFromBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed is this class's own layout, so the binding
    // returned for it is a subclass of this type.
    return (ActivityOrderSuppliesBuyFromBinding)bind(component, view, R.layout.activity_order_supplies_buy_from);
  }
}
