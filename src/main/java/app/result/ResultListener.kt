package app.result


/** Runs when a fragment-hosted request ends. Kind 0 runs its target, a Runnable. */
class ResultListener(@JvmField val kind: Int) : Runnable {
    @JvmField
    var target: Any? = null

    override fun run() {
        (target as Runnable?)?.run()
    }
}
