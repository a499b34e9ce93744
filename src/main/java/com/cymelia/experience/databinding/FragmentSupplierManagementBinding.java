/*
 * Provides typed references to the views of the fragment_supplier_management layout: four
 * TextInputEditText fields, four XeaTextInputLayout containers, a subtitle TextView, a
 * MaterialButton and the root ConstraintLayout. It also holds one bindable
 * SupplierManagementViewModel in mSupplier. The static inflate overloads supply DataBindingUtil's
 * default component and reach ViewDataBinding.inflateInternal with this layout's id, and the bind
 * overloads go through ViewDataBinding.bind the same way. The protected constructor stores the
 * views once, and the view model changes only through the abstract setSupplier that a concrete
 * subclass supplies.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;
import com.cymelia.experience.ui.view.order_supplies.view_model.SupplierManagementViewModel;

public abstract class FragmentSupplierManagementBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText contactInfoInputEt;

  @NonNull
  public final XeaTextInputLayout contactInfoInputLayoutTil;

  @NonNull
  public final TextInputEditText nameInputEt;

  @NonNull
  public final TextInputEditText phnNoInputEt;

  @NonNull
  public final XeaTextInputLayout phnNoInputLayoutTil;

  @NonNull
  public final MaterialButton removeSupplier;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final XeaTextInputLayout supplierNameInputLayoutTil;

  @NonNull
  public final TextInputEditText websiteInputEt;

  @NonNull
  public final XeaTextInputLayout websiteUrlInputLayoutTil;

  /**
   * Written only through setSupplier's implementation. It stays null until a view model is set, so
   * readers must check it.
   */
  @Bindable
  protected SupplierManagementViewModel mSupplier;

  /**
   * Four arguments are TextInputEditText and four are XeaTextInputLayout, so a subclass that
   * passes two of the same type in swapped order still compiles but binds the fields to the wrong
   * views.
   */
  protected FragmentSupplierManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText contactInfoInputEt,
      XeaTextInputLayout contactInfoInputLayoutTil, TextInputEditText nameInputEt,
      TextInputEditText phnNoInputEt, XeaTextInputLayout phnNoInputLayoutTil,
      MaterialButton removeSupplier, ConstraintLayout rootView, TextView subtitleTv,
      XeaTextInputLayout supplierNameInputLayoutTil, TextInputEditText websiteInputEt,
      XeaTextInputLayout websiteUrlInputLayoutTil) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactInfoInputEt = contactInfoInputEt;
    this.contactInfoInputLayoutTil = contactInfoInputLayoutTil;
    this.nameInputEt = nameInputEt;
    this.phnNoInputEt = phnNoInputEt;
    this.phnNoInputLayoutTil = phnNoInputLayoutTil;
    this.removeSupplier = removeSupplier;
    this.rootView = rootView;
    this.subtitleTv = subtitleTv;
    this.supplierNameInputLayoutTil = supplierNameInputLayoutTil;
    this.websiteInputEt = websiteInputEt;
    this.websiteUrlInputLayoutTil = websiteUrlInputLayoutTil;
  }

  /**
   * Set the view model here rather than writing mSupplier, so the implementation can register it
   * for change callbacks and schedule a rebind.
   */
  public abstract void setSupplier(@Nullable SupplierManagementViewModel supplier);

  @Nullable
  public SupplierManagementViewModel getSupplier() {
    return mSupplier;
  }

  @NonNull
  public static FragmentSupplierManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupplierManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates detached, so the caller must add getRoot() to
    // a hierarchy itself.
    return ViewDataBinding.<FragmentSupplierManagementBinding>inflateInternal(inflater, R.layout.fragment_supplier_management, null, false, component);
  }

  @NonNull
  public static FragmentSupplierManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupplierManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the views join root at once; with false, a non-null root only
    // supplies layout params.
    return ViewDataBinding.<FragmentSupplierManagementBinding>inflateInternal(inflater, R.layout.fragment_supplier_management, root, attachToRoot, component);
  }

  public static FragmentSupplierManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupplierManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is chosen by this layout id, so the cast holds only for a view inflated from
    // fragment_supplier_management.
    return (FragmentSupplierManagementBinding)bind(component, view, R.layout.fragment_supplier_management);
  }
}
