/*
 * Declares the binding for the printer notification layout: an alerts list, an empty-state group
 * with its texts and icon, and one bindable variable, the PrinterAlertsAdapter. The adapter is
 * written through an abstract setter, so assigning it goes through the concrete binding, while
 * getPrinterAlertsAdapter reads the protected field directly. Instances come from the static
 * inflate and bind overloads, which resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_printer_notification. The overloads fill in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.adapter.PrinterAlertsAdapter;

public abstract class FragmentPrinterNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTxtView;

  @NonNull
  public final TextView emptyTxtViewOld;

  /**
   * A ConstraintLayout Group, so setting its visibility changes the visibility of every view it
   * references at once.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final AppCompatImageView ivNotification;

  @Bindable
  protected PrinterAlertsAdapter mPrinterAlertsAdapter;

  @NonNull
  public final RecyclerView printerAlertsRv;

  protected FragmentPrinterNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyTxtView, TextView emptyTxtViewOld, Group groupEmpty,
      AppCompatImageView ivNotification, RecyclerView printerAlertsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTxtView = emptyTxtView;
    this.emptyTxtViewOld = emptyTxtViewOld;
    this.groupEmpty = groupEmpty;
    this.ivNotification = ivNotification;
    this.printerAlertsRv = printerAlertsRv;
  }

  /**
   * Abstract, so calls reach the concrete binding's implementation of the setter.
   */
  public abstract void setPrinterAlertsAdapter(@Nullable PrinterAlertsAdapter printerAlertsAdapter);

  @Nullable
  public PrinterAlertsAdapter getPrinterAlertsAdapter() {
    // Returns the field as it stands, which Java leaves null until something assigns it.
    return mPrinterAlertsAdapter;
  }

  @NonNull
  public static FragmentPrinterNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrinterNotificationBinding>inflateInternal(inflater, R.layout.fragment_printer_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrinterNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrinterNotificationBinding>inflateInternal(inflater, R.layout.fragment_printer_notification, null, false, component);
  }

  public static FragmentPrinterNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrinterNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be a root of this layout; the result is cast to this type.
    return (FragmentPrinterNotificationBinding)bind(component, view, R.layout.fragment_printer_notification);
  }
}
