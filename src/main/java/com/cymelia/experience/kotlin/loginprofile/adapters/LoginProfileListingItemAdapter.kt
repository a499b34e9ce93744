/*
 * Binds login profiles into a sectioned list built on ItemAdapter, and lets rows be reordered by
 * dragging. Touching a row's arrow icon asks the ItemDragHandler to start a drag when
 * isDragAndDropAllowed permits it. moveItem then swaps the two entries in place in items and
 * reports the move, with this adapter's profileType, to OnProfileListClickListener. Row taps go to
 * the same listener. During binding, the registered profile at position 0 is flagged as the
 * default.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cymelia.experience.R
import com.cymelia.experience.databinding.TwoLineCellLoginProfileListingLayoutBinding
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.DragListenerOnAdapter
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.DragListenerOnViewHolder
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.ItemDragHandler
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.interfaces.OnProfileListClickListener
import com.cymelia.printerdb.database.enums.LoginProfileType
import com.cymelia.sectionedlist.adapters.ItemAdapter
import com.cymelia.sectionedlist.viewholder.ItemViewHolder
import java.util.Collections

class LoginProfileListingItemAdapter(
    val profileType: LoginProfileType,
    val dragDropFeatureEnabled: Boolean,
    var onProfileListClickListener: OnProfileListClickListener?,
    var dragHandler: ItemDragHandler?
) : ItemAdapter(), DragListenerOnAdapter {
    /**
     * The holder receives only the root view, and its typed binding is obtained separately in
     * initViews.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.two_line_cell_login_profile_listing_layout, parent, false
        )
        return ProfileListingItemViewHolder(itemBinding)
    }

    /**
     * Inflates the same row layout without data binding and without attaching it to the parent.
     */
    override fun getView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.two_line_cell_login_profile_listing_layout, parent, false)
    }

    /**
     * Inside the list, the view type is the item's loginProfileType integer, so each profile kind
     * gets its own view type. Positions past the end fall back to the base class. Every item here
     * is cast to LoginProfileDetail.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            (items[position] as LoginProfileDetail).loginProfileType
        } else super.getItemViewType(position)
    }

    /**
     * Does nothing unless both indices fall inside items. The listener is told only when
     * isItemMoved is true.
     */
    override fun moveItem(fromPosition: Int, toPosition: Int, isItemMoved: Boolean) {
        if (items != null && items.size > fromPosition && items.size > toPosition) {
            // Captured before the swap, so the report names the item that was dragged. For
            // example, a move from 2 to 0 reports the item that was at 2.
            val draggedItem = items[fromPosition]
            Collections.swap(items, fromPosition, toPosition)
            onProfileListClickListener?.let {
                if (isItemMoved && onProfileListClickListener != null) {
                    onProfileListClickListener?.onProfileItemDragged(fromPosition, toPosition,
                        draggedItem, profileType)
                }
            }
        }

    }

    inner class ProfileListingItemViewHolder(itemBinding: ViewDataBinding) :
        ItemViewHolder(itemBinding.root), DragListenerOnViewHolder {

        private var profileListBinding: TwoLineCellLoginProfileListingLayoutBinding? = null

        override fun initViews(itemView: View) {
            profileListBinding = DataBindingUtil.bind(itemView)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun bind(position: Int, item: Any?) {
            profileListBinding?.let {
                // Written onto the model itself: the flag is true only for a registered profile at
                // position 0. Whichever registered profile ends up at the top becomes the default
                // when it is next bound.
                if (item is LoginProfileDetail)
                    item.isDefault =
                        (item.loginProfileType == LoginProfileType.REGISTERED_PROFILE_TYPES.type && position == 0)

                it.setVariable(16, item)
                it.executePendingBindings()

                it.rowFG.setOnClickListener { view ->
                    onProfileListClickListener?.onProfileItemClick(view, item)
                }
                // The adapterPosition is read at touch time. Returning false leaves the touch
                // unconsumed, so the icon's normal handling still runs.
                it.iconArrow.setOnTouchListener { _, _ ->
                    if (isDragAndDropAllowed()) {
                        dragHandler?.onStartDrag(adapterPosition)
                    }
                    false
                }

                // A registered profile that is the only item in the list gets no drag arrow.
                if (item is LoginProfileDetail) {
                    if (item.loginProfileType == LoginProfileType.REGISTERED_PROFILE_TYPES.type
                        && position == 0 && items != null && items.size == 1
                    )
                        it.iconArrow.visibility = View.GONE
                }
            }
        }

        /**
         * When the current position holds a LoginProfileDetail, the row is draggable only if it is
         * not the add-profile type and its isDraggable is true. For an unknown or out-of-range
         * position the answer falls back to dragDropFeatureEnabled.
         */
        override fun isDragAndDropAllowed(): Boolean {
            return if (items != null) {
                if (adapterPosition >= 0 && items.size > adapterPosition
                    && items[adapterPosition] is LoginProfileDetail
                ) {
                    val profileType = items[adapterPosition] as LoginProfileDetail
                    (profileType.loginProfileType != LoginProfileType.ADD_LOGIN_PROFILE_TYPES.type)
                            && (items[adapterPosition] as LoginProfileDetail).isDraggable
                } else {
                    dragDropFeatureEnabled
                }
            } else {
                dragDropFeatureEnabled
            }
        }

        /**
         * Returns the item at the holder's current adapter position, or null when that position is
         * at or past the end of items.
         */
        val loginProfile: LoginProfileDetail?
            get() = if (items.size > adapterPosition) {
                items[adapterPosition] as LoginProfileDetail
            } else {
                null
            }

        /**
         * Every holder returns the adapter's single profileType.
         */
        fun getProfileType(): LoginProfileType {
            return profileType
        }
    }
}
