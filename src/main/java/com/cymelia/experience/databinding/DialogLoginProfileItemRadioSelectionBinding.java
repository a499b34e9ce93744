package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-binding base for dialog_login_profile_item_radio_selection: the list of colour or icon
 * choices.
 */
public abstract class DialogLoginProfileItemRadioSelectionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSelection;

  protected DialogLoginProfileItemRadioSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootView, RecyclerView rvSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.rvSelection = rvSelection;
  }
}
