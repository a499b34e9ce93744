/*
 * Shows a registration screen as a list with one header row and any number of step cards, each
 * built from a RecyclerViewItem. The view type chosen by getItemViewType decides which holder
 * onCreateViewHolder inflates, and onBindViewHolder then casts the holder to that same type.
 * Header rows draw the profile icon and colour from the shared LoginProfileDetail. Step cards may
 * show an image, a filled button and an outlined button, and button clicks go to the supplied
 * OnItemClickListener with a tag string.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.databinding.RegisterProfilePageHeaderBinding
import com.cymelia.experience.databinding.RegisterProfileStepsCardItemBinding
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.viewmodels.RecyclerViewItem
import com.cymelia.experience.kotlin.loginprofile.viewmodels.RegisterProfileHeaderModel
import com.cymelia.experience.kotlin.loginprofile.viewmodels.RegisterProfileItemModel
import com.cymelia.experience.ui.utils.UiUtils
import com.cymelia.experience.ui.view.scan.view.OnItemClickListener
import com.cymelia.xrx_slider.helper.Util

/**
 * The items list is held as given and never changed here, so getItemCount and the positions used
 * for binding always agree with it.
 */
class RegisterProfileAdapter(
    val requireContext:Context,
    private val items: List<RecyclerViewItem>,
    private val loginProfileDetail: LoginProfileDetail,
    private val onClickListener: OnItemClickListener
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These two view type codes are the only values getItemViewType returns, so the else branch in
     * onCreateViewHolder only throws if some other code is passed in.
     */
    private val HEADER_VIEW_TYPE = 0
    private val LIST_ITEM_VIEW_TYPE = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                val binding = RegisterProfilePageHeaderBinding.inflate(inflater, parent, false)
                RegisterProfileHeaderViewHolder(binding)
            }
            LIST_ITEM_VIEW_TYPE -> {
                val binding = RegisterProfileStepsCardItemBinding.inflate(inflater, parent, false)
                RegisterProfileItemViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The casts hold because getItemViewType maps the same position to the view type that created
     * this holder: a header item always gets a header holder, and a step item always gets a step
     * holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is RecyclerViewItem.RegisterProfileHeader -> (holder as RegisterProfileHeaderViewHolder).bind(item.header)
            is RecyclerViewItem.RegisterProfileItem -> (holder as RegisterProfileItemViewHolder).bind(item.item)
        }
    }

    /**
     * The when expression compiles without an else, so these two subtypes are the only kinds of
     * RecyclerViewItem.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is RecyclerViewItem.RegisterProfileHeader -> HEADER_VIEW_TYPE
            is RecyclerViewItem.RegisterProfileItem -> LIST_ITEM_VIEW_TYPE
        }
    }



    inner class RegisterProfileHeaderViewHolder(private val itemBinding: RegisterProfilePageHeaderBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The icon colour is set first and then the large icon is drawn, and both calls read the
         * adapter's shared LoginProfileDetail rather than the item.
         */
        fun bind(item: RegisterProfileHeaderModel) {
            itemBinding.tvTitle.text = item.headerText
            UiUtils.setLoginProfileColor(itemBinding.iconIv,loginProfileDetail.colorId)
            UiUtils.setLoginProfileLargeDp(itemBinding.iconIv,loginProfileDetail.iconId,loginProfileDetail.colorId)
        }
    }

    inner class RegisterProfileItemViewHolder(private val itemBinding: RegisterProfileStepsCardItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: RegisterProfileItemModel) {
            itemBinding.txtTitle.text = item.stepTitle
            val txtLabel = item.stepText
            // Bold formatting is applied only when both the bold fragment and the step text are
            // non-empty. In every other case the raw step text is shown, and it may be null.
            if (item.boldText.isNotEmpty() && txtLabel != null && txtLabel.isNotEmpty()) {
                itemBinding.txtLabel.text = Util().boldText(item.stepText, item.boldText)
            } else {
                itemBinding.txtLabel.text = item.stepText
            }
            // A drawable value of -1 means the step has no image even when stepHasImage is true.
            if (item.stepHasImage && item.drawable != -1){
                itemBinding.ivStepsImage.setImageDrawable(requireContext.getDrawable(item.drawable))
            } else {
                // Holders are recycled, so the image, the button visibility and the button text
                // are each reset on every bind. Without the else branches, a card could keep the
                // image or buttons of a step it showed earlier.
                itemBinding.ivStepsImage.setImageDrawable(null)
            }
            if (item.stepHasButton){
                itemBinding.btnDone.visibility = View.VISIBLE
               itemBinding.btnDone.text = item.stepButtonText
                // Each bind replaces the click listener, so the tag sent always belongs to the
                // step shown now.
                itemBinding.btnDone.setOnClickListener {
                    onClickListener.onItemClicked(it,RegisterProfileFragment.RegisterProfileTags.DONE_CLICKED.tagName)
                }
            }else{
                itemBinding.btnDone.visibility = View.GONE
            }
            if (item.stepHasOutlinedButton){
                itemBinding.rendProfile.visibility = View.VISIBLE
                // The outlined button reuses stepButtonText. If a step sets both button flags,
                // both buttons show the same label.
                itemBinding.rendProfile.text = item.stepButtonText
                itemBinding.rendProfile.setOnClickListener {
                    onClickListener.onItemClicked(it,RegisterProfileFragment.RegisterProfileTags.RESEND_PROFILE.tagName)
                }
            }else{
                itemBinding.rendProfile.visibility = View.GONE
            }
        }
    }

}
