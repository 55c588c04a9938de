/*
 * Hosts the app's navigation and search bar and runs the network work its screens ask for.
 * onCreate connects navigation and the search view and copies stored user data into Constants. It
 * then reads the install referrer once, sends a changed push token, and acts on the "gUrl", "frag"
 * and "foreg" extras of the launching intent. The referrer listener stores the campaign in
 * Constants.PUB, which follows and onStop's DTDB call later read; DTDB clears PUB and IMP once the
 * server accepts them. Fragments call getItemsList, loadContent, getGame and translate, all
 * running on coroutines, and setting adListener can trigger an interstitial.
 */
package com.prideVan.pridevan.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.messaging.FirebaseMessaging
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import com.prideVan.pridevan.adapters.itemsAdapter
import com.prideVan.pridevan.api.RetrofitInstance
import com.prideVan.pridevan.databinding.ActivityMainBinding
import com.prideVan.pridevan.model.DBDReq
import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.model.Follow
import com.prideVan.pridevan.model.GNoti
import com.prideVan.pridevan.model.ResBody
import com.prideVan.pridevan.model.Subscription
import com.prideVan.pridevan.model.TopGReq
import com.prideVan.pridevan.model.TopGRes
import com.prideVan.pridevan.model.gameSlug
import com.prideVan.pridevan.services.FirebaseService
import com.prideVan.pridevan.services.INTENT_COMMAND_WINDOW
import com.prideVan.pridevan.util.Constants
import com.prideVan.pridevan.util.startFloatingService
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import okhttp3.ResponseBody
import retrofit2.Response

class MainActivity : BaseActivity() {

