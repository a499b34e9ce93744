/*
 * Binds the tray_list_item layout through plain view binding, with no data binding runtime
 * involved: inflate builds the tree, and bind looks up three required child views by id and wraps
 * them together with the ConstraintLayout root. If any required view is absent, bind throws a
 * NullPointerException naming the first missing id, so a layout change that drops or renames one
 * of these ids fails here at runtime.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.experience.R;

public final class TrayListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtTrayDetails;

  @NonNull
  public final TextView txtTrayName;

  @NonNull
  public final AppCompatImageView warningIcon;

  private TrayListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtTrayDetails,
      @NonNull TextView txtTrayName, @NonNull AppCompatImageView warningIcon) {
    this.rootView = rootView;
    this.txtTrayDetails = txtTrayDetails;
    this.txtTrayName = txtTrayName;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item is inflated detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because inflating with
    // attach returns the parent rather than the item; the item root is added by hand below so that
    // bind receives it.
    View root = inflater.inflate(R.layout.tray_list_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrayListItemBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing child view for the error message.
    int id;
    // Each failed lookup leaves the labeled block with id still holding the id that was looked up,
    // so the code after the block reports exactly that view.
    missingId: {
      id = R.id.txt_tray_details;
      TextView txtTrayDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtTrayDetails == null) {
        break missingId;
      }

      id = R.id.txt_tray_name;
      TextView txtTrayName = ViewBindings.findChildViewById(rootView, id);
      if (txtTrayName == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException for
      // any other root type.
      return new TrayListItemBinding((ConstraintLayout) rootView, txtTrayDetails, txtTrayName,
          warningIcon);
    }
    // getResourceName turns the numeric id into package:type/name form; if txt_tray_name were
    // absent, the message would end in id/txt_tray_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
