/*
 * Abstract data-binding type for a language list row: it exposes the row's divider and two
 * TextViews and holds a LanguageModel that a concrete subclass turns into view updates through
 * setLanguage. The static inflate and bind methods delegate to ViewDataBinding and
 * DataBindingUtil, which pick the concrete binding class for the language_item layout, and the
 * overloads without a component use the default component from DataBindingUtil.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.LanguageModel;

public abstract class LanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final View dividerSerialNumber;

  @NonNull
  public final TextView txtRegionOrTimezone;

  @NonNull
  public final TextView txtTimezoneCode;

  @Bindable
  protected LanguageModel mLanguage;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the divider and both
   * TextViews are resolved by the subclass before this runs.
   */
  protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerSerialNumber, TextView txtRegionOrTimezone, TextView txtTimezoneCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerSerialNumber = dividerSerialNumber;
    this.txtRegionOrTimezone = txtRegionOrTimezone;
    this.txtTimezoneCode = txtTimezoneCode;
  }

  /**
   * Implementations must store the model and schedule a rebind so the row's texts follow it.
   */
  public abstract void setLanguage(@Nullable LanguageModel language);

  @Nullable
  public LanguageModel getLanguage() {
    return mLanguage;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LanguageItemBinding>inflateInternal(inflater, R.layout.language_item, root, attachToRoot, component);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<LanguageItemBinding>inflateInternal(inflater, R.layout.language_item, null, false, component);
  }

  public static LanguageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the generic bind returns a plain ViewDataBinding.
    return (LanguageItemBinding)bind(component, view, R.layout.language_item);
  }
}
