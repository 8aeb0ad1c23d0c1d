/*
 * Updates one battle record, reports success or failure to the callback on the main thread, and
 * after success reloads the list through loadRecords.
 */
package app.data.repository

import com.cytatro.eysfz.base.database.bean.BattleRecordBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BattleRecordUpdateJob(
    private val viewModel: ListViewModel,
    private val record: BattleRecordBean,
    private val callback: (Boolean) -> Unit,
) {
  suspend fun execute() {
    val result = viewModel.lazyRecords.value.updateBattleRecord(record)
    if (result.isFailure) {
      viewModel.statusLiveData.postValue("table_battle_record: 更新失败：${result.exceptionOrNull()?.message}")
      withContext(Dispatchers.Main) { callback(false) }
      return
    }
    withContext(Dispatchers.Main) { callback(true) }
    // The reload starts only after the callback has run on the main thread.
    viewModel.loadRecords()
  }
}
