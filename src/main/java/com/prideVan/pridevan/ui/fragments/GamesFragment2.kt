/*
 * Shows the coming-soon games tab. Once the view exists it binds the layout, asks the hosting
 * MainActivity to show this tab's first-open explanation, then loads the "pre-register" content on
 * the main thread. If loading throws, it falls back to an empty-state message. MainActivity does
 * all the display work: it receives this fragment's list, progress bar and message views, along
 * with the navigation action a tapped game should follow.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.prideVan.pridevan.R
import com.prideVan.pridevan.databinding.FragmentGames2Binding
import com.prideVan.pridevan.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coming soon tab: the games that can be pre-registered.
 */
class GamesFragment2 : Fragment(R.layout.fragment_games2) {

    private var _binding: FragmentGames2Binding? = null
    lateinit var ac: MainActivity

    val TAG = "GamesFr2"
    private val binding get() = _binding!!
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentGames2Binding.bind(view)

        // The cast throws if any other activity hosts the fragment. ac must be set here, before
        // firstOpenInfo and the coroutine use it.
        ac = activity as MainActivity
        firstOpenInfo()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                loadContent()
            } catch (e: Exception) {
                // Any exception from loading, a network failure included, sends the views and the
                // no-coming-games text to MainActivity's noContent. The error itself is only
                // logged at debug level.
                noContent()
                Log.d(TAG, e.toString())
            }
        }
    }

    private fun firstOpenInfo() {
        ac.firstOpenInfo(
            "comingSoonGamesFragment",
            getString(R.string.Coming_Soon_Games),
            getString(R.string.Here_you_will_find_the_games_that_are_coming_soon_you_can_pre_register_in_it)
        )
    }

    private fun noContent() {
        ac.noContent(
            binding.rvGames2,
            binding.pageinationProgressBar,
            binding.tvGames2noContent,
            getString(R.string.No_Coming_Games_Here_Try_again_later)
        )
    }

    private suspend fun loadContent() {
        ac.loadContent(
            binding.tvGames2noContent,
            binding.rvGames2,
            binding.pageinationProgressBar,
            actionId = R.id.action_navigation_games_to_gameFragment,
            contentType = "pre-register",
            isPreRegistered = true
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
