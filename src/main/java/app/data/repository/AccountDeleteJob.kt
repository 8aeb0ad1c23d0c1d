package app.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountDeleteJob(
    private val repository: StatusViewModel,
    private val accountId: Long,
    private val callback: (Boolean) -> Unit,
) {
    /** The form the Java call sites use: the last argument stands for a continuation and is not used. */
    constructor(repository: StatusViewModel, accountId: Long, callback: (Boolean) -> Unit, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(repository, accountId, callback)


  /**
   * 账户表（table_account）删除任务体（Job）实现：
   * - 完成“账户删除”相关逻辑：删除 → 回调（主线程）；the screen's callback loads its own list again
   */
  suspend fun execute() {
    // deleteByIds takes a list, so the single id is wrapped as a one-element list.
    val list = listOf(accountId)
    val result = repository.item.deleteByIds(list)
    if (result.isFailure) {
      repository.stateLiveData.postValue("table_account: 删除失败：${result.exceptionOrNull()?.message}")
      withContext(Dispatchers.Main) { callback(false) }
      return
    }
    withContext(Dispatchers.Main) { callback(true) }
  }
}
