/*
 * Shows the general game notification list, with loading and empty-state rendering done by
 * MainActivity. After binding the view it caches the activity, sets up a getGame forwarder, and
 * passes the intro text to firstOpenInfo. Unlike NotificationsFragment1, it loads without checking
 * any user id. A main-thread coroutine calls loadContent, and any exception switches the view to
 * the empty message and logs the exception text under TAG.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.prideVan.pridevan.R
import com.prideVan.pridevan.databinding.FragmentNotifications2Binding
import com.prideVan.pridevan.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsFragment2 : Fragment(R.layout.fragment_notifications2) {
    private val TAG = "NotifiFr1"
    private var _binding: FragmentNotifications2Binding? = null
    private val binding get() = _binding!!

    lateinit var ac :MainActivity
    lateinit var getGame:(slug :String, actionId:Int) -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNotifications2Binding.bind(view)

        ac = (activity as MainActivity)
        getGame = {slug: String, actionId: Int -> ac.getGame(slug,actionId)}

        firstOpenInfo()

        CoroutineScope(Dispatchers.Main).launch {
            try {
                loadContent()
            }catch (e:Exception){
                noContent()
                Log.d(TAG, e.toString())
            }
        }


    }

    private fun firstOpenInfo() {
        // The key differs from the one NotificationsFragment1 uses, so the two tabs pass separate
        // intro entries.
        ac.firstOpenInfo("notificationGamesFragment", getString(R.string.Notification_About_Games), getString(R.string.Here_You_will_receive_notifications_about_Games_or_Games_News))
    }

    private suspend fun loadContent() {
        // Passes item_notification_preview as the row layout and contentType "0". The actionId is
        // the same navigation action declared in NotificationsFragmentDirections.
        ac.loadContent(binding.tvNotificataions2, binding.rvNotifications2, binding.pageinationProgressBarNotifications2, actionId = R.id.action_navigation_notifications_to_gameFragment, itemLayout = R.layout.item_notification_preview, contentType = "0")
    }

    private fun noContent() {
        ac.noContent(binding.rvNotifications2, binding.pageinationProgressBarNotifications2, binding.tvNotificataions2, getString(R.string.Here_you_will_receive_notifications_about_games))
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
