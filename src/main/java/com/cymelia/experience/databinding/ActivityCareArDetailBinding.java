/*
 * Binds the views of the detail layout to typed fields: a NestedScrollView root and, beneath it, a
 * CardView, two linear layouts, two MaterialButtons, an image view and six text views. inflate
 * builds the tree and passes its root to bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first one it cannot find. The root view is stored twice, as the
 * private root returned by getRoot and as the public rootView field, and both refer to the same
 * object.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public final class ActivityCareArDetailBinding implements ViewBinding {
  /**
   * Private reference to the root, returned by getRoot; the public rootView field below holds the
   * same object.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MaterialButton btnCareARCancel;

  @NonNull
  public final MaterialButton btnCareARInstruct;

  @NonNull
  public final ImageView ivCareArIcon;

  @NonNull
  public final LinearLayoutCompat middleLayout;

  /**
   * Public handle on the root itself; bind fills it by casting rootView rather than by an ID
   * lookup.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CardView topLayout;

  @NonNull
  public final TextView txtCareARCopyRight;

  @NonNull
  public final TextView txtCareARPara1;

  @NonNull
  public final TextView txtCareARPara2;

  @NonNull
  public final TextView txtCareARPara3;

  @NonNull
  public final TextView txtCareArRegistered;

  @NonNull
  public final TextView txtDownload;

  private ActivityCareArDetailBinding(@NonNull NestedScrollView root,
      @NonNull LinearLayout bottomLayout, @NonNull MaterialButton btnCareARCancel,
      @NonNull MaterialButton btnCareARInstruct, @NonNull ImageView ivCareArIcon,
      @NonNull LinearLayoutCompat middleLayout, @NonNull NestedScrollView rootView,
      @NonNull CardView topLayout, @NonNull TextView txtCareARCopyRight,
      @NonNull TextView txtCareARPara1, @NonNull TextView txtCareARPara2,
      @NonNull TextView txtCareARPara3, @NonNull TextView txtCareArRegistered,
      @NonNull TextView txtDownload) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.btnCareARCancel = btnCareARCancel;
    this.btnCareARInstruct = btnCareARInstruct;
    this.ivCareArIcon = ivCareArIcon;
    this.middleLayout = middleLayout;
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.txtCareARCopyRight = txtCareARCopyRight;
    this.txtCareARPara1 = txtCareARPara1;
    this.txtCareARPara2 = txtCareARPara2;
    this.txtCareARPara3 = txtCareARPara3;
    this.txtCareArRegistered = txtCareArRegistered;
    this.txtDownload = txtDownload;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCareArDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCareArDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the return value is the layout's own NestedScrollView root.
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_care_ar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCareArDetailBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; any null result breaks out of the labeled block to the
    // throw, carrying the failing ID with it.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnCareARCancel;
      MaterialButton btnCareARCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCareARCancel == null) {
        break missingId;
      }

      id = R.id.btnCareARInstruct;
      MaterialButton btnCareARInstruct = ViewBindings.findChildViewById(rootView, id);
      if (btnCareARInstruct == null) {
        break missingId;
      }

      id = R.id.ivCareArIcon;
      // Each result is assigned to its declared class, such as ImageView here, so a view of a
      // different class under this ID throws ClassCastException rather than the missing-view
      // error.
      ImageView ivCareArIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCareArIcon == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      LinearLayoutCompat middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      // The root gets no child lookup because findChildViewById searches only beneath rootView. It
      // is cast directly and needs no null check, since rootView is non-null on entry.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.top_layout;
      CardView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtCareARCopyRight;
      TextView txtCareARCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (txtCareARCopyRight == null) {
        break missingId;
      }

      id = R.id.txtCareARPara1;
      TextView txtCareARPara1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCareARPara1 == null) {
        break missingId;
      }

      id = R.id.txtCareARPara2;
      TextView txtCareARPara2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCareARPara2 == null) {
        break missingId;
      }

      id = R.id.txtCareARPara3;
      TextView txtCareARPara3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCareARPara3 == null) {
        break missingId;
      }

      id = R.id.txtCareArRegistered;
      TextView txtCareArRegistered = ViewBindings.findChildViewById(rootView, id);
      if (txtCareArRegistered == null) {
        break missingId;
      }

      id = R.id.txtDownload;
      TextView txtDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtDownload == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument, so root and rootView receive the
      // same NestedScrollView.
      return new ActivityCareArDetailBinding((NestedScrollView) rootView, bottomLayout,
          btnCareARCancel, btnCareARInstruct, ivCareArIcon, middleLayout, rootView2, topLayout,
          txtCareARCopyRight, txtCareARPara1, txtCareARPara2, txtCareARPara3, txtCareArRegistered,
          txtDownload);
    }
    // Example: if txtDownload is absent, id is still R.id.txtDownload and the message ends with
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
