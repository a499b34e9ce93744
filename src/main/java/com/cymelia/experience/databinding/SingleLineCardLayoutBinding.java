/*
 * Abstract data binding for the single_line_card_layout layout, with an icon, a title and a
 * ConstraintLayout root as public final fields plus one bindable variable, data, of type
 * TwoLineCellViewModel. Subclasses implement setData to store the model and schedule a rebind, and
 * getData returns what was stored. The static inflate and bind overloads route to
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class SingleLineCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the model last passed to setData; it stays null until then, so layout expressions must
   * cope with a null model.
   */
  @Bindable
  protected TwoLineCellViewModel mData;

  protected SingleLineCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconIv, ConstraintLayout rootView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  /**
   * Implemented by the concrete subclass; null is accepted, so the binding can be cleared.
   */
  public abstract void setData(@Nullable TwoLineCellViewModel data);

  /**
   * Returns the stored model without copying it, or null when none has been set.
   */
  @Nullable
  public TwoLineCellViewModel getData() {
    return mData;
  }

  /**
   * With attachToRoot true the layout is added to root, which must then be non-null; with false,
   * root supplies only layout parameters.
   */
  @NonNull
  public static SingleLineCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleLineCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleLineCardLayoutBinding>inflateInternal(inflater, R.layout.single_line_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SingleLineCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleLineCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleLineCardLayoutBinding>inflateInternal(inflater, R.layout.single_line_card_layout, null, false, component);
  }

  public static SingleLineCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to be the root of an inflated single_line_card_layout layout for the cast to
   * succeed.
   */
  @Deprecated
  public static SingleLineCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SingleLineCardLayoutBinding)bind(component, view, R.layout.single_line_card_layout);
  }
}
