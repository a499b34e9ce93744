package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-binding base for dialog_login_printers_list: the list of printers.
 */
public abstract class DialogLoginPrintersListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPrintersList;

  protected DialogLoginPrintersListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootView, RecyclerView rvPrintersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.rvPrintersList = rvPrintersList;
  }
}
