/*
 * The roles of first and second swap with kind. For kind 2, first is the record and second the
 * fragment; for any other kind, first is the search activity and second the account, and a
 * mismatched pair throws ClassCastException. Both branches build a delete job from the item's id
 * and launch it on the owning view model's viewModelScope with CoroutineDispatchers.IO, so the job
 * is cancelled when that view model is cleared.
 */
package app.battle.record

import account.callbacks.AccountSearchCallback
import androidx.lifecycle.viewModelScope
import app.battle.task.HomeFragmentHandler
import app.data.repository.AccountDeleteJob
import app.data.repository.DeleteBattleRecord
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountSearchActivity
import com.cytatro.eysfz.amvi2.AmviHomeFragment
import com.cytatro.eysfz.base.database.bean.AccountBean
import com.cytatro.eysfz.base.database.bean.BattleRecordBean
import keys.CoroutineDispatchers
import keys.CoroutineLauncher

/**
 * A confirmed delete. Kind 2 deletes the battle record [first] shown by the records tab [second],
 * which toasts the outcome; kind 3 deletes the account [second] found on the search screen
 * [first], which reports to its search callback.
 */
class DeleteRecordTask(private val kind: Int, private val first: Any, private val second: Any) : () -> Unit {
    override fun invoke() {
        // Only 2 is tested, so every other kind, 0 as well as 3, takes the account branch.
        if (kind == 2) {
            val fragment = second as AmviHomeFragment
            val viewModel = fragment.getListViewModel()
            // HomeFragmentHandler kind 7 receives the job's result through the lambda below.
            val handler = HomeFragmentHandler(fragment, 7)
            val job = DeleteBattleRecord(viewModel, (first as BattleRecordBean).id) { handler.invoke(it) }
            CoroutineLauncher.launch(viewModel.viewModelScope, CoroutineDispatchers.IO, job, 2)
        } else {
            val activity = first as AmviAccountSearchActivity
            val viewModel = activity.searchViewModel
            // AccountSearchCallback kind 4 on the same activity receives the job's result.
            val job = AccountDeleteJob(viewModel, (second as AccountBean).id, AccountSearchCallback(activity, 4))
            CoroutineLauncher.launch(viewModel.viewModelScope, CoroutineDispatchers.IO, job, 2)
        }
    }
}
