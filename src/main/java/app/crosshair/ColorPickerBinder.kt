/*
 * Wires a crosshair color panel: it finds the palette, hue bar, alpha slider, preview and preset
 * row inside a given view, seeds shared FloatRef state from a starting color, and hands that state
 * to the seek listener, color callback, preset handlers and a posted runnable. The hue, the
 * horizontal fraction (kept in saturation), the vertical fraction (kept in xFraction) and alpha
 * each live in one box that all of these share. renderPalette draws the square for the current
 * hue. applyColor turns the fractions back into a pixel and a color with the same brightness
 * formula, so the color sent with the selector point equals the palette pixel at that spot, up to
 * rounding.
 */
package app.crosshair

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import app.collect.dpToPx

import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairColorPickerView
import com.skydoves.colorpickerview.sliders.AlphaSlideBar

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

object ColorPickerBinder {

    /** The preset swatches; also read as PRESET_COLORS. */
    val PRESET_COLORS: IntArray get() = presetColors

    /**
     * Each entry becomes one swatch in the preset row, in array order; Color.rgb makes them fully
     * opaque, so choosing a preset sets alpha to 1.
     */
    val presetColors = intArrayOf(
        Color.rgb(255, 0, 18),
        Color.rgb(247, 141, 63),
    )

    /** [setupColorPicker] under the parameter names the crosshair panel passes. */
    @JvmName("setupColorPickerFor")
    fun setupColorPicker(contentView: View, layoutPosition: Int, onPositionChange: (Any?) -> Any?, onSave: () -> Any?) =
        setupColorPicker(contentView, layoutPosition, { color: Int -> onPositionChange(color) }, onSave)

    /** Shows [hue] on the palette, as the palette renderer sets it. */
    fun Amvi1CrosshairColorPickerView.setPaletteHue(hue: Float) {
        paletteHue = hue
    }

    /**
     * The view must contain every id looked up below. The initial color seeds all shared state,
     * the preview and one onColorChanged call; placing the selector waits for the runnable posted
     * at the end.
     */
    fun setupColorPicker(
        view: View,
        initialColor: Int,
        onColorChanged: (Int) -> Any?,
        onClose: () -> Any?,
    ) {
        val colorPickerView = view.findViewById<Amvi1CrosshairColorPickerView>(R.id.color_picker_view)
        val hueSeekBar = view.findViewById<SeekBar>(R.id.sb_hue)
        val alphaSlideBar = view.findViewById<AlphaSlideBar>(R.id.alpha_slide_bar)
        val viewCurrentColor = view.findViewById<View>(R.id.view_current_color)
        val llPresetContainer = view.findViewById<LinearLayout>(R.id.ll_preset_container)
        // The close label only forwards to onClose; its return value is ignored.
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            onClose.invoke()
        }

        // This scratch array is also handed to every preset handler, which overwrites it on each
        // click.
        val hsv = FloatArray(3)
        Color.colorToHSV(initialColor, hsv)

        // FloatRef boxes let the seek listener, color callback, preset handlers and posted
        // runnable share one mutable value each.
        val hue = Ref.FloatRef()
        hue.element = hsv[0]
        val saturation = Ref.FloatRef()
        // Inverts the palette's brightness formula x*0.92+0.08 to get the horizontal fraction: an
        // HSV value of 0.54 gives (0.54-0.08)/0.92 = 0.5, and any value below 0.08 clamps to 0.
        // The initial color's saturation is not used.
        saturation.element = ((hsv[2] - 0.08f) / 0.92f).coerceIn(0.0f, 1.0f)
        // Starts at 0, the top row, where the vertical darkening factor 1-0.35*0 leaves brightness
        // unchanged.
        val xFraction = Ref.FloatRef()
        val alphaValue = Ref.FloatRef()
        // Stored as a 0..1 fraction; an alpha of 51 becomes 0.2.
        alphaValue.element = Color.alpha(initialColor) / 255.0f

