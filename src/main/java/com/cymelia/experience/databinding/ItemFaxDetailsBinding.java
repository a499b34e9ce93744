/*
 * Declares the views and three bindable values of the fax details item: a FaxDetailsModel data
 * object, a FaxLineAdapter and a nullable Integer fax line. A subclass implements the three
 * setters and does the binding. The getters return whatever was last stored in the protected
 * fields. The static inflate and bind overloads all resolve to item_fax_details, and the short
 * forms supply DataBindingUtil's default component.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.adapter.FaxLineAdapter;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;

public abstract class ItemFaxDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAddFaxLines;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group layoutFaxLineData;

  @NonNull
  public final TextInputEditText nameInputEt;

  @NonNull
  public final XeaTextInputLayout nameInputLayoutTil;

  @NonNull
  public final TextInputEditText numberInputEt;

  @NonNull
  public final XeaTextInputLayout numberInputLayoutTil;

  /**
   * Binding of an included layout rather than a single view; the dropdown's own views are reached
   * through it.
   */
  @NonNull
  public final ExposedDropDownMenuBinding optionsEt;

  @NonNull
  public final MaterialTextView subtitleTv;

  @Bindable
  protected FaxDetailsModel mData;

  @Bindable
  protected FaxLineAdapter mAdapter;

  /**
   * Boxed, so null is allowed and stays distinct from every line number, including 0.
   */
  @Bindable
  protected Integer mFaxLine;

  /**
   * The subclass passes in views it has already located, and it passes the included optionsEt
   * binding the same way.
   */
  protected ItemFaxDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAddFaxLines, Group layoutFaxLineData, TextInputEditText nameInputEt,
      XeaTextInputLayout nameInputLayoutTil, TextInputEditText numberInputEt,
      XeaTextInputLayout numberInputLayoutTil, ExposedDropDownMenuBinding optionsEt,
      MaterialTextView subtitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddFaxLines = btnAddFaxLines;
    this.layoutFaxLineData = layoutFaxLineData;
    this.nameInputEt = nameInputEt;
    this.nameInputLayoutTil = nameInputLayoutTil;
    this.numberInputEt = numberInputEt;
    this.numberInputLayoutTil = numberInputLayoutTil;
    this.optionsEt = optionsEt;
    this.subtitleTv = subtitleTv;
  }

  /**
   * Abstract: storing the value and scheduling a rebind happen in the subclass, and getData only
   * reads the result.
   */
  public abstract void setData(@Nullable FaxDetailsModel data);

  @Nullable
  public FaxDetailsModel getData() {
    return mData;
  }

  public abstract void setAdapter(@Nullable FaxLineAdapter adapter);

  @Nullable
  public FaxLineAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setFaxLine(@Nullable Integer faxLine);

  @Nullable
  public Integer getFaxLine() {
    return mFaxLine;
  }

  @NonNull
  public static ItemFaxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFaxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A parent with attachToRoot false still lets the parent supply layout parameters; the result
    // is the binding created for item_fax_details.
    return ViewDataBinding.<ItemFaxDetailsBinding>inflateInternal(inflater, R.layout.item_fax_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFaxDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFaxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller places the returned root view.
    return ViewDataBinding.<ItemFaxDetailsBinding>inflateInternal(inflater, R.layout.item_fax_details, null, false, component);
  }

  public static ItemFaxDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFaxDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_fax_details, since bind returns the binding
    // registered for that layout id.
    return (ItemFaxDetailsBinding)bind(component, view, R.layout.item_fax_details);
  }
}
