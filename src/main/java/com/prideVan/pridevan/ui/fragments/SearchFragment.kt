/*
 * Shows game search results from the host activity's GamesViewModel in a list, and shows or hides
 * a progress bar as each Resource state arrives. Tapping a result logs an analytics event whose
 * label comes from the shared SEARCH_TYPE and SEARCH_ABOUT values in Constants. Those values are
 * cleared after use, and again whenever the fragment resumes. The activity then opens the game,
 * and an AppsFlyer search event is logged. setupRecyclerView must run before the observer is
 * registered so that searchAdapter is set when the first Success is handled.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsflyer.AppsFlyerLib
import com.google.android.material.snackbar.Snackbar
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import com.prideVan.pridevan.adapters.GamesAdapter
import com.prideVan.pridevan.api.GamesViewModel
import com.prideVan.pridevan.databinding.FragmentSearchBinding
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.Constants.Companion.SEARCH_ABOUT
import com.prideVan.pridevan.util.Constants.Companion.SEARCH_TYPE
import com.prideVan.pridevan.util.Resource
import java.util.HashMap

class SearchFragment : Fragment(R.layout.fragment_search) {
    val TAG = "searchFragment"
    lateinit var viewModel: GamesViewModel
    private var _binding: FragmentSearchBinding? = null

    private lateinit var ac: MainActivity
    /**
     * Throws if used while _binding is null, which is before onViewCreated and after onDestroy.
     */
    private val binding get() = _binding!!

    lateinit var searchAdapter: GamesAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSearchBinding.bind(view)
        ac = activity as MainActivity
        // The view model belongs to the activity, so this fragment observes the same searchResults
        // instance the activity holds.
        viewModel = ac.viewModel
        setupRecyclerView()
        viewModel.searchResults.observe(
            viewLifecycleOwner,
            Observer { response ->

                when (response) {
                    is Resource.Success -> {
                        hideProgressBar()
                        // A Success with null data leaves the current list unchanged. Otherwise
                        // the differ diffs the new games against the previous list.
                        response.data?.let { searchResponse ->

                            searchAdapter.differ.submitList(searchResponse.games)

                        }
                    }
                    is Resource.Error -> {
                        hideProgressBar()
                        // The snackbar always shows the fixed not-found string, and the server
                        // message only goes to the log. An Error with a null message shows and
                        // logs nothing. Any exception from building the snackbar, such as a
                        // missing context, is swallowed.
                        response.message?.let { message ->
                            try {
                                Snackbar.make(
                                    binding.root,
                                    context?.getString(R.string.Game_Not_Found).toString(),
                                    1000
                                ).setBackgroundTint(
                                    ContextCompat.getColor(
                                        context!!, R.color.primaryColor
                                    )
                                ).show()
                            } catch (e: Exception) {

                            }

                            Log.e(TAG, "Error $message")
                        }
                    }
                    is Resource.Loading -> {
                        showProgressBar()
                    }
                }
            })
    }

    private fun hideProgressBar() {
        binding.pageinationProgressBar.visibility = View.GONE

    }

    private fun showProgressBar() {
        binding.pageinationProgressBar.visibility = View.VISIBLE

    }

    /**
     * Rows use item_game_preview, and a tap opens the game through the search-to-game navigation
     * action.
     */
    private fun setupRecyclerView() {
        val searchAdapter = GamesAdapter(R.layout.item_game_preview).apply {
            setOnItemClickListener {
                openTheGame(it, R.id.action_searchFragment_to_gameFragment)

            }
        }
        binding.rvSearchGames.apply {
            adapter = searchAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        this.searchAdapter = searchAdapter

    }

    /**
     * Picks the event label: when both values are set, or only SEARCH_ABOUT is, the label is
     * "from_search_" plus SEARCH_ABOUT. When only SEARCH_TYPE is set, the label is "from_" plus
     * SEARCH_TYPE, so "x" gives "from_x". If neither is set, no event is logged. Each value used
     * is reset to null afterwards.
     */
    private fun openTheGame(it: Game, action: Int) {
        if (SEARCH_TYPE != null && SEARCH_ABOUT != null) {
            ac.aLE(ac.gamesEvent, "from_search_" + SEARCH_ABOUT, it.gUrl)
            SEARCH_ABOUT = null
            SEARCH_TYPE = null
        } else if (SEARCH_TYPE != null) {
            ac.aLE(
                ac.gamesEvent, "from_${SEARCH_TYPE}", it.gUrl
            )
            SEARCH_TYPE = null
        } else if (SEARCH_ABOUT != null) {
            ac.aLE(ac.gamesEvent, "from_search_" + SEARCH_ABOUT, it.gUrl)
            SEARCH_ABOUT = null
        }
        // Navigation happens whether or not an analytics event was logged.
        ac.openGame(
            it,
            action
        )
        // Sends af_search with the game name as af_content. Failures are swallowed, since
        // navigation has already happened.
        try {
            val eventValues: MutableMap<String, Any?> = HashMap()
            eventValues["af_content"] = it.name
            AppsFlyerLib.getInstance().logEvent(context, "af_search", eventValues)
        } catch (e: Exception) {

        }
    }

    /**
     * Resetting here means a tap only picks up SEARCH_TYPE or SEARCH_ABOUT values assigned after
     * the fragment resumed.
     */
    override fun onResume() {
        super.onResume()
        try {
            SEARCH_ABOUT = null
            SEARCH_TYPE = null
        } catch (e: Exception) {

        }


    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
