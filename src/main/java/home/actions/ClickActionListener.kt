package home.actions

import android.view.View
import com.cytatro.eysfz.amvi1.AmviHomeFragment

/**
 * The tools tab's cards: [index] 0 crosshair settings, 1 screen-record settings, 2 the account
 * vault, 3 to 6 game guides 1 to 4. Each opens its screen through [HomeNavAction], which numbers the
 * same screens differently.
 */
class ClickActionListener(
    @JvmField val fragment: AmviHomeFragment,
    @JvmField val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        HomeNavAction(fragment, NAV_INDEX[index]).invoke()
    }

    private companion object {
        /** HomeNavAction's number for each card: crosshair 1, record 7, account 6, guides 2, 3, 0, 5. */
        val NAV_INDEX = intArrayOf(1, 7, 6, 2, 3, 0, 5)
    }
}
