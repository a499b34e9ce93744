/*
 * Concrete binding for the printer summary layout that wires the complete-setup button to the
 * summary view model. The constructor looks up the views, creates one click callback with source
 * id 1, and calls invalidateAll, so the first executeBindings attaches that callback to
 * completeSetupBtn. Dirty bit 0x1 marks a new or changed summary and bit 0x2 marks a full
 * invalidation; only 0x2 leads to view work. A click reaches _internalCallbackOnClick, which reads
 * mSummary at click time, so replacing the view model later needs no listener change.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class FragmentSetupNewPrinterSummaryBindingImpl extends FragmentSetupNewPrinterSummaryBinding implements com.cymelia.experience.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are found by id. Slot 0, the SwipeRefreshLayout root, and slot 1, the
        // button, are found by binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.root_view, 2);
        sViewsWithIds.put(R.id.constraint_view, 3);
        sViewsWithIds.put(R.id.rv_setup_summary, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSetupNewPrinterSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, covering slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSetupNewPrinterSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves observable slot 0, which setSummary uses in updateRegistration.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.completeSetupBtn.setTag(null);
        this.swipeRefreshContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cymelia.experience.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag executeBindings checks before attaching the click listener, so
                // the first pass always wires the button.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 22 is the id of the "summary" variable
        if (22 == variableId) {
            setSummary((com.cymelia.experience.ui.viewmodel.SetupPrinterSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSummary(@Nullable com.cymelia.experience.ui.viewmodel.SetupPrinterSummaryViewModel Summary) {
        // Registers the new object in observable slot 0 and drops the previous one, so later
        // changes arrive at onFieldChange with localFieldId 0. Passing null just unregisters.
        updateRegistration(0, Summary);
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        // Sets dirty bit 0x1 and requests a rebind. executeBindings does no view work for that bit
        // alone, because the click path reads mSummary directly.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other id returns false and triggers no
                // rebind.
                return onChangeSummary((com.cymelia.experience.ui.viewmodel.SetupPrinterSummaryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the all-properties signal marks the binding dirty and returns true. A single-property
     * change returns false because no view here shows a summary property.
     */
    private boolean onChangeSummary(com.cymelia.experience.ui.viewmodel.SetupPrinterSummaryViewModel Summary, int fieldId) {
        // 0 means every property of the observed object changed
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock keeps any flag set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cymelia.experience.ui.viewmodel.SetupPrinterSummaryViewModel summary = mSummary;
        // A summary-only change (0x1) skips this, since the listener already points at the
        // callback that reads mSummary live.
        if ((dirtyFlags & 0x2L) != 0) {
            this.completeSetupBtn.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cymelia.experience.ui.viewmodel.SetupPrinterSummaryViewModel summary = mSummary;
        // summary != null
        boolean summaryJavaLangObjectNull = false;



        // mSummary is read once into a local and checked, so a click before any view model is set,
        // or after null is set, does nothing instead of throwing. sourceId goes unchecked because
        // 1 is the only callback this binding creates.
        summaryJavaLangObjectNull = (summary) != (null);
        if (summaryJavaLangObjectNull) {



            summary.completeSetup(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): null
    flag mapping end*/
}
