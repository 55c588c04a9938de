/*
 * Pages through a list of image URLs, one ImageViewPagerBinding per page. Each page loads its
 * image with Glide without disk caching, or hides the image when the entry is "none", and an
 * optional texts list, indexed alongside imgs, gives each page a caption. When video is set, page
 * 0 shows a play badge and is the only page whose click reaches the listener, which receives
 * position 0.
 */
package com.prideVan.pridevan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prideVan.pridevan.databinding.ImageViewPagerBinding

/**
 * When texts is given, it needs at least as many entries as imgs, since each page reads texts at
 * its own position.
 */
class imagesViewPagerAdapter(val imgs: List<String>, val video: Boolean = false, val texts: List<String>? = null, val f: Int? = null) : RecyclerView.Adapter<imagesViewPagerAdapter.imagesViewPagerHolder>() {

    private var onItemClickListener: ((Int) -> Unit)? = null

    inner class imagesViewPagerHolder(val binding: ImageViewPagerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): imagesViewPagerHolder {
        val view = ImageViewPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return imagesViewPagerHolder(view)
    }

    override fun getItemCount(): Int {
        return imgs.size
    }

    override fun onBindViewHolder(holder: imagesViewPagerHolder, position: Int) {
        val binding = holder.binding
        val image = imgs[position]
        binding.ivViewPager.apply {
            // An image of "none" hides the view; a real image shows it again.
            if (image != "none") {
                visibility = View.VISIBLE
                Glide
                    .with(context)
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(this)
            } else {
                visibility = View.GONE
            }
        }
        texts?.apply {
            binding.tvImageDes.apply {
                // The caption is made visible first, so a recycled page whose caption was hidden
                // shows it again unless this entry hides it.
                visibility = View.VISIBLE
                val t = get(position)
                // A caption of "n" shows the page number counting from 1, so position 2 reads "3";
                // "none" hides the caption, and any other text is shown as given.
                if (t == "n") {
                    text = (position + 1).toString()
                } else if (t == "none") {
                    visibility = View.GONE
                } else {
                    text = t
                }
            }
        }
        // The badge visibility is set in both branches, so a recycled page never keeps a badge it
        // should not show.
        if (video && position == 0) {
            binding.cvViewPagerPlayVideo.visibility = View.VISIBLE
        } else binding.cvViewPagerPlayVideo.visibility = View.GONE
        binding.llIVP.setOnClickListener {
            if (video && position == 0) {
                onItemClickListener?.let { it(position) }
            }
        }
    }

    /**
     * Taps on pages other than page 0 of a video pager never call this listener.
     */
    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }
}
