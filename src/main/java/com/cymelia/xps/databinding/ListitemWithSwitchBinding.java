/*
 * Wraps a list row that has a head image inside a MaterialCardView, a title and a SwitchCompat
 * toggle, all under a ConstraintLayout root. inflate inflates the row unattached, adds it to
 * parent only when asked, and calls bind. bind finds the four children by id in a fixed order. It
 * either returns the binding or throws a NullPointerException naming the first id not found.
 */
package com.cymelia.xps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cymelia.xps.R;

@SuppressWarnings("unused")
public final class ListitemWithSwitchBinding implements ViewBinding {

    /**
     * bind casts the given view to ConstraintLayout after all four lookups succeed, so a row root
     * of another type then fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final ImageView listItemImageViewHead;
    public final MaterialCardView listItemImageViewHeadCard;
    public final TextView title;
    /**
     * The switch's checked state is neither read nor set here; callers reach the switch through
     * this field.
     */
    public final SwitchCompat toggleButton;


    private ListitemWithSwitchBinding(ConstraintLayout rootView, ImageView listItemImageViewHead,
            MaterialCardView listItemImageViewHeadCard, TextView title, SwitchCompat toggleButton) {
        this.rootView = rootView;
        this.listItemImageViewHead = listItemImageViewHead;
        this.listItemImageViewHeadCard = listItemImageViewHeadCard;
        this.title = title;
        this.toggleButton = toggleButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListitemWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemWithSwitchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_with_switch, parent, false);
        if (attachToParent) {
        // parent must be non-null when attachToParent is true.
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemWithSwitchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order image, card, title, toggle, and the error names the earliest
        // missing one. For example, a row lacking only the switch reports toggle_button.
        missingId: {
            id = R.id.listItem_imageViewHead;
            ImageView listItemImageViewHead = ViewBindings.findChildViewById(rootView, id);
            if (listItemImageViewHead == null) {
                break missingId;
            }

            id = R.id.listItem_imageViewHead_card;
            MaterialCardView listItemImageViewHeadCard = ViewBindings.findChildViewById(rootView, id);
            if (listItemImageViewHeadCard == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toggle_button;
            SwitchCompat toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            return new ListitemWithSwitchBinding((ConstraintLayout) rootView, listItemImageViewHead,
                    listItemImageViewHeadCard, title, toggleButton);
        }
        // getResourceName turns id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
