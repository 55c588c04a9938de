/*
 * Draws floating overlay windows over other apps through the WindowManager, in three kinds chosen
 * by type: 0 is a shared bubble that queues FNData entries in the top-level nList and shows a
 * count and the newest icon, 1 is a video panel with a WebView and a horizontal game list, and 2
 * is a games panel with a vertical list. Each Window sizes and centres its params from dp in init,
 * then builds its view and adds it with open. The bubble's view and state live at top level
 * (WIrootView, firstOpen, closed), so later type 0 Windows only push an entry and refresh the
 * existing bubble instead of adding a second one. Clicking the bubble pops the newest entry and
 * dispatches its action string by tag, either through onItemClick or by opening a type 1 or 2
 * Window. Dragging goes through registerDraggableTouchListener into setPosition, which clamps the
 * position and calls update.
 */
package com.prideVan.pridevan.windows

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.prideVan.pridevan.R
import com.prideVan.pridevan.adapters.itemsAdapter
import com.prideVan.pridevan.model.FNData
import com.prideVan.pridevan.model.TopG
import com.prideVan.pridevan.services.INTENT_COMMAND_OPEN_APP
import com.prideVan.pridevan.ui.MainActivity
import com.prideVan.pridevan.util.Constants
import com.prideVan.pridevan.util.intentApplicationInForeground
import com.prideVan.pridevan.util.openCCT
import com.prideVan.pridevan.util.startFloatingService
import com.prideVan.pridevan.util.startYTPActivity

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Entries waiting in the bubble; the newest is at the end and is the one a click takes.
 */
val nList = ArrayList<FNData>()
/**
 * True while no bubble is built, so the next type 0 Window builds it.
 */
var firstOpen = true
/**
 * False while the bubble is on screen. upNN rebuilds the bubble through setFOWindow when it is
 * true, and onWindowClick sets it back to true, together with firstOpen, once the last entry is
 * taken.
 */
var closed = true
/**
 * Root view of the shared bubble, set when the bubble is built.
 */
lateinit var WIrootView: View

/**
 * Moves the window while the view is dragged; a touch that does not move past the touch slop
 * still clicks the view.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.registerDraggableTouchListener(initialPosition: () -> Point, positionListener: (x: Int, y: Int) -> Unit) {
    // Slop in pixels for this display; a move must exceed it on one axis before the view starts
    // dragging.
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var start = Point()
    var downX = 0f
    var downY = 0f
    var dragging = false
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Window position at touch down. Every move adds the total finger offset since the
                // down to this start point, so rounding does not build up over many moves.
                start = initialPosition()
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Once dragging is set it stays set until the next down, so moving back inside the
                // slop keeps dragging. Example: with slop 16 and dx 20, dragging turns on and
                // positionListener gets start.x + 20.
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) dragging = true
                if (dragging) positionListener(start.x + dx.toInt(), start.y + dy.toInt())
            }
            // A release after a drag does not click.
            MotionEvent.ACTION_UP -> if (!dragging) view.performClick()
        }
        // Every event is consumed, so the view's own click and long-click handling never run;
        // clicks come only from performClick above.
        true
    }
}

/**
 * type selects the window kind (0 bubble, 1 video panel, 2 games panel), w and h are its size in
 * dp, nData is the entry it shows, and addToFirst puts a bubble entry at index 0 of nList, where a
 * click reaches it last.
 */
