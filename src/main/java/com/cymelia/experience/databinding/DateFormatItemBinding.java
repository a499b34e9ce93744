package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.cymelia.experience.R;

/**
 * Data-binding base for date_format_item: the radio button of one date format.
 */
public abstract class DateFormatItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialRadioButton btnRadio;

  protected DateFormatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialRadioButton btnRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRadio = btnRadio;
  }

  @NonNull
  public static DateFormatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DateFormatItemBinding>inflateInternal(inflater,
        R.layout.date_format_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
