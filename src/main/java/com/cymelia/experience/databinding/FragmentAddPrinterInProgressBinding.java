package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Binding for fragment_add_printer_in_progress. The fragment binds its root_view and only hides
 * the root.
 */
public abstract class FragmentAddPrinterInProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  protected FragmentAddPrinterInProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  @NonNull
  public static FragmentAddPrinterInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPrinterInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddPrinterInProgressBinding>inflateInternal(inflater, R.layout.fragment_add_printer_in_progress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddPrinterInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPrinterInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddPrinterInProgressBinding>inflateInternal(inflater, R.layout.fragment_add_printer_in_progress, null, false, component);
  }

  public static FragmentAddPrinterInProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddPrinterInProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddPrinterInProgressBinding)bind(component, view, R.layout.fragment_add_printer_in_progress);
  }
}
