/*
 * Holds one removable list item: it binds the item's data to the layout and reports clicks on the
 * close button with the holder's current adapter position.
 */
package com.cymelia.experience.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.FikItemBinding;
import com.cymelia.experience.interfaces.FikAdapterCallback;

/**
 * FIK data view holder
 */
public class FikDataHolder extends RecyclerView.ViewHolder {
	public FikItemBinding itemBinding;
	private final FikAdapterCallback fikAdapterCallback;

	public FikDataHolder(FikItemBinding itemBinding, FikAdapterCallback callback) {
		super(itemBinding.getRoot());
		this.itemBinding = itemBinding;
		this.fikAdapterCallback = callback;

		itemBinding.btnClose.setOnClickListener(view -> {
			if (callback != null) {
				// The position is read when the click happens, not at construction, so it stays
				// correct after earlier items are removed; RecyclerView can return NO_POSITION
				// during layout changes.
				callback.onItemRemoved(getBindingAdapterPosition());
			}
		});
	}

	public void bind(Object obj) {

		itemBinding.setVariable(6, obj);
	}
}
