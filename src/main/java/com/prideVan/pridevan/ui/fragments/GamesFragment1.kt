/*
 * Shows a list of games for a time window picked from a spinner. Each selection maps the chosen
 * label to a day count and launches a coroutine that passes the list, progress bar and empty-state
 * text to the activity's loadContent. If that load throws, the activity's noContent is shown
 * instead. onViewCreated must assign ac before setUpFragment runs, because the listener and both
 * loaders read it.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.prideVan.pridevan.R
import com.prideVan.pridevan.databinding.FragmentGames1Binding
import com.prideVan.pridevan.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GamesFragment1 : Fragment(R.layout.fragment_games1) {

    private var _binding: FragmentGames1Binding? = null
    /**
     * Assigned in onViewCreated; any read before that throws an uninitialized-property exception.
     */
    lateinit var ac: MainActivity
    lateinit var getGame : (slug: String, actionId: Int) -> Unit


    val TAG = "GamesFr1"
    private val binding get() = _binding!!
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentGames1Binding.bind(view)

        ac = activity as MainActivity
        getGame = { slug: String, actionId: Int -> ac.getGame(slug, actionId)}
        firstOpenInfo()
        setUpFragment()
    }

    private fun firstOpenInfo() {
        ac.firstOpenInfo(
            "trendingGamesFragment",
            getString(R.string.Top_Trending_Games),
            getString(R.string.Here_you_will_find_the_Top_10_Most_Popular_Games_that_you_can_DOWNLOAD_it)
        )
    }

    private fun setUpFragment() {
        binding.spGames1.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            // Kept in the listener object rather than per call, so a label that matches no entry
            // reuses the previous window. For example, picking entry 2 sets "7", and a later
            // unmatched label reloads with "7" again.
            var days: String? = null
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                binding.tvSpGames1.isVisible = false
                // Matching compares label text with the R.array.times entries: entry 0 gives "0",
                // entry 1 gives "1", entry 2 gives "7" and entry 3 gives "30". Only entry 0 shows
                // the tvSpGames1 hint, which every selection first hides.
                when (parent?.getItemAtPosition(position).toString()) {
                    resources.getStringArray(R.array.times)[0] -> {
                        days = "0"
                        binding.tvSpGames1.isVisible = true
                    }
                    resources.getStringArray(R.array.times)[1] -> {
                        days = "1"
                    }
                    resources.getStringArray(R.array.times)[2] -> {
                        days = "7"
                    }
                    resources.getStringArray(R.array.times)[3] -> {
                        days = "30"
                    }
                }
                // Until some label has matched, days is null and nothing is loaded.
                if (days != null) {
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            // The coroutine is not tied to the view's lifecycle, so a load can
                            // complete or fail after onDestroyView has run.
                            loadContent(days)
                        } catch (e: Exception) {
                            noContent()
                            Log.d(TAG, e.toString())
                        }
                    }
                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

    }

    private fun noContent() {
        // The early return covers a failure that arrives after the view has been destroyed, when
        // reading the binding would throw.
        if (_binding == null) return
        ac.noContent(
            binding.rvGames1,
            binding.pageinationProgressBar,
            binding.tvGames1noContent,
            getString(R.string.No_Games_Here_Try_again_later_or_change_the_time)
        )
    }

    /**
     * Only days varies between calls; the navigation action to the game screen and the "downloads"
     * ordering are fixed here. The binding is read on entry, so calling this without a live view
     * throws.
     */
    suspend fun loadContent(days: String? = null) {
        ac.loadContent(
            binding.tvGames1noContent,
            binding.rvGames1,
            binding.pageinationProgressBar,
            days,
            R.id.action_navigation_games_to_gameFragment,
            ordering = "downloads"
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected; noContent relies on this null
        // to skip its work.
        _binding = null
    }
}
