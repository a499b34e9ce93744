/*
 * Exposes the activity_print_job_content layout. Its fields hold plain views, such as two
 * switches, two labels and four dividers, and bindings for layouts included inside it. The
 * subclass fills every field once through the protected constructor. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind, both with
 * R.layout.activity_print_job_content. The five @Nullable include bindings are null when their
 * view is not found in the inflated layout, so callers must check them; selectedPrinter is
 * @NonNull.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cymelia.experience.R;

public abstract class ActivityPrintJobContentBinding extends ViewDataBinding {
  /**
   * Null when the subclass finds no view for R.id.color; otherwise the binding that
   * PrintColorLayoutBinding.bind makes from that view.
   */
  @Nullable
  public final PrintColorLayoutBinding color;

  /**
   * The inner ConstraintLayout that contains the selected-printer include. It is a different view
   * from rootView, the outermost view.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @Nullable
  public final CopiesAddMinusLayoutBinding copies;

  @Nullable
  public final PrintFileLayoutBinding fileLayout;

  @NonNull
  public final TextView labelSelectedNetwork;

  @NonNull
  public final TextView labelSettings;

  @Nullable
  public final ExposedDropDownMenuBinding mediaType;

  @Nullable
  public final AppTextInputEdittextBinding pageRange;

  @NonNull
  public final View printColorDivider;

  @NonNull
  public final View printDuplexDivider;

  @NonNull
  public final View printStableDivider;

  /**
   * The outermost view of the layout, taken from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding of the included printer-info layout. The subclass observes it and runs its rebinds
   * along with its own.
   */
  @NonNull
  public final ActivityPrintJobSelectedPrinterInfoBinding selectedPrinter;

  @NonNull
  public final View separatorPageRange;

  @NonNull
  public final SwitchMaterial swtDuplex;

  @NonNull
  public final SwitchMaterial swtStaple;

  /**
   * The parameters follow the field order. _localFieldCount counts the observed nested bindings,
   * and the subclass passes 1 for selectedPrinter.
   */
  protected ActivityPrintJobContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PrintColorLayoutBinding color, ConstraintLayout contentRoot,
      CopiesAddMinusLayoutBinding copies, PrintFileLayoutBinding fileLayout,
      TextView labelSelectedNetwork, TextView labelSettings, ExposedDropDownMenuBinding mediaType,
      AppTextInputEdittextBinding pageRange, View printColorDivider, View printDuplexDivider,
      View printStableDivider, ConstraintLayout rootView,
      ActivityPrintJobSelectedPrinterInfoBinding selectedPrinter, View separatorPageRange,
      SwitchMaterial swtDuplex, SwitchMaterial swtStaple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.color = color;
    this.contentRoot = contentRoot;
    this.copies = copies;
    this.fileLayout = fileLayout;
    this.labelSelectedNetwork = labelSelectedNetwork;
    this.labelSettings = labelSettings;
    this.mediaType = mediaType;
    this.pageRange = pageRange;
    this.printColorDivider = printColorDivider;
    this.printDuplexDivider = printDuplexDivider;
    this.printStableDivider = printStableDivider;
    this.rootView = rootView;
    this.selectedPrinter = selectedPrinter;
    this.separatorPageRange = separatorPageRange;
    this.swtDuplex = swtDuplex;
    this.swtStaple = swtStaple;
  }

  @NonNull
  public static ActivityPrintJobContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPrintJobContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ActivityPrintJobContentBinding>inflateInternal(inflater, R.layout.activity_print_job_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintJobContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPrintJobContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityPrintJobContentBinding>inflateInternal(inflater, R.layout.activity_print_job_content, null, false, component);
  }

  public static ActivityPrintJobContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPrintJobContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires view to be the root of an already inflated activity_print_job_content layout.
    return (ActivityPrintJobContentBinding)bind(component, view, R.layout.activity_print_job_content);
  }
}
