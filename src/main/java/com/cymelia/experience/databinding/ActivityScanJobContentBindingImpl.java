/*
 * Maps the scan job content layout's views into a twelve-slot array and wraps each setting row in
 * its own ScanFileLayoutBinding through ScanFileLayoutBinding.bind. With no variables or
 * observable fields, the dirty flag is the only state. The constructor invalidates, requestRebind
 * schedules a pass, and executeBindings only clears the flag. The scan job parent binding drives
 * this one through invalidateAll, hasPendingBindings and executeBindingsOn.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cymelia.experience.R;

public class ActivityScanJobContentBindingImpl extends ActivityScanJobContentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 2 to 7 are setting rows, 8 and 9 are labels, and 10 and 11 are switches. Slots 0 and 1
    // are the root and contentRoot, which have no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.file_layout, 2);
    sViewsWithIds.put(R.id.format_layout, 3);
    sViewsWithIds.put(R.id.resolution_layout, 4);
    sViewsWithIds.put(R.id.color_layout, 5);
    sViewsWithIds.put(R.id.scan_source_layout, 6);
    sViewsWithIds.put(R.id.original_size, 7);
    sViewsWithIds.put(R.id.label_output, 8);
    sViewsWithIds.put(R.id.label_settings, 9);
    sViewsWithIds.put(R.id.swt_2_sided, 10);
    sViewsWithIds.put(R.id.swt_original_is_landscape, 11);
  }

  private long mDirtyFlags = -1L;

  public ActivityScanJobContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the highest slot index, 11, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityScanJobContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A row slot is wrapped only when present, so a null slot becomes a null binding instead of
    // calling bind on null. For example, slot 5 becomes colorLayout and slot 7 becomes
    // originalSize.
    super(bindingComponent, root, 0
        , bindings[5] != null ? ScanFileLayoutBinding.bind((View) bindings[5]) : null
        , (LinearLayout) bindings[1]
        , bindings[2] != null ? ScanFileLayoutBinding.bind((View) bindings[2]) : null
        , bindings[3] != null ? ScanFileLayoutBinding.bind((View) bindings[3]) : null
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , bindings[7] != null ? ScanFileLayoutBinding.bind((View) bindings[7]) : null
        , bindings[4] != null ? ScanFileLayoutBinding.bind((View) bindings[4]) : null
        , (ConstraintLayout) bindings[0]
        , bindings[6] != null ? ScanFileLayoutBinding.bind((View) bindings[6]) : null
        , (SwitchMaterial) bindings[10]
        , (SwitchMaterial) bindings[11]
        );
    // Both layout containers lose their tags after mapping; setRootTag then records this binding
    // on the root.
    this.contentRoot.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so any id is reported as set and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag, which makes hasPendingBindings return false afterward.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
