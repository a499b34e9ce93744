/*
 * Gives typed access to the three views of the paper tray status layout: the root
 * ConstraintLayout, a RecyclerView and a subtitle TextView. The inflate overloads chain down to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind, both with
 * R.layout.fragment_paper_tray_status. Forms without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentPaperTrayStatusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This binding attaches no adapter or layout manager to the list; the caller sets those.
   */
  @NonNull
  public final RecyclerView rvPaperTray;

  @NonNull
  public final TextView subTitleTonerStatus;

  /**
   * Only stores the references, after the base constructor has taken the component, root and local
   * field count.
   */
  protected FragmentPaperTrayStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootView, RecyclerView rvPaperTray,
      TextView subTitleTonerStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.rvPaperTray = rvPaperTray;
    this.subTitleTonerStatus = subTitleTonerStatus;
  }

  @NonNull
  public static FragmentPaperTrayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaperTrayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaperTrayStatusBinding>inflateInternal(inflater, R.layout.fragment_paper_tray_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaperTrayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaperTrayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaperTrayStatusBinding>inflateInternal(inflater, R.layout.fragment_paper_tray_status, null, false, component);
  }

  public static FragmentPaperTrayStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaperTrayStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning this layout's binding for the id.
    return (FragmentPaperTrayStatusBinding)bind(component, view, R.layout.fragment_paper_tray_status);
  }
}
