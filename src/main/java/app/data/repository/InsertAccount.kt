package app.data.repository

import com.cytatro.eysfz.base.database.bean.AccountBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertAccount(
    private val repository: StatusViewModel,
    private val account: AccountBean,
    private val onResult: (Any?) -> Unit
) {
    /** The form the Java call sites use: the last argument stands for a continuation and is not used. */
    constructor(repository: StatusViewModel, account: AccountBean, onResult: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(repository, account, onResult)

    suspend operator fun invoke() {
        try {
            repository.getItem().insert(account)
            // The screen's callback loads its own list again.
            withContext(Dispatchers.Main) { onResult(true) }
        } catch (e: Exception) {
            repository.statusLiveData.postValue("table_account: 新增失败：${e.message}")
            withContext(Dispatchers.Main) { onResult(false) }
        }
    }

}
