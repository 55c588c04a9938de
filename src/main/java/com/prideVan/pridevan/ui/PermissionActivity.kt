/*
 * Shows a screen asking the user to let the app draw over other apps, and opens the system overlay
 * settings page when the button is tapped. onCreate logs an "opened" Firebase event tagged with
 * the caller's src extra, then start wires the button and fills the texts, translating them unless
 * the device language is ar, en or es. The settings page is started for a result, and
 * onActivityResult checks the permission again. If it is granted, the activity may start the
 * floating service, logs "allow" and closes; otherwise it logs "not allow" and stays open.
 */
package com.prideVan.pridevan.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.ktx.Firebase
import com.prideVan.pridevan.R
import com.prideVan.pridevan.databinding.ActivityPermissionBinding
import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.services.INTENT_COMMAND_ND
import com.prideVan.pridevan.services.INTENT_COMMAND_NDATA
import com.prideVan.pridevan.services.INTENT_COMMAND_WINDOW
import com.prideVan.pridevan.util.drawOverOtherAppsEnabled
import com.prideVan.pridevan.util.startFloatingService
import com.prideVan.pridevan.util.startTranslate

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Ties the overlay settings result back to this activity in onActivityResult; results with any
 * other code go to the superclass.
 */
const val PERMISSION_REQUEST_CODE =
    1

class PermissionActivity : Activity() {

    /**
     * Event name for every Firebase event logged here; the parameter key (opened, allow, notAllow)
     * tells them apart.
     */
    private val FAPADOOA = "PermissionActivityDOOA"

    lateinit var binding: ActivityPermissionBinding
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Reused by the later allow and not-allow events; a missing extra becomes the text "null",
     * because toString is called on a nullable String.
     */
    private lateinit var src :String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analytics = Firebase.analytics
        src = intent.getStringExtra("src").toString()
        val bundle = ParametersBuilder().apply {
            this.param("opened",src)
        }
        analytics.logEvent(FAPADOOA, bundle.bundle)
        start()
    }

    private fun start() {

        binding.btDOOAP.setOnClickListener {

            // Below API 23 no settings page is requested; the button only closes the activity.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                finish()
            } else {
                requestPermission()
            }

        }
        SetUpUi()

    }

    private fun SetUpUi() {
        val language  = Locale.getDefault().language.toString()
        var title = getString(R.string.to_recive_your_notificaion)
        var desc1 = getString(R.string.find_pridevan_app)
        var desc2 = getString(R.string.click_to_allow)
        // Texts are translated at runtime only for languages other than ar, en and es
        val sameLang : Boolean = (language == "ar" || language == "en" || language == "es")
        if (!sameLang) {
            try {
                // The three strings are translated one after another on the main dispatcher, and
                // the views are set only after all three calls return.
                CoroutineScope(Dispatchers.Main).launch {
                    title = startTranslate(this@PermissionActivity,title)
                    desc1  = startTranslate(this@PermissionActivity,desc1)
                    desc2  = startTranslate(this@PermissionActivity,desc2)

                    binding.apTvTitle.text = title
                    binding.apTvIV1Title.text = desc1
                    binding.apTvIV2Title.text = desc2
                }

            } catch (e: Exception) {
                binding.apTvTitle.text = title
                binding.apTvIV1Title.text = desc1
                binding.apTvIV2Title.text = desc2
            }
        } else {
            binding.apTvTitle.text = title
            binding.apTvIV1Title.text = desc1
            binding.apTvIV2Title.text = desc2

        }

    }

    /**
     * Alert with one OK button that only dismisses it; used when the settings page cannot be
     * opened.
     */
    private fun showDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(
            R.string.common_ok
        ) { dialog, which -> dialog.dismiss() }
        builder.show()
    }

    /**
     * If starting the settings page throws, an error dialog is shown instead, translated first
     * under the same language rule as SetUpUi.
     */
    private fun requestPermission() = try {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            startActivityForResult(intent,
                PERMISSION_REQUEST_CODE
            )
    } catch (e: Exception) {
        var title = getString(R.string.permission_error_title)
        var text = getString(R.string.permission_error_text)
        val language = Locale.getDefault().language.toString()
        val sameLang: Boolean = (language == "ar" || language == "en" || language == "es")

        try {

            if (!sameLang) {
                CoroutineScope(Dispatchers.Main).launch {
                    title = startTranslate(this@PermissionActivity,title)
                    text = startTranslate(this@PermissionActivity,text)
                    showDialog(title,text)
                }
            } else showDialog(title,text)

        }catch (e:Exception){showDialog(title,text)}
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (drawOverOtherAppsEnabled(this)) {
                // Notification data is read from the intent that launched this activity, not from
                // the result data, and only when the nd flag is true; the floating service starts
                // only if an FNData was found.
                val nD = intent.getBooleanExtra(INTENT_COMMAND_ND, false)
                val nData: FNData? = if (nD) {
                    intent.getParcelableExtra<FNData>(INTENT_COMMAND_NDATA)
                }else null
                if (nData != null)
                    startFloatingService(this,INTENT_COMMAND_WINDOW,nData,nD,null,false)

                val bundle = ParametersBuilder().apply {
                    this.param("allow",src)
                }
                analytics.logEvent(FAPADOOA, bundle.bundle)

                try {

                    val eventValue = HashMap<String, Any>()
                    eventValue["allow"] = src
                    AppsFlyerLib.getInstance().logEvent(
                        this,"permission_activity_allow",
                        eventValue)
                }catch (e:Exception){}
                finish()

            } else {
                // The permission is still missing, so the activity stays open and the button can
                // be tapped again.
                val bundle = ParametersBuilder().apply {
                    this.param("notAllow",src)
                }
                analytics.logEvent(FAPADOOA, bundle.bundle)
                try {

                    val eventValue = HashMap<String, Any>()
                    eventValue["not_allow"] = src
                    AppsFlyerLib.getInstance().logEvent(
                        this,"permission_activity_not_allow",
                        eventValue)
                }catch (e:Exception){}
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

}
