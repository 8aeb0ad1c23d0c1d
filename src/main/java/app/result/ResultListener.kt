package app.result

import app.task.FinishCallback

/** Runs when a fragment-hosted request ends. Kind 0 runs its target, a FinishCallback. */
class ResultListener(@JvmField val kind: Int) : Runnable {
    @JvmField
    var target: Any? = null

    override fun run() {
        (target as FinishCallback?)?.run()
    }
}
