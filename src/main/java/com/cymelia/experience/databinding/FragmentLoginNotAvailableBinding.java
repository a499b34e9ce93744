/*
 * Base binding for fragment_login_not_available: it exposes the negative button, an empty-state
 * text, a notification image and a description text, plus the @Bindable mInfoData view model.
 * setInfoData is abstract; a concrete subclass stores the value and schedules a rebind, and
 * getInfoData returns whatever was stored last, or null before any call. The inflate and bind
 * overloads work as in the other binding types: overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.cymelia.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;
import com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileInfoViewmodel;

public abstract class FragmentLoginNotAvailableBinding extends ViewDataBinding {

    public final MaterialButton btnNegativeAction;

    public final TextView emptyTxtView;

    public final AppCompatImageView ivNotification;

    @Bindable
    protected LoginProfileInfoViewmodel mInfoData;

    public final TextView tvDescription1;

    /**
     * The subclass passes 1 for _localFieldCount, reserving one observed slot for the view model's
     * LiveData.
     */
    protected FragmentLoginNotAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnNegativeAction, TextView emptyTxtView, AppCompatImageView ivNotification, TextView tvDescription1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegativeAction = btnNegativeAction;
        this.emptyTxtView = emptyTxtView;
        this.ivNotification = ivNotification;
        this.tvDescription1 = tvDescription1;
    }

    /**
     * Implementations are expected to store the value in mInfoData and request a rebind; null is
     * allowed and clears the bound values.
     */
    public abstract void setInfoData(@Nullable LoginProfileInfoViewmodel infoData);

    @Nullable
    public LoginProfileInfoViewmodel getInfoData() {
        return mInfoData;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; a null root means no parent
     * layout params are applied.
     */
    @NonNull
    public static FragmentLoginNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginNotAvailableBinding>inflateInternal(inflater, R.layout.fragment_login_not_available, root, attachToRoot, component);
    }

    /**
     * Inflates detached with no parent; the caller attaches the returned root.
     */
    @NonNull
    public static FragmentLoginNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginNotAvailableBinding>inflateInternal(inflater, R.layout.fragment_login_not_available, null, false, component);
    }

    /**
     * The view must come from fragment_login_not_available; the base bind result is cast to this
     * type.
     */
    public static FragmentLoginNotAvailableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginNotAvailableBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentLoginNotAvailableBinding)bind(component, view, R.layout.fragment_login_not_available);
    }
}
