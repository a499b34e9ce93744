/*
 * Binds a printer alert row to its item. When the holder was built with a listener, clicks on the
 * alert's help view are sent to that listener together with the AlertsModel.
 */
package com.cymelia.experience.ui.viewholder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.AlertItemLayoutBinding;
import com.cymelia.experience.ui.adapter.PrinterAlertsAdapter;
import com.cymelia.experience.ui.viewmodel.AlertsModel;

/**
 * ViewHolder for Printer Alerts
 *
 * @see PrinterAlertsAdapter
 */
public class PrinterAlertsViewHolder extends RecyclerView.ViewHolder {
	private final ViewDataBinding itemRowBinding;
	/**
	 * Null when the single-argument constructor is used; bind then sets no help click handler.
	 */
	private final PrinterAlertsAdapter.OnPrinterAlertClickListener itemClickListener;

	public PrinterAlertsViewHolder(ViewDataBinding binding) {
		super(binding.getRoot());
		this.itemRowBinding = binding;
		this.itemClickListener = null;
	}

	public PrinterAlertsViewHolder(ViewDataBinding binding, PrinterAlertsAdapter.OnPrinterAlertClickListener listener) {
		super(binding.getRoot());
		this.itemRowBinding = binding;
		this.itemClickListener = listener;
	}

	public void bind(Object obj) {
		itemRowBinding.setVariable(16, obj);
		itemRowBinding.executePendingBindings();
		// Needs an AlertItemLayoutBinding and an AlertsModel item; other row types are bound
		// without the help listener.
		if (itemClickListener != null && itemRowBinding instanceof AlertItemLayoutBinding) {
			AlertItemLayoutBinding binding = (AlertItemLayoutBinding) itemRowBinding;
			if (obj instanceof AlertsModel) {
				binding.alertHelp.setOnClickListener(view -> itemClickListener.onClick(view, (AlertsModel) obj));
			}
		}
	}
}
