/*
 * Concrete binding for the password dialog. mapBindings fills a thirteen-slot array with the root,
 * one tagged text view and the eleven views listed by id, and the private constructor hands those
 * slots to the parent. invalidateAll sets bit 0x1 and requests a rebind; executeBindings takes and
 * clears the flags under the lock, then, when that bit was set, builds the case-sensitive message
 * from string resources and writes it into caseSensitiveMessage.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class SetupPrinterWifiPasswordDialogBindingImpl extends SetupPrinterWifiPasswordDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 has no entry here: caseSensitiveMessage is found through its binding tag because it
    // carries a layout expression, and slot 0 is the root.
    sViewsWithIds.put(R.id.scroll_container, 2);
    sViewsWithIds.put(R.id.connectionStatusIcon, 3);
    sViewsWithIds.put(R.id.info_message_tv, 4);
    sViewsWithIds.put(R.id.ssid_display_tv, 5);
    sViewsWithIds.put(R.id.ssid_input_layout_til, 6);
    sViewsWithIds.put(R.id.ssid_input_et, 7);
    sViewsWithIds.put(R.id.password_input_layout_til, 8);
    sViewsWithIds.put(R.id.password_input_et, 9);
    sViewsWithIds.put(R.id.dialog_progress_view, 10);
    sViewsWithIds.put(R.id.guideline, 11);
    sViewsWithIds.put(R.id.txt_ssid_name_not_visible, 12);
  }
  /**
   * Set to -1 so that every bit reads as dirty until the constructor's invalidateAll sets it to
   * 0x1.
   */
  private long mDirtyFlags = -1;

  public SetupPrinterWifiPasswordDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: root at 0, the tagged message view at 1, and ids mapped to 2 through 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private SetupPrinterWifiPasswordDialogBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.ProgressBar) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[6]
        , (android.widget.Button) bindings[12]
        );
    // Both tagged views lose their binding tags once the array is built; setRootTag then stores
    // this binding on the root.
    this.caseSensitiveMessage.setTag(null);
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks bit 0x1 dirty so the first executeBindings fills in the message text.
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
   * Reports every variable as set and stores nothing, since this layout declares no variables.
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

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared inside the lock so a concurrent invalidateAll is kept for
    // the next pass instead of being lost, and the view work runs outside the lock.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Bit 0x1 is the only flag; it is set by invalidateAll, so the text is rebuilt once after
        // construction and again after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // The inner String.format fills the SDE_PCTPCTCASE_SENSITIVE format with the Wi-Fi
            // direct name and password strings, and the outer one places that result and
            // SDE_THEY_MAY_INCLUDE into the two_sentence format; all come from the view's own
            // Resources, so the current locale applies.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caseSensitiveMessage, String.format(this.caseSensitiveMessage.getResources().getString(R.string.two_sentence),
                String.format(this.caseSensitiveMessage.getResources().getString(R.string.SDE_PCTPCTCASE_SENSITIVE),
                this.caseSensitiveMessage.getResources().getString(R.string.SDE_WIFI_DIRECT_NAME),
                this.caseSensitiveMessage.getResources().getString(R.string.SDE_PASSWORD)),
                this.caseSensitiveMessage.getResources().getString(R.string.SDE_THEY_MAY_INCLUDE)));
        }
  }
}
