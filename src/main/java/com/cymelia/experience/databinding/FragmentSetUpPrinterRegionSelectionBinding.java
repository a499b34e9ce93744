package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

/**
 * Binding for fragment_set_up_printer_region_selection: the region list.
 */
public abstract class FragmentSetUpPrinterRegionSelectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRegion;

  protected FragmentSetUpPrinterRegionSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootView, RecyclerView rvRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.rvRegion = rvRegion;
  }

  @NonNull
  public static FragmentSetUpPrinterRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetUpPrinterRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetUpPrinterRegionSelectionBinding>inflateInternal(inflater, R.layout.fragment_set_up_printer_region_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetUpPrinterRegionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetUpPrinterRegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetUpPrinterRegionSelectionBinding>inflateInternal(inflater, R.layout.fragment_set_up_printer_region_selection, null, false, component);
  }

  public static FragmentSetUpPrinterRegionSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetUpPrinterRegionSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSetUpPrinterRegionSelectionBinding)bind(component, view, R.layout.fragment_set_up_printer_region_selection);
  }
}
