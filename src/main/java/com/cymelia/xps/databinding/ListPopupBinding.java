/*
 * Wraps one popup list row: a ConstraintLayout root holding a divider view and an item name text.
 * inflate inflates the row unattached and adds it to parent only when attachToParent is true. bind
 * finds both children by id in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.cymelia.xps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelia.xps.R;

@SuppressWarnings("unused")
public final class ListPopupBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so a view of any class with this id is accepted.
     */
    public final View divider;
    public final TextView itemName;


    private ListPopupBinding(ConstraintLayout rootView, View divider, TextView itemName) {
        this.rootView = rootView;
        this.divider = divider;
        this.itemName = itemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPopupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_popup, parent, false);
        if (attachToParent) {
        // parent must be non-null when attachToParent is true.
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If both children are missing, the message names the divider because it is checked
            // first.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            return new ListPopupBinding((ConstraintLayout) rootView, divider, itemName);
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
