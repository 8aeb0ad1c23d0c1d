/*
 * Looks up accounts through getByNameLike on gameName, posting the result to resultLiveData or, if
 * the lookup throws, a message to statusLiveData.
 */
package app.data.repository

class QueryAccountsByGameName(
    private val repository: StatusViewModel,
    private val gameName: String
) {
    suspend operator fun invoke() {
        runCatching { repository.getItem().getByNameLike(gameName) }
            .onSuccess { repository.resultLiveData.postValue(it) }
            .onFailure { repository.statusLiveData.postValue("table_account: 根据gameName模糊查询全部失败：${it.message}") }
    }

}
