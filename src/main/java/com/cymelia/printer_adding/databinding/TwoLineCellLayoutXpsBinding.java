/*
 * Declares the view references and the bindable view-model slot for the two-line cell layout, plus
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind, called with
 * R.layout.two_line_cell_layout_xps, which returns the concrete subclass instance. The
 * non-deprecated overloads supply DataBindingUtil's default component. The implementing subclass
 * provides setData, which stores the model in mData and schedules a rebind.
 */
package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class TwoLineCellLayoutXpsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final ImageView ivShowOrHideData;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The cell's model, read by the subclass while binding and written in setData; it stays null
   * until setData is called, and getData returns it as stored.
   */
  @Bindable
  protected TwoLineCellViewModel mData;

  /**
   * _localFieldCount is how many observable objects the subclass tracks; the implementation passes
   * 1, for the view model.
   */
  protected TwoLineCellLayoutXpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView iconIv, ImageView ivShowOrHideData,
      ConstraintLayout rootView, TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconIv = iconIv;
    this.ivShowOrHideData = ivShowOrHideData;
    this.rootView = rootView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  public abstract void setData(@Nullable TwoLineCellViewModel viewModel);

  @Nullable
  public TwoLineCellViewModel getData() {
    return mData;
  }

  /**
   * Delegates to the four-argument overload with the default component; root and attachToRoot are
   * passed through to inflation unchanged.
   */
  @NonNull
  public static TwoLineCellLayoutXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoLineCellLayoutXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TwoLineCellLayoutXpsBinding>inflateInternal(inflater, R.layout.two_line_cell_layout_xps, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root view is detached until a
   * caller adds it.
   */
  @NonNull
  public static TwoLineCellLayoutXpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoLineCellLayoutXpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TwoLineCellLayoutXpsBinding>inflateInternal(inflater, R.layout.two_line_cell_layout_xps, null, false, component);
  }

  /**
   * Wraps an existing view; the cast in the two-argument overload holds only if the view was
   * inflated from two_line_cell_layout_xps.
   */
  @NonNull
  public static TwoLineCellLayoutXpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoLineCellLayoutXpsBinding bind(@NonNull View view, @Nullable Object component) {
    return (TwoLineCellLayoutXpsBinding)bind(component, view, R.layout.two_line_cell_layout_xps);
  }
}
