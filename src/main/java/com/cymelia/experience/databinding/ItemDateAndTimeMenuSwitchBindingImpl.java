/*
 * Concrete binding for the switch row, using the same two-bit dirty scheme as the plain menu row.
 * A single pass reads five values from the model and writes them to the icon, the two texts and
 * the switch's checked state. setModel and invalidateAll only set bits and request a rebind.
 * executeBindings takes and clears the mask under the lock, then updates all five targets together
 * whenever 0x1 or 0x2 was set.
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

public class ItemDateAndTimeMenuSwitchBindingImpl extends ItemDateAndTimeMenuSwitchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set at start, so hasPendingBindings is true from construction.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemDateAndTimeMenuSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root ConstraintLayout at 0 and the four exposed views at 1 to 4, all found
    // through binding tags because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemDateAndTimeMenuSwitchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: the switch comes from slot 4 and the titles from 3
    // and 2, so each index must match the slot its view was mapped to.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
    this.icon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.switchIs24HourClock.setTag(null);
    this.tvSubTitle.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending 0x1, which is harmless because executeBindings tests the combined
        // 0x3 mask.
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
    // Only id 16 maps to the model; any other id returns false and is ignored.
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
      // ORing keeps any pending 0x2; for example, 0x2 | 0x1 = 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers before the rebind request.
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
      // Copies and zeroes the mask atomically, so an update during the pass schedules another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean modelIsChecked = false;
    int modelIconBackgroundDrawable = 0;
    int modelIconDrawable = 0;
    java.lang.String modelTitle = null;
    java.lang.String modelSubTitle = null;
    com.cymelia.experience.ui.viewmodel.DateAndTimeMenuModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model the switch is set unchecked, both texts null and resource id 0 for
        // both drawables.
        if (model != null) {
            // read model.iconBackgroundDrawable
            modelIconBackgroundDrawable = model.getIconBackgroundDrawable();
            // read model.isChecked
            modelIsChecked = model.isChecked();
            // read model.iconDrawable
            modelIconDrawable = model.getIconDrawable();
            // read model.title
            modelTitle = model.getTitle();
            // read model.subTitle
            modelSubTitle = model.getSubTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.cymelia.experience.ui.utils.UiUtils.setBackgroundResource(this.icon, modelIconBackgroundDrawable);
        com.cymelia.experience.ui.utils.UiUtils.setImageResource(this.icon, modelIconDrawable);
        // CompoundButtonBindingAdapter.setChecked skips the call when the switch already has that
        // state.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchIs24HourClock, modelIsChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, modelSubTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
    }
  }
}
