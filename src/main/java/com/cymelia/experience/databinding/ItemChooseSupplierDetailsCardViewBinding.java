/*
 * Declares the typed view handles for the supplier-details card layout and the static entry points
 * that create or attach them. The inflate overloads inflate
 * R.layout.item_choose_supplier_details_card_view through ViewDataBinding.inflateInternal. The
 * bind overloads wrap a view that already holds that layout. Both return the concrete subclass
 * chosen by the data binding runtime, whose constructor fills the final fields below. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() and are the
 * ones to call.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class ItemChooseSupplierDetailsCardViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView addPrinterCardview;

  @NonNull
  public final MaterialButton btnChooseSupplier;

  @NonNull
  public final ItemSupplierInfoBinding includeSupplierContactInfo;

  @NonNull
  public final ItemSupplierInfoBinding includeSupplierName;

  @NonNull
  public final ItemSupplierInfoBinding includeSupplierPhone;

  @NonNull
  public final ItemSupplierInfoBinding includeSupplierWebsite;

  @NonNull
  public final ItemSupplierInfoBinding includeSuppliesLastOrdered;

  @NonNull
  public final ItemSupplierInfoBinding includeSuppliesNotes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views the subclass resolved; _localFieldCount goes to ViewDataBinding, which sizes
   * its observable-field tracking from it.
   */
  protected ItemChooseSupplierDetailsCardViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView addPrinterCardview, MaterialButton btnChooseSupplier,
      ItemSupplierInfoBinding includeSupplierContactInfo,
      ItemSupplierInfoBinding includeSupplierName, ItemSupplierInfoBinding includeSupplierPhone,
      ItemSupplierInfoBinding includeSupplierWebsite,
      ItemSupplierInfoBinding includeSuppliesLastOrdered,
      ItemSupplierInfoBinding includeSuppliesNotes, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPrinterCardview = addPrinterCardview;
    this.btnChooseSupplier = btnChooseSupplier;
    this.includeSupplierContactInfo = includeSupplierContactInfo;
    this.includeSupplierName = includeSupplierName;
    this.includeSupplierPhone = includeSupplierPhone;
    this.includeSupplierWebsite = includeSupplierWebsite;
    this.includeSuppliesLastOrdered = includeSuppliesLastOrdered;
    this.includeSuppliesNotes = includeSuppliesNotes;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemChooseSupplierDetailsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and lets the four-argument overload inflate; with
    // attachToRoot true the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseSupplierDetailsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only provides layout params for the
    // inflated card.
    return ViewDataBinding.<ItemChooseSupplierDetailsCardViewBinding>inflateInternal(inflater, R.layout.item_choose_supplier_details_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseSupplierDetailsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseSupplierDetailsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ItemChooseSupplierDetailsCardViewBinding>inflateInternal(inflater, R.layout.item_choose_supplier_details_card_view, null, false, component);
  }

  public static ItemChooseSupplierDetailsCardViewBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSupplierDetailsCardViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the runtime can pick the matching binding class; the result is cast
    // to this type.
    return (ItemChooseSupplierDetailsCardViewBinding)bind(component, view, R.layout.item_choose_supplier_details_card_view);
  }
}
