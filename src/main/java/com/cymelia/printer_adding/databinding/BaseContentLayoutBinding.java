/*
 * Binds the base_content_layout root, a ConstraintLayout, and its content FrameLayout to typed
 * fields. inflate inflates the layout detached, optionally attaches it to the parent, and calls
 * bind. bind requires the content_frame child and throws with its resource name when it is absent.
 */
package com.cymelia.printer_adding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.printer_adding.R;

public final class BaseContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private BaseContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, so a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.base_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseContentLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Reached only when content_frame was found; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BaseContentLayoutBinding((ConstraintLayout) rootView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
