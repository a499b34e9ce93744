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
import com.cymelia.experience.ui.viewmodel.DateAndTimeMenuModel;

/**
 * Binding for the section_header_date_and_time layout. It holds the single title view and the
 * DateAndTimeMenuModel that supplies its text. The subclass does the actual binding work.
 */
public abstract class SectionHeaderDateAndTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView sectionTitleTv;

  /**
   * Assign this only through setModel. Writing the field directly does not mark the binding dirty
   * or schedule a rebind, so the title would keep its old text.
   */
  @Bindable
  protected DateAndTimeMenuModel mModel;

  protected SectionHeaderDateAndTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sectionTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitleTv = sectionTitleTv;
  }

  /**
   * The implementation stores the model, sets the model dirty bit and schedules a rebind. A null
   * model is accepted and clears the title.
   */
  public abstract void setModel(@Nullable DateAndTimeMenuModel model);

  @Nullable
  public DateAndTimeMenuModel getModel() {
    return mModel;
  }

  /**
   * Inflates the view and obtains the DataBinding class without any Bindable data.
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent An optional {@link ViewGroup} to be the parent of the inflated views.
   * @param attachToParent Whether the inflated views should be attached to the parent view.
   * If false, {@code parent} is only used to create the correct {@link LayoutParams}.
   */
  @NonNull
  public static SectionHeaderDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and obtains the DataBinding class without any Bindable data.
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent An optional {@link ViewGroup} to be the parent of the inflated views.
   * @param attachToParent Whether the inflated views should be attached to the parent view.
   * If false, {@code parent} is only used to create the correct {@link LayoutParams}.
   * @param bindingComponent The {@link DataBindingComponent} or null for the default component.
   */
  @NonNull
  @Deprecated
  public static SectionHeaderDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The layout id ties this binding to section_header_date_and_time. The library builds the
    // binding class registered for that layout.
    return ViewDataBinding.<SectionHeaderDateAndTimeBinding>inflateInternal(inflater, R.layout.section_header_date_and_time, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates the view and obtains the DataBinding class without any Bindable data.
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   */
  @NonNull
  public static SectionHeaderDateAndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and obtains the DataBinding class without any Bindable data.
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param bindingComponent The {@link DataBindingComponent} or null for the default component.
   */
  @NonNull
  @Deprecated
  public static SectionHeaderDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return ViewDataBinding.<SectionHeaderDateAndTimeBinding>inflateInternal(inflater, R.layout.section_header_date_and_time, null, false, bindingComponent);
  }

  /**
   * Bind an already inflated view and obtains the DataBinding class without any Bindable data.
   * @param view The root view of the inflated layout.
   */
  @NonNull
  public static SectionHeaderDateAndTimeBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind an already inflated view and obtains the DataBinding class without any Bindable data.
   * @param view The root view of the inflated layout.
   * @param bindingComponent The {@link DataBindingComponent} or null for the default component.
   */
  @NonNull
  @Deprecated
  public static SectionHeaderDateAndTimeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated section_header_date_and_time. The cast relies on
    // the library returning this binding type for that layout id.
    return (SectionHeaderDateAndTimeBinding)bind(bindingComponent, view, R.layout.section_header_date_and_time);
  }
}
