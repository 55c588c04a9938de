/*
 * Shows the profile screen, either a signed-in user's profile or a three-slide onboarding pager
 * for new users. The layout is picked from Constants.USER when the fragment is created.
 * onViewCreated calls setUpProfile, which binds the matching layout and takes the view model, the
 * fragment-control callback and the SharedPreferences from the host MainActivity. It then branches
 * on the stored "user" flag: setUpUserProfile fills the name, email and gender icon and then loads
 * pre-registered games through setUpGames, while setUpNewUser builds the pager. The op field links
 * the new-user Next button to the later setup error handling and to onResume.
 */
package com.prideVan.pridevan.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.prideVan.pridevan.R
import com.prideVan.pridevan.adapters.imagesViewPagerAdapter
import com.prideVan.pridevan.api.GamesViewModel
import com.prideVan.pridevan.databinding.FragmentUserProfileBinding
import com.prideVan.pridevan.databinding.NewUserBinding
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The layout is chosen from Constants.USER when the instance is built, and setUpProfile checks the
 * same flag to bind the matching view, so the two must agree.
 */
class ProfileFragment : Fragment(if(Constants.USER)R.layout.fragment_user_profile else R.layout.new_user) {
    private lateinit var userData: SharedPreferences
    lateinit var viewModel: GamesViewModel
    /**
     * 0 by default. It becomes 1 when the new-user Next button is tapped, and onResume resets it
     * to 0 once a user is stored.
     */
    var op = 0
    lateinit var ac: MainActivity
    lateinit var getGame: (slug: String, actionId: Int) -> Unit

    //fragment and its children binding objects
    private var _bindingFragmentUserProfileBinding: FragmentUserProfileBinding? = null
    /**
     * Throws if read before setUpProfile binds it or after onDestroy clears it.
     */
    private val bindingfragmentUserProfile get() = _bindingFragmentUserProfileBinding!!
    lateinit var fragmentUserProfile: FragmentUserProfileBinding
    private var _bindingNewUserBinding: NewUserBinding? = null
    private val bindingNew_user get() = _bindingNewUserBinding!!
    lateinit var new_user: NewUserBinding

