/*
 * Binds the add_printer_manual_discovery_dialog layout's address input, its TextInputLayout, and
 * the progress text and bar to typed fields. inflate inflates the layout detached, optionally adds
 * it to the parent, and passes the root to bind. bind resolves the four required children in order
 * and throws naming the first missing ID. The root must be a ConstraintLayout, since bind casts it
 * when building the binding.
 */
package com.cymelia.printer_adding.databinding;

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
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.printer_adding.R;

public final class AddPrinterManualDiscoveryDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView addressInputEt;

  @NonNull
  public final TextInputLayout inputLayoutTil;

  @NonNull
  public final TextView progressInfoTv;

  @NonNull
  public final ProgressBar progressViewPb;

  private AddPrinterManualDiscoveryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView addressInputEt,
      @NonNull TextInputLayout inputLayoutTil, @NonNull TextView progressInfoTv,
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
    // No parent means attachToParent is false, so the three-argument overload never reaches the
    // line that dereferences the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPrinterManualDiscoveryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; adding it to the parent is left to the
    // check below.
    View root = inflater.inflate(R.layout.add_printer_manual_discovery_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPrinterManualDiscoveryDialogBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // A lookup miss breaks out with id set to that view's ID, so the code past the block runs only
    // on such a miss.
    missingId: {
      id = R.id.address_input_et;
      MaterialAutoCompleteTextView addressInputEt = ViewBindings.findChildViewById(rootView, id);
      if (addressInputEt == null) {
        break missingId;
      }

      id = R.id.input_layout_til;
      TextInputLayout inputLayoutTil = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type would be.
      return new AddPrinterManualDiscoveryDialogBinding((ConstraintLayout) rootView, addressInputEt,
          inputLayoutTil, progressInfoTv, progressViewPb);
    }
    // getResourceName turns the int ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
