/*
 * Declares the data-bound holder for a one-line cell: four views as public fields and a bindable
 * TwoLineCellViewModel, whose setter is abstract for a subclass to implement. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.one_line_cell_layout, and bind
 * reaches ViewDataBinding.bind with the same id. Overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.cymelia.experience.databinding;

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

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel;

public abstract class OneLineCellLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconIv;

  /**
   * A public field for a ConstraintLayout in the layout. getRoot comes from ViewDataBinding and is
   * separate from it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  /**
   * Current cell model. It is null until setData runs, and getData returns it as it is.
   */
  @Bindable
  protected TwoLineCellViewModel mData;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged, where it sizes the table of observed
   * fields.
   */
  protected OneLineCellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView iconIv, ConstraintLayout rootView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconIv = iconIv;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  public abstract void setData(@Nullable TwoLineCellViewModel data);

  @Nullable
  public TwoLineCellViewModel getData() {
    return mData;
  }

  @NonNull
  public static OneLineCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneLineCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OneLineCellLayoutBinding>inflateInternal(inflater, R.layout.one_line_cell_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OneLineCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneLineCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so nothing resolves the layout root's layout parameters against a
    // container.
    return ViewDataBinding.<OneLineCellLayoutBinding>inflateInternal(inflater, R.layout.one_line_cell_layout, null, false, component);
  }

  @NonNull
  public static OneLineCellLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneLineCellLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view is a OneLineCellLayoutBinding.
    return (OneLineCellLayoutBinding)bind(component, view, R.layout.one_line_cell_layout);
  }
}
