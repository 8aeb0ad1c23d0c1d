/*
 * A single boolean query; each implementation defines what counts as active.
 */
package ads.reward

/** Tells whether a flow is still running. */
interface StateCheck {
    fun isActive(): Boolean
}
