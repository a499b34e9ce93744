/*
 * Wraps the views of the print_color_layout row: a card, an icon and a switch inside a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks the children up by id in a fixed order and builds the binding only when all of them are
 * found. printColorRootLayout and getRoot return the same root view.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cymelia.experience.R;

public final class PrintColorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewColor;

  @NonNull
  public final AppCompatImageView colorIcon;

  @NonNull
  public final ConstraintLayout printColorRootLayout;

  @NonNull
  public final SwitchMaterial swtColor;

  private PrintColorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewColor, @NonNull AppCompatImageView colorIcon,
      @NonNull ConstraintLayout printColorRootLayout, @NonNull SwitchMaterial swtColor) {
    this.rootView = rootView;
    this.cardViewColor = cardViewColor;
    this.colorIcon = colorIcon;
    this.printColorRootLayout = printColorRootLayout;
    this.swtColor = swtColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the view is never attached here; attachment
    // happens only through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.print_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintColorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view; if
    // swt_color is absent, for example, the exception text ends with that id's full resource name.
    missingId: {
      id = R.id.card_view_color;
      MaterialCardView cardViewColor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewColor == null) {
        break missingId;
      }

      id = R.id.color_icon;
      AppCompatImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      // This cast runs after the first two lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when the card and icon were both found.
      ConstraintLayout printColorRootLayout = (ConstraintLayout) rootView;

      id = R.id.swt_color;
      SwitchMaterial swtColor = ViewBindings.findChildViewById(rootView, id);
      if (swtColor == null) {
        break missingId;
      }

      return new PrintColorLayoutBinding((ConstraintLayout) rootView, cardViewColor, colorIcon,
          printColorRootLayout, swtColor);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the exact
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
