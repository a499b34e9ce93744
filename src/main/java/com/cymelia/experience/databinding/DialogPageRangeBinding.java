package com.cymelia.experience.databinding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Data-binding base for dialog_page_range: the all-pages switch, the range text and the two number
 * pickers.
 */
public abstract class DialogPageRangeBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial chkBoxAllPages;

  @NonNull
  public final TextView chkBoxPageRange;

  @NonNull
  public final NumberPicker lowerValuePicker;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker upperValuePicker;

  protected DialogPageRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial chkBoxAllPages, TextView chkBoxPageRange, NumberPicker lowerValuePicker,
      ConstraintLayout rootView, NumberPicker upperValuePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkBoxAllPages = chkBoxAllPages;
    this.chkBoxPageRange = chkBoxPageRange;
    this.lowerValuePicker = lowerValuePicker;
    this.rootView = rootView;
    this.upperValuePicker = upperValuePicker;
  }
}
