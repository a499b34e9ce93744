/*
 * Shows a list of scanned image files as RecyclerView pages, each with its picture and file name.
 * onCreateViewHolder stores the parent's context, which view holders later read for the screen
 * size when loading a bitmap. onBindViewHolder loads the file at each position and sets its label.
 */
package com.cymelia.experience.ui.view.scan.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.R
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.getBitmapImage
import java.io.File

class ImageSlideAdapter(private var items: List<File>) :
    RecyclerView.Adapter<ImageSlideAdapter.ImageSliderViewHolder>() {

    private var context: Context?=null
    private val TAG = "ImageSliderAdapter"

    /**
     * Swaps the list that getItemCount and binding read.
     */
    fun setItems(items: List<File>) {
        this.items = items
    }

    inner class ImageSliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        private val tvFileName=itemView.findViewById<TextView>(R.id.tv_file_name)

        fun setImageView(slider1Item: String) {
            val displayMetrics: DisplayMetrics? = context?.resources?.displayMetrics
            // The screen width and height in pixels are passed to getBitmapImage along with the
            // path; when it returns null, the ImageView keeps whatever it showed before.
            val bitmap = getBitmapImage(slider1Item,displayMetrics?.widthPixels!!,displayMetrics.heightPixels)
            if(bitmap!=null) {
                imageView.setImageBitmap(bitmap)
            }
        }

        fun setFileName(){
            if(items.isNotEmpty()) {
                // Every ".jpg" occurrence is removed, so "scan_1.jpg" is shown as "scan_1".
                tvFileName.text = items[adapterPosition].name.replace(".jpg","")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSliderViewHolder {
        this.context = parent.context
        val binding=LayoutInflater.from(context).inflate(R.layout.adapter_scan_image_slider_layout, parent, false)
        return ImageSliderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageSliderViewHolder, position: Int) {
        // The logged image index is 1-based.
        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Image${position+1}: ${items[position].absolutePath}")
        holder.setImageView(items[position].absolutePath)
        holder.setFileName()
    }

    override fun getItemCount(): Int = items.size
}
