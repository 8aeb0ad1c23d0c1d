/*
 * One method with no arguments or result, so a deferred step can be passed around and run later;
 * ads.reward.AdHandle implements it to end and release itself.
 */
package actions

/** Work that runs when a request's grace time is over. */
interface DeferredAction {
    fun execute()
}
