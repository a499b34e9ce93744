/*
 * Declares the typed view fields and the LoginProfileDetail model variable for a login profile
 * list row. Besides the icon, title, subtitle and arrow, the row holds rowFG, rowBG, deleteMenu
 * and imgDelete. The static inflate and bind methods resolve the
 * two_line_cell_login_profile_listing_layout resource through ViewDataBinding, which returns the
 * concrete binding. Callers then read views from the fields and supply data with setModel. Calls
 * made without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class TwoLineCellLoginProfileListingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout deleteMenu;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconArrow;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView iconIv;
    @NonNull
    public final android.widget.ImageView imgDelete;
    /**
     * This is the ConstraintLayout found by the root_view id, not the layout's root view; the
     * shown implementation keeps the root CardView in a private field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.LinearLayout rowBG;
    @NonNull
    public final android.widget.LinearLayout rowFG;
    @NonNull
    public final android.widget.TextView subtitleTv;
    @NonNull
    public final android.widget.TextView titleTv;
    /**
     * The last model given to setModel. It is null until then, and getModel returns it unchanged.
     */
    @Bindable
    protected com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail mModel;

    /**
     * Each view is assigned straight to its field, so subclasses must pass the views in exactly
     * this parameter order.
     */
    protected TwoLineCellLoginProfileListingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout deleteMenu, androidx.appcompat.widget.AppCompatImageView iconArrow, com.google.android.material.imageview.ShapeableImageView iconIv
        , android.widget.ImageView imgDelete, androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.LinearLayout rowBG
        , android.widget.LinearLayout rowFG, android.widget.TextView subtitleTv, android.widget.TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteMenu = deleteMenu;
        this.iconArrow = iconArrow;
        this.iconIv = iconIv;
        this.imgDelete = imgDelete;
        this.rootView = rootView;
        this.rowBG = rowBG;
        this.rowFG = rowFG;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }
    public abstract void setModel(@Nullable com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail Model);
    @Nullable
    public com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail getModel() {
        return mModel;
    }
    @NonNull
    public static TwoLineCellLoginProfileListingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // parent without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TwoLineCellLoginProfileListingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<TwoLineCellLoginProfileListingLayoutBinding>inflateInternal(inflater, R.layout.two_line_cell_login_profile_listing_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TwoLineCellLoginProfileListingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TwoLineCellLoginProfileListingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from one.
        return ViewDataBinding.<TwoLineCellLoginProfileListingLayoutBinding>inflateInternal(inflater, R.layout.two_line_cell_login_profile_listing_layout, null, false, bindingComponent);
    }
    @NonNull
    public static TwoLineCellLoginProfileListingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TwoLineCellLoginProfileListingLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflation of this layout; the returned binding is cast
        // to this type.
        return (TwoLineCellLoginProfileListingLayoutBinding)bind(bindingComponent, view, R.layout.two_line_cell_login_profile_listing_layout);
    }

}
