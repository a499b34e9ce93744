/*
 * Holds one language list row and binds each item to its layout through a generic binding
 * variable, with no listeners of its own.
 */
package com.cymelia.experience.ui.viewholder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Language View Holder
 */

public class LanguageViewHolder extends RecyclerView.ViewHolder {
    public ViewDataBinding viewDataBinding;

    public LanguageViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.viewDataBinding = viewDataBinding;
    }

    public void bind(Object obj) {
        viewDataBinding.setVariable(13, obj);
    }
}
