/*
 * Lists login profiles in sections on top of the sectioned-list library's SectionAdapter, with
 * optional drag reordering and swipe-to-delete. Each section's view holder builds an item adapter
 * from that section's profile type. When dragging is enabled, the holder also attaches a touch
 * helper to its inner RecyclerView. When swipe-to-delete is on, handleSwipes attaches a swipe
 * listener to that inner list, forwards swiped holders to the supplied callback and skips
 * add-profile rows.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.R
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.ItemDragHandler
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.LoginProfileSection
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.LoginProfileTouchHelper
import com.cymelia.experience.kotlin.loginprofile.interfaces.OnProfileListClickListener
import com.cymelia.experience.ui.adapter.SwipeDeleteListener
import com.cymelia.experience.ui.listener.SwipeToDeleteCallback
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.printerdb.database.enums.LoginProfileType
import com.cymelia.sectionedlist.Section
import com.cymelia.sectionedlist.adapters.ItemAdapter
import com.cymelia.sectionedlist.adapters.SectionAdapter
import com.cymelia.sectionedlist.viewholder.SectionViewHolder

/**
 * dragDropEnabled and swipeToDeleteEnabled are read by every view holder and every swipe setup, so
 * they apply to all sections alike.
 */
class LoginProfileSectionAdapter(private val activityContext: Activity, private val sectionTitleStyleResId: Int, val dragDropEnabled: Boolean, val swipeToDeleteEnabled: Boolean, private val itemChangeListener: SectionViewHolder.ItemChangeListener, private val onProfileListClickListener: OnProfileListClickListener, private val swipeToDeleteCallback: SwipeToDeleteCallback) :
    SectionAdapter(sectionTitleStyleResId, itemChangeListener) {
    val TAG = "LoginProfileSectionAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        return LoginProfileSectionViewHolder(parent, getView(parent), sectionTitleStyleResId, itemChangeListener, onProfileListClickListener)
    }

    override fun handleSwipes(holder: SectionViewHolder, position: Int, section: Section?) {
        if (swipeToDeleteEnabled) {
            // A new listener is built on each call and bound to this holder's inner item list.
            val swipeDeleteListener: SwipeDeleteListener =
                SwipeDeleteListener(activityContext, holder.itemRecyclerView)
            swipeDeleteListener.setClickable(object : SwipeDeleteListener.OnRowClickListener {
                override fun onRowClicked(position: Int) {
                    //No implementation
                }

                override fun onIndependentViewClicked(independentViewID: Int, position: Int) {
                    //No implementation
                }
            })
                .setSwipeOptionViews(R.id.delete_menu)
                .setSwipeable(R.id.rowFG, R.id.rowBG, object : SwipeDeleteListener.OnSwipeOptionsClickListener {
                    override fun onSwipeOptionClicked(viewID: Int, position: Int) {
                        // No implementation
                    }

                    // Only swipes are acted on; the swiped holder is passed straight to the
                    // callback given to the adapter.
                    override fun onSwipeHolder(viewHolder: RecyclerView.ViewHolder) {
                        swipeToDeleteCallback.onSwipeHolder(viewHolder)
                    }
                })
                .setIgnoredViewTypes(LoginProfileType.ADD_LOGIN_PROFILE_TYPES.type)
                .setDisableTouchEvent(true)

            // The inner list is shown only while the section has more items than position. For
            // example, with 2 items, positions 0 and 1 are visible and position 2 is hidden. A
            // null section or a null item list leaves visibility unchanged.
            val sectionItems = section?.sectionItems
            if (sectionItems != null) {
                if (sectionItems.size > position) {
                    holder.itemRecyclerView.visibility = View.VISIBLE
                } else {
                    holder.itemRecyclerView.visibility = View.GONE
                }
            }
            holder.itemRecyclerView.addOnItemTouchListener(swipeDeleteListener)
        }
    }

    /**
     * Each holder acts as the drag handler for its own item rows, so a drag started from a row is
     * run by this holder's touch helper.
     */
    inner class LoginProfileSectionViewHolder(val parent: ViewGroup, val view: View, titleStyleResId: Int, itemChangeListener: SectionViewHolder.ItemChangeListener, private val profileListClickListener: OnProfileListClickListener) : SectionViewHolder(parent, view, titleStyleResId, itemChangeListener), ItemDragHandler {
        /**
         * This is replaced each time getItemAdapter runs.
         */
        private lateinit var itemAdapter: LoginProfileListingItemAdapter
        /**
         * This stays null when dragging is disabled, so onStartDrag starts no drag.
         */
        private var itemTouchHelper: LoginProfileTouchHelper? = null

        init {
            if (itemRecyclerView != null) {
                if (dragDropEnabled) {
                    itemTouchHelper = LoginProfileTouchHelper()
                    itemTouchHelper?.loginProfileIDragHelper?.attachToRecyclerView(itemRecyclerView)
                    itemTouchHelper?.setScrollListener(itemRecyclerView)
                }
            } else {
                // Throwable().stackTrace[0].lineNumber passes the current source line to the
                // logger.
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "item recyclerview is not yet initialized.")
            }
        }

        override fun getItemAdapter(section: Section?): ItemAdapter {
            // Sections that are not LoginProfileSection fall back to the registered profile type,
            // so a plain Section is listed as registered profiles.
            val type = if (section is LoginProfileSection) {
                section.profileType
            } else {
                LoginProfileType.REGISTERED_PROFILE_TYPES
            }
            // Passing this as the drag handler lets item rows call back into onStartDrag.
            itemAdapter = LoginProfileListingItemAdapter(type, dragDropEnabled, profileListClickListener, this)
            itemAdapter.setItems(section?.sectionItems)
            return itemAdapter
        }

        override fun onStartDrag(position: Int) {
            // The holder is looked up in the inner list. A position that is not laid out yields
            // null, and then only the message is logged.
            val viewHolderForAdapterPosition = itemRecyclerView?.findViewHolderForAdapterPosition(position)
            viewHolderForAdapterPosition?.let { itemTouchHelper?.loginProfileIDragHelper?.startDrag(it) }
                ?: LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Viewholder corresponds to the position is null.")
        }
    }
}
