/*
 * Binds the product registration info layout by placing its twelve views into an array and handing
 * them to the base binding's fields. There are no variables or expressions, so the dirty flag is
 * the only state. The constructor maps the views through sViewsWithIds, tags the root and calls
 * invalidateAll, which sets the flag and schedules a rebind. executeBindings later resets the flag
 * to zero, after which hasPendingBindings reports false.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;

public class ActivityProductRegistrationInfoBindingImpl extends ActivityProductRegistrationInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; slot 0 holds the root
        // NestedScrollView, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.productRegister, 2);
        sViewsWithIds.put(R.id.productRegisterSubtitle, 3);
        sViewsWithIds.put(R.id.ivProductRegister, 4);
        sViewsWithIds.put(R.id.middleLayout, 5);
        sViewsWithIds.put(R.id.txtPrinterWebPara1, 6);
        sViewsWithIds.put(R.id.txtPrinterWebPara2, 7);
        sViewsWithIds.put(R.id.txtPrinterWebPara3, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.btnRegister, 10);
        sViewsWithIds.put(R.id.btnCancelPrinterWeb, 11);
    }

    /**
     * All bits are set at construction so the binding starts out needing a pass; invalidateAll
     * then narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityProductRegistrationInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 to 11, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityProductRegistrationInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound. Each slot is cast to the
        // view type the base class expects; for example slot 10 becomes btnRegister and slot 11
        // becomes btnCancelPrinterWeb.
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[9]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[10]
            , (ImageView) bindings[4]
            , (LinearLayoutCompat) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (NestedScrollView) bindings[0]
            , (CardView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Clears the root view's tag after mapping; setRootTag then records this binding on the
        // root so it can be looked up from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also use under
        // the same monitor.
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
        // No variables are declared, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag, because there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
