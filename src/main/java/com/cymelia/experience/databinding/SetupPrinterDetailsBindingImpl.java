/*
 * Fills the printer details binding from an existing view tree. A static table gives nine view ids
 * the slots 1 to 9. The public constructor has the base class walk the root into a ten-entry
 * array, with slot 0 holding the root, and the private constructor casts each slot into the
 * parent's fields in parameter order. No variables or observed fields are bound, so the only state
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.XeaTextInputLayout;
import com.cymelia.experience.ui.view.cells.TwoLineCell;

public class SetupPrinterDetailsBindingImpl extends SetupPrinterDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The value -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots must match the constructor's casts. For example, subtitle_tv takes slot 1 and is read
    // back as MaterialTextView, and friendly_printer_name_et takes slot 3 and is read back as
    // TextInputEditText.
    sViewsWithIds.put(R.id.subtitle_tv, 1);
    sViewsWithIds.put(R.id.printer_name_input_layout_til, 2);
    sViewsWithIds.put(R.id.friendly_printer_name_et, 3);
    sViewsWithIds.put(R.id.printer_location_input_layout_til, 4);
    sViewsWithIds.put(R.id.friendly_printer_location_et, 5);
    sViewsWithIds.put(R.id.device_model_tlc, 6);
    sViewsWithIds.put(R.id.device_serial_no_tlc, 7);
    sViewsWithIds.put(R.id.dialog_progress_view, 8);
    sViewsWithIds.put(R.id.progress_info_tv, 9);
  }

  public SetupPrinterDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 10 is the root slot plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SetupPrinterDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TwoLineCell) bindings[6]
        , (TwoLineCell) bindings[7]
        , (ProgressBar) bindings[8]
        , (TextInputEditText) bindings[5]
        , (TextInputEditText) bindings[3]
        , (XeaTextInputLayout) bindings[4]
        , (XeaTextInputLayout) bindings[2]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (MaterialTextView) bindings[1]
        );
    // Clears the root's view tag before setRootTag stores this binding on the root view.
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
