/*
 * Concrete binding for the Wi-Fi direct layout. The public constructor has mapBindings collect the
 * root and the four id-mapped views into a five-slot array, and the private constructor passes
 * them to the parent in its parameter order. The layout has no variables or expressions, so the
 * dirty flag only records that a rebind was requested, and executeBindings just clears it.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class SetupPrinterWifiDirectBindingImpl extends SetupPrinterWifiDirectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each number is the view's slot in the array from mapBindings; slot 0 holds the root, so
    // id-mapped views start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.connectionStatusIcon, 1);
    sViewsWithIds.put(R.id.info_message_tv, 2);
    sViewsWithIds.put(R.id.btn_continue, 3);
    sViewsWithIds.put(R.id.dialog_progress_view, 4);
  }
  /**
   * Starts at -1, with all bits set, so the binding reads as pending even before the constructor's
   * invalidateAll sets it to exactly 0x1.
   */
  private long mDirtyFlags = -1;

  public SetupPrinterWifiDirectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the array size: the root in slot 0 plus the four views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SetupPrinterWifiDirectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the tag mapBindings read on the root; setRootTag then stores this binding on the root
    // view.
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

  /**
   * Returns true for any id without storing the value, since the layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With no expressions to evaluate, only the flag is cleared, which makes hasPendingBindings
   * return false until the next invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
