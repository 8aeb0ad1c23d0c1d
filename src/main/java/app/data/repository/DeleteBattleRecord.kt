package app.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteBattleRecord(
    private val viewModel: ListViewModel,
    private val id: Long,
    private val onResult: (Any?) -> Unit
) {
    /** The form the Java call sites use: the last argument stands for a continuation and is not used. */
    constructor(viewModel: ListViewModel, id: Long, onResult: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(viewModel, id, onResult)

    suspend operator fun invoke() {
        viewModel.battleRecords.deleteByIds(listOf(id))
            .onFailure {
                viewModel.statusLiveData.postValue("table_battle_record: 删除失败：${it.message}")
                withContext(Dispatchers.Main) { onResult(false) }
                // This return leaves invoke, so the success handler and the reload run only when
                // the delete succeeded.
                return
            }
        withContext(Dispatchers.Main) { onResult(true) }
        viewModel.loadRecords()
    }
}
