/*
 * Lets one row of the search history either drop its keyword or search for it again. The activity
 * owns loading, saving, redrawing and searching; this listener only picks and orders those calls,
 * based on the action fixed at construction.
 */
package account.callbacks

import android.view.View
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountSearchActivity

class SearchHistoryClickListener(
    val activity: AmviAccountSearchActivity,
    val keyword: String,
    val action: Int
) : View.OnClickListener {

    /**
     * Action 0 removes keyword from the saved history, and any other action searches for it.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val history = activity.loadHistory()
                // Every entry equal to keyword is removed, not only the first, and the rest keep
                // their order.
                val updated = history.filter { it != keyword }
                // The save comes before refreshHistory so the redraw reads the list without the
                // keyword. A keyword that was not in the history leaves the same entries, and they
                // are saved again.
                activity.saveHistory(updated)
                activity.refreshHistory()
            }
            else -> activity.performSearch(keyword)
        }
    }
}
