package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.ui.viewmodel.TwoLineCellViewModel;

/**
 * Base type for one_line_cell_layout_xps: an icon and a title bound to data.title. The generated
 * subclass supplies setData.
 */
public abstract class OneLineCellLayoutXpsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected TwoLineCellViewModel mData;

  /**
   * The subclass passes _localFieldCount 1, for data.
   */
  protected OneLineCellLayoutXpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconIv, ConstraintLayout rootView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  public abstract void setData(@Nullable TwoLineCellViewModel viewModel);

  @Nullable
  public TwoLineCellViewModel getData() {
    return mData;
  }

  @NonNull
  public static OneLineCellLayoutXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneLineCellLayoutXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OneLineCellLayoutXpsBinding>inflateInternal(inflater, R.layout.one_line_cell_layout_xps, root, attachToRoot, component);
  }

  @NonNull
  public static OneLineCellLayoutXpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneLineCellLayoutXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OneLineCellLayoutXpsBinding>inflateInternal(inflater, R.layout.one_line_cell_layout_xps, null, false, component);
  }

  @NonNull
  public static OneLineCellLayoutXpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneLineCellLayoutXpsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of one_line_cell_layout_xps, or the cast of the looked-up binding
    // fails.
    return (OneLineCellLayoutXpsBinding)bind(component, view, R.layout.one_line_cell_layout_xps);
  }
}
