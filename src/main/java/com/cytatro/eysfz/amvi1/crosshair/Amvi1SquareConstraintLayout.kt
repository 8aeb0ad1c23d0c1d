/*
 * Makes every tile square by measuring the layout with its width spec for both dimensions.
 */
package com.cytatro.eysfz.amvi1.crosshair

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout as tall as it is wide, for the grid tiles of the crosshair settings. */
class Amvi1SquareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an exact width of 120px, the height is measured against an exact 120px as well.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
