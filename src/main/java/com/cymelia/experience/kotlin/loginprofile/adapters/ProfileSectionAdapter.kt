/*
 * Builds the sectioned list of login profiles, giving each section a view holder whose inner
 * recycler view shows that section's profiles through ProfileListingItemAdapter. When drag and
 * drop is on, each section holder attaches its own LoginProfileTouchHelper to its inner list and
 * acts as the rows' drag handler, so a touched drag arrow leads back to onStartDrag here. When
 * swipe to delete is on, handleSwipes puts a swipe listener on each inner list that forwards
 * swiped rows to the supplied SwipeToDeleteCallback. The click listener is passed down to every
 * item adapter, so row clicks and drag reorders reach the same caller.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.R
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.ItemDragHandler
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.LoginProfileTouchHelper
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.ProfileSection
import com.cymelia.experience.kotlin.loginprofile.interfaces.OnProfileListClickListener
import com.cymelia.experience.ui.adapter.SwipeDeleteListener
import com.cymelia.experience.ui.listener.SwipeToDeleteCallback
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.printerdb.database.enums.LoginProfileType
import com.cymelia.sectionedlist.Section
import com.cymelia.sectionedlist.adapters.ItemAdapter
import com.cymelia.sectionedlist.adapters.SectionAdapter
import com.cymelia.sectionedlist.viewholder.SectionViewHolder

class ProfileSectionAdapter(
    private val activityContext: Activity,
    private val sectionTitleStyleResId: Int,
    val dragDropEnabled: Boolean,
    val swipeToDeleteEnabled: Boolean,
    private val itemChangeListener: SectionViewHolder.ItemChangeListener,
    private val onProfileListClickListener: OnProfileListClickListener,
    private val swipeToDeleteCallback: SwipeToDeleteCallback
) :
    SectionAdapter(sectionTitleStyleResId, itemChangeListener) {
    /**
     * Tag for the log lines written by the section view holders.
     */
    val TAG = "LoginProfileSectionAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val view = getView(parent)
        return ProfileSectionViewHolder(
            parent, view, sectionTitleStyleResId,
            itemChangeListener, onProfileListClickListener
        )
    }

    override fun handleSwipes(
        holder: SectionViewHolder,
        position: Int,
        section: Section?
    ) {
        if (swipeToDeleteEnabled) {
            // Each call builds and adds a new listener to the holder's inner list. Row and option
            // clicks get empty handlers, so only the swipe itself has an effect here.
            val swipeDeleteListener = SwipeDeleteListener(
                activityContext,
                holder.itemRecyclerView)
            swipeDeleteListener.setClickable(object : SwipeDeleteListener.OnRowClickListener {
                override fun onRowClicked(position: Int) {}

                override fun onIndependentViewClicked(independentViewID: Int, position: Int) {}
            })
                .setSwipeOptionViews(R.id.delete_menu)
                .setSwipeable(R.id.rowFG, R.id.rowBG, object : SwipeDeleteListener.OnSwipeOptionsClickListener {
                    override fun onSwipeHolder(viewHolder: RecyclerView.ViewHolder) {
                        // The swiped row's view holder goes to the callback, which decides what
                        // deletion means.
                        swipeToDeleteCallback.onSwipeHolder(viewHolder)
                     }
                    override fun onSwipeOptionClicked(viewID: Int, position: Int) {}
                })
                .setIgnoredViewTypes(LoginProfileType.ADD_LOGIN_PROFILE_TYPES.type)
                .setDisableTouchEvent(true)

            // The inner list is shown only while the section holds more items than position, e.g.
            // with 3 items, position 1 stays visible and position 3 hides it; a null section or
            // null item list leaves visibility unchanged.
            section?.run {
                   section.sectionItems?.run {
                    if (size > position)
                        holder.itemRecyclerView.visibility = View.VISIBLE
                    else
                        holder.itemRecyclerView.visibility = View.GONE
                }
            }
            holder.itemRecyclerView.addOnItemTouchListener(swipeDeleteListener)
        }
    }

    inner class ProfileSectionViewHolder(
        val parent: ViewGroup, val view: View,
        subtitle2ListItemTitle: Int,
        itemChangeListener: SectionViewHolder.ItemChangeListener, private val profileListClickListener: OnProfileListClickListener
    ) : SectionViewHolder(parent, view, subtitle2ListItemTitle, itemChangeListener),
        ItemDragHandler {
        /**
         * Set by getItemAdapter; reading it before then throws, as with any lateinit property.
         */
        lateinit var itemAdapter: ProfileListingItemAdapter
        /**
         * Stays null when drag and drop is off or the inner list was missing at construction, and
         * then onStartDrag logs instead of dragging.
         */
        private var itemTouchHelper: LoginProfileTouchHelper? = null

        init
        {
            // The touch helper can attach only if the base holder has already created
            // itemRecyclerView; otherwise the holder is left without drag support and a log line
            // is written.
            if (itemRecyclerView != null) {
                if (dragDropEnabled) {
                    itemTouchHelper = LoginProfileTouchHelper()
                    itemTouchHelper?.loginProfileIDragHelper?.attachToRecyclerView(itemRecyclerView)
                    itemTouchHelper?.setScrollListener(itemRecyclerView)
                }
            } else {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "item recyclerview is not yet initialized."
                )
            }
        }



        override fun getItemAdapter(section: Section?): ItemAdapter {
            // A section that isn't a ProfileSection falls back to REGISTERED_PROFILE_TYPES.
            val profileType = if (section is ProfileSection) section.profileType
            else LoginProfileType.REGISTERED_PROFILE_TYPES
            // A new adapter is built on every call with this holder as its drag handler, and the
            // newest one is kept in itemAdapter.
            val itemAdapter = ProfileListingItemAdapter(
                profileType, dragDropEnabled,
                profileListClickListener, this
            )
            itemAdapter.setItems(section?.sectionItems)
             this.itemAdapter = itemAdapter
            return itemAdapter
        }

        /**
         * Called by a row whose drag arrow is touched, with that row's adapter position. If the
         * holder at that position is found and the safe-call chain to startDrag gives a non-null
         * result, it returns; in every other case it falls through to the log.
         */
        override fun onStartDrag(position: Int) {
            itemRecyclerView?.run {
                val holder = itemRecyclerView.findViewHolderForAdapterPosition(position)
                holder?.run {
                    if (itemTouchHelper?.loginProfileIDragHelper?.startDrag(holder) != null) {
                        return
                    }
                }
            }
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Viewholder corresponds to the position is null."
            )
        }

    }
}
