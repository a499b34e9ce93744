/*
 * Holds typed references to the views of the toner_level_layout resource and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or the inherited bind with R.layout.toner_level_layout,
 * so the data binding runtime picks the concrete subclass and this abstract class only declares
 * the view fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and are set once, in the
 * constructor.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public abstract class TonerLevelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View invisibleView1;

  @NonNull
  public final View invisibleView2;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView tonerBeakerIv;

  @NonNull
  public final ProgressBar tonerLevelPb;

  @NonNull
  public final TextView tonerPercentageTv;

  @NonNull
  public final AppCompatImageView warningIv;

  /**
   * The first three parameters go straight to ViewDataBinding; each remaining argument is a view
   * the subclass has already located in the inflated tree and is stored under the field of the
   * same name.
   */
  protected TonerLevelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View invisibleView1, View invisibleView2, RelativeLayout rootView,
      AppCompatImageView tonerBeakerIv, ProgressBar tonerLevelPb, TextView tonerPercentageTv,
      AppCompatImageView warningIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invisibleView1 = invisibleView1;
    this.invisibleView2 = invisibleView2;
    this.rootView = rootView;
    this.tonerBeakerIv = tonerBeakerIv;
    this.tonerLevelPb = tonerLevelPb;
    this.tonerPercentageTv = tonerPercentageTv;
    this.warningIv = warningIv;
  }

  @NonNull
  public static TonerLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TonerLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; either way root, if given,
    // supplies the layout parameters of the new root view.
    return ViewDataBinding.<TonerLevelLayoutBinding>inflateInternal(inflater, R.layout.toner_level_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TonerLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TonerLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is left detached and no parent layout
    // parameters are applied to it.
    return ViewDataBinding.<TonerLevelLayoutBinding>inflateInternal(inflater, R.layout.toner_level_layout, null, false, component);
  }

  @NonNull
  public static TonerLevelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TonerLevelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime returns a binding made for toner_level_layout, which is the
    // layout id passed alongside the view.
    return (TonerLevelLayoutBinding)bind(component, view, R.layout.toner_level_layout);
  }
}
