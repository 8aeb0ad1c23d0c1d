package app.data.repository

import com.cytatro.eysfz.base.database.bean.AccountBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountUpdateJob(
    private val repository: StatusViewModel,
    private val account: AccountBean,
    private val callback: (Boolean) -> Unit,
) {
    /** The form the Java call sites use: the last argument stands for a continuation and is not used. */
    constructor(repository: StatusViewModel, account: AccountBean, callback: (Boolean) -> Unit, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(repository, account, callback)


  /**
   * 账户表（table_account）更新任务体（Job）实现：
   * - 完成“单条账户更新”相关逻辑：更新 → 回调（主线程）；the screen's callback loads its own list again
   */
  suspend fun execute() {
    val result = repository.item.updateAccount(account)
    if (result.isFailure) {
      repository.stateLiveData.postValue("table_account: 更新失败：${result.exceptionOrNull()?.message}")
      withContext(Dispatchers.Main) { callback(false) }
      return
    }
    withContext(Dispatchers.Main) { callback(true) }
  }
}
