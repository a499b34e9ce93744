/*
 * Binds add_printer_manual_discovery_dialog: an address auto-complete field and its
 * XeaTextInputLayout, plus a progress text and a ProgressBar, all under a ConstraintLayout root.
 * Both inflate overloads produce the view tree and pass it to bind. bind resolves the four
 * children by ID in the order they are declared and builds the binding through the private
 * constructor. If any child is absent, it throws a NullPointerException naming the first absent
 * ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;

public final class AddPrinterManualDiscoveryDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved separately from inputLayoutTil by its own ID, so the two fields can be used
   * independently.
   */
  @NonNull
  public final MaterialAutoCompleteTextView addressInputEt;

  @NonNull
  public final XeaTextInputLayout inputLayoutTil;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final ProgressBar progressViewPb;

  private AddPrinterManualDiscoveryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView addressInputEt,
      @NonNull XeaTextInputLayout inputLayoutTil, @NonNull TextView progressInfoTv,
      @NonNull ProgressBar progressViewPb) {
    this.rootView = rootView;
    this.addressInputEt = addressInputEt;
    this.inputLayoutTil = inputLayoutTil;
    this.progressInfoTv = progressInfoTv;
    this.progressViewPb = progressViewPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPrinterManualDiscoveryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPrinterManualDiscoveryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by an explicit addView after inflation, so true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.add_printer_manual_discovery_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPrinterManualDiscoveryDialogBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so a failed lookup leaves id pointing at the view
    // that was missing. For example, a layout lacking progress_view_pb throws naming that ID after
    // the first three checks pass.
    int id = R.id.address_input_et;
    missingId: {
      MaterialAutoCompleteTextView addressInputEt = ViewBindings.findChildViewById(rootView, id);
      if (addressInputEt == null) {
        break missingId;
      }

      id = R.id.input_layout_til;
      XeaTextInputLayout inputLayoutTil = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTil == null) {
        break missingId;
      }

      id = R.id.progress_info_tv;
      TextView progressInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoTv == null) {
        break missingId;
      }

      id = R.id.progress_view_pb;
      ProgressBar progressViewPb = ViewBindings.findChildViewById(rootView, id);
      if (progressViewPb == null) {
        break missingId;
      }

      // All four children were found; the root cast assumes the layout's root is a
      // ConstraintLayout.
      return new AddPrinterManualDiscoveryDialogBinding((ConstraintLayout) rootView, addressInputEt,
          inputLayoutTil, progressInfoTv, progressViewPb);
    }
    // Only reached through a break from one of the lookups above.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
