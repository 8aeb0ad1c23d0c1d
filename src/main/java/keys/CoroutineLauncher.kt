package keys

import app.data.repository.AccountDeleteJob
import app.data.repository.AccountQueryJob
import app.data.repository.AccountUpdateJob
import app.data.repository.BattleRecordQueryJob
import app.data.repository.DeleteBattleRecord
import app.data.repository.InsertAccount
import app.data.repository.InsertBattleRecord
import app.data.repository.BattleRecordUpdateJob
import app.data.repository.QueryAccountsByGameName
import app.data.repository.QueryAccountsByGameType
import dispatch.SharedScheduler
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import scheduling.IoScheduler
import scheduling.TaskDispatcher
import kotlin.coroutines.CoroutineContext

/** The dispatchers of the app's coroutine helpers. */
object CoroutineDispatchers {
    @JvmField
    val IO: TaskDispatcher = IoScheduler

    @JvmField
    val DEFAULT: SharedScheduler = SharedScheduler
}

/** A job of its own for a scope's context, which can be cancelled with everything under it. */
@OptIn(InternalCoroutinesApi::class)
class CoroutineJob private constructor(job: CompletableJob) : CompletableJob by job {
    constructor() : this(Job())
}

/**
 * Starts the database jobs from Java: each is launched in [scope] on [context]. The last argument
 * of each launch is the default-argument mask of the Kotlin call it replaces and is not used.
 */
object CoroutineLauncher {
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun createJob(): CoroutineJob = CoroutineJob()

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, job: AccountQueryJob, mask: Int): Job =
        scope.launch(context) { job.execute() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, job: BattleRecordQueryJob, mask: Int): Job =
        scope.launch(context) { job.execute() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, job: InsertAccount, mask: Int): Job =
        scope.launch(context) { job() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, job: AccountUpdateJob, mask: Int): Job =
        scope.launch(context) { job.execute() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, job: AccountDeleteJob, mask: Int): Job =
        scope.launch(context) { job.execute() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, job: DeleteBattleRecord, mask: Int): Job =
        scope.launch(context) { job() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, job: QueryAccountsByGameType, mask: Int): Job =
        scope.launch(context) { job() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, job: QueryAccountsByGameName, mask: Int): Job =
        scope.launch(context) { job() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, job: InsertBattleRecord, mask: Int): Job =
        scope.launch(context) { job() }

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, job: BattleRecordUpdateJob, mask: Int): Job =
        scope.launch(context) { job.execute() }
}
