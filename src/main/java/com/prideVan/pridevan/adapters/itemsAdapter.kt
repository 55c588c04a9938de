/*
 * Shows a list of TopG entries in one of three row designs, fixed by the layout value the adapter
 * is given. onCreateViewHolder inflates the binding for that layout and wraps it in
 * itemsViewHolder, which stores it in one of three nullable fields. onBindViewHolder reads the
 * same field back and passes it to game, gameSquare or gameNotifi. Each binder loads images
 * through Glide with disk caching turned off, fills in the text and sets a click handler that
 * forwards the TopG to the listener from setOnItemClickListener. Only game reads download, and
 * only gameSquare reads itemsNumber.
 */
package com.prideVan.pridevan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prideVan.pridevan.R
import com.prideVan.pridevan.databinding.ItemGamePreviewBinding
import com.prideVan.pridevan.databinding.ItemNotificationPreviewBinding
import com.prideVan.pridevan.databinding.ItemSquareGamePreviewBinding
import com.prideVan.pridevan.model.TopG

/**
 * layout is read again on every create and bind, so a holder's binding matches the branch that
 * binds it only while layout keeps the value it had when that holder was created.
 */
class itemsAdapter(var items: List<TopG>, var layout: Int = R.layout.item_game_preview, var download: Boolean? = false, var itemsNumber: Boolean? = false):RecyclerView.Adapter<itemsAdapter.itemsViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): itemsViewHolder {
        // Any layout value other than the two game layouts falls through to the notification
        // binding.
        return when (layout) {
            R.layout.item_game_preview -> {
                // Inflate ItemGamePreviewBinding
                val binding = ItemGamePreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                itemsViewHolder(binding)
            }
            R.layout.item_square_game_preview -> {
                // Inflate ItemSquareGamePreviewBinding
                val binding = ItemSquareGamePreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                itemsViewHolder(binding)
            }
            else -> {
                // Inflate ItemNotificationPreviewBinding
                val binding = ItemNotificationPreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                itemsViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: itemsViewHolder, position: Int) {
        val g = items[position]
        // pos is a 1-based rank, so adapter position 0 becomes pos 1.
        val pos = position + 1
        // The holder's other two binding fields are null, so each cast below depends on the holder
        // having been created under the same layout branch.
        val binding = when (layout) {
            R.layout.item_game_preview -> holder.gameBinding
            R.layout.item_square_game_preview -> holder.squareBinding
            else ->  holder.notifiBinding
        }
        if (layout == R.layout.item_game_preview)
            game(binding as ItemGamePreviewBinding, pos, g)
        else if (layout == R.layout.item_square_game_preview)
            gameSquare(binding as ItemSquareGamePreviewBinding, pos,g)
        else if (layout == R.layout.item_notification_preview)
            gameNotifi(binding as ItemNotificationPreviewBinding, pos, g)
    }
    /**
     * There is no guard around the image indexes, so a game with fewer than two images throws an
     * IndexOutOfBoundsException here: images[0] fills the icon and images[1] the large picture.
     */
    private fun gameNotifi(binding: ItemNotificationPreviewBinding, pos: Int, game: TopG) {
        Glide.with(binding.ivItemGameIcon.context)
            .load(game.images[0])
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivItemGameIcon)

        binding.tvItemGameName.text = game.name
        Glide.with(binding.ivItemImage.context)
            .load(game.images[1])
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivItemImage)

