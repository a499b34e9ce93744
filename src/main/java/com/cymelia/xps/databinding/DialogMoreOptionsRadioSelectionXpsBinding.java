/*
 * Binds the more-options radio selection dialog layout, a ConstraintLayout holding a RecyclerView,
 * and offers static factories for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Every bind overload ends in
 * ViewDataBinding.bind for an existing view. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and DialogMoreOptionsRadioSelectionXpsBindingImpl fills
 * the fields from the mapped views.
 */
package com.cymelia.xps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.xps.R;

@SuppressWarnings("unused")
public abstract class DialogMoreOptionsRadioSelectionXpsBinding extends ViewDataBinding {

    /**
     * Public field holding the layout root. DialogMoreOptionsRadioSelectionXpsBindingImpl fills it
     * from slot 0 of the mapped views, which is the root view.
     */
    public final ConstraintLayout rootView;
    public final RecyclerView rvSelection;

    protected DialogMoreOptionsRadioSelectionXpsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootView, RecyclerView rvSelection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.rvSelection = rvSelection;
    }

    public static DialogMoreOptionsRadioSelectionXpsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is passed through to the library as the DataBindingComponent for this binding.
     */
    @Deprecated
    public static DialogMoreOptionsRadioSelectionXpsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogMoreOptionsRadioSelectionXpsBinding>inflateInternal(inflater, R.layout.dialog_more_options_radio_selection_xps, root, attachToRoot, component);
    }

    public static DialogMoreOptionsRadioSelectionXpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMoreOptionsRadioSelectionXpsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root is returned unattached and without parent layout parameters.
        return ViewDataBinding.<DialogMoreOptionsRadioSelectionXpsBinding>inflateInternal(inflater, R.layout.dialog_more_options_radio_selection_xps, null, false, component);
    }

    public static DialogMoreOptionsRadioSelectionXpsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMoreOptionsRadioSelectionXpsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id selects the binding class the library builds for view, and the result is
        // cast to this type.
        return (DialogMoreOptionsRadioSelectionXpsBinding)bind(component, view, R.layout.dialog_more_options_radio_selection_xps);
    }
}
