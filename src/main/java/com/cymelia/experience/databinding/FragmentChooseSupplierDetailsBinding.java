package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

/**
 * Binding for fragment_choose_supplier_details: a description, the printer and app supplier cards
 * (both item_choose_supplier_details_card_view) and the edit button.
 */
public abstract class FragmentChooseSupplierDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnEditSupplier;

  @NonNull
  public final ItemChooseSupplierDetailsCardViewBinding includeLocalSupplierData;

  @NonNull
  public final ItemChooseSupplierDetailsCardViewBinding includePrinterSupplierData;

  @NonNull
  public final LinearLayout rootViewChooseSupplier;

  @NonNull
  public final TextView tvDescription;

  protected FragmentChooseSupplierDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnEditSupplier,
      ItemChooseSupplierDetailsCardViewBinding includeLocalSupplierData,
      ItemChooseSupplierDetailsCardViewBinding includePrinterSupplierData,
      LinearLayout rootViewChooseSupplier, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditSupplier = btnEditSupplier;
    this.includeLocalSupplierData = includeLocalSupplierData;
    this.includePrinterSupplierData = includePrinterSupplierData;
    this.rootViewChooseSupplier = rootViewChooseSupplier;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static FragmentChooseSupplierDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSupplierDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseSupplierDetailsBinding>inflateInternal(inflater, R.layout.fragment_choose_supplier_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSupplierDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseSupplierDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseSupplierDetailsBinding>inflateInternal(inflater, R.layout.fragment_choose_supplier_details, null, false, component);
  }

  public static FragmentChooseSupplierDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSupplierDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseSupplierDetailsBinding)bind(component, view, R.layout.fragment_choose_supplier_details);
  }
}
