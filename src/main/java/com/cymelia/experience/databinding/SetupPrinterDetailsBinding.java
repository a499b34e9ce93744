/*
 * Gives typed access to the ten views of the setup_printer_details layout: model and serial number
 * cells, name and location input layouts with their edit texts, a progress bar with its info text,
 * a subtitle and the root ConstraintLayout. Instances come only from the static inflate and bind
 * methods, which pass this layout's resource id to the data binding library. The library builds
 * the concrete subclass, which finds each view and passes it to the protected constructor. The
 * overloads without a component argument supply the default one and call the deprecated overloads.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;
import com.cymelia.experience.ui.view.cells.TwoLineCell;

public abstract class SetupPrinterDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and is never reassigned.
   */
  @NonNull
  public final TwoLineCell deviceModelTlc;

  @NonNull
  public final TwoLineCell deviceSerialNoTlc;

  @NonNull
  public final ProgressBar dialogProgressView;

  @NonNull
  public final TextInputEditText friendlyPrinterLocationEt;

  @NonNull
  public final TextInputEditText friendlyPrinterNameEt;

  @NonNull
  public final XeaTextInputLayout printerLocationInputLayoutTil;

  @NonNull
  public final XeaTextInputLayout printerNameInputLayoutTil;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView subtitleTv;

  /**
   * Three pairs of parameters share a type: the two TwoLineCells, the two edit texts and the two
   * input layouts. Swapping either member of a pair at the call site still compiles but gives the
   * names the wrong views.
   */
  protected SetupPrinterDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwoLineCell deviceModelTlc, TwoLineCell deviceSerialNoTlc, ProgressBar dialogProgressView,
      TextInputEditText friendlyPrinterLocationEt, TextInputEditText friendlyPrinterNameEt,
      XeaTextInputLayout printerLocationInputLayoutTil,
      XeaTextInputLayout printerNameInputLayoutTil, TextView progressInfoTv,
      ConstraintLayout rootView, MaterialTextView subtitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceModelTlc = deviceModelTlc;
    this.deviceSerialNoTlc = deviceSerialNoTlc;
    this.dialogProgressView = dialogProgressView;
    this.friendlyPrinterLocationEt = friendlyPrinterLocationEt;
    this.friendlyPrinterNameEt = friendlyPrinterNameEt;
    this.printerLocationInputLayoutTil = printerLocationInputLayoutTil;
    this.printerNameInputLayoutTil = printerNameInputLayoutTil;
    this.progressInfoTv = progressInfoTv;
    this.rootView = rootView;
    this.subtitleTv = subtitleTv;
  }

  @NonNull
  public static SetupPrinterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters; with it true, the new
    // tree is also added to the parent.
    return ViewDataBinding.<SetupPrinterDetailsBinding>inflateInternal(inflater, R.layout.setup_printer_details, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPrinterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupPrinterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns a detached tree with no parent layout parameters.
    return ViewDataBinding.<SetupPrinterDetailsBinding>inflateInternal(inflater, R.layout.setup_printer_details, null, false, component);
  }

  public static SetupPrinterDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupPrinterDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library resolving this layout id to a subclass of this type.
    return (SetupPrinterDetailsBinding)bind(component, view, R.layout.setup_printer_details);
  }
}
