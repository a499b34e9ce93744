/*
 * Lists profile settings entries, each with an icon, a title taken from a string resource and an
 * optional subtitle. Row taps are reported through OnProfilePageItemClickListener together with
 * the entry and its position. The click listener is set once per holder in init and reads
 * bindingAdapterPosition when the tap happens, so it uses the row's position at that moment rather
 * than its position when the holder was created.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.databinding.LoginProfileSettingsItemBinding
import com.cymelia.experience.kotlin.loginprofile.data.ProfileSettingsData

class LoginProfilePageAdapter(
    private val profileSettingsData: List<ProfileSettingsData>,
    private val clickListener: OnProfilePageItemClickListener
) : RecyclerView.Adapter<LoginProfilePageAdapter.ProfilePageViewHolder>() {

    inner class ProfilePageViewHolder(private val itemBinding: LoginProfileSettingsItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.root.setOnClickListener {
                clickListener.onProfilePageItemClick(
                    profileSettingsData[bindingAdapterPosition],
                    bindingAdapterPosition
                )
            }
        }

        fun bind(item: ProfileSettingsData) {
            itemBinding.fileIcon.setImageResource(item.imageResId)
            // The title is a string resource id, resolved through the text view's context.
            itemBinding.titleTv.text = itemBinding.titleTv.context.getString(item.title)
            // An empty subtitle hides the line; any other value shows it again. This resets rows
            // that were recycled from items without a subtitle.
            if (item.subtitle.isEmpty()) {
                itemBinding.subtitleTv.visibility = View.GONE
            } else {
                itemBinding.subtitleTv.visibility = View.VISIBLE
                itemBinding.subtitleTv.text = item.subtitle
            }
        }
    }

    /**
     * Implemented by the screen hosting the list. It receives the tapped entry and the position
     * that was current at click time.
     */
    interface OnProfilePageItemClickListener {
        fun onProfilePageItemClick(profileSettingsData: ProfileSettingsData, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfilePageViewHolder {
        return ProfilePageViewHolder(
            LoginProfileSettingsItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return profileSettingsData.size
    }

    override fun onBindViewHolder(holder: ProfilePageViewHolder, position: Int) {
        holder.bind(profileSettingsData[position])
    }
}
