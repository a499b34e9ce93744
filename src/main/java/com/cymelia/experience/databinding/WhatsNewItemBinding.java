/*
 * Typed view holder for the whats_new_item layout, exposing its description, icon and title views.
 * The static factories inflate or bind that layout and return the concrete binding the runtime
 * creates, and the overloads without a component delegate using DataBindingUtil's default
 * component.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public abstract class WhatsNewItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView whatsNewDescription;

  @NonNull
  public final AppCompatImageView whatsNewIcon;

  @NonNull
  public final TextView whatsNewTitle;

  /**
   * Called by the concrete subclass with views already located in the inflated item; each field is
   * assigned once.
   */
  protected WhatsNewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView whatsNewDescription, AppCompatImageView whatsNewIcon, TextView whatsNewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.whatsNewDescription = whatsNewDescription;
    this.whatsNewIcon = whatsNewIcon;
    this.whatsNewTitle = whatsNewTitle;
  }

  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root; with false, root, if given, only supplies
    // layout parameters.
    return ViewDataBinding.<WhatsNewItemBinding>inflateInternal(inflater, R.layout.whats_new_item, root, attachToRoot, component);
  }

  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the item detached, with a null parent and no attachment.
    return ViewDataBinding.<WhatsNewItemBinding>inflateInternal(inflater, R.layout.whats_new_item, null, false, component);
  }

  public static WhatsNewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatsNewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from whats_new_item, because the lookup uses that layout id and the result is
    // cast.
    return (WhatsNewItemBinding)bind(component, view, R.layout.whats_new_item);
  }
}
