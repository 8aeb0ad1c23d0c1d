/*
 * Runs a table_account query on the DAO's database and posts the resulting list to resultLiveData;
 * any failure posts a message to stateLiveData instead.
 */
package app.data.repository

import account.callbacks.RoomQueryFunction

class AccountQueryJob(private val repository: StatusViewModel) {

  /**
   * 账户表（table_account）查询任务体（Job）实现：
   * - 负责完成“全表查询”相关逻辑：查询 → 推送结果，失败时推送错误信息
   * - 通过 `resultLiveData` 把结果推送给 UI
   */
  suspend fun execute() {
    try {
      val dao = repository.item.accountQueries
      val list = DBUtil.performSuspending(dao.__db, true, false, RoomQueryFunction(10))
      // postValue lets this run off the main thread.
      repository.resultLiveData.postValue(list)
    } catch (e: Throwable) {
      repository.stateLiveData.postValue("table_account: 查询全部失败：${e.message}")
    }
  }
}
