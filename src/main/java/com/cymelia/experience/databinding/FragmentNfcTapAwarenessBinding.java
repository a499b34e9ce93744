/*
 * Holds typed references to six views of the NFC tap awareness layout and offers static ways to
 * create or attach a binding for it. Both inflate paths end in ViewDataBinding.inflateInternal
 * with R.layout.fragment_nfc_tap_awareness, and both bind paths end in ViewDataBinding.bind with
 * the same layout id. The data binding library therefore picks the concrete binding object
 * returned from that id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public abstract class FragmentNfcTapAwarenessBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bfnContinue;

  @NonNull
  public final MaterialButton btnDontRemind;

  @NonNull
  public final MaterialButton btnNfcSettings;

  @NonNull
  public final TextView emptyTxtView;

  @NonNull
  public final AppCompatImageView ivNfcSettings;

  @NonNull
  public final TextView tvDescription1;

  /**
   * Only stores the view references, after the base class has recorded the binding component, the
   * root and the number of observed local fields; the subclass passes the views in already cast.
   */
  protected FragmentNfcTapAwarenessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bfnContinue, MaterialButton btnDontRemind, MaterialButton btnNfcSettings,
      TextView emptyTxtView, AppCompatImageView ivNfcSettings, TextView tvDescription1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bfnContinue = bfnContinue;
    this.btnDontRemind = btnDontRemind;
    this.btnNfcSettings = btnNfcSettings;
    this.emptyTxtView = emptyTxtView;
    this.ivNfcSettings = ivNfcSettings;
    this.tvDescription1 = tvDescription1;
  }

  @NonNull
  public static FragmentNfcTapAwarenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; the process-wide default
    // component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNfcTapAwarenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the component, which may be null, is passed straight to the library along
    // with this layout id.
    return ViewDataBinding.<FragmentNfcTapAwarenessBinding>inflateInternal(inflater, R.layout.fragment_nfc_tap_awareness, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNfcTapAwarenessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent supplies layout parameters for
    // the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNfcTapAwarenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNfcTapAwarenessBinding>inflateInternal(inflater, R.layout.fragment_nfc_tap_awareness, null, false, component);
  }

  public static FragmentNfcTapAwarenessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNfcTapAwarenessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_nfc_tap_awareness tree; the cast relies on the
    // library returning this layout's binding type for that id.
    return (FragmentNfcTapAwarenessBinding)bind(component, view, R.layout.fragment_nfc_tap_awareness);
  }
}
