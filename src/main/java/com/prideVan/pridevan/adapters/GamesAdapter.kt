/*
 * Shows a list of Game items in a RecyclerView using one of three row layouts, chosen once by the
 * lay constructor value rather than per item. Callers push data through differ, whose
 * AsyncListDiffer compares items by game_id and contents and backs both getItemCount and binding.
 * onCreateViewHolder inflates the binding matching lay, and onBindViewHolder reads the same lay to
 * take that binding back out of the holder before filling in images, name, tags or description.
 * Taps on rows, and on the translate label in the home layout, go to the lambdas set through
 * setOnItemClickListener and setOnTransClickListener.
 */
package com.prideVan.pridevan.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import com.prideVan.pridevan.databinding.ItemGamePreviewBinding
import com.prideVan.pridevan.databinding.ItemHomePreviewBinding
import com.prideVan.pridevan.databinding.ItemNotificationPreviewBinding
import java.util.Locale

/**
 * Any lay value other than the game or home preview layout falls through to the notification
 * layout, both when inflating and when binding.
 */
class GamesAdapter(private var lay: Int = R.layout.item_home_preview, var download: String? = null) : RecyclerView.Adapter<GamesAdapter.GameViewHolder>(){
    private var onItemClickListener: ((Game)->Unit)? = null
    private var onTransClickListener: ((Game)->Unit)? = null

    /**
     * Rows count as the same item when game_id matches; whether a row must be redrawn is decided
     * by Game's equals.
     */
    private val differCallback = object : DiffUtil.ItemCallback<Game>() {
        override fun areItemsTheSame(oldItem: Game, newItem: Game): Boolean {
            return oldItem.game_id == newItem.game_id
        }
        override fun areContentsTheSame(oldItem: Game, newItem: Game): Boolean {
            return oldItem == newItem
        }
    }
    /**
     * Holds the displayed list; callers hand new lists to differ.submitList, which diffs them off
     * the main thread and then dispatches insert, remove, move and change updates to this adapter.
     */
    val differ = AsyncListDiffer(this, differCallback)

    /**
     * Only the binding field matching the constructor that was called is set; the other two stay
     * null.
     */
    inner class GameViewHolder : RecyclerView.ViewHolder {
        var homeBinding: ItemHomePreviewBinding? = null
        var gameBinding: ItemGamePreviewBinding? = null
        var notifyBinding: ItemNotificationPreviewBinding? = null
        constructor(binding: ItemHomePreviewBinding): super(binding.root) {
            homeBinding = binding
        }
        constructor(binding: ItemGamePreviewBinding): super(binding.root) {
            gameBinding = binding
        }
        constructor(binding: ItemNotificationPreviewBinding): super(binding.root) {
            notifyBinding = binding
        }
    }

