/*
 * View binding for the single_item layout, a ConstraintLayout holding one radio button. The
 * inflate methods inflate the layout and hand its root to bind, which looks up the radio button by
 * id and either builds the binding or throws with the missing id's resource name.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.cymelia.experience.R;

public final class SingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton rbSubject;

  private SingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton rbSubject) {
    this.rootView = rootView;
    this.rbSubject = rbSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so that root is the inflated
    // view itself rather than parent; it is then added by hand, and parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of this block with id still holding that child's id, so the
    // code after it can name it in the exception.
    missingId: {
      id = R.id.rb_subject;
      MaterialRadioButton rbSubject = ViewBindings.findChildViewById(rootView, id);
      if (rbSubject == null) {
        break missingId;
      }

      // The cast assumes the given view is the layout's ConstraintLayout root.
      return new SingleItemBinding((ConstraintLayout) rootView, rbSubject);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
