/*
 * Binds a LargeCardOptionModel to a dashboard card row made of six views: a card root, two image
 * views, an icon container and two text views. The constructor collects the views, clears their
 * lookup tags, marks everything dirty and asks for a rebind. setDashboardOption stores the model
 * and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings, run later by the
 * binding library, takes and clears those bits under the instance lock, reads each model property
 * once and pushes all derived values to the views in one batch.
 */
package com.cymelia.experience.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;

public class ListItemDeviceDashboardBindingImpl extends ListItemDeviceDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views referenced only by id, so mapBindings works
        // from the six tagged views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemDeviceDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array in which each bound view sits at its own index; the
        // private constructor below unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemDeviceDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order is 0 root CardView, 1 background image, 2 icon container, 3 option icon, 4
        // title text, 5 description text. The 0 passed first means no observable local fields are
        // tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (CardView) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the tags through which mapBindings located each view, so those tag values don't
        // stay on the views.
        this.ivBg.setTag(null);
        this.ivOption.setTag(null);
        this.layoutIcon.setTag(null);
        this.listItem.setTag(null);
        this.txtItemDescription.setTag(null);
        this.txtItemName.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Forces the first pass to bind every view even though no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. executeBindings tests the mask 0x3, so this bit
                // alone rebinds every view, just as a model change (0x1) does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings clears the bits, and any setter
            // or invalidateAll call makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts; any other id is ignored and reported
        // with false.
        if (1 == variableId) {
            setDashboardOption((LargeCardOptionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDashboardOption(@Nullable LargeCardOptionModel DashboardOption) {
        // The field is written outside the lock; only the dirty-bit update is synchronized against
        // executeBindings taking the flags.
        this.mDashboardOption = DashboardOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 1 are told at once, but the views themselves change only when the
        // scheduled executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported as handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a setter that runs during binding
        // sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values used when the model is null: alpha 0.5, one description line, no
        // drawables or text, and a hidden description, because TextUtils.isEmpty(null) is true.
        float DashboardOptionCardOpacity = 0f;
        int DashboardOptionMaxLines = 0;
        float DashboardOptionAlpha = 0f;
        Drawable DashboardOptionIconBgColor = null;
        boolean TextUtilsIsEmptyDashboardOptionDescription = false;
        String DashboardOptionDescription = null;
        Drawable DashboardOptionImageIcon = null;
        String DashboardOptionTitle = null;
        boolean DashboardOptionEnabled = false;
        LargeCardOptionModel DashboardOption = this.mDashboardOption;
        int DashboardOptionDescriptionVisibility = 0;
        boolean DashboardOptionIsAllowMultiLinedDescription = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model skips every read, so the views are reset to the defaults above
                // rather than keeping the previous values.
                if (DashboardOption != null) {
                    // read DashboardOption.getCardOpacity()
                    DashboardOptionCardOpacity = DashboardOption.getCardOpacity();
                    // read DashboardOption.getDescription()
                    DashboardOptionDescription = DashboardOption.getDescription();
                    // read DashboardOption.isEnabled()
                    DashboardOptionEnabled = DashboardOption.isEnabled();
                    // read DashboardOption.getImageIcon()
                    DashboardOptionImageIcon = DashboardOption.getImageIcon();
                    // read DashboardOption.isAllowMultiLinedDescription()
                    DashboardOptionIsAllowMultiLinedDescription = DashboardOption.isAllowMultiLinedDescription();
                    // read DashboardOption.getIconBgColor()
                    DashboardOptionIconBgColor = DashboardOption.getIconBgColor();
                    // read DashboardOption.getTitle()
                    DashboardOptionTitle = DashboardOption.getTitle();
                }
            // These bits record which branch of each condition was taken, following the flag
            // mapping at the end of the class. They change only the local copy, not mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(DashboardOptionEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(DashboardOptionIsAllowMultiLinedDescription) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read TextUtils.isEmpty(DashboardOption.getDescription())
                TextUtilsIsEmptyDashboardOptionDescription = TextUtils.isEmpty(DashboardOptionDescription);
                // read DashboardOption.isEnabled() ? 1.0f : 0.5f
                DashboardOptionAlpha = DashboardOptionEnabled ? 1.0f : 0.5f;
                // read DashboardOption.isAllowMultiLinedDescription() ? 2 : 1
                DashboardOptionMaxLines = DashboardOptionIsAllowMultiLinedDescription ? 2 : 1;
            if((dirtyFlags & 0x3L) != 0) {
                if(TextUtilsIsEmptyDashboardOptionDescription) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read TextUtils.isEmpty(DashboardOption.getDescription()) ? View.GONE : View.VISIBLE
                DashboardOptionDescriptionVisibility = TextUtilsIsEmptyDashboardOptionDescription ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon background drawable is used twice: as the image of ivBg and as the
            // background of layoutIcon.
            ImageViewBindingAdapter.setImageDrawable(this.ivBg, DashboardOptionIconBgColor);
            ImageViewBindingAdapter.setImageDrawable(this.ivOption, DashboardOptionImageIcon);
            ViewBindingAdapter.setBackground(this.layoutIcon, DashboardOptionIconBgColor);
            // The enabled state and the card opacity reach the card through two UiUtils helpers.
            UiUtils.setEnableOrDisableCard(this.listItem, DashboardOptionEnabled);
            UiUtils.setCardOpacity(this.listItem, DashboardOptionCardOpacity);
            // The limit is 2 lines when the model allows multi-line descriptions and 1 otherwise;
            // a GONE description still receives its text.
            this.txtItemDescription.setMaxLines(DashboardOptionMaxLines);
            this.txtItemDescription.setVisibility(DashboardOptionDescriptionVisibility);
            TextViewBindingAdapter.setText(this.txtItemDescription, DashboardOptionDescription);
            // Both text views follow the model's enabled flag.
            this.txtItemDescription.setEnabled(DashboardOptionEnabled);
            TextViewBindingAdapter.setText(this.txtItemName, DashboardOptionTitle);
            this.txtItemName.setEnabled(DashboardOptionEnabled);
        // View.setAlpha exists only from API 11, so on older builds the dimming (0.5 when
        // disabled, 1.0 when enabled) is skipped.
        if (getBuildSdkInt() >= 11) {

            this.ivBg.setAlpha(DashboardOptionAlpha);
            this.layoutIcon.setAlpha(DashboardOptionAlpha);
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dashboardOption
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(dashboardOption.getDescription()) == false
        flag 3 (0x8L): TextUtils.isEmpty(dashboardOption.getDescription()) == true
        flag 4 (0x10L): dashboardOption.isEnabled() == false
        flag 5 (0x20L): dashboardOption.isEnabled() == true
        flag 6 (0x40L): dashboardOption.isAllowMultiLinedDescription() == false
        flag 7 (0x80L): dashboardOption.isAllowMultiLinedDescription() == true
    flag mapping end*/
    //end
}
