package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Data-binding base for activity_trouble_connecting: the help text and the two ways to go on
 * adding the printer.
 */
public abstract class ActivityTroubleConnectingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAddPrinterToNetwork;

  @NonNull
  public final MaterialButton btnCompleteSetupUsingPrinterISW;

  @NonNull
  public final NestedScrollView troubleConnectingRootView;

  @NonNull
  public final TextView txtLabel2;

  protected ActivityTroubleConnectingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAddPrinterToNetwork,
      MaterialButton btnCompleteSetupUsingPrinterISW, NestedScrollView troubleConnectingRootView,
      TextView txtLabel2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPrinterToNetwork = btnAddPrinterToNetwork;
    this.btnCompleteSetupUsingPrinterISW = btnCompleteSetupUsingPrinterISW;
    this.troubleConnectingRootView = troubleConnectingRootView;
    this.txtLabel2 = txtLabel2;
  }
}
