package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

/**
 * Binding for activity_information. Dirty bit 0x1 is data and 0x2 a full invalidate; either one
 * rebinds the title texts, their text appearances and the icon.
 */
public class ActivityInformationBindingImpl extends ActivityInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bullet_points, 5);
        sViewsWithIds.put(R.id.action_layout, 6);
        sViewsWithIds.put(R.id.information_progress, 7);
        sViewsWithIds.put(R.id.information_progress_text, 8);
        sViewsWithIds.put(R.id.grouped_view_helper, 9);
        sViewsWithIds.put(R.id.grouped_view_progress, 10);
    }
    private long mDirtyFlags = -1L;

    public ActivityInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.informationIcon.setTag(null);
        this.informationLargeTitle.setTag(null);
        this.informationSubTitle.setTag(null);
        this.informationTitle.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (4 == variableId) {
            setData((com.cymelia.experience.ui.datamodel.InformationScreenModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.cymelia.experience.ui.datamodel.InformationScreenModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLargeTitle = null;
        int dataLargeStyle = 0;
        android.graphics.drawable.Drawable dataInfoIcon = null;
        java.lang.String dataTitle = null;
        int dataTitleStyle = 0;
        java.lang.String dataSubTitle = null;
        int dataSubTitleStyle = 0;
        com.cymelia.experience.ui.datamodel.InformationScreenModel data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.largeTitle
                    dataLargeTitle = data.getLargeTitle();
                    // read data.largeStyle
                    dataLargeStyle = data.getLargeStyle();
                    // read data.infoIcon
                    dataInfoIcon = data.getInfoIcon();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.titleStyle
                    dataTitleStyle = data.getTitleStyle();
                    // read data.subTitle
                    dataSubTitle = data.getSubTitle();
                    // read data.subTitleStyle
                    dataSubTitleStyle = data.getSubTitleStyle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.informationIcon, dataInfoIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.informationLargeTitle, dataLargeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.informationSubTitle, dataSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.informationTitle, dataTitle);
            // Without a model no style is applied, so the views keep their theme appearance.
            if (getBuildSdkInt() >= 23 && data != null) {
                this.informationLargeTitle.setTextAppearance(dataLargeStyle);
                this.informationSubTitle.setTextAppearance(dataSubTitleStyle);
                this.informationTitle.setTextAppearance(dataTitleStyle);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
