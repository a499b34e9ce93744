/*
 * Binds one large card option row. bind sets the item as binding variable id 14 and applies it at
 * once. When a listener is given and the item is a LargeCardOptionModel, taps on the whole row go
 * to that listener with the model.
 */
package com.cymelia.experience.ui.viewholder;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.ui.adapter.TroubleConnectingAdapter;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;

/**
 * ViewHolder class for TroubleConnectingView fragment and defines how a single large card cell is populated
 */
public class TroubleConnectingViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding viewDataBinding;

    public TroubleConnectingViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.viewDataBinding = viewDataBinding;
    }

    public void bind(Object espMenuItem, final TroubleConnectingAdapter.OnMenuClickListener menuClickListener) {
        viewDataBinding.setVariable(14, espMenuItem);
        // Applies the binding now rather than on the next frame, so the row shows this item at
        // once.
        viewDataBinding.executePendingBindings();
        // When either condition fails, the row's click listener is left as it was.
        if (menuClickListener != null && espMenuItem instanceof LargeCardOptionModel) {
           viewDataBinding.getRoot().setOnClickListener(v -> menuClickListener.onClick(v, (LargeCardOptionModel) espMenuItem));
        }
    }
}
