/*
 * Binds the dialog title layout, whose root is itself the only bound view, an AppCompatTextView.
 * inflate inflates the view without attaching it, adds it to parent if asked, and bind wraps it.
 */
package com.cymelia.xps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cymelia.xps.R;

@SuppressWarnings("unused")
public final class DialogFragmentTitleXpsBinding implements ViewBinding {

    private final AppCompatTextView rootView;

    /**
     * Same object as rootView, since the layout consists of the text view alone.
     */
    public final AppCompatTextView titleTv;


    private DialogFragmentTitleXpsBinding(AppCompatTextView rootView, AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogFragmentTitleXpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentTitleXpsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_title_xps, parent, false);
        if (attachToParent) {
        // parent must be non-null whenever attachToParent is true.
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentTitleXpsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done here. A root of any other type fails at this line with
        // ClassCastException.
        AppCompatTextView titleTv = (AppCompatTextView) rootView;

        return new DialogFragmentTitleXpsBinding((AppCompatTextView) rootView, titleTv);
    }
}
