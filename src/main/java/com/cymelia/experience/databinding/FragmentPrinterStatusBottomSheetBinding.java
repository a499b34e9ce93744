package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Binding for fragment_printer_status_bottom_sheet: the close button and the two containers for
 * the toner and paper tray fragments.
 */
public abstract class FragmentPrinterStatusBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout viewPaperTrayStatus;

  @NonNull
  public final FrameLayout viewTonerStatus;

  protected FragmentPrinterStatusBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClose, LinearLayout rootView,
      FrameLayout viewPaperTrayStatus, FrameLayout viewTonerStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.rootView = rootView;
    this.viewPaperTrayStatus = viewPaperTrayStatus;
    this.viewTonerStatus = viewTonerStatus;
  }

  @NonNull
  public static FragmentPrinterStatusBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterStatusBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrinterStatusBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_printer_status_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrinterStatusBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterStatusBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrinterStatusBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_printer_status_bottom_sheet, null, false, component);
  }

  public static FragmentPrinterStatusBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrinterStatusBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrinterStatusBottomSheetBinding)bind(component, view, R.layout.fragment_printer_status_bottom_sheet);
  }
}
