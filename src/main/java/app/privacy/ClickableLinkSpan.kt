/*
 * Makes a text range clickable, running the given action on tap and drawing it in a fixed link
 * color with no underline.
 */
package app.privacy

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(
    val onClickAction: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#FF0093FF")
        ds.isUnderlineText = false
    }
}
