/*
 * Wraps the clear-printer layout so its root ConstraintLayout and two text views can be reached as
 * fields. Both inflate overloads inflate the view without attaching it and then call bind. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find.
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
public final class ClearPrinterLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any other
     * type fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final TextView subtitleTv;
    public final TextView titleTv;


    private ClearPrinterLayoutBinding(
            ConstraintLayout rootView, TextView subtitleTv, TextView titleTv) {
        this.rootView = rootView;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ClearPrinterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClearPrinterLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.clear_printer_layout, parent, false);
        if (attachToParent) {
        // Precondition: parent must be non-null when attachToParent is true. The view is inflated
        // unattached against parent and then added, so parent's layout parameters still apply.
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClearPrinterLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out while id still holds the id that was
        // not found.
        missingId: {
            id = R.id.subtitle_tv;
            TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ClearPrinterLayoutBinding((ConstraintLayout) rootView, subtitleTv, titleTv);
        }
        // getResourceName gives the full package:type/entry name, which is used to say which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
