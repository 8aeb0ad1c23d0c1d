/*
 * Wraps a screen task so that each run builds a fresh AdDispatchTask of the given kind and runs it
 * at once.
 */
package tasks

import ScreenHandlers.ScreenTask
import ads.AdDispatchTask
import ads.reward.TaskGuard

/** Runs [task] through the ad dispatch of [kind] (10: only while the guard's handle is alive). */
class GuardedTask(private val kind: Int, private val guard: TaskGuard, private val task: ScreenTask) : Runnable {
    override fun run() = AdDispatchTask(kind, guard, task).run()
}
