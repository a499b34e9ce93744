/*
 * Holds typed references to the three views of the timezone selection layout and offers static
 * factories that inflate that layout or attach to an already inflated one. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the overloads that take one.
 * The two inflate forms that take no parent pass a null root and false, so they return a tree that
 * is not attached to any parent.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;

/**
 * Base binding type for fragment_timezone_selection; the concrete subclass supplies the view
 * references and the binding logic.
 */
public abstract class FragmentTimezoneSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTimezone;

  @NonNull
  public final TextView txtSelectTimeZone;

  /**
   * _localFieldCount is the number of observed fields the concrete subclass tracks; the views
   * arrive already found and cast by that subclass.
   */
  protected FragmentTimezoneSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, RecyclerView rvTimezone, TextView txtSelectTimeZone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.rvTimezone = rvTimezone;
    this.txtSelectTimeZone = txtSelectTimeZone;
  }

  @NonNull
  public static FragmentTimezoneSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimezoneSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_timezone_selection and returns its binding; when attachToRoot is
    // true the new tree is added to root.
    return ViewDataBinding.<FragmentTimezoneSelectionBinding>inflateInternal(inflater, R.layout.fragment_timezone_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimezoneSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimezoneSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false mean the tree is built without a parent.
    return ViewDataBinding.<FragmentTimezoneSelectionBinding>inflateInternal(inflater, R.layout.fragment_timezone_selection, null, false, component);
  }

  public static FragmentTimezoneSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimezoneSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that was already inflated; the cast holds only if the view
    // comes from fragment_timezone_selection.
    return (FragmentTimezoneSelectionBinding)bind(component, view, R.layout.fragment_timezone_selection);
  }
}
