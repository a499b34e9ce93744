/*
 * Binds a fax-line details row: it pushes a FaxDetailsModel and a nullable fax-line Integer into
 * the row's views, and it writes text typed into the name and number fields back into the model.
 * Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * inputs changed. Bit 0x1 marks the model, 0x2 the fax line and 0x8 a full invalidation, while
 * higher bits record which branch each derived condition took during one pass.
 */
package com.cymelia.experience.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;

public class ItemFaxDetailsBindingImpl extends ItemFaxDetailsBinding {

    /**
     * Set to null in the static block, so mapBindings is given no included-layout table for this
     * row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array;
     * optionsEt goes to slot 8, which the constructor binds as an ExposedDropDownMenuBinding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Copies the current text of nameInputEt into the model's name, and drops the edit when mData
     * is null. It only fires after setTextWatcher attaches it during a full rebind.
     */
    @NonNull
    private InverseBindingListener nameInputEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.name
            //         is data.setName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInputEt);
            // localize variables for thread safety
            // data
            FaxDetailsModel data = mData;
            if (data != null) {
                data.setName(callbackArg_0);
            }
        }
    };
    /**
     * Works like the name listener, but copies numberInputEt into the model's number.
     */
    @NonNull
    private InverseBindingListener numberInputEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.number
            //         is data.setNumber((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(numberInputEt);
            // localize variables for thread safety
            // data
            FaxDetailsModel data = mData;
            if (data != null) {
                data.setNumber(callbackArg_0);
            }
        }
    };

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.optionsEt, 8);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x8,
     * meaning rebind everything.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 9-slot array: slot 0 is the root, slots 1 to
     * 7 are the bound views, and slot 8 is optionsEt from sViewsWithIds.
     */
    public ItemFaxDetailsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemFaxDetailsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {

        // Slot 8 may be null when the layout lacks optionsEt; in that case no drop-down binding is
        // created and null is passed on.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (androidx.constraintlayout.widget.Group) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.cymelia.experience.ui.utils.XeaTextInputLayout) bindings[2]
                , (bindings[8] != null) ? com.cymelia.experience.databinding.ExposedDropDownMenuBinding.bind((android.view.View) bindings[8]) : null
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate each bound view.
        this.btnAddFaxLines.setTag(null);
        this.layoutFaxLineData.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameInputEt.setTag(null);
        this.nameInputLayoutTil.setTag(null);
        this.numberInputEt.setTag(null);
        this.numberInputLayoutTil.setTag(null);
        this.subtitleTv.setTag(null);
        // setRootTag links the root back to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 instead of OR-ing into them; every view-writing guard in
     * executeBindings tests a mask that includes 0x8, so the next pass refreshes all views and
     * attaches the text listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by a setter or by invalidateAll is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to the matching typed setter and returns false for an id this layout
     * does not declare; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setData((com.cymelia.experience.ui.viewmodel.FaxDetailsModel) variable);
        } else if (5 == variableId) {
            setFaxLine((java.lang.Integer) variable);
        } else if (3 == variableId) {
            setAdapter((com.cymelia.experience.ui.adapter.FaxLineAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1 so the next pass re-reads name, number, both enabled flags and the fax-line
     * data state, then notifies observers and requests a rebind.
     */
    @Override
    public void setData(@Nullable com.cymelia.experience.ui.viewmodel.FaxDetailsModel Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2, which drives the button label, the subtitle and the visibility rules that
     * compare the line number.
     */
    @Override
    public void setFaxLine(@Nullable java.lang.Integer FaxLine) {
        this.mFaxLine = FaxLine;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Only stores the adapter: no dirty bit is set and no rebind is requested, and executeBindings
     * never reads mAdapter, so no view changes.
     */
    @Override
    public void setAdapter(@Nullable com.cymelia.experience.ui.adapter.FaxLineAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    /**
     * Returns false because the constructor declares zero observable local fields, so there is
     * nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so a setter that runs after this point sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data
        FaxDetailsModel data = mData;
        // faxLine
        java.lang.Integer faxLine = mFaxLine;
        // data.number
        java.lang.String dataNumber = null;
        // data.name
        java.lang.String dataName = null;
        // data.isAddFaxLineBtnEnabled
        boolean dataIsAddFaxLineBtnEnabled = false;
        // data.enabled
        boolean dataEnabled = false;
        // data.faxLineDataIsNull()
        boolean dataFaxLineDataIsNull = false;
        // !data.faxLineDataIsNull()
        boolean dataFaxLineDataIsNotNull = false;
        // String.format(@string/SDE_ADD_FAX_LINE, faxLine)
        java.lang.String stringFormatSdeAddFaxLineFaxLine = null;
        // String.format(@string/SDE_LINE_PCTSETUP, faxLine == -1 ? 1 : faxLine)
        java.lang.String stringFormatSdeLinePctsetup = null;
        int faxLineUnboxed = 0;
        // faxLine == -1
        boolean faxLineIsMinusOne = false;
        // !data.faxLineDataIsNull() || faxLine <= 1
        boolean faxLineDataVisible = false;
        // data.faxLineDataIsNull() && faxLine > 1
        boolean addFaxLineBtnVisible = false;
        int layoutFaxLineDataVisibility = 0;
        int btnAddFaxLinesVisibility = 0;

        // Runs when the model, the fax line or everything changed, because the visibility rules
        // depend on both inputs.
        if ((dirtyFlags & 0xbL) != 0) {
            // Text and enabled values are read only when the model itself changed or all views are
            // invalid; with a null model they keep their defaults of null and false.
            if ((dirtyFlags & 0x9L) != 0 && data != null) {
                // read data.number
                dataNumber = data.getNumber();
                // read data.name
                dataName = data.getName();
                // read data.isAddFaxLineBtnEnabled
                dataIsAddFaxLineBtnEnabled = data.getIsAddFaxLineBtnEnabled();
                // read data.enabled
                dataEnabled = data.isEnabled();
            }
            // With a null model dataFaxLineDataIsNull stays false, which later makes the line-data
            // group visible and hides the add button.
            if (data != null) {
                // read data.faxLineDataIsNull()
                dataFaxLineDataIsNull = data.faxLineDataIsNull();
            }
            // Records the branch taken: 0x80 when the fax-line data is null and 0x40 otherwise;
            // 0x2000 and 0x1000 below record the negated test the same way.
            if ((dirtyFlags & 0xbL) != 0) {
                if (dataFaxLineDataIsNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            dataFaxLineDataIsNotNull = !dataFaxLineDataIsNull;
            if ((dirtyFlags & 0xbL) != 0) {
                if (dataFaxLineDataIsNotNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        // The button label is formatted with the raw Integer, and the value is unboxed for the -1
        // test; safeUnbox turns a null fax line into 0.
        if ((dirtyFlags & 0xaL) != 0) {
            stringFormatSdeAddFaxLineFaxLine = java.lang.String.format(btnAddFaxLines.getResources().getString(R.string.SDE_ADD_FAX_LINE), faxLine);
            faxLineUnboxed = ViewDataBinding.safeUnbox(faxLine);
            faxLineIsMinusOne = faxLineUnboxed == -1;
            if ((dirtyFlags & 0xaL) != 0) {
                if (faxLineIsMinusOne) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // 0x1180 combines the data-null bits 0x1000 and 0x80 with the not-minus-one bit 0x100.
        // Each comparison counts only when its data-null bit is set, so faxLine 3 with null data
        // makes the button visible, and faxLine 1 with null data makes the data group visible.
        if ((dirtyFlags & 0x1180L) != 0) {
            faxLineUnboxed = ViewDataBinding.safeUnbox(faxLine);
            // read faxLine <= 1 (only when the fax line data is null)
            faxLineDataVisible = (dirtyFlags & 0x1000L) != 0 && faxLineUnboxed <= 1;
            // read faxLine > 1 (only when the fax line data is null)
            addFaxLineBtnVisible = (dirtyFlags & 0x80L) != 0 && faxLineUnboxed > 1;
        }
        // Final rules: the line-data group shows when the model has fax-line data or faxLine <= 1,
        // and the add button shows only when there is no data and faxLine > 1, so exactly one of
        // the two is visible after this pass.
        if ((dirtyFlags & 0xbL) != 0) {
            if (!dataFaxLineDataIsNull) {
                addFaxLineBtnVisible = false;
            }
            if (dataFaxLineDataIsNotNull) {
                faxLineDataVisible = true;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (addFaxLineBtnVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (faxLineDataVisible) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // GONE rather than INVISIBLE, so a hidden view gives up its space in the
            // ConstraintLayout.
            btnAddFaxLinesVisibility = addFaxLineBtnVisible ? View.VISIBLE : View.GONE;
            layoutFaxLineDataVisibility = faxLineDataVisible ? View.VISIBLE : View.GONE;
        }
        // The subtitle shows the line number with -1 replaced by 1: faxLine -1 gives "1", faxLine
        // 2 gives "2", and a null faxLine unboxes to 0 and gives "0".
        if ((dirtyFlags & 0xaL) != 0) {
            stringFormatSdeLinePctsetup = java.lang.String.format(subtitleTv.getResources().getString(R.string.SDE_LINE_PCTSETUP), new java.lang.Object[]{java.lang.String.valueOf(faxLineIsMinusOne ? 1 : faxLineUnboxed)});
        }

        // Both input layouts share the model's enabled flag, while the add button has an enabled
        // flag of its own.
        if ((dirtyFlags & 0x9L) != 0) {
            this.btnAddFaxLines.setEnabled(dataIsAddFaxLineBtnEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInputEt, dataName);
            this.nameInputLayoutTil.setEnabled(dataEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberInputEt, dataNumber);
            this.numberInputLayoutTil.setEnabled(dataEnabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAddFaxLines, stringFormatSdeAddFaxLineFaxLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, stringFormatSdeLinePctsetup);
        }
        // The text watchers are attached only on a full invalidation, and later model or fax-line
        // changes keep using the same watchers.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInputEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameInputEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numberInputEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, numberInputEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.btnAddFaxLines.setVisibility(btnAddFaxLinesVisibility);
            this.layoutFaxLineData.setVisibility(layoutFaxLineDataVisibility);
        }
    }
}
