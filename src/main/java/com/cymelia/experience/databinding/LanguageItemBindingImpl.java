/*
 * Concrete binding for the language row: setLanguage stores the model, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings later copies the model's display language and subtitle
 * into the two TextViews. A full invalidation uses bit 0x2, and both view writes test the combined
 * mask 0x3, so either kind of change refreshes both texts.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class LanguageItemBindingImpl extends LanguageItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // divider_serial_number has an id but no expression, so it is mapped straight to slot 3 of the
    // bindings array.
    sViewsWithIds.put(R.id.divider_serial_number, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Every bit is set at construction, and the constructor's invalidateAll then resets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public LanguageItemBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    // Four slots: 0 is the root, 1 and 2 are the two texts, and 3 is the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LanguageItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {

    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the marker tags that mapBindings used to find these views.
    this.txtRegionOrTimezone.setTag(null);
    this.txtTimezoneCode.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than OR-ing, which drops any pending 0x1, because 0x2 alone already forces
      // every view update.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 13 is the id that setLanguage passes to notifyPropertyChanged; any other id is reported as
    // not handled.
    if (13 == variableId) {
      setLanguage((com.cymelia.experience.ui.viewmodel.LanguageModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLanguage(@Nullable final com.cymelia.experience.ui.viewmodel.LanguageModel Language) {
    this.mLanguage = Language;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  /**
   * No observable fields are tracked, so a field change never triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a setLanguage call during the pass schedules a
    // new one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // language
    com.cymelia.experience.ui.viewmodel.LanguageModel language = mLanguage;
    // language.subTitleLanguage
    java.lang.String languageSubTitleLanguage = null;
    // language.displayLanguage
    java.lang.String languageDisplayLanguage = null;

    if ((dirtyFlags & 0x3L) != 0) {


      // A null language leaves both strings null, so the texts are cleared instead of keeping
      // their old values.
      if (language != null) {
        // read language.displayLanguage
        languageDisplayLanguage = language.getDisplayLanguage();
        // read language.subTitleLanguage
        languageSubTitleLanguage = language.getSubTitleLanguage();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRegionOrTimezone, languageDisplayLanguage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTimezoneCode, languageSubTitleLanguage);
    }
  }
}
