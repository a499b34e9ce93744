/*
 * Gives typed access to the setup_printer_fax layout: three ConstraintLayouts including the root,
 * a country dropdown held as a nested binding, a RecyclerView of fax lines, an icon for
 * unsupported fax, a progress bar and several text views. Instances come only from the static
 * inflate and bind methods, which pass this layout's resource id to the data binding library so it
 * can create the concrete subclass. That subclass hands each view it finds to the protected
 * constructor. The overloads without a component argument use the default one.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.cymelia.experience.R;

public abstract class SetupPrinterFaxBinding extends ViewDataBinding {
  @NonNull
  public final TextView countryInfo;

  /**
   * Unlike the other fields, this one holds an ExposedDropDownMenuBinding rather than a view, so
   * callers reach the dropdown's views through it, not directly from this class.
   */
  @NonNull
  public final ExposedDropDownMenuBinding countryInputEt;

  @NonNull
  public final TextView description1;

  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final ConstraintLayout faxDetailsRootLayout;

  @NonNull
  public final ConstraintLayout faxTroubleshootingFullScreenLayout;

  @NonNull
  public final ImageView ivFaxUnSupportedIcon;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFaxLines;

  @NonNull
  public final MaterialTextView subtitleFaxCountry;

  @NonNull
  public final MaterialTextView subtitleTv;

  @NonNull
  public final TextView title;

  /**
   * Arguments of the same type can be swapped without a compile error, which gives the names the
   * wrong views. This applies to the three ConstraintLayouts, the two MaterialTextViews and the
   * four TextViews.
   */
  protected SetupPrinterFaxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countryInfo, ExposedDropDownMenuBinding countryInputEt, TextView description1,
      ProgressBar dialogProgressView, ConstraintLayout faxDetailsRootLayout,
      ConstraintLayout faxTroubleshootingFullScreenLayout, ImageView ivFaxUnSupportedIcon,
      TextView progressInfoTv, ConstraintLayout rootView, RecyclerView rvFaxLines,
      MaterialTextView subtitleFaxCountry, MaterialTextView subtitleTv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryInfo = countryInfo;
    this.countryInputEt = countryInputEt;
    this.description1 = description1;
    this.dialogProgressView = dialogProgressView;
    this.faxDetailsRootLayout = faxDetailsRootLayout;
    this.faxTroubleshootingFullScreenLayout = faxTroubleshootingFullScreenLayout;
    this.ivFaxUnSupportedIcon = ivFaxUnSupportedIcon;
    this.progressInfoTv = progressInfoTv;
    this.rootView = rootView;
    this.rvFaxLines = rvFaxLines;
    this.subtitleFaxCountry = subtitleFaxCountry;
    this.subtitleTv = subtitleTv;
    this.title = title;
  }

  @NonNull
  public static SetupPrinterFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters; with it true, the tree
    // is also added to the parent.
    return ViewDataBinding.<SetupPrinterFaxBinding>inflateInternal(inflater, R.layout.setup_printer_fax, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterFaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives a detached tree without parent layout parameters.
    return ViewDataBinding.<SetupPrinterFaxBinding>inflateInternal(inflater, R.layout.setup_printer_fax, null, false, component);
  }

  public static SetupPrinterFaxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupPrinterFaxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library resolving this layout id to a subclass of this type.
    return (SetupPrinterFaxBinding)bind(component, view, R.layout.setup_printer_fax);
  }
}
