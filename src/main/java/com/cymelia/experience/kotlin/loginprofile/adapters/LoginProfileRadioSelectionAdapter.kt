/*
 * Shows a list of color or icon choices as radio-button rows in a RecyclerView and keeps one row
 * checked. The adapter starts from the position of the item passed in as selected. bind fills each
 * row's label and image, and ticks the radio only on the row whose position matches the selection.
 * A row tap moves the selection, reports the chosen item together with the dialog screen to the
 * callback, and then redraws the old and new rows. Items that are neither type get no label or
 * image set, though their radio state is still updated.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.R
import com.cymelia.experience.databinding.SelectLoginProfileItemsBinding
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileColor
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileIcon
import com.cymelia.experience.kotlin.loginprofile.view.ProfileItemSelectionDialogScreen

class LoginProfileRadioSelectionAdapter(private val items: List<Any>,
    private val radioButtonOnSelection: OnRadioButtonSelected,  private val selectionDialogScreen: ProfileItemSelectionDialogScreen, selectedItem: Any?): RecyclerView.Adapter<LoginProfileRadioSelectionAdapter.LoginProfileRadioSelectionViewHolder>() {

    /**
     * indexOf gives -1 when selectedItem is null or not in the list, so no row starts checked.
     */
    private var selectedPosition = items.indexOf(selectedItem)

    /**
     * The receiver gets the screen handed to the adapter along with the tapped item, so it can
     * tell which dialog the choice came from.
     */
    interface OnRadioButtonSelected {
        fun onSelected(selectionDialogScreen: ProfileItemSelectionDialogScreen, item: Any)
    }

    inner class LoginProfileRadioSelectionViewHolder(private val itemBinding: SelectLoginProfileItemsBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: Any) {
            when (item) {
                is LoginProfileColor -> {
                    // title holds a string resource id, which is resolved through the row's own
                    // context.
                    itemBinding.itemName.text = itemBinding.itemName.context.getString(item.title)
                    itemBinding.iconIv.setImageResource(
                    when (item) {
                        LoginProfileColor.TEAL -> R.drawable.teal_background
                        LoginProfileColor.BLUE -> R.drawable.blue_background
                        LoginProfileColor.PURPLE -> R.drawable.purple_background
                        LoginProfileColor.ORANGE -> R.drawable.orange_background
                    })
                }
                is LoginProfileIcon -> {
                    itemBinding.itemName.text = itemBinding.itemName.context.getString(item.title)
                    itemBinding.iconIv.setImageResource(
                    when (item) {
                        LoginProfileIcon.STAR -> R.drawable.xglyph_profile_dp_star
                        LoginProfileIcon.LOCK -> R.drawable.xglyph_profile_dp_lock
                        LoginProfileIcon.CARD -> R.drawable.xglyph_profile_dp_card
                        LoginProfileIcon.HEART -> R.drawable.xglyph_profile_dp_heart
                    })
                }
            }
            // The check state is reset on every bind because recycled rows would otherwise keep
            // the state from an earlier position.
            itemBinding.radioBtn.isChecked = adapterPosition == selectedPosition
        }

        init {
            itemBinding.root.setOnClickListener {
                try {
                    // The old position is kept so both rows are redrawn; for example, moving from
                    // row 1 to row 3 refreshes rows 1 and 3, which clears the first tick and draws
                    // the new one.
                    val previousSelectedPosition = selectedPosition
                    selectedPosition = adapterPosition
                    radioButtonOnSelection.onSelected(selectionDialogScreen, items[adapterPosition])
                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(selectedPosition)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LoginProfileRadioSelectionViewHolder {
        val view =
            SelectLoginProfileItemsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return LoginProfileRadioSelectionViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LoginProfileRadioSelectionViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
