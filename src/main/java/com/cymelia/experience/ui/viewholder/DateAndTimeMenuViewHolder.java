/*
 * Binds one date and time menu row, either a plain row or a row with a switch, to a
 * DateAndTimeMenuModel and sends row clicks and switch changes to the adapter's callback. A flag
 * shared between bind and the switch listener swallows one checked-change event when the switch
 * and the model disagree at bind time.
 */
package com.cymelia.experience.ui.viewholder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.databinding.ItemDateAndTimeMenuBinding;
import com.cymelia.experience.databinding.ItemDateAndTimeMenuSwitchBinding;
import com.cymelia.experience.ui.adapter.DateAndTimeMenuAdapter;
import com.cymelia.experience.ui.viewmodel.DateAndTimeMenuModel;

/**
 * Date and Time Menu ViewHolder
 */

public class DateAndTimeMenuViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;
    /**
     * Raised in bind when the switch and the model disagree; the next checked-change event clears
     * it instead of reaching the callback.
     */
    private boolean checkedChangeProgramatically = false;

    public DateAndTimeMenuViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Object obj, DateAndTimeMenuAdapter.DateAndTimeItemClickCallback clickCallback) {
        if (binding instanceof ItemDateAndTimeMenuSwitchBinding) {
            if (obj instanceof DateAndTimeMenuModel) {
                // Compared before the new variable and listener are applied. For example, with the
                // switch off and the model on, the flag is raised and the next change event is
                // swallowed, while later toggles call onTimeFormatChanged.
                if (((ItemDateAndTimeMenuSwitchBinding) binding).switchIs24HourClock.isChecked() != ((DateAndTimeMenuModel) obj).isChecked()) {
                    checkedChangeProgramatically = true;
                }
            }
        }
        if (obj instanceof DateAndTimeMenuModel) {
            if (binding instanceof ItemDateAndTimeMenuSwitchBinding ||
                    binding instanceof ItemDateAndTimeMenuBinding) {
                // Only the two known row bindings follow the model's enabled state.
                binding.getRoot().setEnabled(((DateAndTimeMenuModel) obj).isEnabled());
            }
        }

        this.binding.setVariable(16, obj);
        this.binding.getRoot().setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onItemSelected(v, (DateAndTimeMenuModel) obj);
            }
        });
        if (binding instanceof ItemDateAndTimeMenuSwitchBinding) {
            ((ItemDateAndTimeMenuSwitchBinding) binding).switchIs24HourClock.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                if (!checkedChangeProgramatically) {
                    if (clickCallback != null) {
                        clickCallback.onTimeFormatChanged(buttonView, (DateAndTimeMenuModel) obj, isChecked);
                    }
                } else {
                    checkedChangeProgramatically = false;
                }
            }));
        }
    }

}
