/*
 * Base binding for fragment_login_profile_info: public final fields give typed access to ten views
 * (two buttons, a card, two images, the root ConstraintLayout, a row and three texts), next to the
 * @Bindable mInfoData view model. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal and the bind overloads wrap an existing hierarchy; the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * setInfoData is abstract, and getInfoData only returns mInfoData, which stays null until it is
 * assigned.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.cymelia.experience.R;
import com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel;

public abstract class FragmentLoginProfileInfoBinding extends ViewDataBinding {

    public final MaterialButton btnNegativeAction;

    public final CardView cardAddProfile;

    public final ShapeableImageView iconIv;

    public final ImageView ivIllustration;

    public final MaterialButton learnMore;

    /**
     * Protected so a binding subclass can assign it in setInfoData; getInfoData reads it back
     * unchanged.
     */
    @Bindable
    protected LoginProfileInfoViewmodel mInfoData;

    public final ConstraintLayout rootView;

    public final LinearLayout rowFG;

    public final TextView titleTv;

    public final TextView tvDescription1;

    public final TextView tvTitle;

    /**
     * Views are stored in parameter order, and several parameters share a type (two
     * MaterialButtons, three TextViews), so a swapped argument compiles but binds the wrong view;
     * _localFieldCount goes to ViewDataBinding.
     */
    protected FragmentLoginProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnNegativeAction, CardView cardAddProfile, ShapeableImageView iconIv, ImageView ivIllustration, MaterialButton learnMore, ConstraintLayout rootView, LinearLayout rowFG, TextView titleTv, TextView tvDescription1, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegativeAction = btnNegativeAction;
        this.cardAddProfile = cardAddProfile;
        this.iconIv = iconIv;
        this.ivIllustration = ivIllustration;
        this.learnMore = learnMore;
        this.rootView = rootView;
        this.rowFG = rowFG;
        this.titleTv = titleTv;
        this.tvDescription1 = tvDescription1;
        this.tvTitle = tvTitle;
    }

    /**
     * Accepts null, which leaves getInfoData returning null afterwards if the implementation
     * stores it as given.
     */
    public abstract void setInfoData(@Nullable LoginProfileInfoViewmodel infoData);

    @Nullable
    public LoginProfileInfoViewmodel getInfoData() {
        return mInfoData;
    }

    /**
     * When attachToRoot is true the layout is added to root; a null root gives the top view no
     * parent layout params.
     */
    @NonNull
    public static FragmentLoginProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginProfileInfoBinding>inflateInternal(inflater, R.layout.fragment_login_profile_info, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
     * root.
     */
    @NonNull
    public static FragmentLoginProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginProfileInfoBinding>inflateInternal(inflater, R.layout.fragment_login_profile_info, null, false, component);
    }

    /**
     * The view must have been inflated from fragment_login_profile_info; the base bind result is
     * cast to this type.
     */
    public static FragmentLoginProfileInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginProfileInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentLoginProfileInfoBinding)bind(component, view, R.layout.fragment_login_profile_info);
    }
}
