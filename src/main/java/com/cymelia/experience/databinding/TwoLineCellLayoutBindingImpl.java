/*
 * Binds an observable TwoLineCellViewModel to a row's title and subtitle in both directions.
 * setData registers this binding as a listener on the view model, so its change notices arrive at
 * onFieldChange and set per-property bits in mDirtyFlags_0. executeBindings then re-reads and
 * writes only the text views whose bits are set. Edits typed into either TextView flow back
 * through the inverse listeners to setTitle or setSubtitle. The icon, show-or-hide image and
 * divider are only exposed as fields; nothing here binds them.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class TwoLineCellLayoutBindingImpl extends TwoLineCellLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the icon, the toggle image and the divider are found by id, at slots 3 to 5. Slots
        // 0 to 2 are the root, the title and the subtitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 3);
        sViewsWithIds.put(R.id.iv_show_or_hide_data, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // listeners
    @Nullable
    private InverseBindingListener subtitleTvandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the subtitle text and hands it to setSubtitle, dropping the edit while no view
        // model is set.
        @Override
        public void onChange() {
            // Inverse of data.subtitle
            //         is data.setSubtitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(subtitleTv);
            // localize variables for thread safety
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {

                data.setSubtitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    @Nullable
    private InverseBindingListener titleTvandroidTextAttrChanged = new InverseBindingListener() {
        // Title counterpart of the listener above, ending in setTitle.
        @Override
        public void onChange() {
            // Inverse of data.title
            //         is data.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleTv);
            // localize variables for thread safety
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {

                data.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public TwoLineCellLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TwoLineCellLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives slot 0, which setData fills with the view model through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the three tagged views have their tags cleared; the id-mapped views are found
        // without one.
        this.rootView.setTag(null);
        this.subtitleTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 alone selects every branch in executeBindings, since the masks 0xb and
                // 0xd both contain it. The first pass therefore sets both texts and attaches the
                // watchers.
                mDirtyFlags_0 = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags_0 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id for the data variable in this layout; other ids return false.
        if (4 == variableId) {
            setData((com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel Data) {
        // Moves the listener in slot 0 from the previous view model to the new one before the
        // value is stored.
        updateRegistration(0, (com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel) Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 falls in both text masks, so a new view model refreshes the title and subtitle
            // but does not reattach the watchers.
            mDirtyFlags_0 |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field.
                return onChangeData((com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel Data, int fieldId) {
        // fieldId 0 marks the whole view model (0x1). fieldIds 25 and 21 mark only the title (0x2)
        // and subtitle (0x4) bits. Any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags_0 |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags_0 |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags_0 |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a notice arriving mid-pass sets fresh bits for
            // the next pass.
            dirtyFlags = mDirtyFlags_0;
            mDirtyFlags_0 = 0;
        }

        com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel data = mData;
        java.lang.String dataSubtitle = null;
        java.lang.String dataTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a title-only notice leaves 0x2. 0x2 & 0xb is non-zero but 0x2 & 0xd is
            // zero, so only getTitle is called and only titleTv is written.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (data != null) {
                        // read data.title
                        dataTitle = data.getTitle();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (data != null) {
                        // read data.subtitle
                        dataSubtitle = data.getSubtitle();
                    }
            }
        }
        // Gated by the same mask as the read. The null default of dataSubtitle is therefore
        // written only when the subtitle was actually read, or when the view model itself is null.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, dataSubtitle);
        }
        // Set only by invalidateAll, so the watchers are attached on the first pass and after each
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subtitleTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subtitleTvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTvandroidTextAttrChanged);
        }
        // With a null view model, dataTitle stays null and that is what titleTv receives.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags_0 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.title
        flag 2 (0x4L): data.subtitle
        flag 3 (0x8L): null
    flag mapping end*/
}
