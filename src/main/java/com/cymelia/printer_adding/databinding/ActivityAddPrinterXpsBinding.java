package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.cymelia.printer_adding.R;

/**
 * Base type for activity_add_printer_xps: the discovered-printers list with its title, refresh
 * and search-again controls, and the included add-by-other-means actions.
 */
public abstract class ActivityAddPrinterXpsBinding extends ViewDataBinding {
  @NonNull
  public final AddPrinterActionLayoutXpsBinding actionLayout;

  @NonNull
  public final TextView printerAroundMeTitle;

  @NonNull
  public final RecyclerView printersAroundMeRv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton searchAgain;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  protected ActivityAddPrinterXpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddPrinterActionLayoutXpsBinding actionLayout,
      TextView printerAroundMeTitle,
      RecyclerView printersAroundMeRv,
      ConstraintLayout rootView,
      MaterialButton searchAgain,
      SwipeRefreshLayout swipeRefreshContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.printerAroundMeTitle = printerAroundMeTitle;
    this.printersAroundMeRv = printersAroundMeRv;
    this.rootView = rootView;
    this.searchAgain = searchAgain;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @NonNull
  public static ActivityAddPrinterXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPrinterXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPrinterXpsBinding>inflateInternal(inflater, R.layout.activity_add_printer_xps, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPrinterXpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPrinterXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddPrinterXpsBinding>inflateInternal(inflater, R.layout.activity_add_printer_xps, null, false, component);
  }

  @NonNull
  public static ActivityAddPrinterXpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPrinterXpsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_add_printer_xps, or the cast of the looked-up
    // binding fails.
    return (ActivityAddPrinterXpsBinding)bind(component, view, R.layout.activity_add_printer_xps);
  }
}
