/*
 * Binds the dialog_fragment_title layout, whose root view is the title AppCompatTextView itself,
 * so there are no child lookups. inflate inflates the layout detached, optionally attaches it to
 * the parent, and calls bind. bind only checks for a null root and casts it.
 */
package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cymelia.printer_adding.R;

public final class DialogFragmentTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final AppCompatTextView titleTv;

  private DialogFragmentTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTitleBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the parameter name as its message, before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as its own title field, and a root of another type throws ClassCastException
    // here.
    AppCompatTextView titleTv = (AppCompatTextView) rootView;

    return new DialogFragmentTitleBinding((AppCompatTextView) rootView, titleTv);
  }
}
