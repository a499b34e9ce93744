/*
 * Wraps one inflated settings-row layout, holding its root ConstraintLayout and five child views
 * as fields so callers reach them without lookups. Both inflate overloads inflate the layout and
 * pass the result to bind. bind finds each child by id and builds the instance. The constructor is
 * private and only bind calls it, so any instance has all five views present.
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

import com.google.android.material.card.MaterialCardView;
import com.cymelia.experience.R;

public final class LoginProfileSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewColor;

  @NonNull
  public final AppCompatImageView fileIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  private LoginProfileSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewColor, @NonNull AppCompatImageView fileIcon,
      @NonNull AppCompatImageView moreIcon, @NonNull TextView subtitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cardViewColor = cardViewColor;
    this.fileIcon = fileIcon;
    this.moreIcon = moreIcon;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginProfileSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the LayoutInflater has no container to build the layout root's layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginProfileSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. Attachment is
    // always false at this point and is done by the addView below, so calling with attachToParent
    // true and a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.login_profile_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginProfileSettingsItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    // Each lookup sets id first and breaks out on null. The first view missing, in the order card,
    // file icon, more icon, subtitle, title, is the one named in the exception.
    missingId: {
      id = R.id.card_view_color;
      MaterialCardView cardViewColor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewColor == null) {
        break missingId;
      }

      id = R.id.file_icon;
      AppCompatImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout raises
      // ClassCastException.
      return new LoginProfileSettingsItemBinding((ConstraintLayout) rootView, cardViewColor,
          fileIcon, moreIcon, subtitleTv, titleTv);
    }
    // This line is reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
