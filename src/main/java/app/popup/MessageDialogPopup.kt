/*
 * Message dialog popup with a title, content text, and left and right buttons, inflated from a
 * layout id the caller supplies. Each text, color and background setter writes straight to its
 * view once bindViews has bound it. Before that, the setter stores the value in the matching
 * pending field, and bindViews applies it after looking the views up. Pending fields stay set
 * after use, and a null field leaves the layout's own value in place. Button clicks go to
 * MessageDialogClickListener, with index 0 for the left view and 1 for the right.
 */
package app.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.fragment.BasePopup
import com.cytatro.eysfz.R

class MessageDialogPopup(
    context: Context,
    @JvmField val layoutId: Int
) : BasePopup(context) {

    @JvmField var pendingTitle: String? = null
    @JvmField var pendingContent: String? = null
    @JvmField var pendingLeftText: String? = null
    @JvmField var pendingRightText: String? = null
    /**
     * Color fields hold color ints for setTextColor, not resource ids.
     */
    @JvmField var pendingTitleColor: Int? = null
    @JvmField var pendingContentColor: Int? = null
    @JvmField var pendingLeftTextColor: Int? = null
    @JvmField var pendingRightTextColor: Int? = null
    /**
     * Background fields hold drawable resource ids for setBackgroundResource.
     */
    @JvmField var pendingPopupBackground: Int? = null
    @JvmField var pendingLeftBackground: Int? = null
    @JvmField var pendingRightBackground: Int? = null

    /**
     * Kept for the click listeners. The setters can replace it at any time, even after binding,
     * because nothing copies it into the views.
     */
    @JvmField var leftClickCallback: (() -> Unit)? = null
    /**
     * Unlike the left callback, this one returns Any?, so a callback with any result type can be
     * stored.
     */
    @JvmField var rightClickCallback: (() -> Any?)? = null
    @JvmField var rootView: View? = null
    @JvmField var titleView: TextView? = null
    @JvmField var contentView: TextView? = null
    @JvmField var leftTextView: TextView? = null
    @JvmField var rightTextView: TextView? = null

    override fun getImplLayoutId(): Int = layoutId

    override fun bindViews() {
        rootView = findViewById(R.id.main)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        leftTextView = findViewById(R.id.tv_left)
        rightTextView = findViewById(R.id.tv_right)
        // Pending values are applied as texts, then text colors, then backgrounds. Each step sets
        // a different property, so the order does not change the result.
        pendingTitle?.let { title -> titleView?.setText(title) }
        pendingContent?.let { content -> contentView?.setText(content) }
        pendingLeftText?.let { leftText -> leftTextView?.setText(leftText) }
        pendingRightText?.let { rightText -> rightTextView?.setText(rightText) }
        pendingTitleColor?.let { color -> titleView?.setTextColor(color) }
        pendingContentColor?.let { color -> contentView?.setTextColor(color) }
        pendingLeftTextColor?.let { color -> leftTextView?.setTextColor(color) }
        pendingRightTextColor?.let { color -> rightTextView?.setTextColor(color) }
        pendingPopupBackground?.let { background -> rootView?.setBackgroundResource(background) }
        pendingLeftBackground?.let { background -> leftTextView?.setBackgroundResource(background) }
        pendingRightBackground?.let { background -> rightTextView?.setBackgroundResource(background) }
        // The listeners receive this popup rather than a callback, so they see whatever callback
        // is set at click time.
        leftTextView?.setOnClickListener(MessageDialogClickListener(this, 0))
        rightTextView?.setOnClickListener(MessageDialogClickListener(this, 1))
    }

    /**
     * Called before bindViews, the value waits in pendingContent. Called after, it changes the
     * view at once and leaves pendingContent as it was.
     */
    fun setContent(content: String) {
        if (contentView == null) {
            pendingContent = content
        } else {
            contentView?.setText(content)
        }
    }

    fun setContentColor(color: Int) {
        if (contentView == null) {
            pendingContentColor = color
        } else {
            contentView?.setTextColor(color)
        }
    }

    fun setLeftBackground(background: Int) {
        if (leftTextView == null) {
            pendingLeftBackground = background
        } else {
            leftTextView?.setBackgroundResource(background)
        }
    }

    fun setLeftText(text: String) {
        if (leftTextView == null) {
            pendingLeftText = text
        } else {
            leftTextView?.setText(text)
        }
    }

    fun setLeftTextColor(color: Int) {
        if (leftTextView == null) {
            pendingLeftTextColor = color
        } else {
            leftTextView?.setTextColor(color)
        }
    }

    fun setOnLeftClickListener(callback: (() -> Unit)?) {
        leftClickCallback = callback
    }

    fun setOnRightClickListener(callback: (() -> Any?)?) {
        rightClickCallback = callback
    }

    /**
     * Sets the whole dialog's background from a resource id, held until rootView is bound.
     */
    fun setPopupBackground(background: Int) {
        if (rootView == null) {
            pendingPopupBackground = background
        } else {
            rootView?.setBackgroundResource(background)
        }
    }

    fun setRightBackground(background: Int) {
        if (rightTextView == null) {
            pendingRightBackground = background
        } else {
            rightTextView?.setBackgroundResource(background)
        }
    }

    fun setRightText(text: String) {
        if (rightTextView == null) {
            pendingRightText = text
        } else {
            rightTextView?.setText(text)
        }
    }

    fun setRightTextColor(color: Int) {
        if (rightTextView == null) {
            pendingRightTextColor = color
        } else {
            rightTextView?.setTextColor(color)
        }
    }

    /**
     * If the title is set both before and after binding, the later call shows on screen, while
     * pendingTitle keeps the earlier value.
     */
    fun setTitle(title: String) {
        if (titleView == null) {
            pendingTitle = title
        } else {
            titleView?.setText(title)
        }
    }

    fun setTitleColor(color: Int) {
        if (titleView == null) {
            pendingTitleColor = color
        } else {
            titleView?.setTextColor(color)
        }
    }
}
