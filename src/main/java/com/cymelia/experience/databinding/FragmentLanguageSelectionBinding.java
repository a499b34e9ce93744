/*
 * Exposes the language-selection layout's root, title TextView and RecyclerView as final fields
 * and provides static factories for the binding. The inflate overloads build a new tree from
 * R.layout.fragment_language_selection through inflateInternal. The bind overloads wrap a tree
 * that already exists. The versions without a component argument supply DataBindingUtil's default
 * component and delegate to the versions that take one.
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

public abstract class FragmentLanguageSelectionBinding extends ViewDataBinding {
  /**
   * This field is named languageRootView rather than rootView. It holds the ConstraintLayout that
   * the subclass reads from slot 0.
   */
  @NonNull
  public final ConstraintLayout languageRootView;

  @NonNull
  public final TextView languageSelectionTitle;

  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * Fields are set once here, in parameter order, and never reassigned.
   */
  protected FragmentLanguageSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout languageRootView, TextView languageSelectionTitle,
      RecyclerView rvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageRootView = languageRootView;
    this.languageSelectionTitle = languageSelectionTitle;
    this.rvLanguage = rvLanguage;
  }

  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent. When it is false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageSelectionBinding>inflateInternal(inflater, R.layout.fragment_language_selection, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the root comes back detached.
    return ViewDataBinding.<FragmentLanguageSelectionBinding>inflateInternal(inflater, R.layout.fragment_language_selection, null, false, component);
  }

  @NonNull
  public static FragmentLanguageSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguageSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree instead of inflating a new one.
    return (FragmentLanguageSelectionBinding)bind(component, view, R.layout.fragment_language_selection);
  }
}
