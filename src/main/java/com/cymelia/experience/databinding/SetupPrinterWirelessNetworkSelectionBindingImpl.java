/*
 * Concrete binding for the network selection layout. mapBindings gathers the root and four
 * id-mapped views into a five-slot array, the private constructor casts each slot to its parent
 * field, and invalidateAll marks the binding dirty. Since the layout has no variables or
 * expressions, executeBindings has nothing to write and only clears the flag.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class SetupPrinterWirelessNetworkSelectionBindingImpl extends SetupPrinterWirelessNetworkSelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Numbers are slots in the mapBindings array; slot 0 is the NestedScrollView root.
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.center_guide_line, 2);
    sViewsWithIds.put(R.id.home_wifi_btn, 3);
    sViewsWithIds.put(R.id.use_different_wifi_btn, 4);
  }
  /**
   * -1 sets every bit, so the binding counts as pending before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1;

  public SetupPrinterWirelessNetworkSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 covers the root plus the four views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SetupPrinterWirelessNetworkSelectionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        );
    // The root's binding tag is cleared after mapping, and setRootTag then records this binding on
    // the root view.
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
   * Accepts any variable id and returns true without storing anything, since the layout declares
   * no variables.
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
   * Only resets the flag, so hasPendingBindings returns false until invalidateAll runs again.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
