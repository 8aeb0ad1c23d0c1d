/*
 * A confirm/cancel permission popup whose icon, texts, text colors and backgrounds can be set
 * before or after its layout is inflated. Each setter checks whether its view has been looked up
 * yet: if not, it parks the value in a matching nullable field; if so, it writes straight to the
 * view. initViews looks up all seven views once, replays every parked value that is non-null, then
 * wires the two buttons. Click callbacks are stored separately and read only when a button is
 * tapped.
 */
package app.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.fragment.BasePopup
import com.cytatro.eysfz.R

class PermissionStatementPopup(context: Context) : BasePopup(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.amvi1_popup_float_window_permission_statement
    }

    /**
     * Views stay null until initViews runs; the setters use that null as their signal to defer
     * rather than apply.
     */
    private var rootView: View? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var tipView: TextView? = null
    private var confirmView: TextView? = null
    private var cancelView: TextView? = null

    // 迟初始化变量
    private var iconResId: Int? = null
    private var titleText: String? = null
    private var contentText: String? = null
    private var tipText: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var titleColor: Int? = null
    private var contentColor: Int? = null
    private var tipColor: Int? = null
    private var confirmTextColor: Int? = null
    private var cancelTextColor: Int? = null
    private var popupBackground: Int? = null
    private var confirmBackground: Int? = null
    private var cancelBackground: Int? = null

    override fun initViews() {
        // If the layout lacks one of these ids, that view stays null and the ?. calls below skip
        // it silently.
        rootView = findViewById(R.id.main)
        iconView = findViewById(R.id.iv_permission_icon)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        tipView = findViewById(R.id.tv_tip)
        confirmView = findViewById(R.id.tv_confirm)
        cancelView = findViewById(R.id.tv_cancel)

        // 应用迟初始化的属性
        iconResId?.let { iconView?.setImageResource(it) }
        titleText?.let { titleView?.text = it }
        contentText?.let { contentView?.text = it }
        tipText?.let { tipView?.text = it }
        confirmText?.let { confirmView?.text = it }
        cancelText?.let { cancelView?.text = it }
        titleColor?.let { titleView?.setTextColor(it) }
        contentColor?.let { contentView?.setTextColor(it) }
        tipColor?.let { tipView?.setTextColor(it) }
        confirmTextColor?.let { confirmView?.setTextColor(it) }
        cancelTextColor?.let { cancelView?.setTextColor(it) }
        popupBackground?.let { rootView?.setBackgroundResource(it) }
        confirmBackground?.let { confirmView?.setBackgroundResource(it) }
        cancelBackground?.let { cancelView?.setBackgroundResource(it) }

        // 设置点击监听
        confirmView?.setOnClickListener {
            onConfirmClick?.invoke()
            dismiss()
        }
        cancelView?.setOnClickListener {
            onCancelClick?.invoke()
            dismiss()
        }
    }

    // 设置图标
    fun setIcon(resId: Int) {
        if (iconView == null) {
            iconResId = resId
        } else {
            iconView?.setImageResource(resId)
        }
    }

    // 设置标题
    fun setTitle(title: String) {
        if (titleView == null) {
            titleText = title
        } else {
            titleView?.text = title
        }
    }

    // 设置内容
    fun setContent(content: String) {
        if (contentView == null) {
            contentText = content
        } else {
            contentView?.text = content
        }
    }

    // 设置提示
    fun setTip(tip: String) {
        if (tipView == null) {
            tipText = tip
        } else {
            tipView?.text = tip
        }
    }

    // 设置确认按钮文字
    fun setConfirmText(text: String) {
        if (confirmView == null) {
            confirmText = text
        } else {
            confirmView?.text = text
        }
    }

    // 设置取消按钮文字
    fun setCancelText(text: String) {
        if (cancelView == null) {
            cancelText = text
        } else {
            cancelView?.text = text
        }
    }

    /**
     * 设置标题文本颜色
     *
     * @param color 标题文本颜色资源ID
     */
    fun setTitleColor(color: Int) {
        // The resource id is turned into a color immediately, even when the view is absent, so a
        // bad id throws Resources.NotFoundException here rather than at inflation.
        val colorValue = context.resources.getColor(color, null)
        if (titleView == null) {
            titleColor = colorValue
        } else {
            titleView?.setTextColor(colorValue)
        }
    }

    /**
     * 设置内容文本颜色
     *
     * @param color 内容文本颜色
     */
    fun setContentColor(color: Int) {
        // Unlike the other color setters, this value is not looked up in resources; it goes to
        // setTextColor as is, so it must already be a color int.
        if (contentView == null) {
            contentColor = color
        } else {
            contentView?.setTextColor(color)
        }
    }

    /**
     * 设置提示文本颜色
     *
     * @param color 提示文本颜色资源ID
     */
    fun setTipColor(color: Int) {
        val colorValue = context.resources.getColor(color, null)
        if (tipView == null) {
            tipColor = colorValue
        } else {
            tipView?.setTextColor(colorValue)
        }
    }

    /**
     * 设置确认按钮文本颜色
     *
     * @param color 按钮文本颜色资源ID
     */
    fun setConfirmTextColor(color: Int) {
        val colorValue = context.resources.getColor(color, null)
        if (confirmView == null) {
            confirmTextColor = colorValue
        } else {
            confirmView?.setTextColor(colorValue)
        }
    }

    /**
     * 设置取消按钮文本颜色
     *
     * @param color 按钮文本颜色资源ID
     */
    fun setCancelTextColor(color: Int) {
        val colorValue = context.resources.getColor(color, null)
        if (cancelView == null) {
            cancelTextColor = colorValue
        } else {
            cancelView?.setTextColor(colorValue)
        }
    }

    /**
     * 设置弹窗背景
     *
     * @param resId 背景资源ID
     */
    fun setPopupBackground(resId: Int) {
        // rootView is the layout's R.id.main view, so the background covers the whole popup body.
        if (rootView == null) {
            popupBackground = resId
        } else {
            rootView?.setBackgroundResource(resId)
        }
    }

    /**
     * 设置确认按钮背景
     *
     * @param resId 背景资源ID
     */
    fun setConfirmBackground(resId: Int) {
        if (confirmView == null) {
            confirmBackground = resId
        } else {
            confirmView?.setBackgroundResource(resId)
        }
    }

    /**
     * 设置取消按钮背景
     *
     * @param resId 背景资源ID
     */
    fun setCancelBackground(resId: Int) {
        if (cancelView == null) {
            cancelBackground = resId
        } else {
            cancelView?.setBackgroundResource(resId)
        }
    }

    // 点击事件
    private var onConfirmClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    /**
     * A later call replaces the earlier listener; only one confirm callback is kept.
     */
    fun setOnConfirmClickListener(listener: () -> Unit) {
        onConfirmClick = listener
    }

    fun setOnCancelClickListener(listener: () -> Unit) {
        onCancelClick = listener
    }
}
