/*
 * Binds a TwoLineCellViewModel's title to titleTv in both directions. setData registers the model
 * in observed slot 0, so its property notices reach onFieldChange and set dirty bits.
 * executeBindings then writes the title into the view. In the other direction, a text watcher
 * installed on a full pass calls titleTvandroidTextAttrChanged, which copies the view's text back
 * through setTitle.
 */
package com.cymelia.experience.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;

public class OneLineCellLayoutBindingImpl extends OneLineCellLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 and 3 of the bindings array hold icon_iv and divider. No binding sets these views,
     * but the superclass still stores them as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener titleTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called for text changes in titleTv. With no model set, the new text is not stored
        // anywhere.
        @Override
        public void onChange() {
            // Inverse of data.title
            java.lang.String dataTitle = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleTv);
            // data
            com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data != null
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {



                // data.title = (dataTitle)
                data.setTitle(((java.lang.String) (dataTitle)));
            }
        }
    };

    /**
     * mapBindings fills four slots: slot 0 is the root ConstraintLayout, slot 1 is titleTv, and
     * slots 2 and 3 come from sViewsWithIds.
     */
    public OneLineCellLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OneLineCellLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootView.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for executeBindings both to write the title and to install
                // the text watcher.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the id setData notifies. Any other id returns false.
        if (4 == variableId) {
            setData((com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel Data) {
        // Registers the new model in slot 0 before storing it, so its change notices arrive
        // through onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel Data, int fieldId) {
        // Field id 0 sets 0x1 and field id 25 sets 0x2. Both fall under the 0x7 mask, so either
        // one rewrites the title. Other field ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a notice during this pass schedules a
        // pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel data = mData;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null model leaves dataTitle null, and that null is what gets written to
                // titleTv.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, dataTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when 0x4 is set, as by the constructor's invalidateAll. The three null
            // callbacks mean only the inverse listener hears text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTvandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
