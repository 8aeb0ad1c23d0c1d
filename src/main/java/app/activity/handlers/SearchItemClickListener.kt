/*
 * A click listener bound to one keyword: caseId 0 deletes that keyword from the stored search
 * history and redraws the history, and any other value runs a search for it.
 */
package app.activity.handlers

import android.view.View
import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity

class SearchItemClickListener(
    val activity: AmviBattleRecordSearchActivity,
    val keyword: String,
    val caseId: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                // Remove this keyword from the search history
                val remaining = activity.getSearchHistory().filter { it != keyword }
                activity.saveSearchHistory(remaining)
                activity.refreshHistoryView()
            }
            else -> activity.search(keyword)
        }
    }
}
