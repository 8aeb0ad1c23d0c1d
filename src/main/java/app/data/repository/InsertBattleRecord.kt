/*
 * Inserts one battle record, reports true or false to the dao callback on the main thread, and
 * posts a status message when the insert throws.
 */
package app.data.repository

import app.battle.task.HomeFragmentHandler
import com.cytatro.eysfz.base.database.bean.BattleRecordBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertBattleRecord(
    private val viewModel: ListViewModel,
    private val bean: BattleRecordBean,
    private val dao: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            viewModel.battleRecords.insert(bean)
            withContext(Dispatchers.Main) { dao.invoke(true) }
            // Runs only after a successful insert and after the callback has already run.
            viewModel.loadRecords()
        } catch (e: Exception) {
            viewModel.statusLiveData.postValue("table_battle_record: 新增失败：${e.message}")
            withContext(Dispatchers.Main) { dao.invoke(false) }
        }
    }

}
