/*
 * Binds the scan preview layout: page navigation buttons, a page count label, a PDFView and a
 * ViewPager2 under a ConstraintLayout root. inflate always inflates detached, optionally attaches
 * the view to the parent, then hands it to bind. bind looks up the five children in turn and
 * builds the binding only when all of them are found. The first missing child stops the search,
 * and its resource name goes into a NullPointerException.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.barteksc.pdfviewer.PDFView;
import com.cymelia.experience.R;

public final class ActivityScanPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibNext;

  @NonNull
  public final ImageView ibPrevious;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityScanPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ibNext,
      @NonNull ImageView ibPrevious, @NonNull TextView pageCount, @NonNull PDFView pdfView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ibNext = ibNext;
    this.ibPrevious = ibPrevious;
    this.pageCount = pageCount;
    this.pdfView = pdfView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. If attachToParent is true and
    // parent is null, addView fails.
    View root = inflater.inflate(R.layout.activity_scan_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPreviewBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the missing view. For example, if pdfView is absent, the three earlier lookups succeed,
    // id is R.id.pdfView, and the message names it.
    missingId: {
      id = R.id.ib_next;
      ImageView ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.ib_previous;
      ImageView ibPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ibPrevious == null) {
        break missingId;
      }

      id = R.id.page_count;
      TextView pageCount = ViewBindings.findChildViewById(rootView, id);
      if (pageCount == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityScanPreviewBinding((ConstraintLayout) rootView, ibNext, ibPrevious,
          pageCount, pdfView, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
