/*
 * Gives typed access to the root ConstraintLayout and the RecyclerView of the
 * fragment_setup_printer_date_format layout, with no bindable variables. The inflate and bind
 * overloads fill in DataBindingUtil's default component, then call ViewDataBinding.inflateInternal
 * or bind with this layout's id. Each entry point returns the concrete subclass typed as this
 * class.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

public abstract class FragmentSetupPrinterDateFormatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDateFormat;

  /**
   * The subclass passes 0 for _localFieldCount because this layout observes nothing; the two views
   * are stored once and never replaced.
   */
  protected FragmentSetupPrinterDateFormatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootView, RecyclerView rvDateFormat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.rvDateFormat = rvDateFormat;
  }

  @NonNull
  public static FragmentSetupPrinterDateFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupPrinterDateFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates detached, so the caller must add getRoot() to
    // a hierarchy and the root's layout params are not resolved against a parent.
    return ViewDataBinding.<FragmentSetupPrinterDateFormatBinding>inflateInternal(inflater, R.layout.fragment_setup_printer_date_format, null, false, component);
  }

  @NonNull
  public static FragmentSetupPrinterDateFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupPrinterDateFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the views join root at once; with false, a non-null root only
    // supplies layout params.
    return ViewDataBinding.<FragmentSetupPrinterDateFormatBinding>inflateInternal(inflater, R.layout.fragment_setup_printer_date_format, root, attachToRoot, component);
  }

  public static FragmentSetupPrinterDateFormatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupPrinterDateFormatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is chosen by this layout id, so the cast holds only for a view inflated from
    // fragment_setup_printer_date_format.
    return (FragmentSetupPrinterDateFormatBinding)bind(component, view, R.layout.fragment_setup_printer_date_format);
  }
}