        // The listener is looked up when the row is clicked, not when it is bound, so a listener
        // set after binding still receives the click.
        binding.clINP.setOnClickListener {
            onItemClickListener?.let {
                it(game)
            }
        }
    }


    private fun gameSquare(binding: ItemSquareGamePreviewBinding, pos: Int, game: TopG) {
        val imageUrl = game.images[0]

        // Any image string containing "http" is treated as a game icon. Anything else turns the
        // row into a promo title taken from gUrl.
        if (imageUrl.contains("http")){
            binding.mcvSGP.visibility = View.VISIBLE
            binding.tvItemGamesTitle.visibility = View.GONE
            // Numbered variant: smaller icon and text plus a rank badge
            if (itemsNumber!!){
                val icon = binding.ivItemGameIcon
                icon.layoutParams.width = icon.resources.getDimension(R.dimen.icon_small).toInt()

                val name = binding.tvItemGameName
                name.textSize = name.resources.getDimension(R.dimen.text_small)
                binding.cvGameNumberISGP.visibility = View.VISIBLE
                // The badge shows pos - 1, so it counts from 0. Adapter position 1 gives pos 2,
                // which shows "1" on the gold background, while position 0 shows "0" on the
                // primary-colour background.
                binding.tvGameNumberISGP.text = (pos -1).toString()
                binding.tvGameNumberISGP.setBackgroundResource(
                    when (pos - 1) {
                        1 -> R.drawable.gold_backg
                        2 -> R.drawable.orange_backg
                        3 -> R.drawable.red_backg
                        else -> R.drawable.primary_color_backg
                    }
                )
            }
            // Square game item logic
            if (game.name != "none") {
                // The literal name "none" acts as a marker that hides the name label.
                binding.tvItemGameName.text = game.name
                binding.tvItemGameName.visibility = View.VISIBLE
            }
            else binding.tvItemGameName.visibility = View.GONE
            // Round icon
            Glide.with(binding.ivItemGameIcon.context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivItemGameIcon)
        } else {
            // If not a URL, set it as a promo category
            binding.mcvSGP.visibility = View.GONE
            // The title is gUrl with the marker removed, so "[title]Action" shows "Action".
            // Without the marker, the title view keeps its earlier state.
            if (game.gUrl.contains("[title]")) binding.tvItemGamesTitle.apply {
                visibility = View.VISIBLE
                text = game.gUrl.replace("[title]", "")
            }
        }


        // Handle square game item click
        binding.clISGP.setOnClickListener {
            // The whole square row is clickable, promo rows included.
            onItemClickListener?.let {
                it(game)
            }
        }
    }

    /**
     * Binds the standard row: icon, name, one tag, a rank or download badge and an optional large
     * image.
     */
    private fun game(binding: ItemGamePreviewBinding, pos: Int, game: TopG) {
        Glide.with(binding.ivItemGameIcon.context)
            .load(game.images[0])
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivItemGameIcon)
        binding.tvItemGameName.text = game.name

        try {
            // Store labels are removed before the first remaining tag is shown. For ["Google
            // Play", "Puzzle", "Casual"] the text is "Puzzle". Because only one tag is kept, the "
            // • " separator never appears, and null tags leave the text unchanged.
            game.tags?.toMutableList()?.let { list ->
                list.removeAll(listOf("Google Play Games", "Google Play", "Pre-registration Games", "Pre-register"))
                binding.tvItemGameTags.text = list.take(1).joinToString(" • ")
            }
        } catch (e: Exception) { }

        if (layout != R.layout.item_square_game_preview)
            // download has three states: null hides the badge, true shows the download label on
            // the button background, and false shows the rank. Rank 1 is gold, 2 orange, 3 red and
            // 4 or higher uses the primary colour.
            when (download) {
                null -> binding.cvGameNumber.visibility = View.GONE
                true -> with(binding.tvGameNumber) {
                    text = context.getString(R.string.download)
                    setBackgroundResource(R.drawable.btn_background)
                }
                else -> with(binding.tvGameNumber) {
                    text = pos.toString()
                    setBackgroundResource(
                        when (pos) {
                            1 -> R.drawable.gold_backg
                            2 -> R.drawable.orange_backg
                            3 -> R.drawable.red_backg
                            else -> R.drawable.primary_color_backg
                        }
                    )
                }
            }
        // A game with fewer than two images throws here, and the large preview image is cleared.
        try {
            Glide.with(binding.ivItemGameImage.context)
                .load(game.images[1])
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivItemGameImage)
        }catch (e : Exception){ Glide.with(binding.ivItemGameImage.context).clear(binding.ivItemGameImage) }
        // Clicks go to the same single listener as the other two layouts.
        binding.clIGP.setOnClickListener {
            onItemClickListener?.let {
                it(game)
            }
        }
    }


    // click
    private var onItemClickListener: ((TopG) -> Unit)? = null

    /**
     * Only one listener is kept, and each call replaces the previous one for every row.
     */
    fun setOnItemClickListener(listener: (TopG) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Each constructor fills exactly one binding field and leaves the other two null, so the
     * layout a holder was created with decides which field onBindViewHolder can use.
     */
    inner class itemsViewHolder : RecyclerView.ViewHolder {
        // Declare nullable bindings for each type
        var squareBinding: ItemSquareGamePreviewBinding? = null
        var gameBinding: ItemGamePreviewBinding? = null
        var notifiBinding: ItemNotificationPreviewBinding? = null

        // Constructor for ItemSquareGamePreviewBinding
        constructor(binding: ItemSquareGamePreviewBinding) : super(binding.root) {
            this.squareBinding = binding
        }

        // Constructor for ItemGamePreviewBinding
        constructor(binding: ItemGamePreviewBinding) : super(binding.root) {
            this.gameBinding = binding
        }

        // Constructor for ItemNotificationPreviewBinding
        constructor(binding: ItemNotificationPreviewBinding) : super(binding.root) {
            this.notifiBinding = binding
        }
    }
}
