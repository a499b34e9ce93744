package com.cymelia.experience.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for activity_add_printer_via_nfc: only the root; the layout has no views with
 * ids.
 */
public abstract class ActivityAddPrinterViaNfcBinding extends ViewDataBinding {
  protected ActivityAddPrinterViaNfcBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
