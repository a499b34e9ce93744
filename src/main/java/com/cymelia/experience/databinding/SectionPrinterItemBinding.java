package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.cymelia.experience.R;

/**
 * Binding for section_printer_item that exposes fourteen views. It declares no bindable variables,
 * so there is no model setter, and callers fill in every view through these fields.
 */
public abstract class SectionPrinterItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deleteMenu;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final Chip newPrinterIndicator;

  @NonNull
  public final AppCompatImageView printerIconIv;

  @NonNull
  public final TextView printerInfoTv;

  @NonNull
  public final ConstraintLayout printerNameCl;

  @NonNull
  public final TextView printerNameTv;

  @NonNull
  public final TextView printerStatusTv;

  @NonNull
  public final ImageButton removePrinterIb;

  /**
   * This field only holds the view passed as the rootView argument. getRoot() returns the view
   * passed as _root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rowBG;

  @NonNull
  public final LinearLayout rowFG;

  @NonNull
  public final ProgressBar setupProgressBar;

  /**
   * Views are assigned by position. Swapping two arguments of the same type, such as the three
   * TextViews or the three LinearLayouts, would still compile but wire the wrong views.
   */
  protected SectionPrinterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout deleteMenu, View divider, ImageView imgDelete, Chip newPrinterIndicator,
      AppCompatImageView printerIconIv, TextView printerInfoTv, ConstraintLayout printerNameCl,
      TextView printerNameTv, TextView printerStatusTv, ImageButton removePrinterIb,
      ConstraintLayout rootView, LinearLayout rowBG, LinearLayout rowFG,
      ProgressBar setupProgressBar) {
    // The super call registers the root and component before the view fields are set. Each field
    // is final and assigned exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteMenu = deleteMenu;
    this.divider = divider;
    this.imgDelete = imgDelete;
    this.newPrinterIndicator = newPrinterIndicator;
    this.printerIconIv = printerIconIv;
    this.printerInfoTv = printerInfoTv;
    this.printerNameCl = printerNameCl;
    this.printerNameTv = printerNameTv;
    this.printerStatusTv = printerStatusTv;
    this.removePrinterIb = removePrinterIb;
    this.rootView = rootView;
    this.rowBG = rowBG;
    this.rowFG = rowFG;
    this.setupProgressBar = setupProgressBar;
  }

  /**
   * Inflates the view and obtains the DataBinding class without any Bindable data.
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent An optional {@link ViewGroup} to be the parent of the inflated views.
   * @param attachToParent Whether the inflated views should be attached to the parent view.
   * If false, {@code parent} is only used to create the correct {@link LayoutParams}.
   */
  @NonNull
  public static SectionPrinterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and obtains the DataBinding class without any Bindable data.
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent An optional {@link ViewGroup} to be the parent of the inflated views.
   * @param attachToParent Whether the inflated views should be attached to the parent view.
   * If false, {@code parent} is only used to create the correct {@link LayoutParams}.
   * @param bindingComponent The {@link DataBindingComponent} or null for the default component.
   */
  @NonNull
  @Deprecated
  public static SectionPrinterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The layout id ties this binding to section_printer_item. The library builds the binding
    // class registered for that layout.
    return ViewDataBinding.<SectionPrinterItemBinding>inflateInternal(inflater, R.layout.section_printer_item, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates the view and obtains the DataBinding class without any Bindable data.
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   */
  @NonNull
  public static SectionPrinterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and obtains the DataBinding class without any Bindable data.
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param bindingComponent The {@link DataBindingComponent} or null for the default component.
   */
  @NonNull
  @Deprecated
  public static SectionPrinterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root gets no layout params from a parent and is never attached. A list
    // adapter needing correct row sizing should use the overload that takes a parent.
    return ViewDataBinding.<SectionPrinterItemBinding>inflateInternal(inflater, R.layout.section_printer_item, null, false, bindingComponent);
  }

  /**
   * Bind an already inflated view and obtains the DataBinding class without any Bindable data.
   * @param view The root view of the inflated layout.
   */
  @NonNull
  public static SectionPrinterItemBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind an already inflated view and obtains the DataBinding class without any Bindable data.
   * @param view The root view of the inflated layout.
   * @param bindingComponent The {@link DataBindingComponent} or null for the default component.
   */
  @NonNull
  @Deprecated
  public static SectionPrinterItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated section_printer_item. The cast relies on the
    // library returning this binding type for that layout id.
    return (SectionPrinterItemBinding)bind(bindingComponent, view, R.layout.section_printer_item);
  }
}
