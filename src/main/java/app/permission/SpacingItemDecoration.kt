/*
 * Adds vertical spacing around RecyclerView items so edge items get the full spacing and
 * neighbours split it in halves; layouts other than LinearLayoutManager count as vertical.
 */
package app.permission

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // A view being removed reports NO_POSITION (-1), which with two or more items takes the
        // middle branch.
        val position = parent.getChildAdapterPosition(view)
        val totalCount = parent.adapter?.itemCount ?: 0
        val layoutManager = parent.layoutManager as? LinearLayoutManager
        val orientation = layoutManager?.orientation ?: LinearLayoutManager.VERTICAL

        when (orientation) {
            LinearLayoutManager.VERTICAL -> {
                // With spacing 16 and three items: first 16 top and 8 bottom, middle 8 and 8, last
                // 8 and 16, so every gap is 16; odd 15 halves to 7.
                if (totalCount <= 1) {
                    outRect.top = spacing
                    outRect.bottom = spacing
                } else if (position == 0) {
                    outRect.top = spacing
                    outRect.bottom = spacing / 2
                } else if (position == totalCount - 1) {
                    outRect.top = spacing / 2
                    outRect.bottom = spacing
                } else {
                    outRect.top = spacing / 2
                    outRect.bottom = spacing / 2
                }
            }

            // Every horizontal case sets left and right to zero.
            LinearLayoutManager.HORIZONTAL -> {
                if (totalCount <= 1) {
                    outRect.left = 0
                    outRect.right = 0
                } else if (position == 0) {
                    outRect.left = 0
                    outRect.right = 0
                } else if (position == totalCount - 1) {
                    outRect.left = 0
                    outRect.right = 0
                } else {
                    outRect.left = 0
                    outRect.right = 0
                }
            }
        }
    }
}
