/*
 * Wraps the new printer setup layout, whose single bound view is its root FrameLayout. getRoot and
 * the public rootView field return that same view. inflate inflates detached, attaches the view
 * itself only when asked, and then passes the view to bind.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymelia.experience.R;

public final class ActivitySetupPrinterNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  private ActivitySetupPrinterNewBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySetupPrinterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupPrinterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the result is always the layout root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_setup_printer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupPrinterNewBinding bind(@NonNull View rootView) {
    // The null check yields a NullPointerException named rootView even though the parameter is
    // marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    FrameLayout rootView1 = (FrameLayout) rootView;

    return new ActivitySetupPrinterNewBinding((FrameLayout) rootView,
        rootView1
    );
  }
}
