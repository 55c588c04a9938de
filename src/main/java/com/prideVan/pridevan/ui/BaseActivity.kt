package com.prideVan.pridevan.ui

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.prideVan.pridevan.Game
import com.prideVan.pridevan.R
import com.prideVan.pridevan.api.GamesViewModel
import com.prideVan.pridevan.databinding.ActivityMainBinding
import com.prideVan.pridevan.ui.fragments.ButtomDialogFragment
import java.io.Serializable

/**
 * The app shell shared by the screens: layout, view model, stored user data, dialogs and
 * navigation by destination name.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * binding and navController are lateinit. They must be set before any method here that uses
     * them runs, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Created on first access and kept across configuration changes, so a rotation does not reload
     * the first page.
     */
    val viewModel: GamesViewModel by viewModels()
    lateinit var navController: NavController
    lateinit var userData: SharedPreferences
    /**
     * One editor is shared by every write in this activity. Each write here is followed by apply,
     * which saves in the background.
     */
    lateinit var userDataEdite: SharedPreferences.Editor
    val tag = "MainActivity"
    val gamesEvent = "games"
    val fragmentsEvent = "fragments"

    // Set before the app is left for the store or YouTube, so that pause can be told apart
    var pausingIntent = false
    // Ad switches sent by the home feed: "true", "user" (signed-in users only) or anything else
    var adBLoad: String? = null
    var adILoad: String? = null

    val shareBtnTopAppBar: ImageButton get() = binding.shareBtnTopAppBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preferences must be opened here, before any use of userData, such as firstOpenInfo.
        userData = getSharedPreferences("userData", MODE_PRIVATE)
        userDataEdite = userData.edit()
    }

    fun aLE(event: String, key: String, value: String) {
        Firebase.analytics.logEvent(event) { param(key, value) }
    }

    // "null" goes back; a bottom-navigation tab is selected through the bar; any other
    // destination is opened by its id name
    fun ctrlFragment(name: String) {
        // This is the text "null", not a null value. It pops one destination off the back stack.
        if (name == "null") {
            navController.popBackStack()
            return
        }
        // ProfileFragment is the one name mapped to another id, navigation_profile. getIdentifier
        // returns 0 for a name with no such id.
        val id = resources.getIdentifier(if (name == "ProfileFragment") "navigation_profile" else name, "id", packageName)
        // A tab in the bottom bar is selected through the bar, so its highlight follows the shown
        // screen.
        if (binding.bottomNavigationView.menu.findItem(id) != null) binding.bottomNavigationView.selectedItemId = id
        else navController.navigate(id)
    }

    fun openGame(game: Game, actionId: Int) {
        val bundle = Bundle()
        // The receiving screen reads the game under the key "game".
        bundle.putSerializable("game", game as Serializable)
        navController.navigate(actionId, bundle)
    }

    // Shows an info dialog once for each key
    fun firstOpenInfo(key: String, title: String, text: String) {
        // The flag is saved right after the dialog is shown, so each key shows its dialog at most
        // once while the preferences are kept.
        if (!userData.getBoolean(key, false)) {
            alertInfo(title, text, true)
            userDataEdite.putBoolean(key, true).apply()
        }
    }

    fun alertDialog(title: String, message: String?, icon: Int?, cancelable: Boolean, button: String?, url: String?, finishApp: Boolean, openUrl: Boolean) {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(title)
            setMessage(message)
            icon?.let { setIcon(it) }
            setCancelable(cancelable)
            // A null button text falls back to common_ok. The URL opens only when openUrl is true
            // and url is not null.
            setPositiveButton(button ?: getString(R.string.common_ok)) { _, _ ->
                if (openUrl && url != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                // finish runs after startActivity, so the URL still opens when the app is closed.
                if (finishApp) finish()
            }
        }.show()
    }

    fun alertInfo(title: String, text: String, cancelable: Boolean) {
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(text)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.common_ok, null)
            .show()
    }

    fun noContent(rv: RecyclerView, progressBar: ProgressBar, textView: TextView, text: String) {
        rv.isVisible = false
        // The list and the progress bar are both hidden, so only the text is left showing.
        progressBar.isVisible = false
        textView.text = text
        textView.isVisible = true
    }

    fun showButtomDialogFragment(title: String, text: String, tag: String, autoTranslate: Boolean) {
        ButtomDialogFragment(title, text, autoTranslate).show(supportFragmentManager, tag)
    }

    // The share button of the top bar shares the link of the open game
    fun shareSetUp(link: String, name: String) {
        // Each call replaces the previous listener, so the button always shares the link and name
        // from the latest call.
        shareBtnTopAppBar.setImageResource(android.R.drawable.ic_menu_share)
        shareBtnTopAppBar.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, name)
                .putExtra(Intent.EXTRA_TEXT, "$name\n$link")
            // The chooser uses name as its title, and the text sent is the name, a line break,
            // then the link.
            startActivity(Intent.createChooser(share, name))
        }
    }
}
