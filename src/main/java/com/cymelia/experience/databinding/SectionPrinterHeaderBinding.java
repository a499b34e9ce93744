package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymelia.experience.R;

/**
 * View binding for section_printer_header. It has no data binding variables and no dirty tracking,
 * so callers set the title text themselves.
 */
public final class SectionPrinterHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView sectionTitleTv;

  private SectionPrinterHeaderBinding(@NonNull TextView rootView, @NonNull TextView sectionTitleTv) {
    this.rootView = rootView;
    this.sectionTitleTv = sectionTitleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link InflateException} if there is an error.
   */
  @NonNull
  public static SectionPrinterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link InflateException} if there is an error.
   * @param inflater The {@link LayoutInflater} used to instantiate the view
   * hierarchy.
   * @param parent An optional view to become the parent of the view hierarchy.
   * @param attachToParent Whether the inflated view hierarchy should be attached
   * to the {@code parent}.
   */
  @NonNull
  public static SectionPrinterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added explicitly below. The parent, when
    // given, still supplies the layout params.
    View root = inflater.inflate(R.layout.section_printer_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPrinterHeaderBinding bind(@NonNull View rootView) {
    // The check runs despite the annotation, because callers can still pass null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root view is the title itself.
    TextView sectionTitleTv = (TextView) rootView;

    // Both fields hold the same view object. The cast throws ClassCastException if the view passed
    // to bind is not a TextView.
    return new SectionPrinterHeaderBinding((TextView) rootView, sectionTitleTv);
  }
}
