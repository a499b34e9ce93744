/*
 * Wraps a list row that has a head image inside a MaterialCardView, a title and a subtitle, all
 * under a ConstraintLayout root. inflate inflates the row unattached, optionally adds it to
 * parent, and calls bind. bind looks up the four children by id one after another. It either
 * builds the binding with all four or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.cymelia.xps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cymelia.xps.R;

@SuppressWarnings("unused")
public final class ListitemNormalViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Set once in the private constructor and never null, since bind refuses to build the binding
     * without each of these views.
     */
    public final ImageView listItemImageViewHead;
    public final MaterialCardView listItemImageViewHeadCard;
    public final TextView subTitle;
    public final TextView title;


    private ListitemNormalViewBinding(ConstraintLayout rootView, ImageView listItemImageViewHead,
            MaterialCardView listItemImageViewHeadCard, TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.listItemImageViewHead = listItemImageViewHead;
        this.listItemImageViewHeadCard = listItemImageViewHeadCard;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListitemNormalViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemNormalViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_normal_view, parent, false);
        if (attachToParent) {
        // Precondition: parent is non-null when attachToParent is true. The row is inflated
        // against parent first, so its layout parameters come from parent.
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemNormalViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order image, card, subtitle, title, and the error names the earliest
        // missing one. For example, with image and title both absent the message names
        // listItem_imageViewHead.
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

            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ListitemNormalViewBinding((ConstraintLayout) rootView, listItemImageViewHead,
                    listItemImageViewHeadCard, subTitle, title);
        }
        // getResourceName expands id to its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
