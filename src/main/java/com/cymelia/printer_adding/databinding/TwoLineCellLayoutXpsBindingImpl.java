/*
 * Keeps the title and subtitle TextViews of the two-line cell in sync with a TwoLineCellViewModel
 * in both directions. setData registers the model as observed field 0 and marks it dirty. Property
 * notifications from the model reach onFieldChange, which forwards to onChangeData, and that
 * method sets one dirty bit per changed property. executeBindings snapshots and clears the bits
 * under the lock, then writes only the affected texts. The first pass after invalidateAll also
 * installs text watchers that copy user edits back into the model's setters.
 */
package com.cymelia.printer_adding.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.printer_adding.BR;
import com.cymelia.printer_adding.R;

public class TwoLineCellLayoutXpsBindingImpl extends TwoLineCellLayoutXpsBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only views without bound expressions. The root (slot 0), titleTv (slot 1) and
     * subtitleTv (slot 2) are found through their binding tags, which is why the constructor
     * clears those three tags.
     */
    private static final SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 3);
        sViewsWithIds.put(R.id.iv_show_or_hide_data, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    /**
     * Dirty bits: 0x1 means the model was replaced or reported all properties changed, 0x2 means
     * title changed, 0x4 means subtitle changed, and 0x8 means a full pass requested by
     * invalidateAll. The starting value of -1 marks everything pending.
     */
    private long mDirtyFlags = -1L;

    public TwoLineCellLayoutXpsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The local field count of 1 reserves observation slot 0 for the view model.
     */
    private TwoLineCellLayoutXpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        //5 is divider
        super(bindingComponent, root, 1
                , (View) bindings[5]
                , (AppCompatImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootView.setTag(null);
        this.subtitleTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x8. That bit is inside both masks 0xb and 0xd, so the pass refreshes both
            // texts and also installs the text watchers; setData alone never reinstalls them.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.data, telling the caller this layout has no such
        // variable.
        if (BR.data == variableId) {
            setData((com.cymelia.printeradding.ui.viewmodel.TwoLineCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.cymelia.printeradding.ui.viewmodel.TwoLineCellViewModel Data) {
        // Moves observation slot 0 to the new model, so notifications from the previous model stop
        // and the new model's arrive as localFieldId 0; a null model just unregisters the previous
        // one.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that data changed; requestRebind schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.cymelia.printeradding.ui.viewmodel.TwoLineCellViewModel) object, fieldId);
        }
        return false;
    }
    @SuppressWarnings("unchecked")
    private boolean onChangeData(com.cymelia.printeradding.ui.viewmodel.TwoLineCellViewModel Data, int fieldId) {
        // BR._all is handled like replacing the model: bit 0x1 refreshes both texts. Returning
        // true makes the binding request a rebind, while false for any other property causes none.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSubtitle = null;
        java.lang.String dataTitle = null;
        // Reads mData once, so both getters and the null checks use the same object even if
        // setData runs meanwhile.
        com.cymelia.printeradding.ui.viewmodel.TwoLineCellViewModel data = mData;

        // 0xf is the union of all four bits, so this skips the reads when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a subtitle-only change leaves the flags at 0x4. Since 0x4 & 0xb is 0, the
            // title is neither read nor set, while 0x4 & 0xd is 0x4, so the subtitle is read and
            // applied. With no model, the text is set to null.
            if (((dirtyFlags & 0xbL) != 0)) {
                    if (data != null) {
                        // read data.title
                        dataTitle = data.getTitle();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {
                    if (data != null) {
                        // read data.subtitle
                        dataSubtitle = data.getSubtitle();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // writing the model's value back does not trigger the watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, dataSubtitle);
        }
        // Only the invalidateAll pass (bit 0x8) installs the watchers, so each TextView gets
        // exactly one listener per full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subtitleTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subtitleTvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTvandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, dataTitle);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener subtitleTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the subtitle view's text changes: reads the current text and passes it to
        // setSubtitle, doing nothing while no model is set.
        @Override
        public void onChange() {
            // Inverse of data.subtitle
            //         is data.setSubtitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(subtitleTv);
            // localize variables for thread safety
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.cymelia.printeradding.ui.viewmodel.TwoLineCellViewModel data = mData;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setSubtitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener titleTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same as the subtitle listener, but copies titleTv's text into setTitle.
        @Override
        public void onChange() {
            // Inverse of data.title
            //         is data.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleTv);
            // localize variables for thread safety
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.cymelia.printeradding.ui.viewmodel.TwoLineCellViewModel data = mData;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
