package com.prideVan.pridevan

import android.os.Looper
import com.google.firebase.provider.FirebaseInitProvider
import com.prideVan.pridevan.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the tests share: the backend replacement (started once, the app pointed at it by its
 * setting), the phone's part of the process start that Robolectric leaves out, and a wait that
 * lets the main looper and the network threads run.
 */
object TestApp {
    /**
     * Port 0 lets the system pick a free port. The property is set on first access, so start()
     * must run before the app sends any request.
     */
    val backend: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("pridevan.api", it.url()) }
    }

    /** The backend, and the manifest's FirebaseInitProvider, which Robolectric does not run. */
    fun start() {
        backend
        // The authority must match the manifest's provider. Without it, Firebase calls in the app
        // fail for lack of a default app.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.prideVan.pridevan.firebaseinitprovider")
    }

    /** POSTs JSON to the backend's api, as another device of the app would. */
    fun post(endpoint: String, json: String): String {
        val c = URL(backend.url() + "app/api/v1/" + endpoint).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        // getInputStream throws on an error status, so a failed call fails the test.
        return c.inputStream.bufferedReader().readText()
    }

    /** A user signed up at the backend only; returns its user_id. */
    fun backendUser(json: String = """{"email":"u${System.nanoTime()}@example.com","pass":"secret1"}"""): Int =
        Regex("\"user_id\":(\\d+)").find(post("signup.php", json))!!.groupValues[1].toInt()

    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling on every round runs what the network threads posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The condition is checked before the deadline, so one that becomes true right at the
            // end still passes.
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }
}
