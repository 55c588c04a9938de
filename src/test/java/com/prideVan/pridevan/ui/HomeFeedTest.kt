package com.prideVan.pridevan.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prideVan.pridevan.R
import com.prideVan.pridevan.TestApp
import com.prideVan.pridevan.TestApp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @Before
    fun backend() {
        TestApp.backend
    }

    @Test
    fun startShowsTheFirstPageOfTheHomeFeed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvHomeGames)
        waitFor { (rv.adapter?.itemCount ?: 0) > 0 }
        assertEquals(10, rv.adapter!!.itemCount)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Castle Siege Online", first.findViewById<TextView>(R.id.tvGameName).text.toString())
    }
}
