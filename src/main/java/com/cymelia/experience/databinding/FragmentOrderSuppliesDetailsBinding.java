/*
 * Exposes typed references to the order-supplies details layout: a progress bar, four included
 * sections, a notes input pair, a status button, subtitles and the container views. The included
 * sections are held as their own binding objects, so callers reach their inner views through those
 * bindings and not through this one. Creation goes through the static inflate and bind overloads,
 * which all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_order_supplies_details. The versions without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;

public abstract class FragmentOrderSuppliesDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar dialogProgressView;

  /**
   * includeLastDate and includeSupplyPlan use IncludeLayoutSupplierManagementNewBinding, while the
   * two supplier sections use IncludeLayoutSupplierManagementBinding, so the inner fields they
   * expose differ.
   */
  @NonNull
  public final IncludeLayoutSupplierManagementNewBinding includeLastDate;

  @NonNull
  public final IncludeLayoutSupplierManagementBinding includePrimarySupplier;

  @NonNull
  public final IncludeLayoutSupplierManagementBinding includeSecondarySupplier;

  @NonNull
  public final IncludeLayoutSupplierManagementNewBinding includeSupplyPlan;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextInputEditText notesEt;

  /**
   * Filled from the notes_til slot, next to notesEt from notes_et; both are kept so the input
   * layout and its edit text can each be reached directly.
   */
  @NonNull
  public final XeaTextInputLayout notesTil;

  @NonNull
  public final MaterialButton printerSupplyStatus;

  /**
   * The implementation fills this from slot 0, the root of the mapped view tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subTitleBuyFrom;

  @NonNull
  public final TextView subTitleNotes;

  @NonNull
  public final TextView subTitleSupplyPlan;

  /**
   * Stores each reference after the base constructor; parameters run in alphabetical order of
   * field name, and the implementation has to pick array slots in that same order.
   */
  protected FragmentOrderSuppliesDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar dialogProgressView,
      IncludeLayoutSupplierManagementNewBinding includeLastDate,
      IncludeLayoutSupplierManagementBinding includePrimarySupplier,
      IncludeLayoutSupplierManagementBinding includeSecondarySupplier,
      IncludeLayoutSupplierManagementNewBinding includeSupplyPlan, LinearLayout mainLayout,
      TextInputEditText notesEt, XeaTextInputLayout notesTil, MaterialButton printerSupplyStatus,
      ConstraintLayout rootView, TextView subTitleBuyFrom, TextView subTitleNotes,
      TextView subTitleSupplyPlan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogProgressView = dialogProgressView;
    this.includeLastDate = includeLastDate;
    this.includePrimarySupplier = includePrimarySupplier;
    this.includeSecondarySupplier = includeSecondarySupplier;
    this.includeSupplyPlan = includeSupplyPlan;
    this.mainLayout = mainLayout;
    this.notesEt = notesEt;
    this.notesTil = notesTil;
    this.printerSupplyStatus = printerSupplyStatus;
    this.rootView = rootView;
    this.subTitleBuyFrom = subTitleBuyFrom;
    this.subTitleNotes = subTitleNotes;
    this.subTitleSupplyPlan = subTitleSupplyPlan;
  }

  @NonNull
  public static FragmentOrderSuppliesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; the default component is
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderSuppliesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; passes the caller's component straight to the library along with this
    // layout id.
    return ViewDataBinding.<FragmentOrderSuppliesDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_supplies_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderSuppliesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters for the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderSuppliesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderSuppliesDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_supplies_details, null, false, component);
  }

  public static FragmentOrderSuppliesDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderSuppliesDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be an inflated root of this layout; the library's result is cast to this type.
    return (FragmentOrderSuppliesDetailsBinding)bind(component, view, R.layout.fragment_order_supplies_details);
  }
}
