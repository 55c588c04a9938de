/*
 * Hosts two notification lists as swipeable pages under a tab strip and reports which page is
 * shown through the hosting MainActivity. Once the view exists it binds the layout, gives both
 * child fragments to FragmentsViewPagerAdapter, and links the tab layout to the pager so each
 * tab's label comes from its page position. The page shown first is reported immediately, and each
 * later tab selection reports the page at the selected position.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prideVan.pridevan.R
import com.prideVan.pridevan.adapters.FragmentsViewPagerAdapter
import com.prideVan.pridevan.databinding.FragmentNotificationsBinding
import com.prideVan.pridevan.ui.MainActivity

class NotificationsFragment : Fragment(R.layout.fragment_notifications) {

    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNotificationsBinding.bind(view)

        // Position 0 is NotificationsFragment2 and position 1 is NotificationsFragment1, and both
        // the tab labels and the event names below depend on this order.
        val fragmentList = arrayListOf(
            NotificationsFragment2(),
            NotificationsFragment1()
        )

        binding.frNotificationViewPager.adapter = FragmentsViewPagerAdapter(
            fragmentList,
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )


        TabLayoutMediator(binding.frNotificationTabLayout, binding.frNotificationViewPager) { tap, i ->
            when (i) {
                0 -> {tap.text = getString(R.string.Notifications)}
                1 -> {tap.text = getString(R.string.Games)}
            }
        }.attach()

        val ac = (activity as MainActivity)
        // The first page is reported here because it is shown before any tab selection reaches the
        // listener.
        ac.aLE(ac.fragmentsEvent , "opened", "notificationsFragment2")
        binding.frNotificationTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val ac = (activity as MainActivity)
                if (tab != null) {
                    ac.aLE(ac.fragmentsEvent , "opened", if(tab.position == 0) "notificationsFragment2" else "notificationsFragment1")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
