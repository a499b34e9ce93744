/*
 * Concrete binding for the date-and-time menu row. It keeps a two-bit dirty mask, where 0x1 means
 * setModel was called and 0x2 means invalidateAll. Whenever either bit is set, executeBindings
 * copies title, subtitle and both icon resources from the model into the views. setModel and
 * invalidateAll only set bits and request a rebind, so several calls before a pass collapse into
 * one refresh. The mask is read and cleared under the instance lock.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.ui.viewmodel.DateAndTimeMenuModel;

public class ItemDateAndTimeMenuBindingImpl extends ItemDateAndTimeMenuBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * -1L sets every bit, so a pending pass is reported even before invalidateAll runs in the
   * constructor.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    // With no id map, mapBindings finds the four views only through their binding tags.
    sViewsWithIds = null;
  }

  public ItemDateAndTimeMenuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root ConstraintLayout at 0 and the three exposed views at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemDateAndTimeMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot indices must match the mapped views: bindings[3] becomes faultDescription, bindings[2]
    // faultName and bindings[1] settingsIcon.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[1]);
    this.faultDescription.setTag(null);
    this.faultName.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.settingsIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is replaced; both bits fall inside the 0x3
        // mask, so the next pass still refreshes every view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 16 is the only one accepted, and any other id returns false; a value of another
    // type makes the cast throw ClassCastException.
    if (16 == variableId) {
      setModel((com.cymelia.experience.ui.viewmodel.DateAndTimeMenuModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable DateAndTimeMenuModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // ORs in 0x1 so an already pending 0x2 survives; for example, flags 0x2 become 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies registered property callbacks before scheduling the rebind.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the mask in one locked step, so a setModel arriving during the pass
      // sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelIconBackgroundDrawable = 0;
    int modelIconDrawable = 0;
    java.lang.String modelTitle = null;
    java.lang.String modelSubTitle = null;
    com.cymelia.experience.ui.viewmodel.DateAndTimeMenuModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves the defaults, so both texts become null and both resource ids 0, and
        // these are still pushed to the views below.
        if (model != null) {
            // read model.iconBackgroundDrawable
            modelIconBackgroundDrawable = model.getIconBackgroundDrawable();
            // read model.iconDrawable
            modelIconDrawable = model.getIconDrawable();
            // read model.title
            modelTitle = model.getTitle();
            // read model.subTitle
            modelSubTitle = model.getSubTitle();
        }
    }
    // Same 0x3 test as above; with a zero mask no view is touched.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faultDescription, modelSubTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faultName, modelTitle);
        com.cymelia.experience.ui.utils.UiUtils.setImageResource(this.settingsIcon, modelIconDrawable);
        com.cymelia.experience.ui.utils.UiUtils.setBackgroundResource(this.settingsIcon, modelIconBackgroundDrawable);
    }
  }
}
