package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** The padding a view had before window insets were added to it. */
class InsetsPadding(
    @JvmField var start: Int,
    @JvmField var top: Int,
    @JvmField var end: Int,
    @JvmField var bottom: Int,
)

/** Adds window insets to a view's padding. */
interface InsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsCompat, padding: InsetsPadding): WindowInsetsCompat
}
