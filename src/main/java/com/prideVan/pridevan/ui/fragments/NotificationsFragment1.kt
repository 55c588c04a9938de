/*
 * Shows the list of notifications for pre-registered games, leaving all loading and empty-state
 * rendering to MainActivity. After binding the view it caches the activity and a getGame
 * forwarder, and passes this tab's intro text to firstOpenInfo. It then checks the stored user id.
 * Only a nonzero id starts a main-thread coroutine that calls loadContent, and any exception
 * thrown there falls back to noContent. A zero id goes straight to noContent.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.prideVan.pridevan.R
import com.prideVan.pridevan.databinding.FragmentNotifications1Binding
import com.prideVan.pridevan.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsFragment1 : Fragment(R.layout.fragment_notifications1) {

    private var _binding: FragmentNotifications1Binding? = null
    private val binding get() = _binding!!

    lateinit var ac :MainActivity
    lateinit var getGame:(slug :String, actionId:Int) -> Unit
override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNotifications1Binding.bind(view)

        ac = (activity as MainActivity)
        getGame = {slug: String, actionId: Int -> ac.getGame(slug,actionId)}

        firstOpenInfo()

        // getInt returns the default 0 when user_id is missing, so a missing id also ends in the
        // empty state.
        if (ac.userData.getInt("user_id", 0) != 0){
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    loadContent()

                }catch (e:Exception){
                    noContent()
                }
            }


        }else{
            noContent()
        }


    }


    private fun firstOpenInfo() {
        ac.firstOpenInfo("notificationPreRegisterGamesFragment", getString(R.string.Notification_Pre_Register_Games), getString(R.string.Here_You_will_find_notification_for_games_that_you_are_pre_Register_in_it))
    }

    private suspend fun loadContent() {
        // isPreRegistered = true and contentType "mPA" are what set this list apart from
        // NotificationsFragment2, which passes contentType "0" and its own itemLayout.
        ac.loadContent(binding.tvNotificataions1, binding.rvNotifications1, binding.pageinationProgressBarNotifications1, actionId = R.id.action_navigation_notifications_to_gameFragment, isPreRegistered = true, contentType = "mPA")
    }

    private fun noContent() {
        // The same three views as in loadContent are passed, in a different order, along with the
        // message shown when there is nothing to list.
        ac.noContent(binding.rvNotifications1, binding.pageinationProgressBarNotifications1, binding.tvNotificataions1, getString(R.string.Here_you_will_receive_notifications_for_games_that_you_pre_register_in_it))
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
