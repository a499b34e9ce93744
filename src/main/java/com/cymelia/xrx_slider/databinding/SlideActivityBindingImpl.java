/*
 * Implements the slide_activity binding by recording changes as bits in mDirtyFlags and applying
 * them to the views in executeBindings. setData and observable changes to the model's
 * fabButtonText field set bits and request a rebind. executeBindings then takes the mask and
 * clears it under the lock. It re-reads fabButtonText, re-registers it as local field 0 and writes
 * its current string to the FAB. Only the FAB's text is bound; the other views are just exposed.
 */
package com.cymelia.xrx_slider.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.xrx_slider.BR;
import com.cymelia.xrx_slider.R;

public class SlideActivityBindingImpl extends SlideActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that carry no binding expression to their slots in the
        // bindings array. Slots 0 and 1 (the root and the FAB) are found through their tags, which
        // the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.dotsIndicator, 5);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public SlideActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the inflated tree: the root, the FAB, then the
        // four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlideActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields this binding can watch, matching the single
        // registration slot 0 that fabButtonText uses.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.fab.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the initial model, possibly
        // null, into the FAB.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any other bits. Any bit within 0x7 makes executeBindings
                // redo the whole FAB update, so no pending change is lost.
                mDirtyFlags = 0x4L;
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
        // Returns false for any variable id other than data, telling the caller this layout does
        // not declare it.
        if (BR.data == variableId) {
            setData((com.cymelia.xrx_slider.viewModel.SlideActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.cymelia.xrx_slider.viewModel.SlideActivityViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Flag 0x2 records that the model object itself was replaced. mData is written before
            // the flag, so a pass triggered by the flag sees the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the fabButtonText ObservableField registered in executeBindings, and
                // it is the only slot.
                return onChangeDataFabButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataFabButtonText(androidx.databinding.ObservableField<java.lang.String> DataFabButtonText, int fieldId) {
        // ObservableField notifies with BR._all, so any change to its value sets flag 0x1.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the mask under the lock lets changes that arrive during this
            // pass set new bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataFabButtonTextGet = null;
        com.cymelia.xrx_slider.viewModel.SlideActivityViewModel data = mData;
        androidx.databinding.ObservableField<java.lang.String> dataFabButtonText = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (data != null) {
                    // read data.fabButtonText
                    dataFabButtonText = data.getFabButtonText();
                }
                // Runs even when the field is null, so the listener on a previous model's field is
                // dropped. Without it, a replaced model would keep triggering rebinds.
                updateRegistration(0, dataFabButtonText);


                if (dataFabButtonText != null) {
                    // read data.fabButtonText.get()
                    dataFabButtonTextGet = dataFabButtonText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or a null field leaves dataFabButtonTextGet null, and that null is
            // passed as the FAB text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fab, dataFabButtonTextGet);
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.fabButtonText
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
