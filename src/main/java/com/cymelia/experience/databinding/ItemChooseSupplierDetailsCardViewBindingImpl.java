/*
 * Concrete binding for the supplier-details card. Its constructor locates the card's views once,
 * wraps each included row in its own ItemSupplierInfoBinding and stores them in the parent's
 * fields. There are no bindable variables, so the dirty flag only records that an initial pass is
 * pending, and executeBindings just clears it.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public class ItemChooseSupplierDetailsCardViewBindingImpl extends ItemChooseSupplierDetailsCardViewBinding {
  /**
   * No included layouts are registered here; the includes are found by id through sViewsWithIds
   * and bound one by one in the constructor.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1L (all bits set), so hasPendingBindings reports true before the first pass.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to its slot in the bindings array. For example, R.id.tv_title goes to slot
    // 8, which the constructor casts to TextView. Slots 0 and 1 are left for the tagged card and
    // the inner LinearLayout.
    sViewsWithIds.put(R.id.include_supplier_name, 2);
    sViewsWithIds.put(R.id.include_supplier_contact_info, 3);
    sViewsWithIds.put(R.id.include_supplier_phone, 4);
    sViewsWithIds.put(R.id.include_supplier_website, 5);
    sViewsWithIds.put(R.id.include_supplies_last_ordered, 6);
    sViewsWithIds.put(R.id.include_supplies_notes, 7);
    sViewsWithIds.put(R.id.tv_title, 8);
    sViewsWithIds.put(R.id.btn_choose_supplier, 9);
  }

  public ItemChooseSupplierDetailsCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and fills a 10-element array, slots 0 to 9, which the
    // private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  /**
   * Slots 2 to 7 hold the root views of the included rows; each non-null one is wrapped with
   * ItemSupplierInfoBinding.bind, and a view not found yields null for that field.
   */
  private ItemChooseSupplierDetailsCardViewBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // included layouts are bound from their root views
    super(bindingComponent, root, 0, (CardView) bindings[0], (MaterialButton) bindings[9],
        bindings[3] != null ? ItemSupplierInfoBinding.bind((View) bindings[3]) : null,
        bindings[2] != null ? ItemSupplierInfoBinding.bind((View) bindings[2]) : null,
        bindings[4] != null ? ItemSupplierInfoBinding.bind((View) bindings[4]) : null,
        bindings[5] != null ? ItemSupplierInfoBinding.bind((View) bindings[5]) : null,
        bindings[6] != null ? ItemSupplierInfoBinding.bind((View) bindings[6]) : null,
        bindings[7] != null ? ItemSupplierInfoBinding.bind((View) bindings[7]) : null,
        (TextView) bindings[8]);
    // Clears the tags that mapBindings used to locate the card and the inner layout.
    this.addPrinterCardview.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Registers this binding on the root so a later bind(root) returns this instance instead of
    // mapping again.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 exists here, since there are no variables; it stands for a full refresh.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing anything, as this class has no variable fields to
    // assign.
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
      // Nothing is written to views; the pass only resets the flag so hasPendingBindings turns
      // false.
      mDirtyFlags = 0;
    }
  }
}
