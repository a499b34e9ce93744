/*
 * Declares the typed view fields and the data variable for the two_line_cell_layout row, plus the
 * static entry points that inflate or bind that layout. Each inflate or bind call made without a
 * component passes DataBindingUtil.getDefaultComponent() and delegates to ViewDataBinding, which
 * builds the concrete binding. Callers then read views from the public final fields and fill the
 * row through setData.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

public abstract class TwoLineCellLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconIv;
    @NonNull
    public final android.widget.ImageView ivShowOrHideData;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView subtitleTv;
    @NonNull
    public final android.widget.TextView titleTv;
    /**
     * Holds the last value passed to setData. getData returns it unchanged, and it is null until
     * set.
     */
    @Bindable
    protected com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel mData;

    /**
     * Each view is assigned straight to its field, so subclasses must pass the views in exactly
     * this parameter order.
     */
    protected TwoLineCellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider, androidx.appcompat.widget.AppCompatImageView iconIv, android.widget.ImageView ivShowOrHideData
        , androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView subtitleTv, android.widget.TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.iconIv = iconIv;
        this.ivShowOrHideData = ivShowOrHideData;
        this.rootView = rootView;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }
    /**
     * The shown implementation registers for the view model's change notices, stores the value and
     * schedules a rebind.
     */
    public abstract void setData(@Nullable com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel Data);
    @Nullable
    public com.cymelia.experience.ui.viewmodel.TwoLineCellViewModel getData() {
        return mData;
    }
    @NonNull
    public static TwoLineCellLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // parent without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TwoLineCellLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<TwoLineCellLayoutBinding>inflateInternal(inflater, R.layout.two_line_cell_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TwoLineCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TwoLineCellLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the root gets no layout params from a parent.
        return ViewDataBinding.<TwoLineCellLayoutBinding>inflateInternal(inflater, R.layout.two_line_cell_layout, null, false, bindingComponent);
    }
    @NonNull
    public static TwoLineCellLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TwoLineCellLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflation of this layout; the returned binding is cast
        // to this type.
        return (TwoLineCellLayoutBinding)bind(bindingComponent, view, R.layout.two_line_cell_layout);
    }
}
