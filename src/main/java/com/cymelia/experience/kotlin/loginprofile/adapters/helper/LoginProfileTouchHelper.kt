/*
 * Builds an ItemTouchHelper that lets list items be dragged in any direction. It tells the adapter
 * of each step, then once more with the overall start and end when the drag is released. Drags
 * start only through the helper's startDrag, because long-press dragging is off. The scroll
 * listener added by setScrollListener sets two flags: they block new drags while the list scrolls
 * and drop the final report if a drag ends during a scroll or pause. startDragPosition and
 * lastActiveViewHolder carry one drag's state between callbacks and are reset at every idle.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters.helper

import android.util.Log
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.ui.utils.LogUtils

class LoginProfileTouchHelper
{
    val TAG = "DRAG_TOUCH_HELPER"
    // -1 means no drag is in progress; the first onMove of a drag sets it.
    var startDragPosition = -1
    var lastActiveViewHolder: RecyclerView.ViewHolder? = null
    var isRViewScrolling = false
    var mPaused = false
    val loginProfileIDragHelper by lazy {
        val simpleItemTouchCallback = object :
            ItemTouchHelper.SimpleCallback( ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"getMovementFlags")
                // Holders that do not implement DragListenerOnViewHolder fall back to the
                // constructor's flags, which allow dragging in all four directions.
                return if (viewHolder is DragListenerOnViewHolder) {
                    val dragFlags =
                        if (viewHolder.isDragAndDropAllowed() && !isRViewScrolling) ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
                        else 0

                    makeMovementFlags(dragFlags, 0)
                } else
                    super.getMovementFlags(recyclerView, viewHolder)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Only the first step of a drag fixes the start; e.g. moving from 2 to 3, then
                // from 3 to 4, keeps 2 here, so the release reports moveItem(2, 4, true).
                if (startDragPosition == -1) {
                    startDragPosition = viewHolder.bindingAdapterPosition
                }
                val fromPos: Int = viewHolder.bindingAdapterPosition
                val toPos: Int = target.bindingAdapterPosition
                if (recyclerView.adapter is DragListenerOnAdapter) {
                    (recyclerView.adapter as DragListenerOnAdapter).moveItem(fromPos, toPos, false)
                }
                // Runs for any adapter, whether or not it implements DragListenerOnAdapter.
                recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
                Log.i("d", "onSelectedChanged: ")
                return true

            }
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                TODO("Not yet implemented")
            }

            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if(viewHolder != null)
                    // The release arrives with a null holder, so the dragged holder is kept here
                    // to read its final position.
                    lastActiveViewHolder = viewHolder
                // While scrolling or paused, the idle branch is skipped and the drag state is
                // cleared without a report.
                if (isRViewScrolling || mPaused) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                        startDragPosition = -1
                        lastActiveViewHolder = null
                    }
                    return
                }
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        val endPos = if(lastActiveViewHolder != null) (lastActiveViewHolder as RecyclerView.ViewHolder).bindingAdapterPosition else -1
                        Log.i("d", "onSelectedChanged: ")
                        // A drag that ends back at its start position sends no final report.
                        if (startDragPosition != -1 && startDragPosition != endPos) {
                            val dragListener = lastActiveViewHolder?.bindingAdapter as DragListenerOnAdapter
                            dragListener.moveItem(startDragPosition, endPos, true)
                        }
                        startDragPosition = -1
                        lastActiveViewHolder = null
                    }
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        viewHolder?.itemView?.alpha = 0.5f
                    }
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1f
            }
        }
        ItemTouchHelper(simpleItemTouchCallback)
    }


    fun setScrollListener(recyclerView: RecyclerView){
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A finger-driven scroll also pauses the helper, while a fling that is settling
                // only marks the list as scrolling.
                val pause = newState == RecyclerView.SCROLL_STATE_DRAGGING
                setEnabled(!pause)
                isRViewScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }

    fun setEnabled(enabled: Boolean) {
        mPaused = !enabled
    }

}
