/*
 * Runs a battle record query on the DAO's database and posts the list to recordsLiveData; any
 * exception posts a status message instead.
 */
package app.data.repository

import account.callbacks.RoomQueryFunction

class BattleRecordQueryJob(private val viewModel: ListViewModel) {
  suspend fun execute() {
    try {
      val dao = viewModel.lazyRecords.value.battleRecordQueries
      // Read-only query without a transaction
      val list = DBUtil.performSuspending(dao.__db, true, false, RoomQueryFunction(11))
      // The cast checks only the List type, not its elements.
      @Suppress("UNCHECKED_CAST") viewModel.recordsLiveData.postValue(list as List<com.cytatro.eysfz.base.database.bean.BattleRecordBean>)
    } catch (e: Throwable) {
      viewModel.statusLiveData.postValue("table_battle_record: 查询全部失败：${e.message}")
    }
  }
}