class Window(private val context:Context,  private val type:Int=0, private val w:Int=65,private val h:Int=65,
             var nn:Int=0, var nData:FNData?=null, var addToFirst:Boolean = false) {
    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val analyticsEventName = "FloatingWindow"
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Largest x and y that keep the whole window on screen, set by calculateSizeAndPosition and
     * used as bounds by setPosition and setFOWindow.
     */
    private var sWidthX = 0
    private var sHeightY = 0
    var oNN: Int = nn
    /**
     * wvClick picks which button style updateWebViewControls applies next; wvTouch counts WebView
     * touches so that every fourth one calls it.
     */
    private var wvClick:Int = 0
    private var wvTouch:Int = 0
    /**
     * Default bubble view. Types 1 and 2 replace it with their own layout before open, so open,
     * close and update then act on that layout.
     */
    private var rootView: View = View.inflate(ContextThemeWrapper(context, R.style.AppTheme), R.layout.window_layout, null)
    /**
     * Overlay that takes no focus, passes touches outside it on to other windows, may extend past
     * the screen and is told of outside touches; width, height, x and y are filled in by
     * initWindowParams.
     */
    private val windowParams = WindowManager.LayoutParams(
        0, 0,  0, 0,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
        PixelFormat.TRANSLUCENT)

    /**
     * Order matters: the params must hold the size and the bounds before initWindow opens the view
     * and setPosition clamps against sWidthX and sHeightY.
     */
    init {
        analytics = Firebase.analytics
        initWindowParams()
        initWindow()
    }

    private fun getCurrentDisplayMetrics(): DisplayMetrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }

    private fun calculateSizeAndPosition(params: WindowManager.LayoutParams, widthInDp: Int, heightInDp: Int) {
        val dm = getCurrentDisplayMetrics()
        params.apply {
            gravity = Gravity.TOP or Gravity.LEFT
            // Example: 65 dp at density 2.0 gives 130 px; on a 1080 px wide screen x is (1080 -
            // 130) / 2 = 475 and sWidthX is 950.
            width = (widthInDp * dm.density).toInt()
            height = (heightInDp * dm.density).toInt()
            x = (dm.widthPixels - width) / 2
            y = (dm.heightPixels - height) / 2
            sWidthX = dm.widthPixels-width
            sHeightY = dm.heightPixels-height
        }
    }

    private fun initWindowParams() { calculateSizeAndPosition(windowParams, w, h) }

    /**
     * Builds the bubble on first show: badge, click handler, icon, drag, then adds the view and
     * moves it to the trailing edge.
     */
    private fun setFOWindow(view: View = rootView) {
        // The badge is written only when the queue is not empty, so a zero count leaves the
        // layout's own text.
        nn = nList.size
        if (nn!=0) view.findViewById<TextView>(R.id.tvNN).text=nn.toString()
        val rootIcon = view.findViewById<ImageView>(R.id.ivWI)
        rootIcon.setOnClickListener { onWindowClick() }
        // The icon is loaded on the main thread from the newest entry, or the app icon when it has
        // none. The launched coroutine runs after this method returns, by which time WIrootView is
        // set at the end below.
        if (firstOpen) {
            Log.d("NICON", nList.last().nIcon.toString())
            CoroutineScope(Dispatchers.Main).launch {
                if (nList.isNotEmpty()){ val imageUrl = nList.last().nIcon
                if (imageUrl == null) { WIrootView.findViewById<ImageView>(R.id.ivWI).setImageDrawable(rootIcon.resources.getDrawable(R.drawable.ic_m_app_icon)) }
                else { Glide.with(WIrootView.findViewById<ImageView>(R.id.ivWI).context).load(imageUrl).into(
                    WIrootView.findViewById<ImageView>(R.id.ivWI)) }}}}
        // The bubble drags by its icon, which also carries the click listener; a tap without
        // movement reaches onWindowClick through performClick.
        rootView.findViewById<View>(R.id.ivWI).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
        open()
        // Logs the title of the entry that created the bubble, when there is one.
        analytics.logEvent(analyticsEventName) { nData?.nTitle?.let { param("received", it) } }
        closed = false
        try {
            // Parks the bubble so a quarter of it hangs past the right edge in left-to-right
            // locales, and at x -20 otherwise. Example: width 130 and sWidthX 950 give 950 + 32 -
            // 1 = 981, the largest x setPosition accepts. If this fails, the right-edge position
            // is used.
            val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) setPosition(sWidthX+(windowParams.width/4)-1,windowParams.y)
            else setPosition(-20,windowParams.y)}
        catch (e:Exception){ setPosition(sWidthX+(windowParams.width/4)-1,windowParams.y) }
        // Published last so later Windows, upNN and onWindowClick reach this bubble's views.
        WIrootView = view
    }

    /**
     * Takes the newest entry: runs its action, pops it, shows the next icon, then either updates
     * the badge or, when the queue is empty, removes the bubble and resets the flags so the next
     * type 0 Window builds a new one. Either way the floating service gets
     * INTENT_COMMAND_OPEN_APP.
     */
    fun onWindowClick () {
        var tNote: FNData? = null
        if (nList.isNotEmpty()) {
            val action = nList.last().nWindowAction
            if (action != null) {
                // [YTvg] opens a games panel and also starts the video; [YTVideo] opens a video
                // panel; [YTPVideo] starts the player activity; any other string goes to
                // onItemClick, where a string with no known tag does nothing.
                if (action.contains("[YTvg]")) { Window(context, 2, 75, 320, 0, nList.last(), false).open(); onItemClick(action) }
                else if (action.contains("[YTVideo]")) Window(context, 1, 300, 240,0,nList.last(), false).open()
                else if (action.contains("[YTPVideo]")) context.startYTPActivity(nList.last() , true)
                else onItemClick(action)
            }
            tNote = nList.last()
            // The entry is kept in tNote so that the service can still be given it after the queue
            // empties.
            analytics.logEvent(analyticsEventName) { tNote?.nTitle?.let { param("opened", it) } } ; nList.removeLast()
            try {
                // After the pop the queue may be empty; last() then throws and the catch leaves
                // the icon as it was.
                val icon = nList.last().nIcon
                if (icon == null) WIrootView.findViewById<ImageView>(R.id.ivWI).setImageDrawable(WIrootView.resources.getDrawable(R.drawable.ic_m_app_icon))
                else Glide.with(WIrootView.findViewById<ImageView>(R.id.ivWI).context).load(icon).into(WIrootView.findViewById<ImageView>(R.id.ivWI))} catch (_:Exception){}}
        val count = nList.size
        // With entries left, the badge shows the new count and the service gets a copy of the next
        // entry with bAction cleared and title and message taken from nTitle and nDes; with none
        // left the bubble closes and the service gets the entry just taken.
        if (count >= 1) {
            WIrootView.findViewById<TextView>(R.id.tvNN).text = count.toString()
            val noti = nList.last().copy(); noti.bAction = null; noti.title = noti.nTitle; noti.message = noti.nDes
            context.startFloatingService(INTENT_COMMAND_OPEN_APP, noti, fromWindow = true)
        }
        else {close(WIrootView);closed=true;firstOpen=true ;context.startFloatingService(INTENT_COMMAND_OPEN_APP, tNote, fromWindow = true)}}

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWindow() {
        // Type 0 only queues the entry; firstOpen decides whether the bubble is built or the
        // existing one is refreshed.
        if (type == 0) {
            nData?.let { if (addToFirst) nList.add(0, it) else nList.add(it) }
            if (firstOpen) {setFOWindow(); firstOpen = false }
            else upNN(WIrootView)
        }
        else if (type == 1){
            // A missing nData or channel_id throws, and the call is skipped.
            try {Constants.setPUB(nData!!.channel_id!!)}catch (_:Exception){}
            val view = View.inflate(ContextThemeWrapper(context, R.style.AppTheme), R.layout.video_layout, null)
            rootView = view
            nData?.image?.let { Glide.with(view.context).load(it).into(view.findViewById<ImageView>(R.id.vl_iv_wvBackg)) }
            view.findViewById<View>(R.id.vl_constraintLayout).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
            val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            // In right-to-left locales the corner background is switched to its left-bottom shape.
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) view.findViewById<View>(R.id.vl_iv_nR_backg).background = view.resources.getDrawable(R.drawable.coustom_backg_border_left_bottom)
            view.findViewById<View>(R.id.vl_closeButton).background = view.resources.getDrawable(R.drawable.custom_switch_track)
            view.findViewById<View>(R.id.vl_bointButton).background = view.resources.getDrawable(R.drawable.custom_switch_track)
            // Close removes the panel and destroys its WebView.
            view.findViewById<View>(R.id.vl_closeButton).setOnClickListener { close() ;view.findViewById<WebView>(R.id.vl_wvPlayer).destroy(); analytics.logEvent(analyticsEventName) { nData?.nTitle?.let { param("closed", it) } } }
            // Puts the entry back into the bubble at the front of the queue by creating a type 0
            // Window, then removes this panel.
            view.findViewById<View>(R.id.vl_bointButton).setOnClickListener { Window(view.context, nData = nData, addToFirst = true);close(); view.findViewById<WebView>(R.id.vl_wvPlayer).destroy(); analytics.logEvent(analyticsEventName) { nData?.nTitle?.let { param("stored", it) } } }
            view.findViewById<ImageView>(R.id.vl_ivNRn).setOnClickListener { onItemClick("[app]")}
            // Every button and frame view drags the panel, so it can be moved by any visible part.
            view.findViewById<View>(R.id.vl_bointButton).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
            view.findViewById<View>(R.id.vl_ivNRn).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
            view.findViewById<View>(R.id.vl_view_fm_top).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
            view.findViewById<View>(R.id.vl_view_fm_right).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
            view.findViewById<View>(R.id.vl_view_fm_left).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
            view.findViewById<View>(R.id.vl_view_fm_middle).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
            view.findViewById<View>(R.id.vl_view_fm_bottom).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
            val webView = view.findViewById<WebView>(R.id.vl_wvPlayer) ; webView.settings.javaScriptEnabled = true
            val wAction = nData?.nWindowAction
            // A [YTVideo] action loads the text after the tag into the WebView; any other action
            // hides the spinner and makes the background image run the action when tapped.
            if (wAction != null) if (wAction.contains("[YTVideo]")) webView.loadUrl("https://media.example/videos/watch.php?v=" + wAction.replace("[YTVideo]","")) else pbGone(wAction)
            // wvE marks a failed main-frame load; wvR counts reloads since the last good page.
            var wvE = false
            var wvR = 0
            webView.webViewClient = object : WebViewClient() {
                // Each new page resets the touch count and the error flag and steps the button
                // style.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) { super.onPageStarted(view, url, favicon) ; updateWebViewControls(webView.rootView); wvTouch = 0; wvE = false }
                // On an error of the page itself (not of one of its parts) the current URL is
                // reloaded, up to 3 times until a page loads, and wvE makes onPageFinished hide
                // the WebView. The next onPageStarted clears wvE again, so a successful reload
                // shows it.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) { super.onReceivedError(view, request, error) ; if (request?.isForMainFrame != true) return ;val l = webView.url ; if (l != null && wvR++ < 3) webView.loadUrl(l);wvE = true }
                // wvR resets only after a page loads without error, so the limit of 3 counts
                // failures in a row.
                override fun onPageFinished(view: WebView?, url: String?) { super.onPageFinished(view, url) ; if (!wvE) wvR = 0 ; webView.visibility = if (wvE) View.GONE else View.VISIBLE }}
            webView.isLongClickable = false
            // Every fourth touch steps the button style. Returning true only for moves keeps drag
            // gestures from reaching the page while taps still do.
            webView.setOnTouchListener { _, event -> if (wvTouch == 3) { updateWebViewControls(webView.rootView) ; wvTouch = 0 } else wvTouch++ ; event.action == MotionEvent.ACTION_MOVE }
            open()
            val topGUrls = arrayListOf("none", "https://play-lh.googleusercontent.com/RHTTmb6Q5LzqUORFkswDBdjtqwb4oVwI76erP7xWq50SOveNJPoeGWCWtYxo8jJac5n7=s48-rw",
                "https://play-lh.googleusercontent.com/XsiZJUGQ-gJ6Tz4I7IwQa44oF6KSdsHBWYUolRxhg0enSxYBqf-tWYCQBg-mY8bSr4g=s64-rw", "https://play-lh.googleusercontent.com/Qgy_32ty4tE7PoeoFhfkqxeDXFlLQHciA8_MCUs0SH2KwWymB_I_55mE1317VOzLnPt_=s64-rw")
            val gIcons = arrayListOf("Top 10 Games for Android & iOS Top 10 Games for Android & iOS","g1","none","none")
            val fav = ArrayList<TopG>()
            // One TopG per icon in nData.gIcons, paired by index with gLinks; gLinks must be
            // non-null and at least as long as gIcons.
            if (nData != null) nData!!.gIcons?.forEachIndexed { i, string -> fav.add(TopG(i,"none", null,null, arrayListOf(string), nData!!.gLinks!![i])) }
            val adapter = itemsAdapter(fav, R.layout.item_square_game_preview, null,true)
            adapter.setOnItemClickListener { gAction -> onItemClick(gAction.gUrl) }
            val rv = rootView.findViewById<RecyclerView>(R.id.vl_rv) ; rv.adapter = adapter
            // The video panel lists the games horizontally.
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        }
        else if (type == 2){
            // Type 2 is the games panel, moved by its root or its handle image.
            val view = View.inflate(ContextThemeWrapper(context, R.style.AppTheme), R.layout.window_games, null)
            rootView = view
            view.findViewById<View>(R.id.wg_root).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
            view.findViewById<View>(R.id.wg_iv_movement).registerDraggableTouchListener({ Point(windowParams.x, windowParams.y) }, ::setPosition)
            val iv = view.findViewById<ImageView>(R.id.wg_iv_movement)
            iv.setOnClickListener {
                // Each tap steps opacity 1 → 0.75 → 0.5 → 0.25 → 1; any other value, such as the
                // 0.65 set by the pulse below, goes to 1.
                view.rootView.alpha = if (view.rootView.alpha == 1.0f) 0.75f else if (view.rootView.alpha == 0.75f) 0.5f else if (view.rootView.alpha == 0.5f) 0.25f else 1.0f
            }
            // Pulses the handle twice over 2.5 seconds (grow at 1 s and 2 s, shrink at 1.5 s and
            // 2.5 s) and ends at full opacity; any exception is ignored.
            Handler(Looper.getMainLooper()).postDelayed({ try {iv.scaleX = 1.16f;iv.scaleY = 1.16f}catch (_:Exception){} }, 1000)
            Handler(Looper.getMainLooper()).postDelayed({ try {iv.scaleX = 1.0f;iv.scaleY = 1.0f; iv.rootView.alpha = 0.65f}catch (_:Exception){} }, 1500)
            Handler(Looper.getMainLooper()).postDelayed({ try {iv.scaleX = 1.16f;iv.scaleY = 1.16f}catch (_:Exception){} }, 2000)
            Handler(Looper.getMainLooper()).postDelayed({ try {iv.scaleX = 1.0f;iv.scaleY = 1.0f; iv.rootView.alpha = 1.0f}catch (_:Exception){} }, 2500)
            view.findViewById<ImageView>(R.id.wg_iv_close).setOnClickListener { close();analytics.logEvent(analyticsEventName) { nData?.nTitle?.let { param("closed", it) } } }
            open()
            val fav = ArrayList<TopG>()
            if (nData != null) nData!!.gIcons?.forEachIndexed { i, string -> fav.add(TopG(i,"none", null,null, arrayListOf(string), nData!!.gLinks!![i])) }
            val adapter = itemsAdapter(fav, R.layout.item_square_game_preview, null,true)
            // Before each item click, setPUB runs when nData has a channel_id.
            adapter.setOnItemClickListener { try {Constants.setPUB(nData!!.channel_id!!)}catch (_:Exception){}; onItemClick(it.gUrl) }
            val rv = rootView.findViewById<RecyclerView>(R.id.wg_rv); rv.adapter = adapter
            // The games panel lists the games vertically.
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Used when the video panel has no video to load: the spinner is hidden and the background
     * image runs the action instead.
     */
    private fun pbGone(wAction: String) { rootView.findViewById<ProgressBar>(R.id.vl_pb_wv_progressBar).visibility = View.GONE; rootView.findViewById<ImageView>(R.id.vl_iv_wvBackg).setOnClickListener {onItemClick(wAction) } }

    /**
     * Dispatches by the first matching tag in this order, strips the tag to get the payload, logs
     * it and starts an activity in a new task; a string with none of the tags does nothing.
     * Example: "[url]x" opens x through openCCT.
     */
    private fun onItemClick(gAction: String) {
        when {
            gAction.contains("[YTvg]")-> {analytics.logEvent(analyticsEventName) { param("video", gAction.replace("[YTvg]","")) }
                // The payload becomes a vnd.youtube URI, opened with NEW_TASK and CLEAR_TOP.
                ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + gAction.replace("[YTvg]", ""))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP), null)}
            gAction.contains("[game]")-> {
                analytics.logEvent(analyticsEventName) { param("game", gAction.replace("[game]","")) }
                // intentApplicationInForeground gets the whole string, the extra key "gUrl" and
                // the tag.
                ContextCompat.startActivity(context, intentApplicationInForeground(context, gAction, "gUrl", "[game]").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
            }
            gAction.contains("[videoYT]")-> {analytics.logEvent(analyticsEventName) { param("video", gAction.replace("[videoYT]","")) }
                ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + gAction.replace("[videoYT]", ""))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP), null)}
            gAction.contains("[url]")-> {analytics.logEvent(analyticsEventName) { param("url", gAction.replace("[url]","")) }
                openCCT(context,gAction.replace("[url]",""))}
            gAction.contains("[frag]")-> {
                analytics.logEvent(analyticsEventName) { param("frag", gAction.replace("[frag]","")) }
                ContextCompat.startActivity(context, intentApplicationInForeground(context, gAction, "frag", "[frag]").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
            }
            gAction.contains("[app]")-> {
                analytics.logEvent(analyticsEventName) { nData?.nTitle?.let { param("app", it) } }
                // [app] opens MainActivity.
                ContextCompat.startActivity(context, Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)}
        }
    }

    /**
     * wvClick 0 shows the edge-shaped buttons for the layout direction. wvClick 1 restores the
     * track style and, 2.5 seconds later, resets to 0 and shows the edge style again on the main
     * thread.
     */
    private fun updateWebViewControls(view: View) {
        // Any failure to find or restyle the buttons is ignored.
        try {
            if (wvClick==0){
                val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    view.findViewById<View>(R.id.vl_closeButton).background = view.resources.getDrawable(R.drawable.coustom_border_right_bottom)
                    view.findViewById<View>(R.id.vl_bointButton).background = view.resources.getDrawable(R.drawable.coustom_border_right) }
                else {
                    view.findViewById<View>(R.id.vl_closeButton).background = view.resources.getDrawable(R.drawable.coustom_border_left_bottom)
                    view.findViewById<View>(R.id.vl_bointButton).background = view.resources.getDrawable(R.drawable.coustom_border_left)}
                wvClick = 1}
            else if (wvClick==1) {
                view.findViewById<View>(R.id.vl_closeButton).background = view.resources.getDrawable(R.drawable.custom_switch_track)
                view.findViewById<View>(R.id.vl_bointButton).background = view.resources.getDrawable(R.drawable.custom_switch_track)
                // The reset is posted only from this branch, so the edge style comes back 2.5
                // seconds after each call made while wvClick is 1.
                Handler(Looper.getMainLooper()).postDelayed({ wvClick =  0 ;updateWebViewControls(view) }, 2500)}}
        catch (_: Exception){}
    }

    @SuppressLint("SetTextI18n")
    fun upNN(view: View = rootView) {
        if (!closed) {
            nn = nList.size
            if (nn!=0) view.findViewById<TextView>(R.id.tvNN).text = "${nn}"
            CoroutineScope(Dispatchers.Main).launch {
                val imageUrl = nList.last().nIcon
                if (imageUrl == null) WIrootView.findViewById<ImageView>(R.id.ivWI)
                    .setImageDrawable(
                        view.resources.getDrawable(R.drawable.ic_m_app_icon)
                    )
                else Glide.with(WIrootView.findViewById<ImageView>(R.id.ivWI).context).load(imageUrl).into(
                    WIrootView.findViewById<ImageView>(R.id.ivWI)
                )
            }
        }
        else setFOWindow()
    }

    /**
     * Clearing FLAG_NOT_FOCUSABLE lets the overlay take focus and the keyboard; each function
     * pushes an update only when the flag actually changes.
     */
    private fun enableKeyboard() { if (windowParams.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE != 0) { windowParams.flags = windowParams.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv() ; update()} }
    private fun disableKeyboard() { if (windowParams.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0) { windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; update()}}

    /**
     * Each axis is applied only when it is in range and is otherwise kept: x from -width/4 to
     * sWidthX + width/4 - 1, so a quarter may hang past either side, and y from 1 to sHeightY - 1.
     * Example: with width 130 and sWidthX 950, x 1000 is dropped and the window keeps its last x.
     */
    private fun setPosition(x: Int, y: Int) {
        if (x < sWidthX+(windowParams.width/4) && -(windowParams.width/4) <= x) windowParams.x = x
        // update runs on every call, even when neither axis changed.
        if (1 <= y && y < sHeightY) windowParams.y = y ; update()
    }

    /**
     * Exceptions from updateViewLayout, such as for a view that is not attached, are ignored.
     */
    private fun update(view: View = rootView) { try { windowManager.updateViewLayout(view, windowParams) }catch (_:Exception){} }
    /**
     * Exceptions from addView, such as for a view that is already attached, are ignored.
     */
    fun open() { try { windowManager.addView(rootView, windowParams) }catch (_:Exception){} }
    /**
     * Removes rootView by default; the bubble passes WIrootView so that any Window can close it.
     */
    fun close(view:View=rootView) { try {windowManager.removeView(view) }catch (_:Exception){} }
}
