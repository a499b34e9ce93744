package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for activty_manage_add_printer: the welcome title and the two cards to set up
 * a new printer or connect an existing one.
 */
public abstract class ActivtyManageAddPrinterBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardConnectToExistingPrinter;

  @NonNull
  public final CardView cardUnbox;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView titleAppName;

  @NonNull
  public final TextView titleTv;

  protected ActivtyManageAddPrinterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardConnectToExistingPrinter, CardView cardUnbox,
      NestedScrollView rootView, TextView titleAppName, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardConnectToExistingPrinter = cardConnectToExistingPrinter;
    this.cardUnbox = cardUnbox;
    this.rootView = rootView;
    this.titleAppName = titleAppName;
    this.titleTv = titleTv;
  }
}