    lateinit var ctrlFragment: (fragment:String) -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception during setup pops the back stack unless op is 1, and errors from
        // popBackStack itself are ignored.
        try {
            setUpProfile(view)
        }
        catch (e: Exception) {
            if (op != 1) {
                try {
                    ac.supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun setUpProfile(view: View) {
        if(Constants.USER){
            _bindingFragmentUserProfileBinding = FragmentUserProfileBinding.bind(view)
            fragmentUserProfile = bindingfragmentUserProfile
            fragmentUserProfile.root.visibility = View.VISIBLE
        }
        else {
            _bindingNewUserBinding = NewUserBinding.bind(view)
            new_user = bindingNew_user
            new_user.root.visibility = View.VISIBLE
        }
        // The cast assumes the host is MainActivity; if it is not, the exception reaches the catch
        // in onViewCreated.
        viewModel = (activity as MainActivity).viewModel
        val mainActivity = activity as MainActivity
        ac = mainActivity
        ctrlFragment = { f -> mainActivity.ctrlFragment(f) }
        userData = mainActivity.userData
        // The binding above follows Constants.USER, while this branch follows the stored "user"
        // preference. setUpUserProfile uses fragmentUserProfile and setUpNewUser uses new_user, so
        // each branch relies on the matching binding having been set.
        if (userData.getBoolean("user", false)) {
            try {
                setUpUserProfile()
            } catch (e: Exception) {
                if (op != 1) {
                    mainActivity.supportFragmentManager.popBackStack()
                }
            }
        } else {
            setUpNewUser()

        }
    }

    private fun setUpUserProfile() {
        try {
            // ac is assigned in setUpProfile before this runs.
            ac.aLE(ac.fragmentsEvent, "opened", "user_profile")
        } catch (e: Exception) {
        }
        val icon = R.drawable.ic_female_person_bb
        try {
            // The female icon is used when enGender is "Female" or missing, and any other value
            // gives the male icon. If this throws, the fallback compares the "gender" value
            // against the localized R.string.Female instead.
            fragmentUserProfile.ivUserGender.setBackgroundResource(
                if (userData.getString("enGender", "Female") == "Female") icon
                else R.drawable.ic_male_person_bb
            )
        } catch (e:Exception){
            fragmentUserProfile.ivUserGender.setBackgroundResource(
                if (userData.getString("gender", getString(R.string.Female) ) != getString(R.string.Female) ) R.drawable.ic_male_person_bb
                else icon
            )
        }

        // A missing name falls back to its key text; for example, with only firstName "Ana"
        // stored, the result is "Ana lastName".
        val fullName = "${userData.getString("firstName", "firstName")} ${
            userData.getString(
                "lastName",
                "lastName"
            )
        }"
        fragmentUserProfile.tvUserName.text = fullName
        fragmentUserProfile.tvUserEmail.text = userData.getString("email", "***@gmail.com")
        setUpGames()
    }


    private fun setUpNewUser() {
        try {
            // ac is assigned in setUpProfile before this runs.
            ac.aLE(ac.fragmentsEvent, "opened", "new_user")
        } catch (e: Exception) {
        }
        // The three images match the three headlines below by index, one pair per slide.
        val nUImages = arrayListOf(
            "https://media.example/app/images/winning-man-in-mobile.webp",
            "https://media.example/app/images/controllerin-big-screem-with2person%20.jpg",
            "https://media.example/app/images/2person-with-controler-and-mobile.jpg"
        )
        val nUHeadLines = arrayListOf(
            getString(R.string.Create_a_prideVan_account_and_enjoy_many_great_features),
            getString(R.string.Get_notifications_for_the_best_new_games_when_they_are_released),
            getString(R.string.Pre_register_for_any_game_and_be_the_first_person_play_it)
        )
        // the second constructor parameter is left at its default value
        new_user.vpNewUser.adapter = imagesViewPagerAdapter(nUImages, texts = nUHeadLines, f = R.layout.image_view_pager)
        // With three pages and a limit of 2, every page stays loaded whichever page is shown.
        new_user.vpNewUser.offscreenPageLimit = 2
        // Every tab gets the same bullet label, so the tab strip only marks the current page.
        TabLayoutMediator(new_user.tlNUvp, new_user.vpNewUser) { tab, position ->
            tab.text = " \u25CF "
        }.attach()
        new_user.btNext.setOnClickListener {
            // Index 2 is the last slide. For example, from page 0 two taps reach page 2, and a
            // third tap opens logInFragment instead of advancing.
            if (new_user.vpNewUser.currentItem != 2) {
                val nUvP = new_user.vpNewUser
                nUvP.currentItem = nUvP.currentItem + 1
            }
            else ctrlFragment("logInFragment")
            // Set on every tap, so a later setup failure will not pop the back stack, and onResume
            // will call ctrlFragment("null").
            op = 1
        }
    }

    private fun setUpGames() {
        ac = activity as MainActivity
        getGame = { slug: String, actionId: Int ->
            ac.getGame(slug,actionId)
        }
        // A user_id that is 0 or missing shows the empty state without loading anything.
        if (ac.userData.getInt("user_id", 0) != 0) {
            // Runs on the main dispatcher because loading updates views, and any exception while
            // loading falls back to noContent.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    loadContent()
                } catch (e: Exception) {
                    noContent()
                }
            }
        } else {
            noContent()
        }
    }
    private suspend fun loadContent(){
        // Passes the pre-registration text, list and progress views plus the profile-to-game
        // action id; the nulls and "mP" go to MainActivity.loadContent unchanged.
        ac.loadContent(
            fragmentUserProfile.tvUserPreRegisters,
            fragmentUserProfile.rvUserPreRegisters,
            fragmentUserProfile.progressBarUserPreRegisters,
            null,
            R.id.action_navigation_profile_to_gameFragment,
            null,
            null,
            "mP"
        )
    }
    private fun noContent(){
        // Exceptions are ignored, for example when fragmentUserProfile was never bound.
        try {
            ac.noContent(
                fragmentUserProfile.rvUserPreRegisters,
                fragmentUserProfile.progressBarUserPreRegisters,
                fragmentUserProfile.tvUserPreRegisters,
                    getString(
                        R.string.Here_you_will_find_list_of_games_that_you_pre_register_in_it
                    )
            )
        }
        catch (e:Exception){}
    }

    override fun onResume() {
        super.onResume()
        // Only acts once a user is stored. An op of 1 makes it call ctrlFragment("null") a single
        // time before op resets.
        if (userData.getBoolean("user", false)) {
            if (op == 1) ctrlFragment("null")
            op = 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears both bindings so the getters throw rather than return views from a destroyed
        // layout.
        _bindingNewUserBinding = null
        _bindingFragmentUserProfileBinding = null
    }

}
