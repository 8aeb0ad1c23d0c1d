/*
 * Edits a working copy of the crosshair settings on screen. The tab field picks which content
 * updateTabVisibility shows. refreshUi redraws the preview and re-marks every tile from settings,
 * so it is the step to run after any change. Clicks are routed by kind number to
 * CrosshairSettingClickListener and ConfigUpdateAction, and the companion's bindColorItem is
 * shared with the crosshair service's panel.
 */
package com.cytatro.eysfz.amvi1.crosshair

import android.view.View
import android.widget.ImageView
import app.ads.util.AdMediationHelper.Companion.bindStyleItem
import app.crosshair.ConfigUpdateAction
import app.crosshair.CrosshairConfig
import app.crosshair.CrosshairSettingClickListener
import app.crosshair.CrosshairTab
import app.crosshair.SaveConfigAction
import app.permission.PermissionType
import com.cytatro.eysfz.R
import com.cytatro.eysfz.databinding.Amvi1ActivityCrosshairSettingBinding
import com.cyteno.lib_base.base.BaseActivity
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Crosshair settings: a style tab (the styles, the colours, a custom colour from the picker and a
 * preview) and a permission tab (the overlay permission switch and the images permission row).
 * Choices stay on screen until save, which stores them (through the full-screen ad gate).
 */
class Amvi1CrosshairSettingActivity : BaseActivity<Amvi1ActivityCrosshairSettingBinding>() {

    /**
     * Loaded once when the activity is constructed; the tiles and the preview read this copy, not
     * the stored one.
     */
    @JvmField
    var settings: CrosshairConfig = CrosshairConfig.load()

    @JvmField
    var tab: CrosshairTab = CrosshairTab.STYLE

    override fun initView() {
        binding.header.titleText.text = "准星设置"
        binding.tipColor.tvTitle.text = "准星颜色"
        updateTabVisibility()
        refreshUi()
    }

    override fun initData() {}

    override fun observeData() {}

    override fun showLoading() {}

    override fun outNavigationBars(): View = binding.root

    override fun onResume() {
        super.onResume()
        // The permission can change in system settings while this screen is away, so the switch is
        // re-read on every return.
        refreshOverlayToggle()
    }

    override fun setListeners() {
        binding.header.returnImage.setOnClickListener(CrosshairSettingClickListener(this, 0))
        binding.tabStyleLayout.setOnClickListener(CrosshairSettingClickListener(this, 1))
        binding.tabSettingLayout.setOnClickListener(CrosshairSettingClickListener(this, 2))
        // The row and the switch share kind 3, so a tap on either does the same thing.
        binding.overlayPermissionLayout.setOnClickListener(CrosshairSettingClickListener(this, 3))
        binding.overlayPermissionSwitch.setOnClickListener(CrosshairSettingClickListener(this, 3))
        binding.requestImagesText.setOnClickListener(CrosshairSettingClickListener(this, 4))
        binding.saveText.setOnClickListener(CrosshairSettingClickListener(this, 5))
    }

    /** Shows the content of the selected tab and marks its title. */
    fun updateTabVisibility() {
        val style = tab == CrosshairTab.STYLE
        binding.styleContent.visibility = if (style) View.VISIBLE else View.GONE
        binding.permissionContent.visibility = if (style) View.GONE else View.VISIBLE
        // Indicators go INVISIBLE rather than GONE, so the tab titles keep their place.
        binding.tabStyleIndicator.visibility = if (style) View.VISIBLE else View.INVISIBLE
        binding.tabSettingIndicator.visibility = if (style) View.INVISIBLE else View.VISIBLE
    }

    /** The overlay switch shows whether the overlay permission is held. */
    fun refreshOverlayToggle() {
        // Set from the granted state every time, not from the switch's own last value.
        binding.overlayPermissionSwitch.setCheckedNoEvent(PermissionType.OVERLAY.isGranted(this))
    }

    /** Draws the preview and marks the chosen style and colour. */
    fun refreshUi() {
        binding.previewCrosshair.setImageResource(CrosshairConfig.styleResIds[settings.styleIndex])
        binding.previewCrosshair.setColorFilter(settings.color)
        // Tiles are found in the whole activity; the sizes 40 and 4 differ from the 32 and 4 that
        // the service panel passes.
        STYLE_ITEMS.forEachIndexed { index, id ->
            findViewById<View>(id).bindStyleItem(index, settings.color, index == settings.styleIndex, 40, 4) {
                // Kind 0 carries a style index; kind 1 below carries a colour.
                ConfigUpdateAction(this, index, 0).invoke()
            }
        }
        COLOR_ITEMS.forEachIndexed { index, id ->
            val item = findViewById<View>(id)
            // Seven tiles for the preset list; a tile with no preset behind it is hidden.
            val color = CrosshairConfig.colorOptions.getOrNull(index)
            if (color == null) {
                item.visibility = View.GONE
                return@forEachIndexed
            }
            bindColorItem(item, color, color == settings.color) { ConfigUpdateAction(this, color, 1).invoke() }
        }
        val custom = findViewById<View>(R.id.item_color_custom)
        // A picked colour outside the presets marks this tile and fills it with that colour; a
        // preset colour leaves it grey and unmarked.
        val customChosen = settings.color !in CrosshairConfig.colorOptions
        bindColorItem(custom, if (customChosen) settings.color else CUSTOM_TILE_COLOR, customChosen) {
            // Unlike the preset tiles, the custom tile goes to SaveConfigAction with kind 1.
            SaveConfigAction(this, 1).invoke()
        }
    }

    companion object {
        /** The colour of the custom tile until a custom colour is chosen. */
        private const val CUSTOM_TILE_COLOR = 0xFF9E9E9E.toInt()

        val STYLE_ITEMS = intArrayOf(
            R.id.item_style_01, R.id.item_style_02, R.id.item_style_03, R.id.item_style_04, R.id.item_style_05,
            R.id.item_style_06, R.id.item_style_07, R.id.item_style_08, R.id.item_style_09, R.id.item_style_10,
        )
        val COLOR_ITEMS = intArrayOf(
            R.id.item_color_01, R.id.item_color_02, R.id.item_color_03, R.id.item_color_04,
            R.id.item_color_05, R.id.item_color_06, R.id.item_color_07,
        )

        /** Fills a colour tile (amvi1_item_crosshair_color) and marks it when chosen. */
        fun bindColorItem(item: View, color: Int, chosen: Boolean, onClick: () -> Unit) {
            item.findViewById<RoundedImageView>(R.id.iv_crosshair_color).setImageDrawable(android.graphics.drawable.ColorDrawable(color))
            item.findViewById<ImageView>(R.id.iv_checked).visibility = if (chosen) View.VISIBLE else View.GONE
            // setOnClickListener replaces the previous listener, so calling refreshUi again does
            // not stack handlers.
            item.setOnClickListener { onClick() }
        }
    }
}
