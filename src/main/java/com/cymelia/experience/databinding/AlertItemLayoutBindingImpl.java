/*
 * Concrete data binding for alert_item_layout that copies an AlertsModel's fault name, description
 * and image into the views. setModel stores the model, sets dirty flag 0x1 and requests a rebind.
 * executeBindings later takes and clears the flags under the lock, and when either the model flag
 * or the invalidate-all flag 0x2 is set, it pushes the model's values to the two TextViews and the
 * icon. After construction, mDirtyFlags is shared by the setters and the binding pass and is read
 * or written only inside synchronized blocks.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public class AlertItemLayoutBindingImpl extends AlertItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only alert_help is located by ID, into slot 4. Slots 0 to 3 are found through their
        // binding tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.alert_help, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AlertItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: root 0, settingsIcon 1, faultName 2, faultDescription 3, alertHelp
        // 4, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AlertItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has nothing to react to and
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.faultDescription.setTag(null);
        this.faultName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsIcon.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the views receive values even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone already passes the 0x3 mask in
                // executeBindings, so every view is rewritten.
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
        // 16 is the ID this class treats as model, the same value it reports through
        // notifyPropertyChanged. Any other ID leaves state untouched and returns false.
        if (16 == variableId) {
            setModel((com.cymelia.experience.ui.viewmodel.AlertsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cymelia.experience.ui.viewmodel.AlertsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            // Clearing under the lock means a setModel arriving during this pass sets a new flag
            // and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String modelFaultName = null;
        java.lang.String modelFaultDescription = null;
        // With a null model these defaults are bound as they are: null texts and 0 as the image
        // value.
        int modelFaultImage = 0;
        com.cymelia.experience.ui.viewmodel.AlertsModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.faultName
                    modelFaultName = model.faultName;
                    // read model.faultDescription
                    modelFaultDescription = model.faultDescription;
                    // read model.faultImage
                    modelFaultImage = model.faultImage;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faultDescription, modelFaultDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faultName, modelFaultName);
            com.cymelia.experience.ui.utils.UiUtils.setImageResource(this.settingsIcon, modelFaultImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
