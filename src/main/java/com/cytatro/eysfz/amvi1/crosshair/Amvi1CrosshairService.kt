/*
 * Runs the crosshair overlay windows from a started service. Each window is held in one field, is
 * added through addWindow and is cleared through removeWindow, and both send the in-app state
 * broadcast. settings is the single copy of the style index and colour: the panel tiles mark it
 * and the crosshair image draws it. showPanel and showCrosshair first remove their old windows, so
 * at most one of each exists. The companion's instance exposes the running service while it lives.
 */
package com.cytatro.eysfz.amvi1.crosshair

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.ads.util.AdMediationHelper.Companion.bindStyleItem
import app.crosshair.CrosshairClickListener
import app.crosshair.CrosshairConfig
import app.crosshair.CrosshairServiceStarter
import app.crosshair.ServiceConfigUpdater
import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi1.floattool.Amvi1GameFloatMenuService

/**
 * The crosshair overlay. SHOW_PANEL shows the float panel with the style and colour tiles (a tap
 * saves and redraws); closing the panel draws the crosshair, centred and not taking touches, with a
 * collapsed button that opens the panel again; "back" returns to the float menu; HIDE_ALL removes
 * every crosshair window.
 */
class Amvi1CrosshairService : Service() {

    /**
     * Set in onCreate; every window add and remove goes through it.
     */
    lateinit var windowManager: WindowManager

    @JvmField
    var settings: CrosshairConfig = CrosshairConfig.DEFAULT

