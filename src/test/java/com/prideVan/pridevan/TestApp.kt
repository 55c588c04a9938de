package com.prideVan.pridevan

import android.os.Looper
import com.prideVan.pridevan.backend.BackendServer
import org.robolectric.Shadows.shadowOf

/**
 * What the tests share: the backend replacement (started once, the app pointed at it by its
 * setting) and a wait that lets the main looper and the network threads run.
 */
object TestApp {
    val backend: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("pridevan.api", it.url()) }
    }

    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }
}
