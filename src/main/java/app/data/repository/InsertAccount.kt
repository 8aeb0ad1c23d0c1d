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
            // The success callback runs before the reload, so a reload exception still reaches the
            // catch and the failure callback.
            withContext(Dispatchers.Main) { onResult(true) }
            repository.loadItems()
        } catch (e: Exception) {
            repository.statusLiveData.postValue("table_account: 新增失败：${e.message}")
            withContext(Dispatchers.Main) { onResult(false) }
        }
    }

}
