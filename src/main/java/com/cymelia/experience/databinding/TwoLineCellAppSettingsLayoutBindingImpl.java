/*
 * Binds a SmallCardContent model to an app-settings row: an icon with a background, a title, and a
 * subtitle that is hidden when it has no value. Views are located once in the constructor. After
 * that, setModel or invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings later copies the model into the views. Two inverse listeners are attached on the
 * first binding pass and push edited TextView text back into the model through its setters.
 * Changes made inside the model after it is set are not observed; only another setModel or
 * invalidateAll refreshes the views.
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

public class TwoLineCellAppSettingsLayoutBindingImpl extends TwoLineCellAppSettingsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id go to binding slots 4 to 7 of the eight passed to
        // mapBindings. Slots 0 to 3 hold the four views whose tags the constructor clears: the
        // root, the icon, the title and the subtitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_icon, 4);
        sViewsWithIds.put(R.id.icon_arrow, 5);
        sViewsWithIds.put(R.id.barier, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    // listeners
    @Nullable
    private InverseBindingListener subtitleTvandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the current subtitle text and writes it to the model through setSubTitle. The
        // model is copied to a local first, and while it is null the edit is dropped rather than
        // stored.
        @Override
        public void onChange() {
            // Inverse of model.subTitle
            //         is model.setSubTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(subtitleTv);
            // localize variables for thread safety
            // model
            com.cymelia.experience.ui.viewmodel.SmallCardContent model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setSubTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same inverse path for titleTv, ending in setTitle. It only fires once executeBindings has
     * attached it, on a pass where flag 0x2 is dirty.
     */
    @Nullable
    private InverseBindingListener titleTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.title
            //         is model.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleTv);
            // localize variables for thread safety
            // model
            com.cymelia.experience.ui.viewmodel.SmallCardContent model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public TwoLineCellAppSettingsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an eight-slot array: tagged views at
        // their layout indices, and id-mapped views at the slots set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TwoLineCellAppSettingsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so this binding registers no property
        // listeners. The argument order must match the base constructor, e.g. bindings[3] is the
        // subtitle and bindings[2] the title.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to locate views during mapping are cleared once the views sit in fields.
        // The root is then tagged with this binding.
        this.iconIv.setTag(null);
        this.rootView.setTag(null);
        this.subtitleTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Requests the first pass, which fills the views from the (possibly still null) model and
        // attaches both inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only flag 0x2 is set, yet it falls inside the 0x3 mask
                // in executeBindings, so one pass refreshes every value and also reattaches the
                // text watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, including the state right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id for model in this layout; any other id is refused by returning
        // false.
        if (16 == variableId) {
            setModel((com.cymelia.experience.ui.viewmodel.SmallCardContent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cymelia.experience.ui.viewmodel.SmallCardContent Model) {
        this.mModel = Model;
        synchronized(this) {
            // A new model marks only flag 0x1. That refreshes every value but leaves the text
            // watchers as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setModel that runs during this
            // pass therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.cymelia.experience.ui.viewmodel.SmallCardContent
        com.cymelia.experience.ui.viewmodel.SmallCardContent model = mModel;
        // variable model.iconBackgroundDrawable
        int iconBackground = 0;
        // variable model.title
        java.lang.String modelTitle = null;
        // variable model.subTitle
        java.lang.String modelSubTitle = null;
        // variable model.iconDrawable
        int iconDrawable = 0;
        // variable model.subTitle != null ? View.VISIBLE : View.GONE
        int modelSubTitleVisibility = 0;
        // variable model.subTitle != null
        boolean modelSubTitleNotNull = false;

        // With a null model the defaults stand: zero resource ids, null title and subtitle, and
        // the subtitle hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.iconBackgroundDrawable
                    iconBackground = model.getIconBackgroundDrawable();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.subTitle
                    modelSubTitle = model.getSubTitle();
                    // read model.iconDrawable
                    iconDrawable = model.getIconDrawable();
                }
                modelSubTitleNotNull = modelSubTitle != null;

                dirtyFlags |= modelSubTitleNotNull ? 0x8L : 0x4L;
            // Any non-null subtitle shows the line. For example, an empty string "" gives VISIBLE,
            // while null gives GONE.
            modelSubTitleVisibility = ((modelSubTitleNotNull) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Both resource ids are handed to UiUtils as they are, including 0 when no model is
            // set.
            com.cymelia.experience.ui.utils.UiUtils.setBackgroundResource(this.iconIv, iconBackground);
            com.cymelia.experience.ui.utils.UiUtils.setImageResource(this.iconIv, iconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, modelSubTitle);
            this.subtitleTv.setVisibility(modelSubTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, modelTitle);
        }
        // Only invalidateAll sets 0x2, so the watchers are attached on the first pass and after
        // each invalidateAll, not on every setModel.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subtitleTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subtitleTvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTvandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.subTitle == null
        flag 3 (0x8L): model.subTitle != null
    flag mapping end*/
}
