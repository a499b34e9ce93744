/*
 * Binds a LargeCardOptionModel to the six views of the large-card row: it sets the title,
 * description, icon, icon background, enabled state and dimming. It follows the same cycle as the
 * dashboard card. Setting the model or calling invalidateAll raises a dirty bit and schedules a
 * rebind, and executeBindings later drains the bits under the lock, reads the model once and
 * applies every value. Unlike the dashboard card, it neither sets a card opacity nor gives the
 * icon container a background.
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

import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;

public class ListItemLargeCardBindingImpl extends ListItemLargeCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, the six views come solely from the tags
        // mapBindings finds.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemLargeCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six views by index, and the private constructor below casts each
        // slot to its declared type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemLargeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map as 0 card root, 1 background image, 2 icon container, 3 option icon, 4
        // title, 5 description. The leading 0 registers no observable fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (CardView) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the lookup tags that mapBindings used to find these views.
        this.ivBg.setTag(null);
        this.ivOption.setTag(null);
        this.layoutIcon.setTag(null);
        this.listItem.setTag(null);
        this.txtItemDescription.setTag(null);
        this.txtItemName.setTag(null);
        // Attaches this binding to the root so that later lookups on the same view return it.
        setRootTag(root);
        // Guarantees a first full pass even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask used by executeBindings, so it rebinds every
                // view without needing a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; the caller gets false for any other id, and nothing is
        // stored.
        if (14 == variableId) {
            setLardCardOptionModel((LargeCardOptionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLardCardOptionModel(@Nullable LargeCardOptionModel LardCardOptionModel) {
        // The model itself is stored without the lock; only the dirty-bit update is guarded.
        this.mLardCardOptionModel = LardCardOptionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 14 matches the id accepted by setVariable, so observers of this property are
        // told of the new model.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never handles a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits together lets a setter that runs mid-pass schedule a
            // new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these defaults apply: no text or drawables, one line, alpha 0.5, and
        // the description GONE because TextUtils.isEmpty(null) is true.
        String LardCardOptionModelDescription = null;
        Drawable LardCardOptionModelImageIcon = null;
        int LardCardOptionModelMaxLines = 0;
        Drawable LardCardOptionModelIconBgColor = null;
        boolean TextUtilsIsEmptyLardCardOptionModelDescription = false;
        float LardCardOptionModelAlpha = 0f;
        String LardCardOptionModelTitle = null;
        LargeCardOptionModel LardCardOptionModel = this.mLardCardOptionModel;
        int LardCardOptionModelDescriptionVisibility = 0;
            boolean LardCardOptionModelEnabled = false;
            boolean LardCardOptionModelIsAllowMultiLinedDescription = false;


        if ((dirtyFlags & 0x3L) != 0) {

                // When the model is null, the reads are skipped and the defaults above overwrite
                // whatever the views showed before.
                if (LardCardOptionModel != null) {
                    // read LardCardOptionModel.isEnabled()
                    LardCardOptionModelEnabled = LardCardOptionModel.isEnabled();
                    // read LardCardOptionModel.getDescription()
                    LardCardOptionModelDescription = LardCardOptionModel.getDescription();
                    // read LardCardOptionModel.getImageIcon()
                    LardCardOptionModelImageIcon = LardCardOptionModel.getImageIcon();
                    // read LardCardOptionModel.isAllowMultiLinedDescription()
                    LardCardOptionModelIsAllowMultiLinedDescription = LardCardOptionModel.isAllowMultiLinedDescription();
                    // read LardCardOptionModel.getIconBgColor()
                    LardCardOptionModelIconBgColor = LardCardOptionModel.getIconBgColor();
                    // read LardCardOptionModel.getTitle()
                    LardCardOptionModelTitle = LardCardOptionModel.getTitle();
                }
            // These branch bits mirror the flag mapping below but are set only on the local copy
            // of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(LardCardOptionModelEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(LardCardOptionModelIsAllowMultiLinedDescription) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read LardCardOptionModel.isEnabled() ? 1.0f : 0.5f
                LardCardOptionModelAlpha = LardCardOptionModelEnabled ? 1.0f : 0.5f;
                // read TextUtils.isEmpty(LardCardOptionModel.getDescription())
                TextUtilsIsEmptyLardCardOptionModelDescription = TextUtils.isEmpty(LardCardOptionModelDescription);
                // read LardCardOptionModel.isAllowMultiLinedDescription() ? 2 : 1
                LardCardOptionModelMaxLines = LardCardOptionModelIsAllowMultiLinedDescription ? 2 : 1;
            if((dirtyFlags & 0x3L) != 0) {
                if(TextUtilsIsEmptyLardCardOptionModelDescription) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read TextUtils.isEmpty(LardCardOptionModel.getDescription()) ? View.GONE : View.VISIBLE
                LardCardOptionModelDescriptionVisibility = TextUtilsIsEmptyLardCardOptionModelDescription ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // setAlpha is available only from API 11, so older builds skip the dimming of the
            // background image and the icon container.
            if (getBuildSdkInt() >= 11) {

                this.ivBg.setAlpha(LardCardOptionModelAlpha);
                this.layoutIcon.setAlpha(LardCardOptionModelAlpha);
            }
            // The icon background drawable becomes the image of ivBg; layoutIcon gets only the
            // alpha, not this drawable.
            ImageViewBindingAdapter.setImageDrawable(this.ivBg, LardCardOptionModelIconBgColor);
            ImageViewBindingAdapter.setImageDrawable(this.ivOption, LardCardOptionModelImageIcon);
            // A UiUtils helper applies the model's enabled state to the card root.
            UiUtils.setEnableOrDisableCard(this.listItem, LardCardOptionModelEnabled);
            this.txtItemDescription.setEnabled(LardCardOptionModelEnabled);
            // The limit is 2 lines when multi-line descriptions are allowed and 1 otherwise; the
            // text is set even when the description is hidden.
            this.txtItemDescription.setMaxLines(LardCardOptionModelMaxLines);
            TextViewBindingAdapter.setText(this.txtItemDescription, LardCardOptionModelDescription);
            this.txtItemDescription.setVisibility(LardCardOptionModelDescriptionVisibility);
            this.txtItemName.setEnabled(LardCardOptionModelEnabled);
            TextViewBindingAdapter.setText(this.txtItemName, LardCardOptionModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lardCardOptionModel
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(lardCardOptionModel.getDescription()) == false
        flag 3 (0x8L): TextUtils.isEmpty(lardCardOptionModel.getDescription()) == true
        flag 4 (0x10L): lardCardOptionModel.isEnabled() == false
        flag 5 (0x20L): lardCardOptionModel.isEnabled() == true
        flag 6 (0x40L): lardCardOptionModel.isAllowMultiLinedDescription() == false
        flag 7 (0x80L): lardCardOptionModel.isAllowMultiLinedDescription() == true
    flag mapping end*/
    //end
}
