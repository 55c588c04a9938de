/*
 * Hosts the two game pages, GamesFragment1 and GamesFragment2, in a ViewPager with a TabLayout
 * kept in step by TabLayoutMediator. It also reports each page opening through the activity's aLE
 * call. The first page is reported directly in onViewCreated, and later pages are reported from
 * the tab listener.
 */
package com.prideVan.pridevan.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prideVan.pridevan.R
import com.prideVan.pridevan.adapters.FragmentsViewPagerAdapter
import com.prideVan.pridevan.databinding.FragmentGamesBinding
import com.prideVan.pridevan.ui.MainActivity

class GamesFragment : Fragment(R.layout.fragment_games) {
    private var _binding : FragmentGamesBinding? = null
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentGamesBinding.bind(view)

        val fragmentsList = arrayListOf<Fragment>(
            GamesFragment1(),
            GamesFragment2()
        )

        val viewPagerAdapter = FragmentsViewPagerAdapter(fragmentsList, childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.frGamesViewPager.adapter = viewPagerAdapter
        // Tab positions must follow the order of fragmentsList, so 0 is Trending and 1 is Coming
        // Soon. Any other position would leave its tab without text.
        TabLayoutMediator(binding.frGamesTabLayout, binding.frGamesViewPager){tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.Trending)
                1 -> tab.text = getString(R.string.Coming_Soon)
            }
        }.attach()

        val ac = activity as MainActivity
        // The listener below is added after attach, so the tab already selected at start never
        // reaches onTabSelected; that first page is logged here instead.
        ac.aLE(ac.fragmentsEvent, "opened", "gamesFragment1")


        binding.frGamesTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val ac = activity as MainActivity
                if (tab != null) {
                    // Any position other than 0 is reported as gamesFragment2.
                    ac.aLE(ac.fragmentsEvent, "opened", if (tab.position == 0) "gamesFragment1" else "gamesFragment2")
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
        // After this the binding getter throws, so view work must not outlive the view.
        _binding = null
    }

}
