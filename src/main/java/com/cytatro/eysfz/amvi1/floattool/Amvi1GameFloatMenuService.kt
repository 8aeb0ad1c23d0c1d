/*
 * Keeps one movable menu window over other apps while the service is started. showMenu builds the
 * window and its click handlers, hideMenu takes it down, and both send ACTION_STATE_CHANGED.
 * layoutParams is shared with DragListener, which rewrites x and y during a drag and hands the
 * view to AdDispatchTask kind 0 to apply them. Both entries go through AdDispatchTask kind 1 with
 * ShowPanelFunction: kind 1 for the crosshair, kind 0 for recording.
 */
package com.cytatro.eysfz.amvi1.floattool

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import ads.AdDispatchTask
import com.cytatro.eysfz.R

/**
 * The game helper's float menu: an overlay window (amvi1_record_float_menu) that can be dragged,
 * collapsed and expanded. Its crosshair and record entries hide the menu and, through the full-screen
 * ad gate, open the crosshair panel or the record panel.
 */
class Amvi1GameFloatMenuService : Service() {

    lateinit var windowManager: WindowManager
    var layoutParams: WindowManager.LayoutParams? = null
    var menuView: View? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_SHOW_MENU -> showMenu()
            ACTION_HIDE_MENU -> {
                hideMenu()
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showMenu() {
        // Only one menu window: a second SHOW_MENU while the menu is shown does nothing.
        if (menuView != null) return
        val root = LayoutInflater.from(this).inflate(R.layout.amvi1_record_float_menu, null)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        ).apply {
            // Anchored at the top-left corner and placed 300 px down; a drag starts from these
            // values.
            gravity = Gravity.TOP or Gravity.START
            x = 0
            y = 300
        }
        val expanded = root.findViewById<View>(R.id.ll_expanded_menu)
        val collapsed = root.findViewById<View>(R.id.ll_collapsed_menu)
        // Collapse and expand swap two parts of the same window; the window itself stays added.
        root.findViewById<View>(R.id.iv_menu_collapse).setOnClickListener {
            expanded.visibility = View.GONE
            collapsed.visibility = View.VISIBLE
        }
        root.findViewById<View>(R.id.iv_collapsed_menu).setOnClickListener {
            collapsed.visibility = View.GONE
            expanded.visibility = View.VISIBLE
        }
        root.findViewById<View>(R.id.ll_crosshair_entry).setOnClickListener {
            AdDispatchTask(1, this, ShowPanelFunction(this, 1)).run()
        }
        root.findViewById<View>(R.id.ll_record_entry).setOnClickListener {
            AdDispatchTask(1, this, ShowPanelFunction(this, 0)).run()
        }
        root.setOnTouchListener(DragListener(this, root))
        // Stored before addView, so the drag listener reads the same object the window was added
        // with.
        layoutParams = params
        menuView = root
        windowManager.addView(root, params)
        sendBroadcast(Intent(ACTION_STATE_CHANGED).setPackage(packageName))
    }

    /** Removes the menu window; the service itself keeps running until HIDE_MENU stops it. */
    fun hideMenu() {
        // Clearing menuView first makes a repeat call return at once and lets showMenu build a new
        // window.
        val view = menuView ?: return
        menuView = null
        // removeView throws if the view is already detached; that failure is ignored.
        runCatching { windowManager.removeView(view) }
        sendBroadcast(Intent(ACTION_STATE_CHANGED).setPackage(packageName))
    }

    override fun onDestroy() {
        hideMenu()
        super.onDestroy()
    }

    /** Moves the window with the finger; each move is applied through AdDispatchTask kind 0. */
    private class DragListener(val service: Amvi1GameFloatMenuService, val root: View) : View.OnTouchListener {
        /**
         * Finger and window positions at ACTION_DOWN; every move is measured from these.
         */
        private var startX = 0f
        private var startY = 0f
        private var originX = 0
        private var originY = 0

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // No params means no menu has been shown, so the event is not consumed.
            val params = service.layoutParams ?: return false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw screen coordinates are used because the window moves under the finger,
                    // and view-local coordinates would shift with it.
                    startX = event.rawX
                    startY = event.rawY
                    originX = params.x
                    originY = params.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // For example, with a down at raw (100, 500) and the window at (0, 300), a
                    // move to (160, 520) gives x 60 and y 320.
                    params.x = originX + (event.rawX - startX).toInt()
                    params.y = originY + (event.rawY - startY).toInt()
                    AdDispatchTask(0, service, root).run()
                }
            }
            // The menu's background takes the whole gesture; its buttons still get their own taps.
            return true
        }
    }

    companion object {
        const val ZERO_VALUE = 0
        const val ACTION_SHOW_MENU = "com.cytatro.eysfz.floattool.SHOW_MENU"
        const val ACTION_HIDE_MENU = "com.cytatro.eysfz.floattool.HIDE_MENU"

        /** What the services send when an overlay or a recording starts or stops. */
        const val ACTION_STATE_CHANGED = "com.cytatro.eysfz.FEATURE_MODULE_STATE_CHANGED"
    }
}
