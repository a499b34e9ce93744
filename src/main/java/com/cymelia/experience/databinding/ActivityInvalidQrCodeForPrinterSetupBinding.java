package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-binding base for activity_invalid_qr_code_for_printer_setup: the list of steps to find the
 * printer's QR code.
 */
public abstract class ActivityInvalidQrCodeForPrinterSetupBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout invalidQrRootView;

  @NonNull
  public final RecyclerView rvSteps;

  protected ActivityInvalidQrCodeForPrinterSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout invalidQrRootView, RecyclerView rvSteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invalidQrRootView = invalidQrRootView;
    this.rvSteps = rvSteps;
  }
}
