/*
 * Wraps the privacy statement layout, a ConstraintLayout root with one title text view. inflate
 * inflates the view unattached, adds it to parent when asked, and calls bind. bind finds the title
 * by id or throws a NullPointerException naming the missing id.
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
public final class PrivacyStatementLayoutBinding implements ViewBinding {

    /**
     * bind casts the given view to ConstraintLayout, so a root of another type fails with
     * ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final TextView titleTv;


    private PrivacyStatementLayoutBinding(ConstraintLayout rootView, TextView titleTv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrivacyStatementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyStatementLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.privacy_statement_layout, parent, false);
        if (attachToParent) {
        // parent must be non-null here. It was already used while inflating, so its layout
        // parameters apply.
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyStatementLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup searches beneath rootView; if it fails, id still holds this id for the
            // message below.
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new PrivacyStatementLayoutBinding((ConstraintLayout) rootView, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