    /**
     * viewType is ignored, so every row in one adapter instance uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        return when (lay) {
            R.layout.item_game_preview -> {
                val view = ItemGamePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GameViewHolder(view)
            }
            R.layout.item_home_preview -> {
                val view = ItemHomePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GameViewHolder(view)
            }
            else -> {
                val view = ItemNotificationPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GameViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {

        val game = differ.currentList[position]

        // Takes the binding field that onCreateViewHolder filled for the same lay value.
        val binding = when (lay) {
            R.layout.item_game_preview -> {
                holder.gameBinding
            }
            R.layout.item_home_preview -> {
                holder.homeBinding
            }
            else -> {
                holder.notifyBinding
            }
        }

        // A holder built from the notification layout shows the icon, name and large image.
        if (lay == R.layout.item_home_preview) {
            val b = binding as ItemHomePreviewBinding
            gameWithBigImage(b, position, game)
        } else if (binding is ItemNotificationPreviewBinding) {
            Glide.with(binding.ivItemGameIcon.context).load(game.images[0]).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivItemGameIcon)
            binding.tvItemGameName.text = game.name
            try {
                Glide.with(binding.ivItemImage.context).load(game.images[1]).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivItemImage)
            } catch (_: Exception) {
                Glide.with(binding.ivItemImage.context).clear(binding.ivItemImage)
            }
            // The listener field is read at click time, so a listener set after the rows were
            // bound still receives the clicks.
            binding.clINP.setOnClickListener { onItemClickListener?.let { it(game) } }
        } else {
            val b = binding as ItemGamePreviewBinding
            gameWithImage(b, position, game)
        }
    }

    /**
     * Fills a game preview row with the first image as the icon and the second as the banner,
     * falling back to a cleared banner when there is only one image.
     */
    private fun gameWithImage(binding: ItemGamePreviewBinding, pos: Int, game: Game) {
        Glide.with(binding.ivItemGameIcon.context).load(game.images[0]).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivItemGameIcon)
        try {
            Glide.with(binding.ivItemGameImage.context).load(game.images[1]).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivItemGameImage)
        } catch (_: Exception) {
            Glide.with(binding.ivItemGameImage.context).clear(binding.ivItemGameImage)
        }
        binding.tvItemGameName.text = game.name
        try {
            // With no tags, the tag text is emptied.
            binding.tvItemGameTags.text = game.tags[0]
        } catch (_: Exception) {
            binding.tvItemGameTags.text = ""
        }

        // A gid of "none" gives the button the Pre Register label, and any other gid gives
        // Download. Both branches set the text, size and background, so a recycled view never
        // keeps the previous row's label.
        if (game.gid == "none") {
            binding.tvGameNumber.apply {
                text = " Pre Register "
                textSize = 10f
                setBackgroundResource(R.drawable.btn_background)
            }
        }
        else {
            binding.tvGameNumber.apply {
                text = " Download "
                textSize = 10f
                setBackgroundResource(R.drawable.btn_background)
            }
        }
        binding.clIGP.setOnClickListener {
            onItemClickListener?.let { it(game) }
        }
    }

    /**
     * Fills the large home row with icon, banner, name, up to three tags, a shortened description
     * and, when the device language is not English, a translate action.
     */
    @SuppressLint("SetTextI18n")
    private fun gameWithBigImage(binding: ItemHomePreviewBinding, position: Int, game: Game) {

        Glide.with(binding.ivGameIcon.context).load(game.images[0]).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivGameIcon)
        try {
            Glide.with(binding.ivGameImage.context).load(game.images[1]).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivGameImage)
        } catch (_: Exception) {
            Glide.with(binding.ivGameImage.context).clear(binding.ivGameImage)
        }
        binding.tvGameName.text = game.name.toString()
        // Store-category tags are removed before the first three are taken. For example, the tags
        // ["Action", "Google Play", "RPG", "Puzzle", "Casual"] show as "Action • RPG • Puzzle".
        binding.tvGameTags.text = game.tags.minus(listOf("Google Play Games", "Google Play", "Pre-registration Games", "Pre-register")).take(3).joinToString(" • ")

        // Cut the description short, trying shorter lengths when it is not long enough
        try {
            // substring throws when the text is shorter than the end index, so each fallback tries
            // a shorter cut; under 55 characters the whole text is shown.
            binding.tvGameDescription.text = game.des.toString().substring(0, 85).replace("<p>", "\n") + "...   "
        } catch (e: Exception) {
            // For example, a 70-character description fails the 85 cut and succeeds here, so the
            // row shows its first 65 characters followed by the ellipsis.
            try {
                binding.tvGameDescription.text = game.des.toString().substring(0, 65).replace("<p>", "\n") + "...   "
            } catch (e: Exception) {
                try {
                    binding.tvGameDescription.text = game.des.toString().substring(0, 55).replace("<p>", "\n") + "...   "
                } catch (e: Exception) {
                    binding.tvGameDescription.text = game.des.toString().replace("<p>", "\n") + "...   "
                }
            }
        }
        try {
            // When the device language is English, the translate label and its dots are hidden;
            // for any other language, tapping the label hands the game to the translate listener.
            if (Locale.getDefault().language == "en") {
                binding.tvHomeItemTranslate.visibility = View.GONE
                binding.tvHomeItemTranslate3dots.visibility = View.GONE
            } else {
                binding.tvHomeItemTranslate.setOnClickListener {
                    onTransClickListener?.let { it(game) }
                }
            }
        } catch (_: Exception) {
        }

        binding.clIHP.setOnClickListener {
            onItemClickListener?.let { it(game) }
        }
    }

    /**
     * Replaces any earlier listener. Rows that are already bound use the new one on their next
     * click.
     */
    fun setOnItemClickListener(listener: (Game) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnTransClickListener(listener: (Game) -> Unit) {
        onTransClickListener = listener
    }
}
