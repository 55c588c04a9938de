/*
 * Shows one game's detail screen, built from the navigation argument: name, developer,
 * description, tags, screenshots and a row of similar games fetched by the game's first tag.
 * onViewCreated binds the view and takes the view model and shared preferences from the hosting
 * MainActivity. It then fills the screen through setUp, may load a banner ad depending on
 * act.adBLoad and USER, and logs a content-view event. The action button either opens a download
 * or play target and reports the download to the API, or sends a pre-register request whose
 * PreReRes answer sets the next button state through btnGameDone. onResume and onPause resume and
 * pause the banner views, and after onDestroyView the binding getter throws, so late callbacks
 * must use _binding.
 */
package com.prideVan.pridevan.ui.fragments

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import com.prideVan.pridevan.adapters.imagesViewPagerAdapter
import com.prideVan.pridevan.adapters.itemsAdapter
import com.prideVan.pridevan.api.GamesViewModel
import com.prideVan.pridevan.api.RetrofitInstance
import com.prideVan.pridevan.databinding.FragmentGameBinding
import com.prideVan.pridevan.model.DowReq
import com.prideVan.pridevan.model.PreRe
import com.prideVan.pridevan.model.PreReRes
import com.prideVan.pridevan.model.TopG
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.Constants
import com.prideVan.pridevan.util.Constants.Companion.GAME_NAME
import com.prideVan.pridevan.util.Constants.Companion.PUB
import com.prideVan.pridevan.util.Constants.Companion.SEARCH_TYPE
import com.prideVan.pridevan.util.Constants.Companion.USER
import com.prideVan.pridevan.util.drawOverOtherAppsEnabled
import com.prideVan.pridevan.util.openCCT
import com.prideVan.pridevan.util.startPermissionActivity
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameFragment : Fragment(R.layout.fragment_game) {

    private val args: GameFragmentArgs by navArgs()
    lateinit var viewModel: GamesViewModel
    private lateinit var act: MainActivity
    private lateinit var game: Game
    private lateinit var uData: SharedPreferences
    /**
     * Set in onViewCreated to forward a key to act.aLE together with the fixed event name "games"
     * and this game's URL.
     */
    private lateinit var eventCallback: (String) -> Unit
    /**
     * Public lateinit lambdas that are assigned only in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getGame: (String, Int) -> Unit
    lateinit var searchAbout: (String, String) -> Unit

    private val TAG = "gameF"

    private var _binding: FragmentGameBinding? = null
    /**
     * Throws a NullPointerException while _binding is null, that is before onViewCreated and after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val event = "games"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentGameBinding.bind(view)
        act = (activity as MainActivity)
        viewModel = act.viewModel
        game = args.game
        uData = act.userData

        // For example, eventCallback("opened") becomes act.aLE("games", "opened", game.gUrl).
        eventCallback = { k -> act.aLE(event, k, game.gUrl) }
        getGame = { url, actionId ->
            act.getGame(url, actionId)
        }
        // SEARCH_TYPE is a shared global, so it is set before the search fragment is shown and the
        // search starts, letting that screen read the type.
        searchAbout = { key, by ->
            SEARCH_TYPE = by
            act.ctrlFragment("searchFragment")
            viewModel.searchGames(key, by)
        }

        // A failure here is swallowed so that the ad and analytics steps below still run; anything
        // setUp had not reached by then stays unset.
        try {
            setUp(view)
        } catch (_: Exception) {
        }

        try {
            // The ad card stays hidden until onAdLoaded shows it.
            binding.cvAdTemplate.isVisible = false
            // "true" always loads a banner, "user" loads one only for a signed-in user, and any
            // other value shows no ad.
            when (act.adBLoad) {
                "true" -> {
                    loadAdB()
                }

                "user" ->
                    if (USER) {
                        loadAdB()
                    }

                else -> {}
            }

        } catch (_: Exception) {
        }

        try {
            // GAME_NAME is set by setUp, so if setUp failed before assigning it, this event
            // carries the previous game's name.
            val eventValues = HashMap<String, Any>()
            eventValues[AFInAppEventParameterName.CONTENT] = GAME_NAME
            AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.CONTENT_VIEW, eventValues)
        } catch (_: Exception) {
        }
    }

    private fun loadAdB() {
        context?.let { MobileAds.initialize(it) }
        // Picks one of five banner views by PUB. For example, PUB "hg1" selects adViewhg1, null
        // selects the default adView, and any unlisted value selects adViewpubs.
        val adView: AdView = when (PUB) {
            "zs3" -> binding.adViewzs3
            "hg1" -> binding.adViewhg1
            "bb2" -> binding.adViewbb2
            null -> binding.adView
            else -> binding.adViewpubs
        }
        val adRequest = AdRequest.Builder().build()
        adView.isVisible = true
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Safe-call on _binding, so a load that finishes after the view is destroyed
                // changes nothing.
                _binding?.cvAdTemplate?.isVisible = true
            }

            override fun onAdImpression() {
                if (PUB != null) {
                    // Counts impressions in the shared Constants.IMP, but only when a PUB value is
                    // set.
                    ++Constants.IMP
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                try {
                    // Wrapped in a try because binding throws if the view is already gone.
                    binding.cvAdTemplate.isVisible = false
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Logs the open event first, sets the shared GAME_NAME, fills the static views, sets the
     * action button and then loads similar games asynchronously.
     */
    private fun setUp(view: View) {
        eventCallback("opened")
        GAME_NAME = game.name
        fragmentSetUp(view)
        gameSetUp()

        try {
            // This scope is not tied to the view lifecycle. If the view is destroyed before
            // getItemsList returns, binding throws inside setUpRV, and the catch routes the error
            // to noContent, whose own try swallows it.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // An empty tag list throws here, and a null list result throws at the !!
                    // below; both end in noContent, which hides the similar-games card.
                    val t = game.tags[0]
                    val gameList = act.getItemsList("sg", t)
                    setUpRV(gameList!!.results)
                } catch (e: Exception) {
                    noContent()
                    Log.d(TAG, e.toString())
                }

            }
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }
    }

    private fun gameSetUp() {
        // A signed-in user with gid "none" gets the pre-register flow and its current state from
        // the server; any other gid gets the download or play button.
        if (USER) {
            if (game.gid == "none") {
                preRegister("false")
            } else {
                download()
            }
        } else {
            binding.btnGame.apply {
                // For a signed-out user, only the label depends on gid. For example, gid "none"
                // gives "CrAcForP", a gid containing "instantgame" gives "CrAcForPlay", and any
                // other gid gives "CrAcForD".
                val stringOfGame = if (game.gid == "none") {
                    btnGameDone("CrAcForP")
                    R.string.Create_Account_For_Pre_register
                } else if (game.gid.contains("instantgame")) {
                    btnGameDone("CrAcForPlay")
                    R.string.Create_Account_For_Play
                } else {
                    btnGameDone("CrAcForD")
                    R.string.Create_Account_For_Download
                }

                // Resolved once here, so the click listener only shows the prepared text and moves
                // to the profile tab.
                val stringToast = context.getString(stringOfGame)
                setOnClickListener {
                    act.ctrlFragment("navigation_profile")
                    Toast.makeText(context, stringToast, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Labels the button "play" for instant games and "download" otherwise. A tap opens the target,
     * reports the download to the server and logs the event.
     */
    private fun download() {
        btnGameDone(if (game.gid.contains("instantgame")) "play" else "download")
        binding.btnGame.setOnClickListener {
            secondarySplitOrIntentScreen(game.gid)
            makeDownloadReq()
            eventCallback("downloaded")
        }
    }

    private fun makeDownloadReq() {
        // 0 is the default for a missing key, so no request is sent without a stored user id.
        val userId = uData.getInt("user_id", 0)
        if (userId != 0) {
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    // Network errors end the request silently, and an unsuccessful response is
                    // only logged; nothing is shown to the user.
                    val response = try {
                        RetrofitInstance.api.dow(DowReq(uData.getInt("user_id", 0), game.game_id))
                    } catch (_: IOException) {
                        return@withContext
                    }
                    if (!response.isSuccessful) {
                        Log.e(TAG, "json data: ${response.body()}}")
                    }
                }
            }
        }
    }

    private fun secondarySplitOrIntentScreen(go: String) {
        val goWithOutHttp: String
        val to: String

        if (go.contains("play.google")) {
            to = "com.android.vending" //google play store
            goWithOutHttp = go.split("?id=").last() //intent id
        } else if (go.contains("watch?v=")) {
            to = "com.google.android.youtube"
            goWithOutHttp = go.split("watch?v=").last()
        } else if (go.contains("youtu.be")) {
            to = "com.google.android.youtube"
            goWithOutHttp = go.split("/").last()
        } else if (go.contains("youtube.com/shorts/")) {
            to = "com.google.android.youtube"
            goWithOutHttp = go.split("youtube.com/shorts/").last()
        } else if (go.contains("[web]")) {// Web site, opened in a Custom Tab
            to = "[web]"
            goWithOutHttp = go.replace("[web]", "")
        } else if (go.contains("[url]")) {
            to = "[url]"
            goWithOutHttp = go.replace("[url]", "")
        } else {
            to = "com.android.vending" // google play store
            goWithOutHttp = go  // intent id
        }

        // Any failure to start the target is swallowed here, so a tap can do nothing visible.
        try {
            if (to.contains("[web]")) {
                context?.let { openCCT(it, goWithOutHttp) }
            } else {
                intentTo(go, to, goWithOutHttp)
            }
        } catch (_: Exception) {
        }
    }

    private fun intentTo(go: String, to: String, id: String) {
        val uri = when {
            go.contains("play.google") -> {
                "market://details?id=${id}"
            }

            go.contains("watch?v=") || go.contains("youtu.be") || go.contains("youtube.com/shorts/") -> {
                "vnd.youtube:${id}"
            }

            else -> {
                id
            }
        }

        val downloadIntent = Intent(Intent.ACTION_VIEW)
        downloadIntent.data = Uri.parse(uri)

        // The "[web]" case never reaches here, because it opens a Custom Tab instead. A "[url]"
        // target is left to any app that takes it; every other target is pinned to its app
        // package, so startActivity throws if that app is missing, and the caller's catch swallows
        // the error.
        if (!to.contains("[web]") && !to.contains("[url]")) {
            downloadIntent.setPackage(to)
        }
        downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        act.pausingIntent = true
        startActivity(downloadIntent)

        // Reached only if startActivity did not throw, because its exception propagates to the
        // caller; a failed launch therefore logs no "downloaded" event.
        try {
            val eventValues = HashMap<String, Any>()
            eventValues[AFInAppEventParameterName.CONTENT] = GAME_NAME
            AppsFlyerLib.getInstance().logEvent(context, "downloaded", eventValues)
        } catch (_: Exception) {
        }

    }

    /**
     * Sends pre ("false" from gameSetUp, "true" to register, "cancel" to withdraw), and the button
     * stays disabled with its spinner shown until an answer decides the next state.
     */
    private fun preRegister(pre: String) {
        // disable the button while the request runs
        binding.btnGame.apply {
            isEnabled = false
            isClickable = false
        }
        binding.pbOfBtnG.isVisible = true

        // send a Req
        val userId = uData.getInt("user_id", 0)
        if (userId != 0) {
            // Runs in the view lifecycle scope, so the work is cancelled with the view and the
            // button code below never touches a cleared binding.
            viewLifecycleOwner.lifecycleScope.launch {

                // yields the PreReRes on success, otherwise the raw response or the network error
                val req = withContext(Dispatchers.IO) {
                    val res = try {
                        RetrofitInstance.api.pre(PreRe(pre, uData.getInt("user_id", 0), game.game_id))
                    } catch (e: IOException) {
                        // The IOException becomes the block's value, which sends control to the
                        // retry branch below.
                        return@withContext e
                    }
                    if (res.isSuccessful) {
                        val resBody = res.body()
                        if (resBody != null) {
                            // Only status "ok" yields the PreReRes. Any other status shows a toast
                            // on the main thread and then falls through to return the raw
                            // response.
                            if (resBody.status == "ok") {
                                return@withContext resBody
                            } else {
                                Log.e(TAG, "preR: ${resBody.status}")
                                val stringScreen =
                                    context?.getString(R.string.Error_in_user_data_sign_out_from_the_app_and_login_OR_create_new_Account)
                                        ?: "Error in user data: sign out from the app and login OR create new Account"
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(context, stringScreen, Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                        // Reached when the body is null or its status is not "ok".
                        Log.e(TAG, "json data: ${res.body()}}")
                    } else {
                        Log.e(TAG, "Pre Error: ${res.errorBody()}")
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, "Error: ${res.errorBody()}", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                    // The raw Response, not a PreReRes, so the caller re-enables the button for a
                    // retry.
                    res
                }
                // Only the success path yields a PreReRes; on any other path the button comes back
                // usable and a tap asks again.
                if (req is PreReRes) {
                    // The server's pre value picks the new label and listener; see btnGameDone for
                    // how each value is mapped.
                    btnGameDone(req.pre)
                } else {
                    binding.btnGame.apply {
                        isEnabled = true
                        isClickable = true
                        // The retry sends the same pre value as the failed request.
                        setOnClickListener { preRegister(pre) }
                    }
                    binding.pbOfBtnG.isVisible = false
                }
            }
        } else {
            val stringScreen =
                context?.getString(R.string.You_Should_Have_Account_To_Pre_register)
                    ?: "You Should Have Account To Pre-register"
            // Without a stored user id, no request is sent. The button stays disabled with its
            // spinner shown, and the user is sent to the profile screen.
            Snackbar.make(
                binding.rootLayout, stringScreen, 5000
            ).setBackgroundTint(
                ContextCompat.getColor(requireContext(), R.color.primaryColor)
            ).show()
            act.ctrlFragment("ProfileFragment")
        }
    }

    /**
     * Maps a state string to a label, a background and a tap action. It receives both the
     * "CrAc..." strings from gameSetUp and the pre value from the server.
     */
    private fun btnGameDone(str: String) {
        // update the button for the given state
        binding.btnGame.apply {
            layoutParams.width = 0
            setBackgroundResource(R.drawable.btn_background)
            // Branch order matters: "CrAcForPlay" also contains "ForP", so it must be tested
            // before the pre-register branch. Likewise "CrAcForD" must be tested before the plain
            // "download" check.
            when {
                str.contains("ForD") -> {
                    text = context.getString(R.string.download)
                }

                str.contains("ForPlay") -> {
                    text = context.getString(R.string.play)
                    // Play and pre-register states also increment the activity's adListener
                    // counter.
                    ++act.adListener
                }

                str.contains("ForP") -> {
                    text = context.getString(R.string.pre_register)
                    ++act.adListener
                }

                str.contains("download") -> {
                    text = context.getString(R.string.download)
                }

                str.contains("play") -> {
                    text = context.getString(R.string.play)
                }

                // For example, "canceled" shows the pre-register label, and a tap sends "true".
                str.contains("notExisted") || str.contains("canceled") -> {
                    text = context.getString(R.string.pre_Register)
                    setOnClickListener { preRegister("true") }
                    ++act.adListener
                }

                else -> {
                    text = context.getString(R.string.Cancel_Pre_Registered)
                    eventCallback("preregistered")
                    setBackgroundResource(R.drawable.btn_disable_backg)
                    setOnClickListener { preRegister("cancel") }
                    ++act.adListener
                    preDone()
                }
            }
            // Re-enables the button that preRegister disabled, in every branch.
            isEnabled = true
            isClickable = true
        }
        binding.pbOfBtnG.isVisible = false
    }

    /**
     * Asks for the draw-over-other-apps permission if it is missing, then shows an info dialog.
     * Its text is localized for en, ar and es, and other languages get it translated at runtime.
     */
    private fun preDone() {
        if (!requireContext().drawOverOtherAppsEnabled()) {
            requireContext().startPermissionActivity(from = "pre")
        }

        var title = "The Game Is Under Development"
        var des = "You Will Receive Notification when The Game Is Ready To Play."
        val lan = Locale.getDefault().language.toString()
        if (lan == "en" || lan == "ar" || lan == "es") {
            title = getString(R.string.the_game_is_under_development)
            des = getString(R.string.you_will_receive_notification_when_the_game_is_ready_to_play_)
            act.alertInfo(title, des, true)
        } else {
            try {
                // The dialog is shown even if translation fails, in which case it keeps the
                // English text.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        title = act.startTranslate(title)
                        des = act.startTranslate(des)
                    } catch (_: Exception) {
                    }
                    act.alertInfo(title, des, true)
                }
            } catch (_: Exception) {
            }
        }



        try {
            val eventValues = HashMap<String, Any>()
            eventValues[AFInAppEventParameterName.CONTENT] = GAME_NAME
            // Logs the "preregistered" event each time the registered state is shown, including
            // when it comes from the initial status check.
            AppsFlyerLib.getInstance().logEvent(context, "preregistered", eventValues)
        } catch (_: Exception) {
        }
    }

    private fun fragmentSetUp(view: View) {
        binding.tvTheGameName.text = game.name
        binding.tvDev.apply {
            text = game.dev
            setOnClickListener {
                searchAbout(game.dev, "dev")
                eventCallback("to_developer")
            }
        }
        // Trims to the first 110 characters before adding breaks. For example, "Fun game. Play
        // now!" becomes "Fun game.\n\nPlay now!\n\n...".
        binding.tvDes.text = game.des.take(110)
            .replace(".<p>", ".\n\n").replace(". ", ".\n\n")
            .replace("<p>", "\n\n").replace("!", "!\n\n") + "..."


        // The tag tells the dialog instances apart, and isTrans is true only for the translate
        // button.
        fun aboutLis(tag: String, isTrans: Boolean) {
            act.showButtomDialogFragment(game.name, game.des, tag, isTrans)
        }

        binding.cvAboutGame.setOnClickListener {
            aboutLis("DialogFragmentBcvAG", false)
            eventCallback("description_opened")
        }

        binding.ibDesBtn.setOnClickListener {
            aboutLis("DialogFragmentBibDB", false)
            eventCallback("description_opened")
        }

        // Desc Translate Event !
        val lan = Locale.getDefault().language.toString()
        // English users get no translate option. Other users see the label extended with their
        // language's display name and R.string._q_.
        if (lan == "en") {
            binding.ivDesTransIcon.isVisible = false
            binding.tvTextTrans.isVisible = false
            binding.cvDesTransBtn.isVisible = false
            binding.view5.isVisible = false
        } else {
            binding.tvTextTrans.text =
                binding.tvTextTrans.text.toString() + " " + Locale.getDefault().displayLanguage + " " + getString(
                    R.string._q_
                )
            binding.tvCVdesTransBtn.setOnClickListener {
                aboutLis("DialogFragmentBcvDes", true)
                eventCallback("description_game_translated")
            }
        }

        // drop generic store tags and show at most three
        val tagsList = game.tags.toMutableList()
        tagsList.removeAll(
            listOf(
                "Google Play Games",
                "Google Play",
                "Pre-registration Games",
                "Pre-register",
            )
        )
        // The developer tag is removed only when at least two tags remain. For example, ["Action",
        // "Acme"] with dev "Acme" becomes ["Action"], while ["Acme"] alone is kept.
        if (tagsList.size >= 2) {
            val developer = game.dev
            tagsList.removeAll(listOf(developer))
        }
        binding.tvTags.text = tagsList.take(3).joinToString(" • ")


        //Game big screenshot (icon)
        Glide.with(view).load(game.images[0]).into(binding.ivTheGameIcon)

        //Images ViewPager
        val screenshots = game.images.toMutableList()
        // The remaining images feed the pager.
        screenshots.removeAt(0)
        // A yUrl longer than five characters counts as a video.
        val isYT = game.yUrl.length > 5
        val adapter = imagesViewPagerAdapter(
            imgs = screenshots,
            video = isYT,
            f = R.layout.image_view_pager
        )

        adapter.setOnItemClickListener {
            // Position 0 routes game.yUrl through the same link handling as the action button.
            if (it == 0) {
                secondarySplitOrIntentScreen(game.yUrl)
                eventCallback("video_watched")
            } else {
                eventCallback("image_watched")
            }
        }
        binding.vpImages.apply {
            setAdapter(adapter)
            setPadding(50, 0, 50, 0)
            // Keeps up to two pages on each side of the current page loaded.
            offscreenPageLimit = 2
        }

        // Similar Games
        val searchAboutSimilarGamesBy: () -> Unit = {
            searchAbout(game.tags[0], "tags")
            eventCallback("to_similar_games")
        }

        binding.ibSGBtn.setOnClickListener {
            searchAboutSimilarGamesBy()
        }
        binding.cvSimilarGames.setOnClickListener {
            searchAboutSimilarGamesBy()
        }

    }

    /**
     * Drops the current game by name. If nothing is left, the card is hidden; otherwise a tap
     * reopens this screen for the chosen game through the self action. The progress bar is hidden
     * either way.
     */
    private fun setUpRV(gamesList: List<TopG>) {
        val simplifiedGamesList = mutableListOf<TopG>()
        for (i in gamesList) {
            if (i.name != game.name) {
                simplifiedGamesList.add(i)
            }
        }
        if (simplifiedGamesList.size == 0) {
            try {
                binding.cvSimilarGames.isVisible = false
            } catch (_: Exception) {
            }
        } else {
            val adapter = itemsAdapter(
                simplifiedGamesList,
                R.layout.item_square_game_preview,
                null
            )

            adapter.setOnItemClickListener {
                getGame(it.gUrl, R.id.action_gameFragment_self)
            }
            binding.rvSimilarGames.apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
            }
        }

        binding.progressBarSimilarGames.isVisible = false
    }

    private fun noContent() {
        try {
            binding.cvSimilarGames.isVisible = false
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Rebuilds the top bar share action for this game each time the screen resumes.
            act.shareSetUp(game.blog, game.name)
        } catch (_: Exception) {
        }
        try {
            // Every banner view is paused and resumed, as any of them may be the loaded one.
            listOf(binding.adView, binding.adViewzs3, binding.adViewhg1, binding.adViewbb2, binding.adViewpubs).forEach { it.resume() }
        } catch (_: Exception) {
        }
    }

    override fun onPause() {
        try {
            // Clears the share icon so that the next screen does not show this game's share
            // button.
            act.shareBtnTopAppBar.setImageDrawable(null)
        } catch (_: Exception) {
        }

        try {
            listOf(binding.adView, binding.adViewzs3, binding.adViewhg1, binding.adViewbb2, binding.adViewpubs).forEach { it.pause() }
        } catch (_: Exception) {
        }

        // super.onPause is called after the banners are paused.
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view, so a fragment on the back stack holds no old view.
        _binding = null
    }

}
