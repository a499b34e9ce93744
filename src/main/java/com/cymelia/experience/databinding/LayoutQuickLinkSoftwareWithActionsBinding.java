/*
 * Gives typed access to the six id'd views of the quick-link layout: an icon, title and subtitle,
 * an XeaTextInputLayout wrapping an auto-complete field, and a progress bar. It also provides the
 * static ways to obtain a binding. The inflate overloads load
 * R.layout.layout_quick_link_software_with_actions through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an already-inflated view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;

public abstract class LayoutQuickLinkSoftwareWithActionsBinding extends ViewDataBinding {
  @NonNull
  public final XeaTextInputLayout emailInputQuickLink;

  @NonNull
  public final MaterialAutoCompleteTextView etQuickLink;

  @NonNull
  public final AppCompatImageView iconQuickLink;

  @NonNull
  public final ProgressBar progressViewQuickLink;

  @NonNull
  public final TextView subtitleQuickLink;

  @NonNull
  public final TextView titleQuickLink;

  /**
   * Subclasses pass the six views in this order. The three TextView-typed neighbours (subtitle,
   * title) and the two image or text fields can be swapped without a compile error, so the order
   * matters.
   */
  protected LayoutQuickLinkSoftwareWithActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XeaTextInputLayout emailInputQuickLink,
      MaterialAutoCompleteTextView etQuickLink, AppCompatImageView iconQuickLink,
      ProgressBar progressViewQuickLink, TextView subtitleQuickLink, TextView titleQuickLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInputQuickLink = emailInputQuickLink;
    this.etQuickLink = etQuickLink;
    this.iconQuickLink = iconQuickLink;
    this.progressViewQuickLink = progressViewQuickLink;
    this.subtitleQuickLink = subtitleQuickLink;
    this.titleQuickLink = titleQuickLink;
  }

  @NonNull
  public static LayoutQuickLinkSoftwareWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutQuickLinkSoftwareWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates into root only when attachToRoot is true.
    return ViewDataBinding.<LayoutQuickLinkSoftwareWithActionsBinding>inflateInternal(inflater, R.layout.layout_quick_link_software_with_actions, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQuickLinkSoftwareWithActionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutQuickLinkSoftwareWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view is detached.
    return ViewDataBinding.<LayoutQuickLinkSoftwareWithActionsBinding>inflateInternal(inflater, R.layout.layout_quick_link_software_with_actions, null, false, component);
  }

  public static LayoutQuickLinkSoftwareWithActionsBinding bind(@NonNull View view) {
    // Binds using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutQuickLinkSoftwareWithActionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding type, and the cast holds only for a view inflated from
    // this layout.
    return (LayoutQuickLinkSoftwareWithActionsBinding)bind(component, view, R.layout.layout_quick_link_software_with_actions);
  }
}
