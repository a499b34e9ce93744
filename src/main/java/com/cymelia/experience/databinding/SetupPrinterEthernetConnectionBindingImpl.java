/*
 * Fills the Ethernet connection binding from an existing view tree. A static table gives eleven
 * view ids the slots 1 to 11. The public constructor has the base class walk the root into a
 * twelve-entry array, with slot 0 holding the NestedScrollView root, and the private constructor
 * casts each slot into the parent's fields. No variables or observed fields are bound, so the only
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public class SetupPrinterEthernetConnectionBindingImpl extends SetupPrinterEthernetConnectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The value -1 keeps the binding pending until the constructor's invalidateAll narrows it to
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the casts in the private constructor. For example,
    // continue_ethernet takes slot 5 and becomes the first MaterialButton argument.
    sViewsWithIds.put(R.id.info_message_tv, 1);
    sViewsWithIds.put(R.id.ethernetCardView, 2);
    sViewsWithIds.put(R.id.title_wired_tv, 3);
    sViewsWithIds.put(R.id.ethernetConnectionInformation, 4);
    sViewsWithIds.put(R.id.continue_ethernet, 5);
    sViewsWithIds.put(R.id.setup_wireless_network, 6);
    sViewsWithIds.put(R.id.wirelessCardView, 7);
    sViewsWithIds.put(R.id.title_wireless_tv, 8);
    sViewsWithIds.put(R.id.wireless_connection_information, 9);
    sViewsWithIds.put(R.id.use_wireless_btn, 10);
    sViewsWithIds.put(R.id.use_different_network_btn, 11);
  }

  public SetupPrinterEthernetConnectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 12 is the root slot plus the eleven mapped ids; any higher slot number would
    // need a bigger array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SetupPrinterEthernetConnectionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[5]
        , (CardView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (NestedScrollView) bindings[0]
        , (MaterialButton) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (MaterialButton) bindings[11]
        , (MaterialButton) bindings[10]
        , (CardView) bindings[7]
        , (TextView) bindings[9]
        );
    this.rootView.setTag(null);
    setRootTag(root);
    // Starts the first binding pass, which here only clears the dirty flag.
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
        // Any nonzero value counts as pending, including the initial -1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
      mDirtyFlags = 0;
    }
  }
}
