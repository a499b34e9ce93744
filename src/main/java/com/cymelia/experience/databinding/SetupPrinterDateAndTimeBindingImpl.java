/*
 * Fills the date and time binding from an existing view tree. A static table gives seven view ids
 * the slots 1 to 7. The public constructor has the base class walk the root and fill an
 * eight-entry array, with slot 0 holding the root, and the private constructor casts each slot
 * into the parent's fields. No variables or observed fields are bound, so the binding's only state
 * is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.cells.TwoLineCell;

public class SetupPrinterDateAndTimeBindingImpl extends SetupPrinterDateAndTimeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starting at -1 keeps the binding pending until the constructor's invalidateAll replaces the
   * value with the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the indices cast in the private constructor. For example, time_cell
    // takes slot 1 and is read back as TwoLineCell.
    sViewsWithIds.put(R.id.time_cell, 1);
    sViewsWithIds.put(R.id.switch_is_24_hour_clock, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.time_text, 4);
    sViewsWithIds.put(R.id.time_tv, 5);
    sViewsWithIds.put(R.id.rv_date_and_time, 6);
    sViewsWithIds.put(R.id.dialog_progress_view, 7);
  }

  public SetupPrinterDateAndTimeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 8 is the root slot plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SetupPrinterDateAndTimeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[7]
        , (View) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[6]
        , (SwitchMaterial) bindings[2]
        , (TwoLineCell) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag under the same lock that invalidateAll uses means hasPendingBindings
      // returns false after this pass.
      mDirtyFlags = 0;
    }
  }
}