    /** The colour palette window, the collapsed button, the panel and the crosshair itself. */
    var frameView: View? = null
    var guideView: View? = null
    var panelView: View? = null
    var crosshairView: View? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        settings = CrosshairConfig.load()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or any other action does nothing; START_NOT_STICKY keeps the system from
        // restarting the service with a null intent.
        when (intent?.action) {
            ACTION_SHOW_PANEL -> showPanel()
            ACTION_HIDE_ALL -> {
                removeAll()
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        removeAll()
        // Cleared only if it still points here, so a newer service's reference is not lost.
        if (instance === this) instance = null
        super.onDestroy()
    }

    fun showPanel() {
        // The old panel, the collapsed button and the crosshair are cleared first. This hides the
        // crosshair while the panel is open, and a second SHOW_PANEL never stacks panels. The
        // palette window is left as it is.
        removePanel()
        removeGuide()
        removeCrosshair()
        val panel = LayoutInflater.from(this).inflate(R.layout.amvi1_crosshair_float_panel, null)
        // CrosshairClickListener kind 0 is back and kind 1 is close.
        panel.findViewById<View>(R.id.tv_panel_back).setOnClickListener(CrosshairClickListener(this, 0))
        panel.findViewById<View>(R.id.iv_panel_close).setOnClickListener(CrosshairClickListener(this, 1))
        bindStyleItems(panel)
        bindColorItems(panel)
        panelView = panel
        // Full width at the bottom and touchable, unlike the crosshair.
        addWindow(panel, overlayParams(WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM, touchable = true))
    }

    /** The style tiles of [panel]: a tap chooses the style. */
    fun bindStyleItems(panel: View) {
        // The tile index is the style index, the same index used into CrosshairConfig.styleResIds.
        Amvi1CrosshairSettingActivity.STYLE_ITEMS.forEachIndexed { index, id ->
            panel.findViewById<View>(id).bindStyleItem(index, settings.color, index == settings.styleIndex, 32, 4) {
                // Kind 0 passes a style index to ServiceConfigUpdater; bindColorItems uses kind 1
                // with a colour.
                ServiceConfigUpdater(this, index, 0).invoke()
            }
        }
    }

    /** The colour tiles of [panel]: a tap chooses the colour; the custom tile opens the palette window. */
    fun bindColorItems(panel: View) {
        PANEL_COLOR_ITEMS.forEachIndexed { index, id ->
            val item = panel.findViewById<View>(id)
            // Tiles beyond the option list are hidden: with four options, tiles five and six are
            // set to GONE.
            val color = CrosshairConfig.colorOptions.getOrNull(index)
            if (color == null) {
                item.visibility = View.GONE
                return@forEachIndexed
            }
            Amvi1CrosshairSettingActivity.bindColorItem(item, color, color == settings.color) {
                ServiceConfigUpdater(this, color, 1).invoke()
            }
        }
        // The custom tile is marked only when the saved colour is none of the presets, and then it
        // shows that colour; otherwise it shows grey.
        val chosenCustom = settings.color !in CrosshairConfig.colorOptions
        Amvi1CrosshairSettingActivity.bindColorItem(
            panel.findViewById(R.id.item_color_custom), if (chosenCustom) settings.color else 0xFF9E9E9E.toInt(), chosenCustom,
        ) { CrosshairServiceStarter(this, 0).invoke() }
    }

    /** Draws the crosshair in the middle of the screen; it lets touches through to the game. */
    fun showCrosshair() {
        removeCrosshair()
        val image = ImageView(this)
        crosshairView = image
        updateCrosshairImage()
        val size = app.collect.AdSupportUtils.dpToPx(48, this)
        // overlayParams leaves the height at WRAP_CONTENT, so it is set to the same dp size here
        // to make the window square. Because the window is not touchable, every touch reaches the
        // game under it.
        addWindow(image, overlayParams(size, Gravity.CENTER, touchable = false).also { it.height = size })
    }

    /**
     * Redraws the shown crosshair from settings and does nothing while none is shown;
     * settings.styleIndex must fall inside styleResIds.
     */
    fun updateCrosshairImage() {
        (crosshairView as? ImageView)?.let {
            it.setImageResource(CrosshairConfig.styleResIds[settings.styleIndex])
            it.setColorFilter(settings.color)
        }
    }

    fun removeFrame() {
        // removeWindow always returns null, so each remove also clears its field.
        frameView = removeWindow(frameView)
    }

    fun removePanel() {
        panelView = removeWindow(panelView)
    }

    fun removeGuide() {
        guideView = removeWindow(guideView)
    }

    fun removeCrosshair() {
        crosshairView = removeWindow(crosshairView)
    }

    private fun removeAll() {
        removeFrame()
        removePanel()
        removeGuide()
        removeCrosshair()
    }

    private fun overlayParams(width: Int, gravity: Int, touchable: Boolean): WindowManager.LayoutParams {
        // Never focusable, so keys and the keyboard stay with the app underneath.
        var flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        if (!touchable) flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is kept for older
        // systems.
        return WindowManager.LayoutParams(
            width,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            flags,
            PixelFormat.TRANSLUCENT,
        ).apply { this.gravity = gravity }
    }

    private fun addWindow(view: View, params: WindowManager.LayoutParams) {
        windowManager.addView(view, params)
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(Intent(Amvi1GameFloatMenuService.ACTION_STATE_CHANGED).setPackage(packageName))
    }

    private fun removeWindow(view: View?): View? {
        if (view != null) {
            // removeView throws for a view that is no longer attached. That failure is ignored, so
            // the field is still cleared and the broadcast still goes out.
            runCatching { windowManager.removeView(view) }
            sendBroadcast(Intent(Amvi1GameFloatMenuService.ACTION_STATE_CHANGED).setPackage(packageName))
        }
        return null
    }

    companion object {
        const val ACTION_SHOW_PANEL = "com.cytatro.eysfz.crosshair.SHOW_PANEL"
        const val ACTION_HIDE_ALL = "com.cytatro.eysfz.crosshair.HIDE_ALL"

        /** The running service, while it runs. */
        @JvmField
        var instance: Amvi1CrosshairService? = null

        /**
         * Six panel colour tiles, against seven on the settings screen.
         */
        val PANEL_COLOR_ITEMS = intArrayOf(
            R.id.item_color_01, R.id.item_color_02, R.id.item_color_03,
            R.id.item_color_04, R.id.item_color_05, R.id.item_color_06,
        )
    }
}
