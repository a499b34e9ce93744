/*
 * Adapts login profile entities into two-line, data-bound rows for one section of a sectioned
 * list, and wires up row clicks and the start of drags. Each row's view holder is an inner class,
 * so it reads the outer adapter's shared items list, click listener and drag handler. Touching a
 * row's arrow asks the drag handler to start a drag if that row may be dragged. The resulting
 * moveItem swaps two entries in items and reports the old and new positions, the moved entity and
 * the section's profile type to the click listener.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cymelia.experience.R
import com.cymelia.experience.databinding.TwoLineCellProfileListingLayoutBinding
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.DragListenerOnAdapter
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.DragListenerOnViewHolder
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.ItemDragHandler
import com.cymelia.experience.kotlin.loginprofile.interfaces.OnProfileListClickListener
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.enums.LoginProfileType
import com.cymelia.sectionedlist.adapters.ItemAdapter
import com.cymelia.sectionedlist.viewholder.ItemViewHolder
import java.util.Collections

/**
 * The profile type is reported with each drag and returned by the view holders;
 * dragDropFeatureEnabled is the default answer to whether a row may be dragged.
 */
class ProfileListingItemAdapter(
    val profileType: LoginProfileType,
    val dragDropFeatureEnabled: Boolean,
    var onProfileListClickListener: OnProfileListClickListener?,
    var dragHandler: ItemDragHandler?
) : ItemAdapter(), DragListenerOnAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding: TwoLineCellProfileListingLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.two_line_cell_profile_listing_layout,
            parent, false
        )
        return ProfileListingItemViewHolder(itemBinding)
    }

    override fun getView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.two_line_cell_profile_listing_layout, parent, false)
    }

    /**
     * Positions inside the list use the entity's loginProfileType as the view type, falling back
     * to the base type when that field is null; positions past the end always use the base type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            return (items[position] as LoginProfileEntity).loginProfileType
                ?: super.getItemViewType(position)
        } else {
             super.getItemViewType(position)
        }
    }

    override fun moveItem(from: Int, to: Int, isItemMoved: Boolean) {
        // Both indices must lie inside the list; otherwise nothing changes and no callback fires.
        if (items != null && items!!.size > from && items!!.size > to) {
            // The entity is read before the swap so the listener gets the item that started at
            // from, e.g. moving from 0 to 2 swaps entries 0 and 2 and reports the former entry 0.
            val item = items!!.get(from)
            Collections.swap(items, from, to)
            onProfileListClickListener?.run {
                onProfileListClickListener?.onProfileItemDragged(from, to, item, profileType)
            }
        }
    }

    inner class ProfileListingItemViewHolder(itemBinding: ViewDataBinding) :
        ItemViewHolder(itemBinding.root), DragListenerOnViewHolder {
        /**
         * Filled by initViews, which must run before bind; while it is null, bind does nothing.
         */
        private var profileListBinding: TwoLineCellProfileListingLayoutBinding? = null
        override fun initViews(itemView: View) {
            profileListBinding = DataBindingUtil.bind(itemView)
        }

        override fun bind(position: Int, item: Any?) {
            profileListBinding?.let {
                it.setVariable(16, item)
                it.executePendingBindings()
                // row clicked listener
                it.rowFG.setOnClickListener { v ->
                    onProfileListClickListener?.run {
                        onProfileListClickListener?.onProfileItemClick(v, item)
                    }
                }
                // drag arrow touched
                it.iconArrow.setOnTouchListener { v, event ->
                    if (isDragAndDropAllowed()) {
                        dragHandler?.run {
                            // adapterPosition is read at touch time, not at bind time, so the drag
                            // starts from the row's current place after earlier moves.
                            dragHandler?.onStartDrag(adapterPosition)
                        }
                    }
                    // Returning false leaves the touch unconsumed, so the arrow's other touch
                    // handling still receives it.
                    false
                }
            }
        }

        /**
         * Starts from the feature flag and, for a valid position holding a LoginProfileEntity,
         * replaces it with the entity's isDragable, or with false for the add-profile type. So
         * with the flag off, a draggable registered profile still returns true, while a position
         * of -1 keeps the flag.
         */
        override fun isDragAndDropAllowed(): Boolean {
            var allowDragAndDrop: Boolean = dragDropFeatureEnabled
            items?.run {
                if (adapterPosition >= 0 && items!!.size > adapterPosition) {
                    if (items!![adapterPosition] is LoginProfileEntity) {
                        val profile = items!![adapterPosition] as LoginProfileEntity
                        allowDragAndDrop =
                            if (profile.loginProfileType !=
                                (LoginProfileType.ADD_LOGIN_PROFILE_TYPES).type
                            ) (items!![adapterPosition] as LoginProfileEntity).isDragable else false
                    }
                }
            }
            return allowDragAndDrop
        }

        fun getProfileType(): LoginProfileType {
            return profileType
        }

        fun getLoginProfile(): LoginProfileEntity? {
            var loginProfileEntity: LoginProfileEntity? = null
            // Returns null when adapterPosition is past the end of items.
            if (items!!.size > adapterPosition) {
                loginProfileEntity = items!!.get(adapterPosition) as LoginProfileEntity
            }
            return loginProfileEntity
        }
    }
}
