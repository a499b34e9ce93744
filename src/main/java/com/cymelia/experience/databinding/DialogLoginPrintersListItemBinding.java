package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Data-binding base for dialog_login_printers_list_item: the icon, name and location of one
 * printer.
 */
public abstract class DialogLoginPrintersListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView printerIcon;

  @NonNull
  public final TextView printerLocationTv;

  @NonNull
  public final TextView printerNameTv;

  protected DialogLoginPrintersListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView printerIcon, TextView printerLocationTv,
      TextView printerNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printerIcon = printerIcon;
    this.printerLocationTv = printerLocationTv;
    this.printerNameTv = printerNameTv;
  }

  @NonNull
  public static DialogLoginPrintersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogLoginPrintersListItemBinding>inflateInternal(inflater,
        R.layout.dialog_login_printers_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
