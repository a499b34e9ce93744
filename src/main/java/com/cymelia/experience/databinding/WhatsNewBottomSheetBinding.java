/*
 * Declares the typed view holder for the whats_new_bottom_sheet layout. Six final fields hold the
 * views the layout exposes. The static factories either inflate that layout or bind an already
 * inflated view, and return the concrete binding that the data-binding runtime creates for it.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * delegates to the overload that takes one, so every path ends in inflateInternal or bind with the
 * same layout id.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class WhatsNewBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final MaterialButton continueWhatsNew;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ScrollView whatNewSheet;

  @NonNull
  public final RecyclerView whatsNewItems;

  /**
   * Only subclasses call this. The views arrive already resolved from the inflated hierarchy and
   * are assigned once, so each field names the same view for the binding's whole lifetime.
   */
  protected WhatsNewBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogo, TextView appName, MaterialButton continueWhatsNew, TextView heading,
      ScrollView whatNewSheet, RecyclerView whatsNewItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.appName = appName;
    this.continueWhatsNew = continueWhatsNew;
    this.heading = heading;
    this.whatNewSheet = whatNewSheet;
    this.whatsNewItems = whatsNewItems;
  }

  @NonNull
  public static WhatsNewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatsNewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated sheet is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<WhatsNewBottomSheetBinding>inflateInternal(inflater, R.layout.whats_new_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static WhatsNewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatsNewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the sheet is inflated detached and takes its layout
    // parameters from the layout alone.
    return ViewDataBinding.<WhatsNewBottomSheetBinding>inflateInternal(inflater, R.layout.whats_new_bottom_sheet, null, false, component);
  }

  public static WhatsNewBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatsNewBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from whats_new_bottom_sheet, because the
    // binding is looked up by that layout id.
    return (WhatsNewBottomSheetBinding)bind(component, view, R.layout.whats_new_bottom_sheet);
  }
}
