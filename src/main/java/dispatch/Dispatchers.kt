package dispatch

import kotlinx.coroutines.Dispatchers
import scheduling.DefaultScheduler
import scheduling.TaskDispatcher

/** The shared CPU dispatcher, [Dispatchers.Default]. */
object SharedScheduler : DefaultScheduler()

/** The IO dispatcher, [Dispatchers.IO]. */
object IoDispatcher : TaskDispatcher(Dispatchers.IO)
