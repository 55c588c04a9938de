@file:JvmName("WindowKt")

package com.prideVan.pridevan.windows

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.prideVan.pridevan.model.FNData
import kotlin.math.abs

/**
 * Entries waiting in the bubble; the newest is at the end and is the one a click takes.
 */
val nList = ArrayList<FNData>()
/**
 * True while no bubble is built, so the next type 0 Window builds it.
 */
var firstOpen = true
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
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var start = Point()
    var downX = 0f
    var downY = 0f
    var dragging = false
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                start = initialPosition()
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) dragging = true
                if (dragging) positionListener(start.x + dx.toInt(), start.y + dy.toInt())
            }
            MotionEvent.ACTION_UP -> if (!dragging) view.performClick()
        }
        true
    }
}
