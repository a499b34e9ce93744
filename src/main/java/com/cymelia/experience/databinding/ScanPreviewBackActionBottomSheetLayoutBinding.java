package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Binding for scan_preview_back_action_bottom_sheet_layout: the close button and the two choices
 * of the sheet.
 */
public abstract class ScanPreviewBackActionBottomSheetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvStartNewScan;

  @NonNull
  public final TextView tvTakeMeToDashboard;

  protected ScanPreviewBackActionBottomSheetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibClose, LinearLayout rootView, TextView tvStartNewScan,
      TextView tvTakeMeToDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibClose = ibClose;
    this.rootView = rootView;
    this.tvStartNewScan = tvStartNewScan;
    this.tvTakeMeToDashboard = tvTakeMeToDashboard;
  }

  @NonNull
  public static ScanPreviewBackActionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanPreviewBackActionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScanPreviewBackActionBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.scan_preview_back_action_bottom_sheet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ScanPreviewBackActionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanPreviewBackActionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScanPreviewBackActionBottomSheetLayoutBinding>inflateInternal(inflater, R.layout.scan_preview_back_action_bottom_sheet_layout, null, false, component);
  }

  public static ScanPreviewBackActionBottomSheetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanPreviewBackActionBottomSheetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScanPreviewBackActionBottomSheetLayoutBinding)bind(component, view, R.layout.scan_preview_back_action_bottom_sheet_layout);
  }
}
