/*
 * Fetches accounts through getByType on gameType; the result goes to resultLiveData, and any
 * thrown error becomes a message on statusLiveData.
 */
package app.data.repository

class QueryAccountsByGameType(
    private val repository: StatusViewModel,
    private val gameType: String
) {
    suspend operator fun invoke() {
        runCatching { repository.getItem().getByType(gameType) }
            .onSuccess { repository.resultLiveData.postValue(it) }
            .onFailure { repository.statusLiveData.postValue("table_account: 根据gameType查询全部失败：${it.message}") }
    }

}
