/*
 * Holds typed references to the views of the two_line_cell_profile_listing_layout row and to the
 * LoginProfileEntity the row shows. The static inflate methods build a new view tree from that
 * layout resource through ViewDataBinding.inflateInternal. The bind methods wrap a view that was
 * already inflated from it. Each form without a component passes
 * DataBindingUtil.getDefaultComponent() to the deprecated form that takes one. The concrete
 * subclass supplies setModel, which stores the entity in mModel and schedules a rebind, and
 * getModel reads that field back.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.cymelia.experience.R;
import com.cymelia.printerdb.database.entity.LoginProfileEntity;

public abstract class TwoLineCellProfileListingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deleteMenu;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final ShapeableImageView iconIv;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rowBG;

  @NonNull
  public final LinearLayout rowFG;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected LoginProfileEntity mModel;

  /**
   * Only stores views that the subclass has already found by their position in the inflated tree.
   * _localFieldCount is passed through to ViewDataBinding unchanged.
   */
  protected TwoLineCellProfileListingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout deleteMenu, AppCompatImageView iconArrow,
      ShapeableImageView iconIv, ImageView imgDelete, ConstraintLayout rootView,
      LinearLayout rowBG, LinearLayout rowFG, TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteMenu = deleteMenu;
    this.iconArrow = iconArrow;
    this.iconIv = iconIv;
    this.imgDelete = imgDelete;
    this.rootView = rootView;
    this.rowBG = rowBG;
    this.rowFG = rowFG;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  public abstract void setModel(@Nullable LoginProfileEntity model);

  @Nullable
  public LoginProfileEntity getModel() {
    return mModel;
  }

  @NonNull
  public static TwoLineCellProfileListingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoLineCellProfileListingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root and false attachToRoot leave the inflated view detached, so the caller must
    // add getRoot() to a parent itself.
    return ViewDataBinding.<TwoLineCellProfileListingLayoutBinding>inflateInternal(inflater, R.layout.two_line_cell_profile_listing_layout, null, false, component);
  }

  @NonNull
  public static TwoLineCellProfileListingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoLineCellProfileListingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If root is given and attachToRoot is false, root only supplies layout parameters and the
    // view is not added to it.
    return ViewDataBinding.<TwoLineCellProfileListingLayoutBinding>inflateInternal(inflater, R.layout.two_line_cell_profile_listing_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TwoLineCellProfileListingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoLineCellProfileListingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view, so the view must
    // come from this layout for the cast to hold.
    return (TwoLineCellProfileListingLayoutBinding)bind(component, view, R.layout.two_line_cell_profile_listing_layout);
  }
}
