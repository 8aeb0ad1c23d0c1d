/*
 * Bottom popup that shows a list of strings in a NumberPicker and keeps the chosen index. Callers
 * may set the title, base color and shade visibility before the views exist. These values wait in
 * fields until bindViews looks the views up and applies them; setter calls made after that act on
 * the views directly. The base color paints the confirm button, the shade behind the picker and
 * the selected text. Close and confirm clicks go to BottomPickerClickListener with indexes 0 and
 * 1, and value changes go to MultiTypeCallback.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.collect.AdSupportUtils
import app.gallery.MultiTypeCallback
import app.regex.StringUtils
import app.ui.fragment.BaseBottomPopup
import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordSettingActivity
import com.shawnlin.numberpicker.NumberPicker

class BottomPickerPopup(
    activity: Amvi1ScreenRecordSettingActivity,
    @JvmField val data: ArrayList<String>
) : BaseBottomPopup(activity) {

    @JvmField var pendingTitle: String? = null
    @JvmField val layoutId = R.layout.popup_bottom_picker
    @JvmField var baseColor = "#3280fc"
    @JvmField var shadeVisible = true
    /**
     * Index into data that getSelectedData reads; bindViews sets it from defaultPosition.
     */
    @JvmField var selectedPosition = 0
    /**
     * Only bindViews reads this, so changing it after binding does not move the picker.
     */
    @JvmField var defaultPosition = 0

    @JvmField var onCancelClick: (() -> Unit)? = null
    @JvmField var onConfirmClick: ((String, Int) -> Unit)? = null
    @JvmField var rootView: View? = null
    @JvmField var shadeView: ImageView? = null
    @JvmField var picker: NumberPicker? = null
    @JvmField var titleView: TextView? = null
    @JvmField var closeView: TextView? = null
    @JvmField var confirmView: TextView? = null

    /**
     * 刷新颜色方法
     */
    private fun refreshStyle() {

        confirmView?.let {
            val confirmShape = GradientDrawable()
            confirmShape.shape = GradientDrawable.RECTANGLE
            confirmShape.cornerRadius = AdSupportUtils.dpToPx(30, context).toFloat()
            // A malformed baseColor makes Color.parseColor throw IllegalArgumentException here and
            // in the two calls below.
            confirmShape.setColor(Color.parseColor(baseColor))
            it.background = confirmShape
        }
        shadeView?.let {
            val shadeShape = GradientDrawable()
            shadeShape.shape = GradientDrawable.RECTANGLE
            shadeShape.cornerRadius = AdSupportUtils.dpToPx(10, context).toFloat()
            // The shade color is baseColor rewritten by replaceOnce, swapping "#" for "#1A", then
            // parsed.
            shadeShape.setColor(Color.parseColor(StringUtils.replaceOnce(baseColor, "#", "#1A")))
            it.background = shadeShape
        }
        picker?.setSelectedTextColor(Color.parseColor(baseColor))
    }

    override fun getImplLayoutId(): Int = layoutId

    /**
     * Throws IndexOutOfBoundsException when data is empty.
     */
    fun getSelectedData(): String = data[selectedPosition]

    fun getSelectedPosition(): Int = selectedPosition

    override fun bindViews() {
        rootView = findViewById(R.id.main)
        shadeView = findViewById(R.id.iv_shade)
        picker = findViewById(R.id.picker_number)
        titleView = findViewById(R.id.tv_title)
        closeView = findViewById(R.id.tv_close)
        confirmView = findViewById(R.id.tv_confirm)
        // An out-of-range defaultPosition falls back to the middle item. For example, with 5
        // entries an index of 5 gives 5 / 2 = 2.
        selectedPosition = if (defaultPosition < 0 || defaultPosition >= data.size) {
            data.size / 2
        } else {
            defaultPosition
        }
        picker?.let { it.minValue = 0
            it.maxValue = data.size - 1
            // Picker values 0 to size - 1 are indexes into data, and each is shown with its
            // matching string.
            it.displayedValues = data.toTypedArray()
            it.value = selectedPosition
        }
        pendingTitle?.let { title -> titleView?.setText(title) }
        shadeView?.visibility = if (shadeVisible) View.VISIBLE else View.GONE
        // Runs after the views are bound, so any color set earlier takes effect here.
        refreshStyle()
        picker?.setOnValueChangedListener(MultiTypeCallback(1, this))
        closeView?.setOnClickListener(BottomPickerClickListener(this, 0))
        confirmView?.setOnClickListener(BottomPickerClickListener(this, 1))
    }

    /**
     * 设置基础颜色
     */
    fun setBaseColor(color: String) {
        // Before bindViews every view is null, so refreshStyle changes nothing yet and the color
        // is only stored.
        baseColor = color
        refreshStyle()
    }

    /**
     * 设置默认选中项的下标,需要在弹出前调用
     */
    fun setDefaultPosition(position: Int) {
        // Unless popupStatus is 3, this only logs and returns. A position outside data is ignored
        // silently, and the previous default is kept.
        if (popupStatus != 3) {
            Log.e("BottomPickerPopup: ", "不支持在弹出后调用")
            return
        }
        if (position in 0 until data.size) {
            defaultPosition = position
        }
    }

    /**
     * 设置取消按钮点击监听器
     */
    fun setOnCancelClickListener(callback: (() -> Unit)?) {
        onCancelClick = callback
    }

    /**
     * 设置确定按钮点击监听器,第二个传递参数为选择的数据下标
     */
    fun setOnConfirmClickListener(callback: ((String, Int) -> Unit)?) {
        onConfirmClick = callback
    }

    /**
     * 设置选择区域背景视图显隐
     */
    fun setShadeVisibility(visibility: Boolean) {
        // Stored for bindViews, and applied at once if the shade view is already bound.
        shadeVisible = visibility
        shadeView?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        if (titleView == null) {
            pendingTitle = title
        } else {
            titleView?.setText(title)
        }
    }
}