    /**
     * Every assignment, even of an equal value, runs SpecialObservable.afterChange, because the
     * default beforeChange never vetoes a change.
     */
    var adListener: Int by SpecialObservable(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.topAppBar)
        // sharedPref is assigned before FirebaseService.token is read two lines below, so both
        // work from the same preferences object.
        FirebaseService.sharedPref = userData
        Constants.USER = userData.getBoolean("user", false)
        Constants.TOKEN = FirebaseService.token.orEmpty()
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        binding.bottomNavigationView.setupWithNavController(navController)
        // The icon tap calls searchQ with t=true and an empty query, so it only clears the
        // navigation icon and opens no search fragment.
        binding.svTopAppBar.setOnSearchClickListener { lifecycleScope.launch { searchQ(true, "") } }
        binding.svTopAppBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                lifecycleScope.launch { searchQ(false, query) }
                return true
            }

            // Returning false leaves typing to the SearchView's default handling, so searches run
            // only on submit.
            override fun onQueryTextChange(newText: String?) = false
        })

        // The "referrer" flag is set only inside the listener's OK branch, so any other response
        // code leaves it false and the read is tried again on the next create.
        if (!userData.getBoolean("referrer", false)) {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(InstallReferrerListener(referrerClient))
        }
        // A signed-in user's new token is sent once it differs from the stored subscription
        val token = Constants.TOKEN
        if (Constants.USER && token.isNotEmpty() && token != userData.getString("subscription", "")) {
            lifecycleScope.launch {
                try {
                    upSubRes(Subscription(userData.getInt("user_id", 0), token))
                    // The token is stored only after upSubRes returns without throwing, so a
                    // failed send is retried on the next onCreate.
                    userDataEdite.putString("subscription", token).apply()
                } catch (e: Exception) {
                    Log.e(tag, e.toString())
                }
            }
        }
        // The extras are handled independently; because getGame loads asynchronously, a "frag"
        // switch on the next line takes effect before the game opens.
        intent.getStringExtra("gUrl")?.let { getGame(it) }
        intent.getStringExtra("frag")?.let { ctrlFragment(it) }
        // The same payload is passed both decoded as FNData and as its raw JSON string.
        intent.getStringExtra("foreg")?.let { payload ->
            startFloatingService(INTENT_COMMAND_WINDOW, Json.decodeFromString<FNData>(payload), true, payload)
        }
    }

    override fun onStop() {
        super.onStop()
        val pub = Constants.PUB
        // A report is sent only when a publisher is stored and the count is positive; for example,
        // PUB "abc" with IMP 3 sends DBDReq("abc", 3, other).
        if (pub != null && Constants.IMP > 0) {
            // pausingIntent is copied here because the coroutine runs after the reset at the end
            // of onStop and would otherwise always read false.
            val other = pausingIntent
            // A standalone scope is used instead of lifecycleScope, so the send is not cancelled
            // if the activity is destroyed after stopping.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    DTDB(pub, Constants.IMP, other)
                } catch (e: Exception) {
                    Log.e(tag, e.toString())
                }
            }
        }
        pausingIntent = false
    }

    // Loads the game of a slug and opens it with the given navigation action
    fun getGame(slug: String, actionId: Int = R.id.action_navigation_home_to_gameFragment) {
        lifecycleScope.launch {
            try {
                (getGameData(slug) as? Game)?.let { openGame(it, actionId) }
            } catch (e: Exception) {
                Log.e(tag, "gG: $e")
            }
        }
    }

    // Fills a list with the items of contentType (or ordering); a tap opens the game with actionId
    suspend fun loadContent(
        textView: TextView,
        rv: RecyclerView,
        progressBar: ProgressBar,
        days: String? = null,
        actionId: Int,
        ordering: String? = null,
        itemLayout: Int? = null,
        contentType: String? = null,
        isPreRegistered: Boolean = false
    ) {
        // Only the success path hides the progress bar again; after the throw below, the caller
        // deals with it.
        progressBar.isVisible = true
        // contentType wins over ordering as the request type; when both are null, getItemsList
        // takes its null branch and fetches the user's notification list.
        val res = getItemsList(contentType ?: ordering, null, days)
        if (res == null || res.results.isEmpty()) {
            // the callers' catch shows their own no-content text
            throw NoSuchElementException("no content: ${contentType ?: ordering}")
        }
        // The third argument is false whenever ordering is set, null for a pre-registered list,
        // and true otherwise; ordering "rating" gives false even with isPreRegistered true.
        val adapter = itemsAdapter(
            res.results,
            itemLayout ?: R.layout.item_game_preview,
            if (ordering != null) false else if (isPreRegistered) null else true
        )
        adapter.setOnItemClickListener { getGame(it.gUrl, actionId) }
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(this)
        rv.isVisible = true
        textView.isVisible = false
        progressBar.isVisible = false
    }

    /**
     * The target is the device's current language code, such as "fr" on a French locale.
     */
    suspend fun startTranslate(text: String): String = startTranslateRes(text, Locale.getDefault().language)

    // Replaces the text of textView with its translation and hides the translate row
    fun translate(text: String, textView: TextView, textView2: TextView, tv3: TextView, buton: TextView) {
        // The button stays disabled while the request runs and is re-enabled only on failure,
        // which blocks parallel translations; on success it is hidden instead.
        buton.isEnabled = false
        lifecycleScope.launch {
            try {
                textView.text = startTranslate(text)
                textView2.isVisible = false
                tv3.isVisible = false
                buton.isVisible = false
            } catch (e: Exception) {
                buton.isEnabled = true
                Log.e(tag, e.toString())
            }
        }
    }

    fun loadAdI() {
        // With adILoad "true" anyone gets the ad, and with "user" only a signed-in user; any other
        // value loads nothing. A loaded ad is shown at once, and a failed load shows nothing.
        if (adILoad == "true" || (adILoad == "user" && Constants.USER)) {
            InterstitialAd.load(this, getString(R.string.ad_interstitial_id), AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        ad.show(this@MainActivity)
                    }
                })
        }
    }

    private fun topicSubscribe(topic: String) {
        // The returned task is not observed, so the subscription finishes in the background.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    // Sends the stored referrer data and clears it once the server answers "ok"
    private suspend fun DTDB(pub: String, imp: Int, other: Boolean): Response<ResponseBody> {
        val response = RetrofitInstance.api.DBData(DBDReq(pub, imp, other))
        if (response.isSuccessful && response.body() != null) {
            // The body's text is matched by substring, so any reply whose text holds "ok" clears
            // the stored publisher and count; anything else keeps them for a later send.
            if (response.body()!!.string().contains("ok")) {
                Constants.IMP = 0
                Constants.PUB = null
            } else {
                Log.e(tag, "req Error: ${response.body()}")
            }
        } else {
            Log.e(tag, "req Error: ${response.errorBody()}")
        }
        return response
    }
    //Instell Referrer CLient UTMs
    @SuppressLint("RestrictedApi")
    inner class InstallReferrerListener(
        private val referrerClient: InstallReferrerClient
    ) : InstallReferrerStateListener {
        /**
         * Only the OK code is handled; other codes leave the connection open and the "referrer"
         * flag unset.
         */
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response: ReferrerDetails? = referrerClient.installReferrer
                    val referrerUrl = response?.installReferrer
                    // The raw referrer string is appended as a query so that getQueryParameter can
                    // split it; for example, "utm_campaign=abc&utm_content=xyz" gives campaign
                    // "abc" and content "xyz".
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.prideVan.pridevan&$referrerUrl")
                    uri.getQueryParameter("utm_campaign")?.let { utmCampaign ->
                        aLE(gamesEvent, "install_referrer", utmCampaign)
                        Constants.PUB = utmCampaign
                        // follows sets the "F-<campaign>" flag on acceptance, which stops a repeat
                        // follow for the same campaign on later reads.
                        if (!userData.getBoolean("F-$utmCampaign", false)) lifecycleScope.launch {
                            follows(Follow(Constants.TOKEN, userData.getInt("user_id", 0), utmCampaign))
                        }
                    }
                    uri.getQueryParameter("utm_content")?.let { content ->
                        aLE(gamesEvent, "install_referrer", content)
                        // utm_content is treated as a game slug and opened with getGame's default
                        // home action.
                        getGame(content)
                    }
                    uri.getQueryParameter("utm_source")?.let { source ->
                        aLE(gamesEvent, "install_referrer", source)
                    }
                    uri.getQueryParameter("utm_medium")?.let { medium ->
                        aLE(gamesEvent, "install_referrer", medium)
                    }
                    uri.getQueryParameter("utm_term")?.let { term ->
                        aLE(gamesEvent, "install_referrer", term)
                    }
                    uri.getQueryParameter("anid")?.let { anid ->
                        aLE(gamesEvent, "install_referrer", anid)
                    }
                    // The flag is set even when the referrer carries none of these keys, so an OK
                    // read happens only once.
                    userDataEdite.putBoolean("referrer", true).apply()
                    referrerClient.endConnection()
                }
            }
        }
        override fun onInstallReferrerServiceDisconnected() {
        }
    }
    // Loads the game for a slug and remembers its name; on failure the log result is returned
    private suspend fun getGameData(slug: String): Any {
        // The request sits outside the try blocks, so a network exception propagates to getGame's
        // catch.
        val response = RetrofitInstance.api.getGame(gameSlug(slug))
        return try {
            if (response.isSuccessful && response.body() != null) {
                try {
                    // The name is stored through toString, so a null name becomes the text "null".
                    Constants.GAME_CHECK = response.body()!!.name.toString()
                    response.body()!!
                } catch (e: Exception) {
                    Log.e(tag, "lG: GameNotFound, $e")
                }
            } else {
                Log.e(tag, response.errorBody().toString())
            }
        } catch (e: Exception) {
            Log.e(tag, "gG: $e")
        }
    }
    // Sends a follow and subscribes to the stored publisher's topic when it is accepted
    private suspend fun follows(follow: Follow){
        val response = RetrofitInstance.api.follow(follow)
        try {
            if (response.isSuccessful){
                // A null body fails this cast and lands in the catch below.
                val responseB = (response.body() as ResBody).string
                // A duplicate-entry reply is treated the same as "true", so an earlier follow
                // still sets the flag and subscribes.
                if (responseB.contains("exception: Duplicate entry") || responseB.contains("true")) {
                    // The flag and topic use Constants.PUB at reply time, not the campaign carried
                    // by the sent Follow.
                    Constants.PUB?.let {
                        userDataEdite.putBoolean("F-$it",true).apply()
                        topicSubscribe(it)
                    }
                }
            }else{
                Log.e(tag, response.errorBody().toString())
            }


        }catch (e: Exception) {
            Log.e(tag, e.toString())
        }
    }
    // Item list, notification and search requests
    suspend fun getItemsList(type: String?, q: String?, days: String? = null): TopGRes? {
        // Query Request with retrofit
        val response = when (type) {
            "sg" -> RetrofitInstance.api.sGames(q!!)
            "0" -> RetrofitInstance.api.gamesNotifi(GNoti(0))
            "mP" -> RetrofitInstance.api.gamesNotifi(GNoti(userData.getInt("user_id", 0), 1))
            "mPA" -> RetrofitInstance.api.gamesNotifi(GNoti(userData.getInt("user_id", 0), 0))
            // "mP" and "mPA" send the stored user id with 1 or 0, "0" sends user 0, null sends the
            // user id alone, and any other string such as "rating" goes to topG with days. "sg"
            // requires a non-null q.
            null -> RetrofitInstance.api.gamesNotifi(
                GNoti(
                    userData.getInt(
                        "user_id",
                        0
                    )
                )
            )
            else -> RetrofitInstance.api.topG(TopGReq(type, days))
        }
        if (response.isSuccessful) {
            val res = response.body()
            if (res != null) {
                if (res.status == "ok") {
                    // Only an "ok" status returns the parsed result; every other case returns
                    // null.
                    return res
                }
                Log.e(tag, res.status)
            }
        } else {
            Log.e(tag, "req Error: ${response.errorBody()}")
        }
        return null
    }
    // Opens the search fragment for a non-empty query
    private suspend fun searchQ(t: Boolean, q: String?) {
        //AppBar Icon Remove
        if (t) {
            // t is true only from the icon tap; the 500 ms wait happens before the query check.
            binding.topAppBar.navigationIcon = null
            delay(500)
        } else {
            binding.topAppBar.setNavigationIcon(R.drawable.ic_pridevan_banner_foreground)
        }
        // An empty query, as sent by the icon tap, stops here after only the icon change.
        if (q!!.isNotEmpty()) {
            ctrlFragment("searchFragment")
            // The query is stored in SEARCH_ABOUT and logged only after the fragment switch has
            // been requested.
            viewModel.searchGames(q)
            Constants.SEARCH_ABOUT = q
            aLE(fragmentsEvent, "searchFragment", "from_search_$q")
        }
    }
    //Ad loader

    private inner class SpecialObservable(initialValue: Int) : ObservableProperty<Int>(initialValue) {
        /**
         * Values are not compared, and a signed-out user gets no ad here even when adILoad is
         * "true", because USER is checked before loadAdI's own test.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if(Constants.USER){
                loadAdI()
            }
        }
    }

}
