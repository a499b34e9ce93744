/*
 * Concrete binding for the scan job screen that attaches the included content layout as a child
 * binding. It forwards invalidation, pending-binding checks, the lifecycle owner and rebinds to
 * that child. The constructor maps three views, registers includeContent as contained and calls
 * invalidateAll. executeBindings clears this binding's flags and then runs the child's bindings.
 * Change notices from the child arrive at local field 0 and set bit 0x1.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;

public class ActivityScanJobBindingImpl extends ActivityScanJobBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: 0 is the root, 1 the included activity_scan_job_content and 2 the fab.
    // setIncludes at index 0 places the include directly under the root view.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"activity_scan_job_content"},
        new int[] {1},
        new int[] {R.layout.activity_scan_job_content});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fab, 2);
  }

  /**
   * Bit 0x1 marks a change reported by includeContent, and bit 0x2 marks a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ActivityScanJobBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityScanJobBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves slot 0 for includeContent, matching the case in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (ExtendedFloatingActionButton) bindings[2]
        , (ActivityScanJobContentBinding) bindings[1]
        , (CoordinatorLayout) bindings[0]
        );
    // Registers the child with this binding so that a rebind the child requests is routed through
    // this one.
    setContainedBinding(this.includeContent);
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidates the child as well, so a single call refreshes both bindings.
    includeContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, so callers only need to ask the parent.
    if (includeContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout uses the same lifecycle owner.
    includeContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is includeContent. Any other slot returns false, so no rebind is scheduled.
        return onChangeIncludeContent((ActivityScanJobContentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeContent(
      ActivityScanJobContentBinding includeContent,
      int fieldId) {
    // field id 0 means all fields of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the child's bindings after clearing this binding's flags, so the child's views update
    // in the same pass.
    executeBindingsOn(includeContent);
  }
}
