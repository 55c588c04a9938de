/*
 * Shows the games list in a RecyclerView fed by the host MainActivity's GamesViewModel, and
 * requests further pages as the user drags to the bottom. onViewCreated binds the view, takes the
 * activity and its view model, sets up the adapter and click handlers, then observes
 * viewModel.games. Each Success replaces the adapter's list and applies server values for the
 * update dialog, the ad flags and Constants.AUTOF. The scroll listener and the observer share
 * isLoading, isScrolling, shouldScrol and isLastGame: the listener asks for a page only when these
 * allow it, and the observer updates them when the reply arrives.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AbsListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.GamesResponse
import com.prideVan.pridevan.R
import com.prideVan.pridevan.adapters.GamesAdapter
import com.prideVan.pridevan.api.GamesViewModel
import com.prideVan.pridevan.databinding.FragmentHomeBinding
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.Constants
import com.prideVan.pridevan.util.Resource
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.launch

class HomeFragment : Fragment(R.layout.fragment_home) {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var ac: MainActivity
    lateinit var gamesAdapter: GamesAdapter
    lateinit var viewModel: GamesViewModel
    val TAG = "HomeFragment"


    var isLoading = false
    private var shouldScrol = false
    var isScrolling = false
    var isLastGame = false //is last game the game with id 1 

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       _binding = FragmentHomeBinding.bind(view)
       // The cast throws ClassCastException under any other activity; the view model comes from
       // that activity rather than being created here.
       ac = activity as MainActivity
       viewModel = ac.viewModel

        setupRecyclerView()

        // shouldScrol is cleared so that a list update arriving after a game is opened does not
        // run the one-item scroll meant for a newly loaded page.
        gamesAdapter.setOnItemClickListener {
            shouldScrol = false
            openTheGame(it)
            ac.aLE( ac.gamesEvent, "from_home", it.gUrl )

        }

        gamesAdapter.setOnTransClickListener {

            ac.showButtomDialogFragment(
                it.name,
                it.des,
                "DialogFragmentBtvHIT",
                true
            )
            ac.aLE( ac.gamesEvent, "description_home_translated", it.gUrl )
        }

        gamesObserve()
    }


    fun gamesObserve() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding is not touched after onDestroyView.
        viewModel.games.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Success -> {
                    // toList hands the differ a new list instance, so it compares against a list
                    // that cannot change underneath it.
                    it.data?.let { gamesResponse ->

                        gamesAdapter.differ.submitList(gamesResponse.games.toList())

                        checkAppUpdate(gamesResponse)

                        checkAdShouldLoadOrNot(gamesResponse)

                        checkAutoF(gamesResponse)

                        // Only after a page requested by the scroll listener, the list moves down
                        // one item. For example, with first visible position 7, the scroller
                        // targets 8 and snaps it to the top.
                        if (shouldScrol) {
                            val smoothScroller = object : LinearSmoothScroller(requireContext()) {
                                override fun getVerticalSnapPreference(): Int {
                                    return LinearSmoothScroller.SNAP_TO_START
                                }
                            }

                            smoothScroller.targetPosition =
                                (binding.rvHomeGames.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 1

                            binding.rvHomeGames.layoutManager?.startSmoothScroll(smoothScroller)
                        }

                        //update value of isLastGame
                        isLastGame = gamesResponse.games.lastOrNull()?.game_id == 1

                        //remove padding if last game
                        if (isLastGame) binding.rvHomeGames.setPadding(0, 0, 0, 0)

                    }
                    // Runs for every Success, even with null data, so isLoading is cleared and the
                    // scroll listener may request again.
                    hideProgressBar()
                }
                is Resource.Error -> {
                    hideProgressBar()
                    // The dialog and log need a non-null message; the progress bar is hidden
                    // either way.
                    it.message?.let { message ->
                        ac.alertDialog(message, null, null, true, null, null, false, false)
                        Log.e(TAG, "Error $message")
                    }
                }
                is Resource.Loading -> {
                    // Setting isLoading blocks the scroll listener from requesting another page
                    // until Success or Error arrives.
                    showProgressBar()

                }
            }
        })
    }



    private fun checkAutoF(gamesResponse: GamesResponse) {
        // A null autoF leaves the previous global value in place.
        gamesResponse.autoF?.let { Constants.AUTOF = it }
    }

    private fun checkAdShouldLoadOrNot(gamesResponse: GamesResponse) {

        // Each ad flag is copied to the activity only when present, so an absent field keeps the
        // activity's current setting.
        gamesResponse.adLON?.let { ac.adBLoad = it }
        gamesResponse.adILON?.let { ac.adILoad = it }
    }


    /**
     * ver is unwrapped with !!, so a Success without a version throws NullPointerException inside
     * the observer.
     */
    private fun checkAppUpdate(gamesResponse: GamesResponse) {
        // the server reports a newer version than this build (33)
        if (gamesResponse.ver!! > 33) {
            var title = "Good News !!"
            var message = "prideVan app have NEW Update with NEW Features"
            var button = "update"

            // For Arabic, English and Spanish the dialog uses string resources. Any other language
            // starts from the English literals and passes them through ac.startTranslate.
            val checkLanguage = Locale.getDefault().language.toString()

            when (checkLanguage) {
                "ar", "en", "es" -> {
                    title = getString(R.string.Good_News_)
                    message = getString(R.string.prideVan_app_have_NEW_Update_with_NEW_Features)
                    button = getString(R.string.update)

                    // When the response has no url, the button falls back to the app's Play Store
                    // listing.
                    ac.alertDialog(
                        title,
                        message,
                        null,
                        true,
                        button,
                        gamesResponse.url ?: "https://play.google.com/store/apps/details?id=com.prideVan.pridevan",
                        false,
                        true
                    )
                }
                else -> {
                    // A failed translation inside the coroutine leaves the English text.
                    try {
                        // Tied to the view lifecycle, so ac.alertDialog does not run after this
                        // fragment's view is gone.
                        viewLifecycleOwner.lifecycleScope.launch {
                            try {
                                // The three translations run in sequence. If one throws, those
                                // already done are kept and the rest stay English; for example, a
                                // failed message translation gives a translated title with an
                                // English message and button.
                                title = ac.startTranslate(title)
                                message = ac.startTranslate(message)
                                button = ac.startTranslate(button)
                            } catch (e: Exception) {
                            }

                            ac.alertDialog(
                                title,
                                message,
                                null,
                                true,
                                button,
                                gamesResponse.url ?: "https://play.google.com/store/apps/details?id=com.prideVan.pridevan",
                                false,
                                true
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun openTheGame(game: Game) {
        val bundle = Bundle()
        // The game goes under the key "game", the same key GamesFragmentDirections uses. The cast
        // throws ClassCastException if Game is not Serializable.
        bundle.putSerializable("game", game as Serializable)
        // Navigates by raw action id, so the id must be an action reachable from the current
        // destination, or navigate throws.
        findNavController().navigate(R.id.action_navigation_home_to_gameFragment, bundle)
    }


    private fun hideProgressBar() {
        binding.pageinationProgressBar.visibility = View.GONE
        isLoading = false

    }

    private fun showProgressBar() {
        binding.pageinationProgressBar.visibility = View.VISIBLE
        isLoading = true

    }

    private fun setupRecyclerView() {
        // A new adapter is created on each onViewCreated, so a recreated view starts with an empty
        // list until the observer receives a value.
        gamesAdapter = GamesAdapter()

        binding.rvHomeGames.apply {
            adapter = gamesAdapter
            layoutManager = LinearLayoutManager(activity)
            addOnScrollListener(this@HomeFragment.scrollListener)
        }
    }

    /**
     * Declared as a property, so the same listener instance is added to each new RecyclerView the
     * fragment binds.
     */
    val scrollListener = object : RecyclerView.OnScrollListener(){
        override fun onScrolled(rV: RecyclerView, dx: Int, dy : Int){
            super.onScrolled(rV,dx, dy)

            val linearLayoutManager = rV.layoutManager as LinearLayoutManager
            val firstVisableItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            val visibleItemCount = linearLayoutManager.childCount
            val totalItemCount = linearLayoutManager.itemCount

            val isNoLoading = !isLoading
            val isAtLastGame = isLastGame
            // Worked case: first visible 5 plus 5 children against 10 items gives 10 >= 10, so the
            // bottom is reached. With 8 items in total, the size check below fails and no page is
            // requested.
            val atBottomOfTheList = firstVisableItemPosition + visibleItemCount >= totalItemCount
            val isNotAtFirstItem = (firstVisableItemPosition >= 0)
            val isTotalMoreThenVisableItem = totalItemCount >= 10
            // Every condition must hold. isLastGame stops paging once the final game is listed,
            // and isScrolling requires a user drag since the last request.
            val shouldPaginte = isNoLoading && !isAtLastGame && atBottomOfTheList && isNotAtFirstItem && isTotalMoreThenVisableItem && isScrolling

            if (shouldPaginte){
                // Tells the observer to scroll down one item on the next Success.
                shouldScrol = true
                // isScrolling is reset so one drag triggers at most one page request, and
                // isLoading holds off another until the reply.
                viewModel.getGames_2()
                isScrolling = false

            }
            }

        override fun onScrollStateChanged(rV: RecyclerView, newState: Int) {
            super.onScrollStateChanged(rV, newState)
            // This AbsListView constant has the same value as RecyclerView.SCROLL_STATE_DRAGGING.
            // isScrolling therefore turns on only when the user starts dragging, not during the
            // settling smooth scroll started by the observer.
            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                isScrolling = true
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared with the view, so it does not hold the old view while the
        // fragment waits on the back stack.
        _binding = null
    }
}