        // Red at both ends matches the wrap-around of hue, so 0 and 360 look the same on the bar.
        val hueGradient =
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.RED,
                    Color.YELLOW,
                    Color.GREEN,
                    Color.CYAN,
                    Color.BLUE,
                    Color.MAGENTA,
                    Color.RED,
                ),
            ).apply {
                cornerRadius = dpToPx(2, view.context).toFloat()
            }
        // A transparent clip layer as the progress part means the filled side of the bar draws
        // nothing and the whole gradient stays visible.
        val hueProgressClip = ClipDrawable(ColorDrawable(Color.TRANSPARENT), Gravity.START, ClipDrawable.HORIZONTAL)
        val huePointerBar =
            LayerDrawable(arrayOf<Drawable>(hueGradient, hueProgressClip)).apply {
                // The SeekBar finds its track and fill layers by these ids.
                setId(0, android.R.id.background)
                setId(1, android.R.id.progress)
            }

        hueSeekBar.progressDrawable = huePointerBar
        val hueValue = hue.element
        // Hues at either end of the circle are shown at the far right of the bar
        hueSeekBar.progress =
            if (hueValue <= 0.5f || hueValue >= 359.5f) {
                360
            } else {
                // A hue of 30.4 shows as 30; 0.3 or 359.7 fall in the branch above and show as
                // 360.
                hueValue.roundToInt().coerceIn(0, 360)
            }

        // The listener gets the same hue, position and alpha boxes that the callback and preset
        // handlers use.
        hueSeekBar.setOnSeekBarChangeListener(
            BrightnessSeekListener(hue, colorPickerView, view, saturation, xFraction, alphaValue),
        )

        colorPickerView.attachAlphaSlider(alphaSlideBar)
        // The preference name is copied only when the picker has one.
        if (colorPickerView.getPreferenceName() != null) {
            alphaSlideBar.setPreferenceName(colorPickerView.getPreferenceName())
        }

        // Built once here, but only handed to the runnable posted below.
        val colorListener =
            ColorPickerCallback(colorPickerView, saturation, xFraction, alphaValue, viewCurrentColor, onColorChanged)

        // Clearing first keeps repeated setup on the same view from adding a second row of
        // swatches.
        llPresetContainer.removeAllViews()
        presetColors.forEach { presetColor ->
            val context = view.context
            // One handler per preset, capturing that color together with the shared boxes and both
            // controls it resets.
            val syncFunction =
                PickerSyncFunction(
                    presetColor,
                    hsv,
                    hue,
                    saturation,
                    xFraction,
                    alphaValue,
                    hueSeekBar,
                    alphaSlideBar,
                    colorPickerView,
                    view,
                )
            // Each swatch is a 32dp frame with an 8dp right margin and 3dp padding around a
            // centred 24dp oval filled with the preset; the outer oval is transparent.
            llPresetContainer.addView(
                FrameLayout(context).apply {
                    layoutParams =
                        ViewGroup.MarginLayoutParams(dpToPx(32, context), dpToPx(32, context)).apply {
                            setMargins(0, 0, dpToPx(8, context), 0)
                        }
                    background =
                        GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setColor(Color.TRANSPARENT)
                        }
                    val padding = dpToPx(3, context)
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener { syncFunction.invoke() }
                    addView(
                        View(context).apply {
                            background =
                                GradientDrawable().apply {
                                    shape = GradientDrawable.OVAL
                                    setColor(presetColor)
                                }
                            layoutParams = FrameLayout.LayoutParams(dpToPx(24, context), dpToPx(24, context), Gravity.CENTER)
                        },
                    )
                },
            )
        }

        // The preview shows the starting color at once, before any listener runs.
        viewCurrentColor.background =
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(initialColor)
            }
        // The caller is notified of the starting color even though the user has changed nothing.
        onColorChanged.invoke(initialColor)

        // Posting defers selector placement until the picker's queue runs it, after this method
        // returns; renderPalette and applyColor read the picker's width and height, which are 0
        // before layout.
        colorPickerView.post(
            ColorSelectorRunnable(
                alphaSlideBar,
                alphaValue,
                colorPickerView,
                colorListener,
                hue,
                view,
                saturation,
                xFraction,
            ),
        )
    }

    /**
     * Fills the picker with a width-by-height bitmap for the current hue: saturation stays 1 and
     * only brightness varies, so the whole square shares one hue.
     */
    fun renderPalette(palette: Amvi1CrosshairColorPickerView, hue: Ref.FloatRef, context: View) {
        // Clamped to 1 because Bitmap.createBitmap rejects a zero size, which a view has before
        // layout.
        val width = palette.width.coerceAtLeast(1)
        val height = palette.height.coerceAtLeast(1)
        palette.setPaletteHue(hue.element)
        val hueValue = hue.element
        palette.setPaletteDrawable(
            BitmapDrawable(
                context.resources,
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                    val pixels = IntArray(width * height)
                    val hsvArray = FloatArray(3)
                    // Kotlin's % keeps the sign, so -30 gives -30 and is lifted to 330, while 720
                    // gives 0.
                    val wrappedHue = hueValue % 360.0f
                    hsvArray[0] = if (wrappedHue < 0.0f) wrappedHue + 360.0f else wrappedHue
                    hsvArray[1] = 1f
                    hsvArray[2] = 1f
                    for (yIndex in 0 until height) {
                        // A single-row bitmap uses yRatio 0, so it gets no darkening.
                        val yRatio = if (height == 1) 0f else yIndex.toFloat() / (height - 1)
                        for (xIndex in 0 until width) {
                            // A single-column bitmap uses xRatio 1, the brightest column.
                            val xRatio = if (width == 1) 1f else xIndex.toFloat() / (width - 1)
                            // Brightness rises from left to right and is darkened towards the bottom
                            hsvArray[2] =
                                ((1f - 0.35f * yRatio) * (xRatio * 0.92f + 0.08f)).coerceIn(0.0f, 1.0f)
                            // Row-major index, matching the stride of width passed to setPixels.
                            pixels[yIndex * width + xIndex] = Color.HSVToColor(hsvArray)
                        }
                    }
                    setPixels(pixels, 0, width, 0, 0, width, height)
                },
            ),
        )
    }

    /**
     * Turns the shared fractions into a selector position and color and passes both to
     * moveSelectorPoint; it must run after the picker has a size, or both pixels collapse to 0.
     */
    fun applyColor(
        saturation: Ref.FloatRef,
        colorPickerView: Amvi1CrosshairColorPickerView,
        xFraction: Ref.FloatRef,
        hue: Ref.FloatRef,
        alphaValue: Ref.FloatRef,
    ) {
        // Horizontal pixel from saturation: with width 201, 0.5 gives round(0.5*200) = 100, and a
        // width of 0 or 1 gives 0.
        val xPixel =
            (saturation.element * (colorPickerView.width - 1).coerceAtLeast(0)).roundToInt()
                .coerceIn(0, (colorPickerView.width - 1).coerceAtLeast(0))
        // Vertical pixel from xFraction, computed the same way over the height.
        val yPixel =
            (xFraction.element * (colorPickerView.height - 1).coerceAtLeast(0)).roundToInt()
                .coerceIn(0, (colorPickerView.height - 1).coerceAtLeast(0))
        val hueValue = hue.element
        val xAlpha = saturation.element
        val yAlpha = xFraction.element
        val alpha = alphaValue.element
        val wrappedHue = hueValue % 360.0f
        // Hue is wrapped into 0..360 exactly as in renderPalette.
        val baseHue = if (wrappedHue < 0.0f) wrappedHue + 360.0f else wrappedHue
        val brightness = xAlpha.coerceIn(0.0f, 1.0f) * 0.92f + 0.08f
        // Same formula as renderPalette: with saturation 0.5, xFraction 1 and alpha 0.5,
        // brightness is 0.5*0.92+0.08 = 0.54, value is 0.65*0.54 = 0.351 and alpha is round(127.5)
        // = 128.
        val sceneColor =
            Color.HSVToColor(
                (alpha * 255).roundToInt().coerceIn(0, 255),
                floatArrayOf(
                    baseHue,
                    1.0f,
                    ((1.0f - yAlpha.coerceIn(0.0f, 1.0f) * 0.35f) * brightness).coerceIn(0.0f, 1.0f),
                ),
            )
        colorPickerView.moveSelectorPoint(xPixel, yPixel, sceneColor)
    }
}
