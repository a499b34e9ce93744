/*
 * Binds a device settings row, either plain or with a maskable password text, to its item through
 * data binding. Clicks on SmallCardContent items go to the adapter's listener. For the password
 * row it also wires a button that switches the text between masked and plain.
 */
package com.cymelia.experience.ui.viewholder;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ItemDeviceSettingsMenuBinding;
import com.cymelia.experience.databinding.ItemDeviceSettingsMenuPasswordBinding;
import com.cymelia.experience.ui.adapter.DeviceSettingsAdapter;
import com.cymelia.experience.ui.viewmodel.SmallCardContent;

/**
 * Device Settings Menu ViewHolder class
 */

public class DeviceSettingsMenuViewHolder extends RecyclerView.ViewHolder {

	private final ViewDataBinding viewDataBinding;

	public DeviceSettingsMenuViewHolder(ViewDataBinding viewDataBinding) {
		super(viewDataBinding.getRoot());
		this.viewDataBinding = viewDataBinding;
	}

	public void bind(Object obj, final DeviceSettingsAdapter.OnMenuClickListener mCallback) {
		this.viewDataBinding.setVariable(16, obj);
		// Runs the bindings at once, so the views show obj before listeners and the enabled state
		// are applied below.
		this.viewDataBinding.executePendingBindings();
		if (mCallback != null && obj instanceof SmallCardContent) {
			this.viewDataBinding.getRoot().setOnClickListener(v -> mCallback.onClick(v, (SmallCardContent) obj));
		}
		if (this.viewDataBinding instanceof ItemDeviceSettingsMenuPasswordBinding) {
			ItemDeviceSettingsMenuPasswordBinding binding = (ItemDeviceSettingsMenuPasswordBinding) this.viewDataBinding;

			// A click on the password text reports the same SmallCardContent as a click on the
			// row.
			binding.faultDescription.setOnClickListener(view -> {
				if (mCallback != null && obj instanceof SmallCardContent) {
					mCallback.onClick(view, (SmallCardContent) obj);
				}
			});

			binding.ivShowOrHide.setOnClickListener(v -> {
				// The masking state is read from the text's current transformation, so each click
				// reveals masked text or masks it again, and the button's glyph is swapped to
				// match.
				if (binding.faultDescription.getTransformationMethod() instanceof PasswordTransformationMethod) {
					binding.faultDescription.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					binding.ivShowOrHide.setImageResource(R.drawable.xglyph_view_disabled_2t_48);

				} else {
					binding.faultDescription.setTransformationMethod(PasswordTransformationMethod.getInstance());
					binding.ivShowOrHide.setImageResource(R.drawable.xglyph_view_2t_48);
				}
			});
		}
		if (obj instanceof SmallCardContent) {
			if (this.viewDataBinding instanceof ItemDeviceSettingsMenuBinding ||
				this.viewDataBinding instanceof ItemDeviceSettingsMenuPasswordBinding) {
				// The root is enabled exactly when the item's disabled flag is false.
				this.viewDataBinding.getRoot().setEnabled(!((SmallCardContent) obj).isDisabled());
			}
		}
	}

}
