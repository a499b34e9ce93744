/*
 * Declares the binding for the slide_activity layout, with public final references to its app bar,
 * toolbar, pager, tab indicator and extended FAB, plus a bindable SlideActivityViewModel slot. The
 * static inflate overloads inflate R.layout.slide_activity, and bind wraps a view that already
 * exists. Both go through ViewDataBinding, which returns a concrete subclass that implements
 * setData. A caller gets a binding from one of these factories and then calls setData, and the
 * subclass pushes the view-model's values into the views.
 */
package com.cymelia.xrx_slider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.cymelia.xrx_slider.R;
import com.cymelia.xrx_slider.viewModel.SlideActivityViewModel;

public abstract class SlideActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout dotsIndicator;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the model last passed to setData. Subclasses write it and getData reads it, so it stays
   * null until setData is called.
   */
  @Bindable
  protected SlideActivityViewModel mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view arguments arrive already resolved from the inflated layout.
   */
  protected SlideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TabLayout dotsIndicator, ExtendedFloatingActionButton fab,
      MaterialToolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.dotsIndicator = dotsIndicator;
    this.fab = fab;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setData(@Nullable SlideActivityViewModel data);

  @Nullable
  public SlideActivityViewModel getData() {
    return mData;
  }

  @NonNull
  public static SlideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlideActivityBinding>inflateInternal(inflater, R.layout.slide_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SlideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is inflated detached, so the caller must attach
    // binding.getRoot() itself.
    return ViewDataBinding.<SlideActivityBinding>inflateInternal(inflater, R.layout.slide_activity, null, false, component);
  }

  public static SlideActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlideActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from slide_activity, because bind looks the binding
    // up by that layout id.
    return (SlideActivityBinding)bind(component, view, R.layout.slide_activity);
  }
}
