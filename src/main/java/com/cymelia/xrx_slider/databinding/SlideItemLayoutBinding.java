/*
 * Declares the binding for one slide page (slide_item_layout), with final references to its helper
 * image, its main and sub text views, its scroll view and its positive and negative buttons, plus
 * a bindable SlideItem. The static inflate and bind factories resolve R.layout.slide_item_layout
 * through ViewDataBinding, which returns the concrete subclass that implements setData. A caller
 * inflates or binds a page and then calls setData with that page's SlideItem to fill its views.
 */
package com.cymelia.xrx_slider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.xrx_slider.R;
import com.cymelia.xrx_slider.model.SlideItem;

public abstract class SlideItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView helperImage;

  @NonNull
  public final MaterialButton negativeHelpButton;

  @NonNull
  public final TextView pageMainContent;

  @NonNull
  public final TextView pageSubContent;

  @NonNull
  public final MaterialButton positiveHelpButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The SlideItem last given to setData. It is null until then, and getData returns it as it is.
   */
  @Bindable
  protected SlideItem mData;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive already resolved from the layout.
   */
  protected SlideItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView helperImage, MaterialButton negativeHelpButton, TextView pageMainContent,
      TextView pageSubContent, MaterialButton positiveHelpButton, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helperImage = helperImage;
    this.negativeHelpButton = negativeHelpButton;
    this.pageMainContent = pageMainContent;
    this.pageSubContent = pageSubContent;
    this.positiveHelpButton = positiveHelpButton;
    this.scrollView = scrollView;
  }

  public abstract void setData(@Nullable SlideItem data);

  @Nullable
  public SlideItem getData() {
    return mData;
  }

  @NonNull
  public static SlideItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // params, and the caller must add the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlideItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlideItemLayoutBinding>inflateInternal(inflater, R.layout.slide_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SlideItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlideItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container.
    return ViewDataBinding.<SlideItemLayoutBinding>inflateInternal(inflater, R.layout.slide_item_layout, null, false, component);
  }

  public static SlideItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlideItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of a view inflated from slide_item_layout and casts it to this type.
    return (SlideItemLayoutBinding)bind(component, view, R.layout.slide_item_layout);
  }
}
